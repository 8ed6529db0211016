// React Native stand-in.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {

    /**
     * A public field here; React Native keeps it private.
     */
    public Activity currentActivity;

    public ReactApplicationContext(Context context) {
        super(context);
    }
}
