/*
 * Scene2d touch listener that calls resumeScreen on the shared GameScreen when a press ends inside
 * a 65 by 49 area measured from the actor's origin.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackButtonListener2 extends ClickListener {

	final GameScreen	screen;

	BackButtonListener2(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Claiming the press is what makes scene2d deliver the matching touchUp to this listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (x > 0 && x < 65 && y > 0 && y < 49) {
			screen.resumeScreen();
		}
	}
}
