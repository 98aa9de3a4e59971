/*
 * Resumes the game when a touch on the back button is released inside its 65 by 49 area.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackButtonListener extends ClickListener {
	final GameScreen game;
	BackButtonListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
	// Returning true claims the touch, so touchUp is delivered to this listener for that pointer.
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// The bounds are exclusive: a release at exactly x=0 or x=65 does nothing.
		if(x>0f&&x<65f&&y>0f&&y<49f) {
			game.resumeScreen();
		}
	}
}
