/*
 * Create button on the character creator. Pressing and dragging swap between createbutton and
 * createbuttonselected, with screen.creditsShown as the pressed flag, and a release inside the 235
 * by 51 area commits the character. Committing reads the name from the text field and the hair
 * style and colour indices held on the screen, builds a new WeaponStats profile, saves it to
 * screen.saveSlot and moves to the lobby's character slots.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CreateCharacterListener extends ClickListener {

	final GameScreen				screen;
	private final TextField			nameField;
	private final ScalableSpriteActor	button;

	CreateCharacterListener(GameScreen screen, ScalableSpriteActor button, TextField nameField) {
		this.screen = screen;
		this.button = button;
		this.nameField = nameField;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (screen.creditsShown) {
			if (!(x > 0 && x < 235 && y > 0 && y < 51)) {
				screen.creditsShown = false;
				button.sprite.setRegion(screen.spriteSheet.findRegion("createbutton"));
			}
		} else {
			if (x > 0 && x < 235 && y > 0 && y < 51) {
				screen.creditsShown = true;
				button.sprite.setRegion(screen.spriteSheet.findRegion("createbuttonselected"));
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.creditsShown = true;
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("createbuttonselected"));

		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("createbutton"));
		if (x > 0 && x < 235 && y > 0 && y < 51) {
			String name = nameField.getText().toString();
			// An empty name stops here: nothing is saved, and the field's placeholder text asks
			// for a name instead.
			if (name.length() > 0) {
				// Each colour is stored as its r, g and b fields joined by colons, with a fixed
				// trailing 1.
				String hairColor = screen.hairColors[screen.newHairColorIndex].r + ":"
						+ screen.hairColors[screen.newHairColorIndex].g + ":"
						+ screen.hairColors[screen.newHairColorIndex].b + ":1";
				String skinColor = screen.skinColors[screen.newSkinColorIndex].r + ":"
						+ screen.skinColors[screen.newSkinColorIndex].g + ":"
						+ screen.skinColors[screen.newSkinColorIndex].b + ":1";
				// The shoulder colour becomes the shirt entry and the feet colour becomes the
				// pants entry.
				String shirtColor = screen.shoulderColors[screen.newShoulderColorIndex].r + ":"
						+ screen.shoulderColors[screen.newShoulderColorIndex].g + ":"
						+ screen.shoulderColors[screen.newShoulderColorIndex].b + ":1";
				String pantsColor = screen.feetColors[screen.newFeetColorIndex].r + ":"
						+ screen.feetColors[screen.newFeetColorIndex].g + ":"
						+ screen.feetColors[screen.newFeetColorIndex].b + ":1";
				// Profile arguments are positional; the hair style is passed as the raw
				// newHairIndex and the weapon starts as pistol.
				screen.playerProfile = new WeaponStats(name, 100, 1, 0, 0, screen.newHairIndex,
						hairColor, 0, skinColor, 0, pantsColor, shirtColor, "pistol");
				// saveSlot was set by the new-character button that opened this creator.
				screen.saveNewCharacter(screen.saveSlot);
				screen.currentScreen = MenuScreen.LOBBY;
				screen.openCharacterSlot(0);
			} else {
				nameField.setMessageText("Please enter in a name for your character");
			}
		}
	}

}
