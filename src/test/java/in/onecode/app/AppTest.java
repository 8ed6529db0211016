/*
 * Robolectric tests that start MainActivity, take both native modules from the application's
 * ReactInstanceManager by name, and drive them against the fake Play store and the "push"
 * preferences. Every test gets freshly built fields, and settle turns each promise into a string.
 */
package in.onecode.app;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final ReactInstanceManager manager = ((MainApplication) activity.getApplication()).getReactInstanceManager();
    final CustomInAppUpdateHandler updates = (CustomInAppUpdateHandler) manager.getNativeModule("CustomInAppUpdateHandler");
    final CustomNotificationHandler notifications = (CustomNotificationHandler) manager.getNativeModule("CustomNotificationHandler");
    /**
     * This is the same manager the factory gives any caller for this application.
     */
    final FakeAppUpdateManager store = (FakeAppUpdateManager) AppUpdateManagerFactory.create(activity);
    final SharedPreferences kept = activity.getSharedPreferences("push", 0);

    /**
     * Collects a promise's outcome as text: a resolved value becomes its string, a rejection
     * becomes "code: message", and the result is null if neither happened. The one-element array
     * lets the anonymous Promise write back.
     */
    static String settle(Consumer<Promise> call) {
        String[] outcome = new String[1];
        call.accept(new Promise() {
            public void resolve(Object value) {
                outcome[0] = String.valueOf(value);
            }

            public void reject(String code, String message) {
                outcome[0] = code + ": " + message;
            }
        });
        // Runs posted main-looper callbacks, so a promise settled later is recorded before the
        // result is read.
        ShadowLooper.idleMainLooper();
        return outcome[0];
    }

    String startFlexibleUpdate() {
        return settle(p -> updates.startUpdate(AppUpdateType.FLEXIBLE, p));
    }

    /**
     * After starting, plays the user's acceptance and a full download on the fake store, leaving a
     * downloaded update for installUpdate; returns the start outcome.
     */
    String downloadFlexibleUpdate() {
        String started = startFlexibleUpdate();
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        return started;
    }

    @Test
    public void startServesBothModulesByNameWithTheResumedActivity() {
        // setup() resumes the activity, and ReactActivity's onResume stores it in the shared
        // context.
        assertSame(activity, updates.getReactApplicationContext().currentActivity);
        assertNotNull(notifications);
    }

    @Test
    public void checkForUpdateResolvesWithWhatTheStoreOffersLeavingOutUnknowns() {
        store.setUpdateAvailable(42);
        store.setClientVersionStalenessDays(7);
        // Keys come out sorted because WritableMap is a TreeMap.
        assertEquals("{dayStaleness=7, isFlexibleUpdateAllowed=true, isImmediateUpdateAllowed=true, packageName=in.onecode.app,"
            + " totalBytes=0.0, updateAvailability=2, updatePriority=0, versionCode=42}", settle(updates::checkForUpdate));
        // Unset staleness drops the key rather than putting a null.
        store.setClientVersionStalenessDays(null);
        assertFalse(settle(updates::checkForUpdate).contains("dayStaleness"));
        // With an install error code set, the call must still resolve or reject.
        store.setInstallErrorCode(-2);
        assertNotNull(settle(updates::checkForUpdate));
    }

    @Test
    public void startUpdateStartsAnOfferedAllowedTypeAndRejectsOtherwise() {
        // Nothing is offered yet, so the start is rejected with code "Error" and a message
        // starting "Update unavailable".
        assertTrue(startFlexibleUpdate().startsWith("Error: Update unavailable"));
        // Only FLEXIBLE is offered, so an IMMEDIATE start is rejected.
        store.setUpdateAvailable(42, AppUpdateType.FLEXIBLE);
        assertTrue(settle(p -> updates.startUpdate(AppUpdateType.IMMEDIATE, p)).startsWith("Error: Update type unavailable"));
        assertEquals("Done", startFlexibleUpdate());
        assertTrue(store.isConfirmationDialogVisible());
    }

    @Test
    public void installUpdateCompletesADownloadedFlexibleUpdate() {
        store.setUpdateAvailable(42);
        downloadFlexibleUpdate();
        // installUpdate takes no promise, so success is read from the fake's splash-screen state.
        updates.installUpdate();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void setupMoengageNotificationChannelLeavesTheChannel() {
        notifications.setupMoengageNotificationChannel();
        assertEquals(1, activity.getSystemService(NotificationManager.class).getNotificationChannels().size());
    }

    @Test
    public void getNotificationPermissionKeepsTheAnswer() {
        notifications.getNotificationPermission(false);
        // The default is true, so a false reading proves the answer was written.
        assertFalse(kept.getBoolean("granted", true));
    }

    @Test
    public void getNotificationPermissionCountKeepsTheCount() {
        notifications.getNotificationPermissionCount(3);
        assertEquals(3, kept.getInt("requestCount", 0));
    }
}
