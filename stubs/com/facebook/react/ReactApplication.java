// React Native stand-in.
package com.facebook.react;

public interface ReactApplication {

    ReactInstanceManager getReactInstanceManager();
}
