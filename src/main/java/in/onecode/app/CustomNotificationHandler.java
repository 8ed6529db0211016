/*
 * Exposes three MoEngage push helpers to React Native JavaScript. Each method forwards its
 * argument, with the application context, to the shared MoEPushHelper instance: one sets up
 * notification channels, one reports the user's permission answer, and one records how many times
 * permission was requested.
 */
package in.onecode.app;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.moengage.pushbase.MoEPushHelper;

public class CustomNotificationHandler extends ReactContextBaseJavaModule {

    CustomNotificationHandler(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void setupMoengageNotificationChannel(){
        // Uses the application context instead of an activity, so it works even when no activity
        // is in front.
        MoEPushHelper.getInstance().
        setUpNotificationChannels(this.getReactApplicationContext().getApplicationContext());
    }

    @ReactMethod
    public void getNotificationPermission(boolean isGranted) {
        // JS passes the result of its own permission prompt.
        MoEPushHelper.getInstance().pushPermissionResponse(this.getReactApplicationContext().getApplicationContext(), isGranted);
    }

    @ReactMethod
    public void getNotificationPermissionCount(int value) {
        MoEPushHelper.getInstance().updatePushPermissionRequestCount(this.getReactApplicationContext().getApplicationContext(), value);
    }

    @Override
    public String getName() {
        return "CustomNotificationHandler";
    }
}
