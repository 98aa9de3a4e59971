/*
 * Android entry activity for the game. On creation it stores the device's ANDROID_ID in
 * GameScreen.deviceId, reads the leaderboard id from the app settings and hands libGDX a
 * ShooterGame built with this activity as its PlayServices. The two PlayServices calls post their
 * startActivityForResult calls to the UI thread, under request codes 1 and 2.
 */
package com.jalnetor.ShooterGame;

import android.os.Bundle;
import android.provider.Settings;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.internal.a.a_2;
import com.google.android.gms.games.internal.a.i;

/**
 * The launcher activity: it makes the Play Games client, then starts the game.
 */
public class AndroidLauncher extends AndroidApplication implements PlayServices {

	p playGames;

	String leaderboardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initialize, so the id is in place before any game code runs.
		GameScreen.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		playGames = new p();
		leaderboardId = ShooterApplication.settings(this).getString("games.leaderboardId");
		initialize(new ShooterGame(this), new AndroidApplicationConfiguration());
	}

	@Override
	public void showHighScores() {
		runOnUiThread(() -> startActivityForResult(new i().a(playGames, leaderboardId), 1));
	}

	@Override
	public void showChallenges() {
		runOnUiThread(() -> startActivityForResult(new a_2().a(playGames), 2));
	}
}
