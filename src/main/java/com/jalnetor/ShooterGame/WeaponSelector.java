/*
 * Shows a HUD carousel of weapon icons with ammo labels: the current weapon centred at x 400, the
 * next at 550 and, with three or more weapons, the previous at 250. act calls updateLayout each
 * frame to place the icons and refresh the label text from the GameScreen ammo arrays. draw then
 * renders the current entry fully opaque and the neighbours at 0.3 alpha, both indexed by
 * GameScreen.currentWeaponIndex.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class WeaponSelector extends Actor {

	Sprite selected;

	float posX, posY;

	boolean animating;

	float heading;

	double phase;

	double speed;

	int index;

	int step;

	String[] names;

	Label[] labels;

	SpriteActor2[] sprites;

	/** Constructor method to create an actor at the given location */
	public WeaponSelector(TextureAtlas atlas, String[] inputNames) {
		posX = 0.0f;
		posY = 0.0f;
		animating = false;
		heading = 90.0f;
		speed = 1;
		phase = 0;

		index = 0;
		step = 1;

		sprites = new SpriteActor2[inputNames.length];
		labels = new Label[inputNames.length];

		names = inputNames;

		for (int i = 0; i < inputNames.length; i++) {
			// Each icon uses the atlas region named after the weapon plus " (2)"; the ammo arrays
			// must be at least as long as the names array.
			sprites[i] = new SpriteActor2(atlas, inputNames[i] + " (2)", 0, 0);
			labels[i] = new Label("" + GameScreen.magazineAmmo[i] + " / "
					+ GameScreen.reserveAmmo[i], GameScreen.uiSkin);
		}
	}

	public void setPosition(float x, float y) {
		selected.setX(x);
		selected.setY(y);
	}

	public float getWidth() {
		return selected.getWidth();
	}

	public float getHeight() {
		return selected.getHeight();
	}

	public void draw(Batch batch, float parentAlpha) {
		int index = GameScreen.currentWeaponIndex;

		sprites[index].sprite.draw(batch);
		labels[index].draw(batch, 1);

		// Next wraps to 0 past the last weapon; the previous slot is shown only with more than two
		// weapons, since with two it would be the same entry as next. With three weapons and index
		// 0, entry 1 is drawn as next and entry 2 as previous.
		if (names.length > 1) {
			int next = 0;
			if (names.length > index + 1) {
				next = index + 1;
			}

			sprites[next].sprite.draw(batch, 0.3f);
			labels[next].draw(batch, 0.3f);
		}
		if (names.length > 2) {
			int prev = index - 1;
			if (index == 0) {
				prev = names.length - 1;
			}

			sprites[prev].sprite.draw(batch, 0.3f);
			labels[prev].draw(batch, 0.3f);
		}
	}

	public void updateLayout(float delta) {
		int index = GameScreen.currentWeaponIndex;

		sprites[index].setPosition(
				400.0f - sprites[index].getWidth()
						/ 2.0f, 30);
		// Weapon 0 shows "x" in place of its reserve count, so a magazine of 7 reads "7 / x".
		if (index != 0) {
			labels[index].setText(GameScreen.magazineAmmo[index] + " / "
					+ GameScreen.reserveAmmo[index]);
		} else {
			labels[index].setText(GameScreen.magazineAmmo[index] + " / x");
		}

		// Centres the label under the icon using its preferred width.
		labels[index].setPosition(400.0f
				- labels[index].getPrefWidth() / 2.0f, 5);

		if (names.length > 1) {
			int next = index + 1;
			if (index >= names.length - 1) {
				next = 0;
			}

			sprites[next].setPosition(550.0f
					- sprites[next].getWidth() / 2.0f, 30);

			if (next != 0) {
				labels[next].setText(GameScreen.magazineAmmo[next] + " / "
						+ GameScreen.reserveAmmo[next]);
			} else {
				labels[next].setText(GameScreen.magazineAmmo[next] + " / x");
			}

			labels[next].setPosition(550.0f
					- labels[next].getPrefWidth() / 2.0f, 5);
		}
		if (names.length > 2) {
			int prev = index - 1;
			if (index == 0) {
				prev = names.length - 1;
			}

			sprites[prev].setPosition(250.0f
					- sprites[prev].getWidth() / 2.0f, 30);

			if (prev != 0) {
				labels[prev].setText(GameScreen.magazineAmmo[prev] + " / "
						+ GameScreen.reserveAmmo[prev]);
			} else {
				labels[prev].setText(GameScreen.magazineAmmo[prev] + " / x");
			}

			labels[prev].setPosition(250.0f
					- labels[prev].getPrefWidth() / 2.0f, 5);
		}
	}

	public void act(float delta) {

		updateLayout(delta);
	}
}
