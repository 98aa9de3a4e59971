package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FireAimListener extends ClickListener
{
	final GameScreen game;

	FireAimListener(GameScreen g)
	{
		game = g;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		if (!GameScreen.shopOpen) { // buttons frozen if shop is open
			// Also works between waves while the spawn timer runs.
			if (GameScreen.gameRunning || GameScreen.zombieSpawnTimer.isRunning()) // only work during a wave or between waves
			{
				GameScreen.player.slowMode = true;
				game.touchHeld = true;
				GameScreen.player.getRotation();
	
				// aims towards the touch point
				game.facingAngle = GameScreen.angleBetween((int) game.shootJoystickCenterX, (int) game.shootJoystickCenterY, x, y);
	
				GameScreen.player.rotateSprites((int) game.facingAngle);
				game.playerDot.setRotation((float) game.facingAngle);
			}
		}

		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		if (!GameScreen.shopOpen) { // buttons frozen if shop is open
			// A drag after the game stops ends aiming and clears the flames like touchUp does, but
			// leaves the knob where it is.
			if (!GameScreen.gameRunning) // if the game is not running, stop aiming and clear the effects
			{
				game.touchHeld = false;
				game.shotRange = 50.0f;
	
				// turns player speed back to normal
				GameScreen.player.slowMode = false;
	
				for (int i = GameScreen.flameEffects.size() - 1; i >= 0; i--) {
					GameScreen.flameEffects.get(i).child.dispose();
					GameScreen.flameEffects.get(i).remove();
					GameScreen.flameEffects.remove(i);
					game.flameActive = false;
				}
	
				GameScreen.flameSpray.stop();
	
				return;
			}
	
			GameScreen.player.slowMode = true;
			game.touchHeld = true;
	
			game.facingAngle = GameScreen.angleBetween((int) game.shootJoystickCenterX, (int) game.shootJoystickCenterY, x, y);
	
			GameScreen.player.rotateSprites((int) game.facingAngle);
			game.playerDot.setRotation((float) game.facingAngle);
	
			// knob distance from the shoot joystick center, as a fraction of 50
			float newRange = GameScreen.distance(game.shootJoystickCenterX, game.shootJoystickCenterY, x, y) / 50.0f;
	
			// A distance of 25 gives 0.5. A distance of 80 is clamped to 1, which keeps the knob
			// within 50 units.
			if (newRange > 1.0f) { // max range is full radius of joystick-base
				newRange = 1.0f;
			}
	
			// thumb stick follows the touch direction
			double angle = Math.toRadians(GameScreen.angleBetween((int) game.shootJoystickCenterX, (int) game.shootJoystickCenterY, x, y));
	
			double sin = Math.sin(angle);
			double cos = Math.cos(angle);
	
			// Centers the knob on the base, then offsets it by range times 50. Angle 0 moves it up
			// and angle 90 moves it left.
			GameScreen.shootJoystickKnob.setPosition(
					(float) (game.shootJoystickX + GameScreen.shootJoystickBase.getWidth() / 2.0f - GameScreen.shootJoystickKnob.getWidth() / 2.0f - sin * newRange * 50.0d),
					(float) (cos * newRange * 50.0d + (game.shootJoystickY + GameScreen.shootJoystickBase.getHeight() / 2.0f - GameScreen.shootJoystickKnob.getHeight() / 2.0f))				
					);
	
			String currentWeapon = GameScreen.ownedWeapons[GameScreen.currentWeaponIndex];
	
			// Only the first flame effect is re-aimed, with a 90-degree offset.
			if (game.flameActive) // drawn flame follows the aim
			{
				com.badlogic.gdx.graphics.g2d.ParticleEffect tempEffect = GameScreen.flameEffects.get(0).child;
	
				GameScreen.flameEffects.get(0).child.dispose();
	
				GameScreen.flameEffects.get(0).child = game.positionWeaponEffect(currentWeapon, tempEffect, (float) game.facingAngle + 90.0f);
	
				tempEffect.dispose();
			}
		}
	}

	// ENDS AIMING, removes all weapon effects immediately
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		GameScreen.player.slowMode = false; // turns player speed back to normal after aiming

		// Must come before the cleanup loop, which clears flameActive.
		if (game.flameActive) {			
			if (!GameScreen.silenced) {
				GameScreen.flameHissSound.play(GameScreen.soundPan + 0.4f);
			}
		}

		for (int i = GameScreen.flameEffects.size() - 1; i >= 0; i--) {
			GameScreen.flameEffects.get(i).child.dispose();
			GameScreen.flameEffects.get(i).remove();
			GameScreen.flameEffects.remove(i);
			game.flameActive = false;
		}

		GameScreen.flameSpray.stop();

		game.touchHeld = false;

		// The knob goes back to the center of the base.
		GameScreen.shootJoystickKnob.setPosition(
				game.shootJoystickX + GameScreen.shootJoystickBase.getWidth() / 2.0f - GameScreen.shootJoystickKnob.getWidth() / 2.0f,
				game.shootJoystickY + GameScreen.shootJoystickBase.getHeight() / 2.0f - GameScreen.shootJoystickKnob.getHeight() / 2.0f
				);
	}
}
