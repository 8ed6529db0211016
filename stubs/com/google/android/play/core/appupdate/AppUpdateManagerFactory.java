// Play Store stand-in: the library's FakeAppUpdateManager, one per application.
package com.google.android.play.core.appupdate;

import android.content.Context;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import java.util.HashMap;

public final class AppUpdateManagerFactory {

    private static final HashMap<Context, FakeAppUpdateManager> managers = new HashMap<>();

    /**
     * Play Core returns a real manager, not a cached fake.
     */
    public static AppUpdateManager create(Context context) {
        return managers.computeIfAbsent(context.getApplicationContext(), FakeAppUpdateManager::new);
    }
}
