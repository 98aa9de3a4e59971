/*
 * Gesture detector that also handles keys: Escape or Back calls resumeScreen, and Enter calls
 * startFor(0) on the screen's intermission and spawn timers.
 */
package com.jalnetor.ShooterGame;

class BackKeyListener extends com.badlogic.gdx.input.GestureDetector {

	final GameScreen	screen;

	BackKeyListener(GameScreen screen, com.badlogic.gdx.input.GestureDetector.GestureListener io) {
		super(io);
		this.screen = screen;
	}

	@Override
	public boolean keyDown(int code) {
		// 131 = Escape, 4 = Back
		if (code == 131 || code == 4) {
			screen.resumeScreen();
		}
		// 66 = Enter
		if (code == com.badlogic.gdx.Input.Keys.ENTER) {
			screen.intermissionTimer.startFor(0);
			screen.spawnTimer.startFor(0);
		}
		// Returning false leaves the key unconsumed, so later input processors still receive it.
		return false;
	}
}
