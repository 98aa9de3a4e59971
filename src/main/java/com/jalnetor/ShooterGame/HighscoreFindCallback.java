/*
 * Parse callback for a list of Highscore objects that upserts the current player's entry by name.
 * The first object whose name equals the profile name is fetched again by id and updated through
 * HighscoreGetCallback. If none matches, or the query failed, a new Highscore is created. Every
 * write stores total kills, profile damage as coins, name, wave and device id, and goes through
 * saveEventually.
 */
package com.jalnetor.ShooterGame;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class HighscoreFindCallback implements FindCallback<ParseObject> {

	@Override
	public void done(List<ParseObject> hscores, ParseException e) {
		if (e == null) {
			boolean found = false;
			String id = null;
			// The loop stops at the first match, so with duplicate names only the earliest object
			// is updated.
			for (int i = 0; i < hscores.size() && !found; i++) {
				if (((ParseObject) hscores.get(i)).getString("name")
						.equals(GameScreen.playerProfile.name)) {
					found = true;
					id = ((ParseObject) hscores.get(i)).getObjectId();
				}
			}
			if (found) {
				ParseQuery<ParseObject> query = ParseQuery.getQuery("Highscore");
				query.getInBackground(id, new HighscoreGetCallback(this));
			} else {
				ParseObject hscore = new ParseObject("Highscore");
				hscore.put("kills", GameScreen.totalKills);
				hscore.put("coins", GameScreen.playerProfile.damage);
				hscore.put("name", GameScreen.playerProfile.name);
				hscore.put("wave", GameScreen.wave);
				hscore.put("deviceid", GameScreen.deviceId);
				hscore.saveEventually();
			}
		} else {
			ParseObject hscore = new ParseObject("Highscore");
			hscore.put("kills", GameScreen.totalKills);
			hscore.put("coins", GameScreen.playerProfile.damage);
			hscore.put("name", GameScreen.playerProfile.name);
			hscore.put("wave", GameScreen.wave);
			hscore.put("deviceid", GameScreen.deviceId);
			hscore.saveEventually();
		}
	}

}
