/*
 * Second stage of the highscore upsert: overwrites the fetched Highscore object's fields with the
 * current static GameScreen values and saves it with saveEventually; a failed fetch writes
 * nothing.
 */
package com.jalnetor.ShooterGame;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class HighscoreGetCallback implements GetCallback<ParseObject> {

	final HighscoreFindCallback	findCallback;

	HighscoreGetCallback(HighscoreFindCallback findCallback) {
		this.findCallback = findCallback;
	}

	@Override
	public void done(ParseObject hscore, ParseException e) {
		if (e == null) {
			hscore.put("kills", GameScreen.totalKills);
			hscore.put("coins", GameScreen.playerProfile.damage);
			hscore.put("name", GameScreen.playerProfile.name);
			hscore.put("wave", GameScreen.wave);
			hscore.put("deviceid", GameScreen.deviceId);
			hscore.saveEventually();
		}
	}

}
