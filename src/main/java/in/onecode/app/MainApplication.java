/*
 * Builds the app's one ReactInstanceManager from CustomPackage in onCreate and hands it out on
 * request; before onCreate runs, getReactInstanceManager returns null.
 */
package in.onecode.app;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

public class MainApplication extends Application implements ReactApplication {

    private ReactInstanceManager mReactInstanceManager;

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mReactInstanceManager = new ReactInstanceManager(this, new CustomPackage());
        // Takes the finished manager, so this call must follow its creation.
        ReactNativeFlipper.initializeFlipper(this, mReactInstanceManager);
    }
}
