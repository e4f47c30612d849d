/*
 * An interface with one method, injectApp, taking an App instance.
 */
package com.my.jump.lab;

public interface App_GeneratedInjector {
    void injectApp(App app);
}
