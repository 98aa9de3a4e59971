package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The shop over the game: tabs for weapons, ammo and upgrades, a scrolling list of rows and the
 * Continue, Save & Quit and Suicide buttons.
 *
 * The listeners keep list-relative sprite places: a row's sprite y is its stage y less ROW_BASE,
 * so a row whose buy strip shows has a sprite y between -277 and 129, and the scroll thumb's
 * sprite y runs from 0 down to -280 below THUMB_BASE. Hit boxes (setBounds) are stage places.
 */
public class ShopPanel extends Group {

	static final float ROW_BASE = 275, THUMB_BASE = 335;

	float startX = 0;
	float scrollPos = 0;
	float scrollMax = 1;
	float slotX;
	Vector2 dragStart = new Vector2();
	Vector2 dragEnd = new Vector2();
	// visible: the touch on a row became a scroll; enabledA/B/C: a button shows pressed
	boolean visible, enabledA, enabledB, enabledC;
	ShopTab mode;
	ScalableSpriteActor weaponButton, ammoButton, upgradeButton, continueButton, saveQuitButton, suicideButton, sliderButton;
	ShopItemActor[] weaponButtons, ammoRows, upgradeRows;
	TextLabel coinsLabel;
	Actor list;
	final TextureAtlas atlas;

	public ShopPanel(TextureAtlas atlas) {
		this.atlas = atlas;
		setTransform(false);
		SpriteActor background = new SpriteActor(atlas, "shopbg", 0, 0);
		background.sprite.setSize(800, 480);
		background.setBounds(0, 0, 800, 480);
		addActor(background);
		coinsLabel = new TextLabel(atlas, new String[] {"Coins " + GameScreen.coins}, 20, 420, Color.WHITE, 1f);
		addActor(coinsLabel);
		list = new Actor();
		list.setBounds(startX + 371, 29, 375, 375);
		list.addListener(new ScrollDragListener(this));
		addActor(list);
		addActor(new ScalableSpriteActor(atlas, "slidertrack", (int) startX + 715, 55));

		weaponButton = button("weaponbutton", 380, 420);
		weaponButton.addListener(new WeaponButtonListener(this, atlas));
		ammoButton = button("ammobutton", 515, 420);
		ammoButton.addListener(new AmmoButtonListener(this, atlas));
		upgradeButton = button("upgradebutton", 650, 420);
		upgradeButton.addListener(new UpgradeButtonListener(this, atlas));
		continueButton = button("continuebutton", 20, 300);
		continueButton.addListener(new ContinueButtonListener(this, atlas));
		saveQuitButton = button("saveandquit", 20, 230);
		saveQuitButton.addListener(new SaveButtonListener(this, atlas));
		suicideButton = button("suicide", 20, 160);
		suicideButton.addListener(new SuicideButtonListener(this, atlas));
		sliderButton = new ScalableSpriteActor(atlas, "sliderbutton", (int) startX + 715, 0);
		sliderButton.addListener(new ScrollThumbListener(this));
		addActor(sliderButton);

		weaponButtons = new ShopItemActor[GameScreen.WEAPONS.length];
		for (int i = 0; i < weaponButtons.length; i++) {
			weaponButtons[i] = new ShopItemActor(atlas, GameScreen.WEAPONS[i].name, 0, 0, GameScreen.WEAPON_COSTS[i], 1);
			weaponButtons[i].addListener(new ShopSlotListener(this, i));
		}
		ammoRows = new ShopItemActor[GameScreen.AMMO.length];
		for (int i = 0; i < ammoRows.length; i++) {
			ammoRows[i] = new ShopItemActor(atlas, GameScreen.AMMO[i], 0, 0, GameScreen.AMMO_COSTS[i], 2);
			ammoRows[i].addListener(new ShopItemListener(this, i));
		}
		upgradeRows = new ShopItemActor[GameScreen.UPGRADES.length];
		for (int i = 0; i < upgradeRows.length; i++) {
			upgradeRows[i] = new ShopItemActor(atlas, GameScreen.UPGRADES[i], 0, 0, GameScreen.UPGRADE_COSTS[i], 3);
			upgradeRows[i].addListener(new ShopUpgradeListener(this, i));
		}
		showWeapons();
	}

	ScalableSpriteActor button(String region, int x, int y) {
		ScalableSpriteActor button = new ScalableSpriteActor(atlas, region, (int) startX + x, y);
		button.setBounds(startX + x, y, button.getWidth(), button.getHeight());
		addActor(button);
		return button;
	}

	void showWeapons() {
		show(ShopTab.weapon, weaponButtons);
	}

	void showAmmo() {
		show(ShopTab.ammo, ammoRows);
	}

	void showUpgrades() {
		show(ShopTab.upgrade, upgradeRows);
	}

	// one tab's rows replace the others', scrolled to the top; the open tab shows selected
	void show(ShopTab tab, ShopItemActor[] rows) {
		mode = tab;
		for (ShopItemActor[] list : new ShopItemActor[][] {weaponButtons, ammoRows, upgradeRows}) {
			for (ShopItemActor row : list) {
				row.remove();
			}
		}
		weaponButton.sprite.setRegion(atlas.findRegion(tab == ShopTab.weapon ? "weaponbuttonselected" : "weaponbutton"));
		ammoButton.sprite.setRegion(atlas.findRegion(tab == ShopTab.ammo ? "ammobuttonselected" : "ammobutton"));
		upgradeButton.sprite.setRegion(atlas.findRegion(tab == ShopTab.upgrade ? "upgradebuttonselected" : "upgradebutton"));
		// rows scroll out of the list window under the tabs, so they stay below every button
		for (ShopItemActor row : rows) {
			addActorAfter(list, row);
		}
		scrollMax = Math.max(1, 150 * (rows.length - 1));
		setScroll(0);
		sliderButton.sprite.setY(0);
		sliderButton.setBounds(startX + 715, THUMB_BASE, 25, 40);
		for (int i = 0; i < rows.length; i++) {
			rows[i].setBounds(startX + 400, scrollPos + 270 - (i * 150), 300, 115);
		}
	}

	ShopItemActor[] rows() {
		return mode == ShopTab.weapon ? weaponButtons : mode == ShopTab.ammo ? ammoRows : upgradeRows;
	}

	/** Scrolls the open list: row i stands at scroll + 270 - 150 i. */
	void setScroll(float scroll) {
		scrollPos = MathUtils.clamp(scroll, 0, scrollMax);
		ShopItemActor[] rows = rows();
		for (int i = 0; i < rows.length; i++) {
			rows[i].setPosition(startX + 400, scrollPos + 270 - (i * 150) - ROW_BASE);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		String coins = "Coins " + GameScreen.coins;
		if (!coins.equals(coinsLabel.text)) {
			coinsLabel.setText(coins);
		}
	}

	// rows and thumb are drawn at their stage places, see the class comment
	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		for (ShopItemActor row : rows()) {
			row.sprite.translateY(ROW_BASE);
		}
		sliderButton.sprite.translateY(THUMB_BASE);
		super.drawChildren(batch, parentAlpha);
		sliderButton.sprite.translateY(-THUMB_BASE);
		for (ShopItemActor row : rows()) {
			row.sprite.translateY(-ROW_BASE);
		}
	}
}
