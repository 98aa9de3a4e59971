/*
 * Turns touches on the movement joystick into player movement. Distance from the stick center sets
 * Player.speedScale, capped at 1, and the touch angle sets moveDegrees, which Player.act reads
 * each frame. While the aim stick is not held (game.touchHeld false), the player also turns to
 * face the move direction. Only dragging moves the knob; releasing recenters it and zeroes the
 * speed.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MoveStickListener extends ClickListener
{
	final GameScreen game;

	MoveStickListener(GameScreen g)
	{
		game = g;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		if (!GameScreen.shopOpen) { // buttons and panning/rotating unavail if shop is open
			GameScreen.player.setMoving(true); // starts animation

			// Example: a touch 25 units from center gives 25 / 50 = 0.5; a touch 80 units away
			// gives 1.6, which is clamped to 1.
			float newSpeed = GameScreen.distance(game.moveJoystickCenterX, game.moveJoystickCenterY, x, y) / 50.0f;

			if (newSpeed > 1.0f) {
				newSpeed = 1.0f;
			}

			// moves the player towards pressed angle at currentSpeed
			GameScreen.player.moveDegrees = GameScreen.angleBetween((int) game.moveJoystickCenterX, (int) game.moveJoystickCenterY, x, y);

			if (!game.touchHeld) { // don't rotate while aiming
				game.facingAngle = GameScreen.player.moveDegrees;

				GameScreen.player.rotateSprites((int) game.facingAngle);
				game.playerDot.setRotation((float) game.facingAngle);
			}

			// adjusts speedScale		
			GameScreen.player.speedScale = newSpeed;
		}

		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		if (!GameScreen.shopOpen) { // buttons frozen if shop is open
			if (!GameScreen.shopOpen) {
				GameScreen.player.setMoving(true); // starts animation

				float newSpeed = GameScreen.distance(game.moveJoystickCenterX, game.moveJoystickCenterY, x, y) / 50.0f;

				if (newSpeed > 1.0f) {
					newSpeed = 1.0f;
				}

				// moves the player towards pressed angle at currentSpeed
				GameScreen.player.moveDegrees = GameScreen.angleBetween((int) game.moveJoystickCenterX, (int) game.moveJoystickCenterY, x, y);

				// thumb stick follows the moving direction
				double newAngle = Math.toRadians(GameScreen.player.moveDegrees);

				double sin = Math.sin(newAngle);
				double cos = Math.cos(newAngle);

				// The knob moves at most 50 units from the base center (newSpeed * 50). x
				// subtracts sin and y adds cos, so moveDegrees 0 at full speed puts the knob 50
				// units higher in y with x unchanged.
				GameScreen.moveJoystickKnob.setPosition(
						(float) (game.moveJoystickX + GameScreen.moveJoystickBase.getWidth() / 2.0f - GameScreen.moveJoystickKnob.getWidth() / 2.0f - sin * newSpeed * 50.0d),
						(float) (cos * newSpeed * 50.0d + (game.moveJoystickY + GameScreen.moveJoystickBase.getHeight() / 2.0f - GameScreen.moveJoystickKnob.getHeight() / 2.0f))
						);

				if (!game.touchHeld) { // don't rotate while aiming
					game.facingAngle = GameScreen.player.moveDegrees;
					GameScreen.player.rotateSprites((int) game.facingAngle);
					game.playerDot.setRotation((float) game.facingAngle);
				}

				GameScreen.player.speedScale = newSpeed;
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		GameScreen.player.setMoving(false);

		GameScreen.moveJoystickKnob.setPosition(
				game.moveJoystickX + GameScreen.moveJoystickBase.getWidth() / 2.0f - GameScreen.moveJoystickKnob.getWidth() / 2.0f,
				game.moveJoystickY + GameScreen.moveJoystickBase.getHeight() / 2.0f - GameScreen.moveJoystickKnob.getHeight() / 2.0f
				);

		// Together with setMoving(false), a speed of 0 stays below movePlayer's 0.3 threshold, so
		// the player does not drift after release.
		GameScreen.player.speedScale = 0.0;
	}
}
