/*
 * Marks the Soldier that is the event's target as triggered when it is touched, and returns true
 * so the touch counts as handled.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SoldierTouchListener extends InputListener {
	
	final Soldier soldier;
	
	
	SoldierTouchListener(final Soldier soldier) 
	{
		this.soldier = soldier;
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		((Soldier)event.getTarget()).triggered = true;
		return true;
	}
}
