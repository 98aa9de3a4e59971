package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Same zones, wrapping and ammo rule as WeaponSwitchListener.
 */
class WeaponCycleListener extends ClickListener
{
	final GameScreen game;

	WeaponCycleListener(GameScreen g)
	{
		game = g;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		if (GameScreen.gameRunning && !GameScreen.shopOpen) {
			// Above 300 goes forward, 150 to 300 fires, and 150 or less goes back.
			if (x > 300.0f) {
				// switch forward, wrapping to the first weapon after the last
				if (GameScreen.ownedWeapons.length > 1) {
					int newIndex = GameScreen.currentWeaponIndex + 1;
	
					// With three weapons, index 2 wraps to 0.
					if (GameScreen.currentWeaponIndex >= GameScreen.ownedWeapons.length - 1) {
						newIndex = 0;
					}
	
					// A target with no ammo keeps the current weapon, and no other weapon is
					// tried.
					if (GameScreen.reserveAmmo[newIndex] + GameScreen.magazineAmmo[newIndex] > 0) {
						GameScreen.currentWeaponIndex = newIndex;
						Player.loadWeaponSprites();
					}
				}
			}
			// the middle of the button fires
			else if (x > 150.0f) {
				GameScreen.fireWeapon();
			}
			else
			{
				// switch back, wrapping to the last weapon; needs more than two weapons
				if (GameScreen.ownedWeapons.length > 2) {
					int newIndex = GameScreen.currentWeaponIndex - 1;
	
					if (GameScreen.currentWeaponIndex == 0) {
						newIndex = GameScreen.ownedWeapons.length -1;
					}
	
					if (GameScreen.reserveAmmo[newIndex] + GameScreen.magazineAmmo[newIndex] > 0) {
						GameScreen.currentWeaponIndex = newIndex;
						Player.loadWeaponSprites();
					}
				}
			}
		}

		return true;
	}
}
