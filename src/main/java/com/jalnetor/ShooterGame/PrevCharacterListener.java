/*
 * Moves the selected map back one, wrapping index 0 to the last map name, then updates the preview
 * region and label text and recentres the label: a text 100 wide starts at x = 163.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrevCharacterListener extends ClickListener {

	final GameScreen	screen;

	PrevCharacterListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (screen.selectedMapIndex > 0) {
			screen.selectedMapIndex--;
		} else {
			screen.selectedMapIndex = screen.mapNames.length - 1;
		}
		screen.levelPreview.sprite.setRegion(screen.spriteSheet.findRegion(screen.mapNames[screen.selectedMapIndex] + "Preview"));
		screen.mapNameLabel.setText(screen.mapNames[screen.selectedMapIndex]);
		screen.mapNameLabel.setX(213 - screen.mapNameLabel.textWidth / 2f);
	}

}
