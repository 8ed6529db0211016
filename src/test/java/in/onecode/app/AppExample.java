/*
 * Runs the update and notification path once in Robolectric, printing each outcome instead of
 * asserting it: version 42 is offered, then checked, started, downloaded and installed, and after
 * that the channel and permission data are set.
 */
package in.onecode.app;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        // Reuses AppTest's field setup for the activity, modules and fake store; none of its tests
        // run.
        AppTest app = new AppTest();
        app.store.setUpdateAvailable(42);
        System.out.println("checkForUpdate: " + AppTest.settle(app.updates::checkForUpdate));
        System.out.println("startUpdate(FLEXIBLE): " + app.downloadFlexibleUpdate());
        app.updates.installUpdate();
        System.out.println("installUpdate started the install: " + app.store.isInstallSplashScreenVisible());
        app.notifications.setupMoengageNotificationChannel();
        app.notifications.getNotificationPermission(true);
        app.notifications.getNotificationPermissionCount(2);
        System.out.println("channel: " + app.activity.getSystemService(NotificationManager.class).getNotificationChannels().get(0).getName());
        System.out.println("kept: " + app.kept.getAll());
    }
}
