/*
 * Gives React the app's native modules: a new CustomInAppUpdateHandler and a new
 * CustomNotificationHandler on each call, both sharing the React context passed in.
 */
package in.onecode.app;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

public class CustomPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new CustomInAppUpdateHandler(reactContext), new CustomNotificationHandler(reactContext));
    }
}
