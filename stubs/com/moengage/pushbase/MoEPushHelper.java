// MoEngage push SDK stand-in.
package com.moengage.pushbase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class MoEPushHelper {

    private static final MoEPushHelper instance = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public void setUpNotificationChannels(Context context) {
        // Creates a channel with no Android 8 version check, unlike the SDK, which checks before
        // creating channels.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
            new NotificationChannel("push", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
    }

    public void pushPermissionResponse(Context context, boolean isGranted) {
        context.getSharedPreferences("push", 0).edit().putBoolean("granted", isGranted).apply();
    }

    public void updatePushPermissionRequestCount(Context context, int count) {
        context.getSharedPreferences("push", 0).edit().putInt("requestCount", count).apply();
    }
}
