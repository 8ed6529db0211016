/*
 * Gives a Flipper setup hook whose body does nothing.
 */
package in.onecode.app;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {

    public static void initializeFlipper(
        Context context, ReactInstanceManager reactInstanceManager) {
        // Do Nothing
    }
}
