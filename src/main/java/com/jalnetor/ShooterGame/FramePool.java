/*
 * Supplies pooled objects that each wrap a freshly obtained blood particle effect, placed from
 * GameScreen's static blood angle and position, so callers must set those before obtaining one.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.utils.Pool;

class FramePool extends Pool {

	@Override
	protected Object newObject() {
		return createBlood();
	}

	protected ScrollingBackground createBlood() { // builds a new blood effect whenever the pool has none free
		// Lets GameScreen notice that the pool had to allocate.
		GameScreen.poolGrew = true;
		
		com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect bloodSource = GameScreen.bloodEffect.obtain();

		return new ScrollingBackground(GameScreen.positionEffect(bloodSource, GameScreen.bloodAngle, GameScreen.bloodX, GameScreen.bloodY), GameScreen.bloodX, GameScreen.bloodY, GameScreen.playerOffsetX, GameScreen.playerOffsetY);
	}
}
