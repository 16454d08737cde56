/*
 * Application subclass with default startup; SplashActivity casts the application context to it.
 */
package com.renbevel.jaintirthankara.application;

import android.app.Application;

public class JainTirthankaraApplication extends Application {

     @Override
    public void onCreate() {
        super.onCreate();
    }

}
