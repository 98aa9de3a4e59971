/*
 * Pool that builds each new ScrollingBackground around a muzzle-flash effect. The effect is taken
 * from GameScreen.muzzleFlashEffect and positioned at the spawn point using bloodAngle.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.utils.Pool;

class ScrollingBackgroundPool extends Pool {

	@Override
	protected Object newObject () {
		return createMuzzleFlash();
	}
	protected ScrollingBackground createMuzzleFlash () {
		// poolGrew is set each time the pool must build a new instance.
		GameScreen.poolGrew = true;
		com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect effect = GameScreen.muzzleFlashEffect.obtain();
		// spawnX and spawnY become the scroll width and height, and playerOffsetX and
		// playerOffsetY become the start x and y.
		return new ScrollingBackground(GameScreen.positionEffect(effect,GameScreen.bloodAngle,GameScreen.spawnX,GameScreen.spawnY),GameScreen.spawnX,GameScreen.spawnY,GameScreen.playerOffsetX,GameScreen.playerOffsetY);
	}
}
