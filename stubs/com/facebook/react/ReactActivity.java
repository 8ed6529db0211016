// React Native stand-in.
package com.facebook.react;

public abstract class ReactActivity extends android.app.Activity {

    @Override
    protected void onResume() {
        super.onResume();
        ((ReactApplication) getApplication()).getReactInstanceManager().reactContext.currentActivity = this;
    }
}
