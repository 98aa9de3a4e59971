package com.jalnetor.ShooterGame;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * The app's process as a device starts it: a new process (nothing of the last test's Parse is left) whose manifest
 * permissions were granted at install, before the app runs.
 */
public class HostApplication extends ShooterApplication {
  @Override
  public void onCreate() {
    Host.resetParse();
    shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    super.onCreate();
  }
}
