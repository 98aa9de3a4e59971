/*
 * Sets up the Parse client once per app process, before any activity runs, with the application
 * id, client key and server read from the manifest's meta-data.
 */
package com.jalnetor.ShooterGame;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.parse.Parse;

/**
 * The app's process: Parse is set up once in it, from the settings in the manifest's meta-data.
 */
public class ShooterApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Bundle settings = settings(this);
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(settings.getString("parse.applicationId"))
				.clientKey(settings.getString("parse.clientKey"))
				.server(settings.getString("parse.server"))
				.build());
	}

	static Bundle settings(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// The app looks up its own package name, so a miss is wrapped and thrown, which stops
			// onCreate instead of starting Parse without its settings.
			throw new IllegalStateException(e);
		}
	}
}
