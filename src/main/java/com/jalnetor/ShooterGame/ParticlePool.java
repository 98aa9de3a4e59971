package com.jalnetor.ShooterGame;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool whose new objects are Zombie instances placed at the current spawn point and aimed at the
 * player.
 */
class ParticlePool extends Pool {

	@Override
	protected Object newObject () {
			return createZombie();
	}
	protected Zombie createZombie () {
		// Set every time the pool has to build a fresh instance, which libGDX does only when no
		// free object is available.
		GameScreen.directSpawn = true;
		return new Zombie(GameScreen.spawnX, GameScreen.spawnY,0.5f,100,GameScreen.playerOffsetX, GameScreen.playerOffsetY, (float)GameScreen.angleBetween(GameScreen.spawnX, GameScreen.spawnY,GameScreen.playerX,GameScreen.playerY));
	}
}
