// React Native stand-in.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.HashMap;

public class ReactInstanceManager {

    final ReactApplicationContext reactContext;
    private final HashMap<String, NativeModule> modules = new HashMap<>();

    /**
     * Builds every module here at once; React Native creates them later, in the background.
     */
    public ReactInstanceManager(Application application, ReactPackage... packages) {
        reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                modules.put(module.getName(), module);
            }
        }
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }
}
