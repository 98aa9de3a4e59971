/*
 * Sets pressed on the touched Player, cast from the event target rather than the stored field;
 * returning true claims the touch.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class PlayerTouchListener extends InputListener {

	final Player player;

	PlayerTouchListener(Player p)
	{
		player = p;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		((Player) event.getTarget()).pressed = true;

		return true;
	}
}
