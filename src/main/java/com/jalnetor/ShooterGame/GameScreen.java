/*
 * Runs the whole game on one scene2d stage. Each menu method clears the stage and rebuilds it,
 * records the screen it shows in currentScreen, and the listeners call back into this class to
 * move between screens. Character slots are read and written through JsonStore, with a WeaponStats
 * object whose fields carry the character's looks and coins. During play, render calls updateGame
 * before the stage acts, so world offsets, zombie headings, waves and spent effects are settled
 * first. The constructor stores itself in instance, and static helpers shared with the actors and
 * listeners reach the screen's own state through it.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The one screen of the game: it builds the menus, the character slots and the game on one 800x480
 * stage, runs the game each frame and holds the rules that the actors and listeners read.
 *
 * World places are centres; an actor at world (x, y) shows at (x + playerOffsetX - 75, y +
 * playerOffsetY - 245) on the stage, so the player, at world (475, 485) before it moves, stays in
 * the middle of the screen. The map runs from -549 to 1499 on both axes.
 */
public class GameScreen implements Screen {

	/**
	 * Frame names in the sprite atlas, in play order.
	 */
	static final String[] FEET_FRAMES = {"feet0", "feet1", "feet2", "feet3"};
	static final String[] EXPLOSION_FRAMES = {"explosion0", "explosion1", "explosion2", "explosion3", "explosion4", "explosion5"};
	/**
	 * Inclusive map bounds in world units; the floor sprite is sized to their difference, 2048 on
	 * each side.
	 */
	static final int MAP_MIN = -549, MAP_MAX = 1499;
	/**
	 * World-unit radii and lengths: a tree blocks within 45 of its centre, a shot hits a zombie
	 * within 35, a zombie reaches the player within 60, a rocket hurts within 100, a bullet
	 * travels up to 600, and muzzle effects sit 60 ahead of the player.
	 */
	static final float TREE_RADIUS = 45f, ZOMBIE_RADIUS = 35f, ZOMBIE_REACH = 60f, BLAST_RADIUS = 100f, SHOT_RANGE = 600f, MUZZLE_REACH = 60f;
	/**
	 * Coins paid per zombie killed; hurtZombie counts each zombie once.
	 */
	static final int KILL_COINS = 10;
	/**
	 * Milliseconds between waves, and between two zombies of one wave.
	 */
	static final long INTERMISSION_MS = 5000, SPAWN_MS = 1500;

	// the weapons the shop sells, in shop order; the first is every character's own pistol
	static final WeaponStats[] WEAPONS = {
		new WeaponStats("Pistol", 12, 4, 1, 25, 2, "sounds/pistol.wav", 1000, "Pistol (2)", 60, "bullet", "Pistol (2)", "Pistol"),
		new WeaponStats("Shotgun", 6, 2, 6, 15, 20, "sounds/shotgun.wav", 1500, "Shotgun (2)", 120, "bullet", "Shotgun (2)", "Shotgun"),
		new WeaponStats("Rifle", 30, 10, 1, 20, 4, "sounds/rifle.wav", 1500, "Rifle (2)", 40, "bullet", "Rifle (2)", "Rifle"),
		new WeaponStats("Flamethrower", 100, 20, 1, 3, 20, "sounds/flamethrower.wav", 2000, "Flamethrower (2)", 0, "flame", "Flamethrower (2)", "Flamethrower"),
		new WeaponStats("Bazooka", 1, 1, 1, 200, 0, "sounds/bazooka.wav", 2000, "Bazooka (2)", 200, "rocket0", "Bazooka (2)", "Bazooka")};
	/**
	 * Prices in the same order as WEAPONS; the pistol costs nothing.
	 */
	static final int[] WEAPON_COSTS = {0, 300, 600, 900, 1500};
	/**
	 * Ammo for sale and its prices, index for index; the pistol is absent because reload never
	 * draws on its reserve.
	 */
	static final String[] AMMO = {"Shotgun", "Rifle", "Flamethrower", "Bazooka"};
	static final int[] AMMO_COSTS = {2, 1, 1, 10};
	/**
	 * Upgrades for sale and their prices, index for index.
	 */
	static final String[] UPGRADES = {"Armor", "Sprint"};
	static final int[] UPGRADE_COSTS = {500, 400};
	/**
	 * One hint per tutorial stage: stage n shows entry n - 1, so there are four stages.
	 */
	static final String[] TUTORIAL_HINTS = {"Drag the left stick to walk", "Drag the right stick to aim and shoot",
		"Tap Shop: weapons are free here", "Survive the waves"};

	/**
	 * The live screen, set by the constructor; the static helpers below reach the instance fields
	 * through it.
	 */
	static GameScreen instance;
	static PlayServices playServices;
	static TextureAtlas spriteSheet;
	static Skin uiSkin;
	/**
	 * Shared by randomInt and the spawn-side coin flips.
	 */
	static Random random = new Random();
	/**
	 * Filled in by the Android launcher; endGame uses it to look up this device's high-score
	 * record.
	 */
	static String deviceId;

	// the character and what it owns; ownedWeapons, magazineAmmo and reserveAmmo run in step
	static WeaponStats playerProfile;
	static String[] ownedWeapons = {"Pistol"};
	/**
	 * Null, not an empty array, when nothing is bought; saveProfile writes null as an empty string
	 * and loadSaveGame turns that back into null.
	 */
	static String[] ownedUpgrades;
	/**
	 * Index 0 is the pistol from newCharacterItems, and buyWeapon only appends, so that index
	 * keeps its endless reserve.
	 */
	static int[] magazineAmmo = {12};
	static int[] reserveAmmo = {0};
	/**
	 * Index into ownedWeapons of the weapon in hand.
	 */
	static int currentWeaponIndex;
	/**
	 * coins is the live wallet; it is copied into playerProfile.damage before the profile is
	 * saved.
	 */
	static int coins, totalKills, wave;

	/**
	 * Flags set by listeners and acted on by updateGame on its next frame, not at the moment they
	 * change.
	 */
	static boolean gameRunning, shopOpen, playerDeathPending, returnToHome, tutorialMode;
	/**
	 * silenced sets the music volume at start and picks the sound button's look.
	 */
	static boolean silenced, highQuality = true, cheatEnabled, poolGrew, directSpawn;
	/**
	 * Passed as the volume argument of every sound this class plays.
	 */
	static float soundPanStep = 0.6f;
	static float soundPan = soundPanStep;

	/**
	 * Copied from the player each frame in updateGame; world objects read the offsets to place
	 * themselves on the stage.
	 */
	static Player player;
	static float playerX, playerY;
	static int playerOffsetX, playerOffsetY;
	static float screenCenterX = 400, screenCenterY = 240;
	/**
	 * Set just before a zombie is added or a blood or muzzle effect is taken from its pool.
	 */
	static float spawnX, spawnY, bloodX, bloodY, bloodAngle;
	// runs while zombies keep on after the player's death, before the game ends
	static Timer zombieSpawnTimer = new Timer(3000);

	static ScalableSpriteActor soundButton, moveJoystickBase, moveJoystickKnob, shootJoystickBase, shootJoystickKnob;
	static ParticleEffectPool bloodEffect, muzzleFlashEffect;
	/**
	 * Flame effects added while the flamethrower sprays; emptied when a game starts.
	 */
	static ArrayList<ClippedActor> flameEffects = new ArrayList<ClippedActor>();
	static Sound flameHissSound, flameSpray, zombiePunchSound, zombieAttackSound1, zombieAttackSound2;
	static Color normalTint = new Color(1f, 1f, 1f, 1f);
	static Color hurtTint = new Color(1f, 0.3f, 0.3f, 1f);

	Stage stage;
	/**
	 * Which screen is built on the stage; render runs the game only for GAME, and resumeScreen
	 * reads it to go back.
	 */
	MenuScreen currentScreen;
	// the pressed look of whichever menu button is held
	boolean creditsShown;
	Music gameMusic;
	/**
	 * One sound per entry of WEAPONS, in the same order, so fireWeapon finds a weapon's sound by
	 * its index there.
	 */
	Sound[] weaponSounds = new Sound[WEAPONS.length];
	Sound explosionSound;
	ParticleEffect flameEffect;

	// character slots and the character being made
	int saveSlot;
	/**
	 * Best wave the character has reached; raised in updateGame and saved with the slot.
	 */
	int highestWave = 1;
	Soldier characterPreview;
	TextLabel characterNumberLabel;
	/**
	 * Hair style and indices into the colour arrays below for the character being made;
	 * showCreateCharacter resets them to 0.
	 */
	int newHairIndex, newHairColorIndex, newSkinColorIndex, newShoulderColorIndex, newFeetColorIndex;
	Color[] hairColors = {new Color(0.45f, 0.3f, 0.15f, 1f), new Color(0.1f, 0.1f, 0.1f, 1f), new Color(0.95f, 0.85f, 0.4f, 1f),
		new Color(0.8f, 0.3f, 0.1f, 1f), new Color(0.7f, 0.7f, 0.7f, 1f)};
	Color[] skinColors = {new Color(1f, 0.85f, 0.7f, 1f), new Color(0.8f, 0.6f, 0.45f, 1f), new Color(0.5f, 0.35f, 0.25f, 1f)};
	Color[] shoulderColors = {new Color(0.2f, 0.35f, 0.8f, 1f), new Color(0.75f, 0.2f, 0.2f, 1f), new Color(0.25f, 0.6f, 0.25f, 1f)};
	Color[] feetColors = {new Color(0.15f, 0.2f, 0.4f, 1f), new Color(0.2f, 0.2f, 0.2f, 1f), new Color(0.4f, 0.3f, 0.2f, 1f)};

	// level select
	String[] mapNames = {"Grassland", "Snowfield"};
	/**
	 * Index into mapNames; the name picks the map and preview regions.
	 */
	int selectedMapIndex;
	ScalableSpriteActor levelPreview, massacreButton, highscoresLevelButton;
	TextLabel mapNameLabel, levelNumberLabel, yesLabel, highLabel;
	boolean bloodEnabled = true;

	// the game
	Group world, hud;
	SpriteActor floor;
	ArrayList<TreeActor> trees = new ArrayList<TreeActor>();
	ArrayList<Zombie> zombies = new ArrayList<Zombie>();
	ArrayList<Projectile> projectiles = new ArrayList<Projectile>();
	ArrayList<Explosion> explosions = new ArrayList<Explosion>();
	ArrayList<ScrollingBackground> effects = new ArrayList<ScrollingBackground>();
	ParticlePool zombiePool = new ParticlePool();
	FramePool bloodPool = new FramePool();
	ScrollingBackgroundPool muzzleFlashPool = new ScrollingBackgroundPool();
	TrailEffect2 trail;
	WeaponSelector weaponSelector;
	ShopPanel shop;
	TextLabel hudLabel, hintLabel;
	ScalableSpriteActor endTutorialButton;
	Image playerDot;
	/**
	 * touchHeld is true while fire is held; flameActive limits each spray to one flame effect.
	 */
	boolean touchHeld, flameActive, intermission;
	// degrees the player faces: the aim while the aim stick is held, else the walking direction
	double facingAngle;
	float shotRange = 50f;
	int zombiesToSpawn, tutorialStage;
	/**
	 * Timers of the running game; each startFor takes a duration in milliseconds.
	 */
	Timer intermissionTimer = new Timer(0);
	Timer spawnTimer = new Timer(0);
	Timer fireTimer = new Timer(0);
	Timer reloadTimer = new Timer(0);
	/**
	 * Time left on the intermission and spawn timers when the shop opened, used to restart them
	 * when it closes.
	 */
	long intermissionLeft, spawnLeft;
	float moveJoystickX = 20, moveJoystickY = 20, moveJoystickCenterX = 60, moveJoystickCenterY = 60;
	float shootJoystickX = 660, shootJoystickY = 20, shootJoystickCenterX = 60, shootJoystickCenterY = 60;

	public GameScreen() {
		// Set first, so anything built below can reach the screen through instance.
		instance = this;
		spriteSheet = new TextureAtlas(Gdx.files.internal("sprites/sheet.atlas"));
		uiSkin = skin();
		// Loaded in WEAPONS order, to match the index lookup in fireWeapon.
		for (int i = 0; i < WEAPONS.length; i++) {
			weaponSounds[i] = Gdx.audio.newSound(Gdx.files.internal(WEAPONS[i].getSoundPath()));
		}
		flameHissSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flamehiss.wav"));
		flameSpray = Gdx.audio.newSound(Gdx.files.internal("sounds/flamespray.wav"));
		zombiePunchSound = Gdx.audio.newSound(Gdx.files.internal("sounds/zombiepunch.wav"));
		zombieAttackSound1 = Gdx.audio.newSound(Gdx.files.internal("sounds/zombieattack1.wav"));
		zombieAttackSound2 = Gdx.audio.newSound(Gdx.files.internal("sounds/zombieattack2.wav"));
		explosionSound = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.wav"));
		// Each pool starts with 4 effects and keeps at most 40 blood and 20 muzzle-flash effects
		// once they are freed.
		bloodEffect = new ParticleEffectPool(effect("particles/blood.p"), 4, 40);
		muzzleFlashEffect = new ParticleEffectPool(effect("particles/muzzleflash.p"), 4, 20);
		flameEffect = effect("particles/flame.p");

		gameMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.wav"));
		gameMusic.setLooping(true);
		gameMusic.setVolume(silenced ? 0f : 1f);
		gameMusic.play();

		// All layout below uses an 800x480 space, stretched to the real screen.
		stage = new Stage(new StretchViewport(800, 480));
		// Android's back key is caught so it reaches the game instead of closing the activity.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		// The back-key listener sees each event before the stage does.
		Gdx.input.setInputProcessor(new InputMultiplexer(new BackKeyListener(this, new GestureDetector.GestureAdapter()), stage));
		showMainMenu();
	}

	// the plainest skin for Label and TextField, on libGDX's built-in font
	static Skin skin() {
		Skin skin = new Skin();
		BitmapFont font = new BitmapFont();
		// A 1x1 white texture, tinted below, gives the text field its cursor, selection and
		// background.
		Pixmap white = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		white.setColor(Color.WHITE);
		white.fill();
		TextureRegionDrawable plain = new TextureRegionDrawable(new Texture(white));
		// The pixels are already uploaded to the texture, so the pixmap can be freed.
		white.dispose();
		skin.add("default", new Label.LabelStyle(font, Color.WHITE));
		TextField.TextFieldStyle field = new TextField.TextFieldStyle(font, Color.WHITE, plain.tint(Color.WHITE),
				plain.tint(Color.GRAY), plain.tint(new Color(0.15f, 0.15f, 0.2f, 1f)));
		field.messageFontColor = Color.LIGHT_GRAY;
		skin.add("default", field);
		return skin;
	}

	static ParticleEffect effect(String path) {
		// The particle file's images come from the sprite atlas, so spriteSheet must be loaded
		// before any effect.
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal(path), spriteSheet);
		return effect;
	}

	// --- building blocks of the screens ---

	ScalableSpriteActor button(String region, int x, int y) {
		ScalableSpriteActor button = new ScalableSpriteActor(spriteSheet, region, x, y);
		// The bounds match the sprite, so the whole image takes touches.
		button.setBounds(x, y, button.getWidth(), button.getHeight());
		// Added to the stage; startGame later moves some buttons into hud, because adding an actor
		// to a group takes it from its old parent.
		stage.addActor(button);
		return button;
	}

	TextLabel label(String text, int x, int y) {
		TextLabel label = new TextLabel(spriteSheet, new String[] {text}, x, y, Color.WHITE, 1f);
		stage.addActor(label);
		return label;
	}

	TextLabel centredLabel(String text, float centreX, int y) {
		TextLabel label = label(text, 0, y);
		// The text width is known only once the label exists, so it is built at x 0 and then
		// moved: centre 400 and width 120 give x 340.
		label.setX(centreX - label.textWidth / 2f);
		return label;
	}

	void backButton() {
		button("backbutton", 10, 421).addListener(new BackButtonListener(this));
	}

	void addSoundButton() {
		soundButton = button(silenced ? "soundoffbutton" : "soundonbutton", 730, 410);
		soundButton.addListener(new SoundToggleListener(this));
	}

	/**
	 * Writes a colour as "r:g:b:1", the form the slots store, with alpha always 1: Color(0.2,
	 * 0.35, 0.8, 1) becomes "0.2:0.35:0.8:1".
	 */
	static String dye(Color color) {
		return color.r + ":" + color.g + ":" + color.b + ":1";
	}

	// --- menus ---

	void showMainMenu() {
		// Each menu starts from an empty stage, so the old screen's actors and listeners go with
		// it.
		stage.clear();
		currentScreen = MenuScreen.MAIN;
		centredLabel("ShooterGame", 400, 380);
		ScalableSpriteActor play = button("playbutton", 282, 250);
		play.addListener(new PlayButtonListener(this, play));
		ScalableSpriteActor tutorial = button("tutorialbutton", 282, 190);
		tutorial.addListener(new TutorialButtonListener(this, tutorial));
		ScalableSpriteActor highScores = button("highscoresbutton", 282, 130);
		highScores.addListener(new HighScoresButtonListener(this, highScores));
		ScalableSpriteActor challenges = button("challengesbutton", 282, 70);
		challenges.addListener(new ChallengesButtonListener(this, challenges));
		addSoundButton();
	}

	/**
	 * Shows the three character slots; a slot number from 1 to 3 also asks whether to delete that
	 * slot's character, 0 asks nothing.
	 */
	void openCharacterSlot(int slot) {
		stage.clear();
		// Any slot number other than 0 marks the screen as DELETE; going back then shows the plain
		// slot list.
		currentScreen = slot == 0 ? MenuScreen.LOBBY : MenuScreen.DELETE;
		backButton();
		for (int i = 1; i <= 3; i++) {
			// Cards start at x 14, 278 and 542.
			int x = 14 + (i - 1) * 264;
			JsonStore store = new JsonStore(true, "slot" + i);
			// A slot whose store reloads holds a character; an empty slot offers a new one
			// instead.
			if (store.reload()) {
				ScalableSpriteActor card = button("characterbg", x, 90);
				card.addListener(new CharacterSlotListener(this, card, i));
				// The preview is rebuilt from the stored strings, with the hair index parsed as a
				// number.
				stage.addActor(new Soldier(value(store, "weapon"), x + 52, 190, FEET_FRAMES, 1.2f,
						Integer.parseInt(value(store, "hair")), value(store, "hairColor"), 0, value(store, "shirtColor"),
						0, value(store, "pantsColor"), value(store, "skinColor"), 1f, 1f));
				centredLabel(value(store, "name"), x + 127, 120);
				ScalableSpriteActor delete = button("deletebutton", x - 2, 30);
				delete.addListener(new DeleteCharacterListener(this, delete, i));
			} else {
				ScalableSpriteActor add = button("newcharacterbutton", x - 3, 62);
				add.addListener(new NewCharacterListener(this, add, i));
			}
		}
		// The delete panel and its confirm button are added last, so they sit over the cards.
		if (slot > 0) {
			ScalableSpriteActor panel = button("characterdeletebg", 187, 82);
			panel.addListener(new CharacterDeleteBgListener(this, panel));
			centredLabel(value(new JsonStore(true, "slot" + slot), "name"), 400, 250);
			ScalableSpriteActor confirm = button("deletebuttonconfirm", 306, 120);
			confirm.addListener(new DeleteConfirmSlotListener(this, confirm, slot));
		}
	}

	void showCreateCharacter() {
		stage.clear();
		currentScreen = MenuScreen.CREATE;
		backButton();
		// Each new character starts from the first hair style and the first colours.
		newHairIndex = newHairColorIndex = newSkinColorIndex = newShoulderColorIndex = newFeetColorIndex = 0;
		label("Name", 60, 420);
		TextField nameField = new TextField("", uiSkin);
		nameField.setMessageText("Your name");
		// names are drawn with the sheet's glyphs, which are printable ASCII
		nameField.setTextFieldFilter((field, c) -> c >= ' ' && c <= '~');
		nameField.setBounds(60, 370, 300, 40);
		stage.addActor(nameField);
		// Focus goes to the name field, so typing reaches it at once.
		stage.setKeyboardFocus(nameField);
		characterPreview = new Soldier("pistol", 475, 200, FEET_FRAMES, 1.5f, newHairIndex, dye(hairColors[newHairColorIndex]), 0,
				dye(shoulderColors[newShoulderColorIndex]), 0, dye(feetColors[newFeetColorIndex]), dye(skinColors[newSkinColorIndex]), 1f, 1f);
		stage.addActor(characterPreview);
		label("Hair", 470, 150);
		button("prevarrow", 450, 90).addListener(new HairPrevListener(this));
		// Shown counting from 1.
		characterNumberLabel = label("" + (newHairIndex + 1), 543, 100);
		button("nextarrow", 600, 90).addListener(new HairNextListener(this));
		ScalableSpriteActor colour = button("colorbutton", 676, 90);
		// The colour button is tinted with the current hair colour.
		colour.sprite.setColor(hairColors[newHairColorIndex]);
		colour.addListener(new PrevOptionListener(this, colour));
		ScalableSpriteActor create = button("createbutton", 60, 60);
		create.addListener(new CreateCharacterListener(this, create, nameField));
	}

	void saveNewCharacter(int slot) {
		// newCharacterItems takes the starting coins from playerProfile.damage, so playerProfile
		// must be set before this call.
		newCharacterItems();
		highestWave = 1;
		saveProfile(slot);
	}

	// a new character has its profile's coins and the pistol alone
	void newCharacterItems() {
		coins = playerProfile.damage;
		ownedWeapons = new String[] {WEAPONS[0].name};
		magazineAmmo = new int[] {WEAPONS[0].getClipSize()};
		reserveAmmo = new int[] {0};
		ownedUpgrades = null;
		currentWeaponIndex = 0;
	}

	void saveProfile(int slot) {
		// The looks live in playerProfile's WeaponStats fields: spread is the hair index,
		// soundPath the hair colour, iconSprite the skin, bulletSprite the pants and hudSprite the
		// shirt colour.
		JsonStore store = new JsonStore(true, "slot" + slot);
		store.putValue("name", playerProfile.name);
		store.putValue("coins", "" + coins);
		store.putValue("hair", "" + playerProfile.spread);
		store.putValue("hairColor", playerProfile.soundPath);
		store.putValue("skinColor", playerProfile.iconSprite);
		store.putValue("pantsColor", playerProfile.bulletSprite);
		store.putValue("shirtColor", playerProfile.hudSprite);
		store.putValue("weapon", getCurrentWeapon());
		store.putValue("weapons", String.join(",", ownedWeapons));
		// Ammo arrays are written comma-joined, {12, 0, 30} as "12,0,30", for ints to read back.
		store.putValue("magazine", join(magazineAmmo));
		store.putValue("reserve", join(reserveAmmo));
		store.putValue("upgrades", ownedUpgrades == null ? "" : String.join(",", ownedUpgrades));
		store.putValue("highestWave", "" + highestWave);
	}

	void loadSaveGame(int slot) {
		JsonStore store = new JsonStore(true, "slot" + slot);
		saveSlot = slot;
		// Coins are read first, because the profile's constructor takes them in the damage
		// position.
		coins = Integer.parseInt(value(store, "coins"));
		playerProfile = new WeaponStats(value(store, "name"), 100, 1, 0, coins, Integer.parseInt(value(store, "hair")),
				value(store, "hairColor"), 0, value(store, "skinColor"), 0, value(store, "pantsColor"), value(store, "shirtColor"),
				value(store, "weapon"));
		playerProfile.weapon = value(store, "weapon");
		ownedWeapons = value(store, "weapons").split(",");
		magazineAmmo = ints(value(store, "magazine"));
		reserveAmmo = ints(value(store, "reserve"));
		// An empty upgrades entry becomes null, matching what saveProfile writes.
		ownedUpgrades = value(store, "upgrades").isEmpty() ? null : value(store, "upgrades").split(",");
		// A saved weapon missing from the owned list falls back to index 0, since indexOf then
		// gives -1.
		currentWeaponIndex = Math.max(0, Arrays.asList(ownedWeapons).indexOf(playerProfile.weapon));
		highestWave = Integer.parseInt(value(store, "highestWave"));
	}

	void deleteSaveFile(int slot) {
		// Removes the slot's local JSON file under bin.
		Gdx.files.local("bin/slot" + slot + ".json").delete();
	}

	/**
	 * Every slot value is read as a string; callers parse the numbers.
	 */
	static String value(JsonStore store, String key) {
		return (String) store.getValue(key, String.class);
	}

	static String join(int[] values) {
		String text = "";
		for (int i = 0; i < values.length; i++) {
			text += (i > 0 ? "," : "") + values[i];
		}
		return text;
	}

	/**
	 * The text must hold at least one number: an empty string splits into one empty part, which
	 * Integer.parseInt rejects.
	 */
	static int[] ints(String text) {
		String[] parts = text.split(",");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.parseInt(parts[i]);
		}
		return values;
	}

	void showLevelSelect() {
		stage.clear();
		currentScreen = MenuScreen.LEVEL_SELECT;
		backButton();
		// The preview region is the map name plus "Preview", for example "SnowfieldPreview".
		levelPreview = button(mapNames[selectedMapIndex] + "Preview", 63, 220);
		button("prevarrow", 63, 150).addListener(new PrevCharacterListener(this));
		button("nextarrow", 315, 150).addListener(new NextCharacterListener(this));
		mapNameLabel = centredLabel(mapNames[selectedMapIndex], 213, 162);
		centredLabel("Wave", 572, 420);
		button("prevarrow", 470, 370).addListener(new PreviousWaveListener(this));
		levelNumberLabel = centredLabel("1", 572, 382);
		button("nextarrow", 626, 370).addListener(new NextWaveListener(this));
		centredLabel("Blood", 572, 330);
		yesLabel = centredLabel(bloodEnabled ? "Yes" : "No", 572, 295);
		// A label is only as large as its text, so the toggle is given a 140x40 touch box.
		yesLabel.setBounds(502, 285, 140, 40);
		yesLabel.addListener(new OptionToggleListener(this));
		centredLabel("Quality", 572, 250);
		highLabel = centredLabel(highQuality ? "High" : "Low", 572, 215);
		highLabel.setBounds(502, 205, 140, 40);
		highLabel.addListener(new DifficultyButtonListener(this));
		highscoresLevelButton = button("lhighscores", 480, 100);
		highscoresLevelButton.addListener(new LevelHighScoresListener(this));
		massacreButton = button("lmassacre", 455, 30);
		massacreButton.addListener(new MassacreStartListener(this));
	}

	/** Goes back one screen. */
	void resumeScreen() {
		// From MAIN or GAME nothing happens here.
		if (currentScreen == MenuScreen.LOBBY) {
			showMainMenu();
		} else if (currentScreen == MenuScreen.CREATE || currentScreen == MenuScreen.DELETE || currentScreen == MenuScreen.LEVEL_SELECT) {
			openCharacterSlot(0);
		}
	}

	// --- the game ---

	void startLoadedGame() {
		tutorialMode = false;
		startGame(selectedMapIndex);
	}

	/** Stage 1 starts a tutorial game; later stages change its hint. */
	void startTutorialStage(int stage) {
		// Stage 1 builds a fresh recruit with the first look options and the pistol; stages run
		// from 1 to 4, and any later stage needs the hintLabel made here.
		if (stage == 1) {
			tutorialMode = true;
			playerProfile = new WeaponStats("Recruit", 100, 1, 0, 0, 0, dye(hairColors[0]), 0, dye(skinColors[0]), 0,
					dye(feetColors[0]), dye(shoulderColors[0]), "pistol");
			newCharacterItems();
			// Zero, so the first intermission leads to wave 1.
			wave = 0;
			startGame(0);
			// Made on the stage by button and then moved into hud with the hint, so both draw over
			// the world.
			endTutorialButton = button("endtutorialbutton", 490, 434);
			endTutorialButton.addListener(new EndTutorialButtonListener(this));
			hud.addActor(endTutorialButton);
			hintLabel = label(TUTORIAL_HINTS[0], 10, 415);
			hud.addActor(hintLabel);
		}
		tutorialStage = stage;
		hintLabel.setText(TUTORIAL_HINTS[stage - 1]);
	}

	void startGame(int map) {
		// Each list from the previous game is emptied, so no stale actor is updated.
		stage.clear();
		currentScreen = MenuScreen.GAME;
		trees.clear();
		zombies.clear();
		projectiles.clear();
		explosions.clear();
		effects.clear();
		flameEffects.clear();
		world = new Group();
		// Without transform, the groups draw their children at the group's offset with no extra
		// matrix.
		world.setTransform(false);
		hud = new Group();
		hud.setTransform(false);
		stage.addActor(world);

		floor = new SpriteActor(spriteSheet, mapNames[map] + "Map", 0, 0);
		floor.sprite.setSize(MAP_MAX - MAP_MIN, MAP_MAX - MAP_MIN);
		world.addActor(floor);
		// Random spots 60 in from the map edges are drawn until 14 trees lie more than 200 from
		// the player's start at (475, 485); a rejected spot is simply drawn again.
		while (trees.size() < 14) {
			int x = randomInt(MAP_MIN + 60, MAP_MAX - 60);
			int y = randomInt(MAP_MIN + 60, MAP_MAX - 60);
			if (distance(x, y, 475, 485) > 200) {
				TreeActor tree = new TreeActor(map == 1, x, y, 1f, 0, 0, randomInt(0, 359));
				trees.add(tree);
				world.addActor(tree);
			}
		}

		player = new Player(getCurrentWeapon(), 475, 485, FEET_FRAMES, 0.6f, playerProfile.spread, playerProfile.soundPath,
				0, playerProfile.hudSprite, 0, playerProfile.bulletSprite, playerProfile.iconSprite, playerProfile.clipSize, playerProfile.clipSize);
		player.setMaxOffset(1000);
		player.setPosition(325, 165);
		// Added after world and before hud, so the player draws over the map and under the
		// controls.
		stage.addActor(player);
		playerDot = new Image(spriteSheet.findRegion("playerdot"));
		playerDot.setOrigin(8, -50);
		playerDot.setPosition(392, 290);
		playerDot.setTouchable(Touchable.disabled);
		stage.addActor(playerDot);
		trail = new TrailEffect2();
		stage.addActor(trail);

		stage.addActor(hud);
		moveJoystickBase = button("joystickbase", 20, 20);
		moveJoystickBase.addListener(new MoveStickListener(this));
		moveJoystickKnob = new ScalableSpriteActor(spriteSheet, "joystickknob", 55, 55);
		shootJoystickBase = button("joystickbase", 660, 20);
		shootJoystickBase.addListener(new FireAimListener(this));
		shootJoystickKnob = new ScalableSpriteActor(spriteSheet, "joystickknob", 695, 55);
		ScalableSpriteActor weaponBar = button("weaponbar", 175, 0);
		weaponBar.addListener(new WeaponSwitchListener(this));
		ScalableSpriteActor shopButton = button("shopbutton", 620, 430);
		shopButton.addListener(new TapListener(this));
		addSoundButton();
		hudLabel = label("Wave", 10, 450);
		// Moved from the stage into hud, which was added after everything else, so the controls
		// draw on top.
		for (Actor actor : new Actor[] {moveJoystickBase, moveJoystickKnob, shootJoystickBase, shootJoystickKnob, weaponBar,
				shopButton, soundButton, hudLabel}) {
			hud.addActor(actor);
		}
		weaponSelector = new WeaponSelector(spriteSheet, ownedWeapons);
		hud.addActor(weaponSelector);

		totalKills = 0;
		gameRunning = true;
		shopOpen = false;
		playerDeathPending = false;
		returnToHome = false;
		touchHeld = flameActive = false;
		zombiesToSpawn = 0;
		// Each game opens with a 5-second intermission before its first wave.
		intermission = true;
		intermissionTimer.startFor(INTERMISSION_MS);
		updateHud();
	}

	void updateGame() {
		// A return asked for by a listener is carried out here, between frames.
		if (returnToHome) {
			leaveGame();
			return;
		}
		// After the player's death, zombies keep on until zombieSpawnTimer runs out; only then
		// does the game end.
		if (playerDeathPending && !zombieSpawnTimer.isRunning()) {
			endGame();
			return;
		}
		// Each stage moves on once its hint is done: walking, holding fire, then opening the shop;
		// stage 4 is the last.
		if (tutorialMode && tutorialStage < TUTORIAL_HINTS.length
				&& (tutorialStage == 1 && player.moving || tutorialStage == 2 && touchHeld || tutorialStage == 3 && shopOpen)) {
			startTutorialStage(tutorialStage + 1);
		}
		// While the shop is open nothing in the world moves or updates.
		if (shopOpen) {
			return;
		}
		playerX = player.posX;
		playerY = player.posY;
		playerOffsetX = player.offsetX;
		playerOffsetY = player.offsetY;
		// The floor's corner is world (MAP_MIN, MAP_MIN), placed by the same world-to-stage rule
		// as every actor.
		floor.setPosition(MAP_MIN + playerOffsetX - 75, MAP_MIN + playerOffsetY - 245);
		for (TreeActor tree : trees) {
			tree.offsetX = playerOffsetX;
			tree.offsetY = playerOffsetY;
		}
		// Walking backwards lets removal leave the unvisited indices in place; dead zombies go
		// back to the pool.
		for (int i = zombies.size() - 1; i >= 0; i--) {
			Zombie zombie = zombies.get(i);
			if (zombie.dead) {
				zombie.remove();
				zombies.remove(i);
				zombiePool.free(zombie);
			} else {
				zombie.offsetX = playerOffsetX;
				zombie.offsetY = playerOffsetY;
				zombie.setHeading((float) angleBetween(zombie.posX, zombie.posY, playerX, playerY));
			}
		}
		updateShots();

		if (gameRunning) {
			// Fire is a held state, so the weapon fires on every frame its timers allow.
			if (touchHeld) {
				fireWeapon();
			}
			if (intermission) {
				// When the intermission ends, the wave goes up and brings 4 + 2 × wave zombies: 6
				// in wave 1, 10 in wave 3.
				if (!intermissionTimer.isRunning()) {
					intermission = false;
					wave++;
					highestWave = Math.max(highestWave, wave);
					zombiesToSpawn = 4 + 2 * wave;
					spawnTimer.startFor(0);
				}
			} else if (zombiesToSpawn > 0) {
				// At most one zombie every 1.5 seconds, until the wave's count is spent.
				if (!spawnTimer.isRunning()) {
					spawnZombie();
					spawnTimer.startFor(SPAWN_MS);
				}
			} else if (zombies.isEmpty()) {
				// The next intermission starts only once every zombie of the wave has been spawned
				// and removed.
				intermission = true;
				intermissionTimer.startFor(INTERMISSION_MS);
			}
		}
		updateHud();
	}

	// rockets, explosions and particle effects: move them with the world and drop the finished ones
	void updateShots() {
		for (int i = projectiles.size() - 1; i >= 0; i--) {
			Projectile rocket = projectiles.get(i);
			rocket.offsetX = playerOffsetX;
			rocket.offsetY = playerOffsetY;
			// A stopped rocket bursts at its centre; one that ends 34 or less from the map edge,
			// or beyond it, gives no blast.
			if (!rocket.alive) {
				float x = rocket.posX + rocket.getWidth() / 2, y = rocket.posY + rocket.getHeight() / 2;
				if (x >= -515 && x <= 1465 && y >= -515 && y <= 1465) {
					explode(x, y);
				}
				rocket.remove();
				projectiles.remove(i);
			}
		}
		for (int i = explosions.size() - 1; i >= 0; i--) {
			if (!explosions.get(i).playing) {
				// remove(i) returns the explosion, so it also leaves the stage.
				explosions.remove(i).remove();
			}
		}
		for (int i = effects.size() - 1; i >= 0; i--) {
			ScrollingBackground effect = effects.get(i);
			effect.startX = playerOffsetX;
			effect.startY = playerOffsetY;
			// Each effect's region is a pooled particle effect, and it goes back to its pool once
			// it is done.
			if (effect.region.isComplete()) {
				((ParticleEffectPool.PooledEffect) effect.region).free();
				effect.remove();
				effects.remove(i);
			}
		}
	}

	void updateHud() {
		String text = "Wave " + wave + "  Kills " + totalKills + "  Coins " + coins;
		// The label is rebuilt only when the text changes, not every frame.
		if (!text.equals(hudLabel.text)) {
			hudLabel.setText(text);
		}
	}

	// a zombie comes in at a random place on the map's edge
	void spawnZombie() {
		// One random coordinate along an edge, one of the two map extremes, and a coin flip for
		// which axis takes the extreme: along 300, edge -549 and side true give (-549, 300) on the
		// left edge.
		int along = randomInt(MAP_MIN, MAP_MAX);
		int edge = random.nextBoolean() ? MAP_MIN : MAP_MAX;
		boolean side = random.nextBoolean();
		spawnX = side ? edge : along;
		spawnY = side ? along : edge;
		addZombie(spawnX, spawnY);
		zombiesToSpawn--;
	}

	Zombie addZombie(float x, float y) {
		spawnX = x;
		spawnY = y;
		Zombie zombie = (Zombie) zombiePool.obtain();
		// a zombie back from the pool still stands where it fell
		zombie.posX = x;
		zombie.posY = y;
		zombie.offsetX = playerOffsetX;
		zombie.offsetY = playerOffsetY;
		zombies.add(zombie);
		world.addActor(zombie);
		return zombie;
	}

	/** Leaves a game for the main menu. */
	void leaveGame() {
		gameRunning = false;
		shopOpen = false;
		returnToHome = false;
		playerDeathPending = false;
		tutorialMode = false;
		// The flamethrower's looping spray is stopped, so it does not carry into the menu.
		flameSpray.stop();
		showMainMenu();
	}

	// the player is dead: the high score goes out and the main menu shows
	void endGame() {
		if (!tutorialMode) {
			// Coins go into the profile, and only the best wave is written to the slot here; the
			// Parse query for this device's Highscore record runs in the background and hands its
			// result to the callback.
			playerProfile.damage = coins;
			new JsonStore(true, "slot" + saveSlot).putValue("highestWave", "" + highestWave);
			ParseQuery<ParseObject> query = ParseQuery.getQuery("Highscore");
			query.whereEqualTo("deviceid", deviceId);
			query.findInBackground(new HighscoreFindCallback());
		}
		leaveGame();
	}

	// --- rules the actors and listeners read ---

	/** The angle in degrees from (x1, y1) towards (x2, y2): 0 is up, 90 is left. */
	static double angleBetween(float x1, float y1, float x2, float y2) {
		// Example: from (0, 0) to (-10, 0) is atan2(10, 0), 90 degrees; to (0, 10) it is atan2(0,
		// 10), 0 degrees.
		return Math.toDegrees(Math.atan2(x1 - x2, y2 - y1));
	}

	static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	static int randomInt(int min, int max) {
		// Both ends are included, so randomInt(0, 359) gives one of 360 values; max must not be
		// below min.
		return min + random.nextInt(max - min + 1);
	}

	static void logMessage(String message) {
		Gdx.app.log("ShooterGame", message);
	}

	/** Trees block walking. */
	static boolean isPositionClear(float x, float y) {
		// A point closer than 45 to any tree centre is blocked.
		for (TreeActor tree : instance.trees) {
			if (distance(x, y, tree.x, tree.y) < TREE_RADIUS) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A zombie's step from (x, y) to (newX, newY): whether the step is free, whether it reaches the
	 * player, the distance to the player and the direction from the player.
	 */
	static float[] probeStep(float x, float y, float newX, float newY) {
		// The distance is kept at 1 or more, so the unit direction below never divides by zero.
		float away = Math.max(distance(newX, newY, playerX, playerY), 1f);
		boolean reaches = away < ZOMBIE_REACH;
		boolean free = !reaches && isPositionClear(newX, newY);
		// Flags come back as 1 or 0: a step ending 50 from the player gives {0, 1, 50, ...},
		// because it reaches the player and so is not free.
		return new float[] {free ? 1 : 0, reaches ? 1 : 0, away, (newX - playerX) / away, (newY - playerY) / away};
	}

	static String getCurrentWeapon() {
		return ownedWeapons[currentWeaponIndex];
	}

	static WeaponStats weaponStats(String name) {
		for (WeaponStats stats : WEAPONS) {
			// Names match without case, so "pistol" finds Pistol; an unknown name falls back to
			// the pistol.
			if (stats.name.equalsIgnoreCase(name)) {
				return stats;
			}
		}
		return WEAPONS[0];
	}

	static int weaponIndex(String name) {
		// Gives -1 when the weapon is not owned.
		return Arrays.asList(ownedWeapons).indexOf(name);
	}

	static void setPlayerHealth(int damage) {
		player.takeDamage(damage);
	}

	/** Damages the first living zombie at world (x, y) with the current weapon; true if one was there. */
	static boolean shootZombieAt(float x, float y) {
		for (Zombie zombie : instance.zombies) {
			// Dead zombies are passed over, so a later pellet or bullet step finds the next living
			// one.
			if (!zombie.dead && distance(x, y, zombie.posX, zombie.posY) < ZOMBIE_RADIUS) {
				instance.hurtZombie(zombie, weaponStats(getCurrentWeapon()));
				return true;
			}
		}
		return false;
	}

	void hurtZombie(Zombie zombie, WeaponStats weapon) {
		zombie.takeDamage(weapon.getDamage());
		// knockbackUntil is a wall-clock time in milliseconds.
		zombie.knockbackUntil = System.currentTimeMillis() + weapon.getKnockback();
		if (bloodEnabled) {
			bloodX = zombie.posX;
			bloodY = zombie.posY;
			// The blood sprays away from the player, with the same +90 turn that fireWeapon gives
			// the muzzle flash.
			bloodAngle = (float) angleBetween(playerX, playerY, zombie.posX, zombie.posY) + 90;
			addEffect((ScrollingBackground) bloodPool.obtain());
		}
		// The dead flag makes each kill and its coins count once, however many hits land in the
		// frame.
		if (zombie.health <= 0 && !zombie.dead) {
			zombie.dead = true;
			totalKills++;
			coins += KILL_COINS;
		}
	}

	void addEffect(ScrollingBackground effect) {
		effects.add(effect);
		world.addActor(effect);
	}

	static ParticleEffect positionEffect(ParticleEffectPool.PooledEffect effect, float angle, float x, float y) {
		// Aims, places and starts the pooled effect, in that order.
		aim(effect, angle);
		effect.setPosition(x, y);
		effect.start();
		return effect;
	}

	static void aim(ParticleEffect effect, float angle) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// Emitters spread up to 15 degrees either side of the angle.
			emitter.getAngle().setHigh(angle - 15, angle + 15);
			emitter.getAngle().setLow(angle);
		}
	}

	/** A new copy of the weapon's effect at the muzzle, sent out at the angle. */
	ParticleEffect positionWeaponEffect(String weapon, ParticleEffect effect, float angle) {
		// A copy, so each spray runs its own particles while flameEffect stays the template.
		ParticleEffect copy = new ParticleEffect(effect);
		// flame passes aim + 90, so this turns it back to the aim; the copy sits 60 ahead of the
		// screen centre (400, 240).
		double radians = Math.toRadians(angle - 90);
		copy.setPosition(400 - MUZZLE_REACH * (float) Math.sin(radians), 240 + MUZZLE_REACH * (float) Math.cos(radians));
		aim(copy, angle);
		copy.start();
		return copy;
	}

	/**
	 * One shot of the current weapon, at its fire rate, while its magazine lasts; an empty magazine
	 * reloads from the reserve, which never ends for the first weapon.
	 */
	static void fireWeapon() {
		GameScreen screen = instance;
		int index = currentWeaponIndex;
		WeaponStats weapon = weaponStats(getCurrentWeapon());
		// A shot waits out both the fire-rate gap and any reload.
		if (screen.fireTimer.isRunning() || screen.reloadTimer.isRunning()) {
			return;
		}
		// An empty magazine reloads instead of firing.
		if (magazineAmmo[index] <= 0) {
			screen.reload(index, weapon);
			return;
		}
		magazineAmmo[index]--;
		// getFireRate is in shots per second, so the gap in milliseconds is 1000 divided by it.
		screen.fireTimer.startFor(1000 / weapon.getFireRate());
		screen.weaponSounds[Arrays.asList(WEAPONS).indexOf(weapon)].play(soundPan);
		// The aim is the player's rotation, in the same degrees as angleBetween: aim 0 puts the
		// muzzle at (playerX, playerY + 60), aim 90 at (playerX - 60, playerY).
		float aim = player.getRotation();
		double radians = Math.toRadians(aim);
		spawnX = playerX - MUZZLE_REACH * (float) Math.sin(radians);
		spawnY = playerY + MUZZLE_REACH * (float) Math.cos(radians);
		// bloodAngle also sets the muzzle flash's direction, so it is set before the flash is
		// taken from its pool.
		bloodAngle = aim + 90;
		screen.addEffect((ScrollingBackground) screen.muzzleFlashPool.obtain());
		if (weapon.name.equals("Bazooka")) {
			Projectile rocket = new Projectile(weapon.name, aim, playerX, playerY, playerOffsetX, playerOffsetY);
			screen.projectiles.add(rocket);
			screen.world.addActor(rocket);
		} else if (weapon.name.equals("Flamethrower")) {
			screen.flame(weapon, aim);
		} else {
			// Each pellet is a shot of its own, turned up to the weapon's spread either way.
			for (int i = 0; i < weapon.pellets; i++) {
				screen.shoot(aim + randomInt(-weapon.getSpread(), weapon.getSpread()));
			}
		}
		// The last round starts the reload at once, not on the next pull.
		if (magazineAmmo[index] == 0) {
			screen.reload(index, weapon);
		}
	}

	void reload(int index, WeaponStats weapon) {
		// Example: clip 6, magazine 2 and reserve 3 want 4 and take 3, leaving 5 in the magazine
		// and 0 in reserve; index 0 takes all it wants and leaves reserve alone.
		int wanted = weapon.getClipSize() - magazineAmmo[index];
		int taken = index == 0 ? wanted : Math.min(wanted, reserveAmmo[index]);
		// With nothing to take, no timer starts, so held fire retries every frame and fires
		// nothing.
		if (taken > 0) {
			magazineAmmo[index] += taken;
			if (index != 0) {
				reserveAmmo[index] -= taken;
			}
			reloadTimer.startFor(weapon.getCooldown());
		}
	}

	// a bullet flies from the player until it meets a zombie or its range ends; the trail marks where it lands
	void shoot(float angle) {
		double radians = Math.toRadians(angle);
		float x = playerX, y = playerY;
		// The path is sampled every 10 units, at most 60 points, which is short next to the 35 hit
		// radius.
		for (float travelled = 0; travelled < SHOT_RANGE; travelled += 10) {
			x = playerX - travelled * (float) Math.sin(radians);
			y = playerY + travelled * (float) Math.cos(radians);
			if (shootZombieAt(x, y)) {
				break;
			}
		}
		// The trail ends at the hit or at the last point, 590 out, turned into stage coordinates.
		trail.spawn(x + playerOffsetX - 75, y + playerOffsetY - 245, 3);
	}

	// the flame sprays while fire is held and burns the zombies in front of the player
	void flame(WeaponStats weapon, float angle) {
		// The effect and the looping sound start once per spray; flameActive keeps later frames
		// from adding more.
		if (!flameActive) {
			ClippedActor flame = new ClippedActor(positionWeaponEffect(weapon.name, flameEffect, angle + 90));
			flameEffects.add(flame);
			world.addActor(flame);
			flameActive = true;
			flameSpray.loop(soundPan);
		}
		for (Zombie zombie : zombies) {
			float away = distance(playerX, playerY, zombie.posX, zombie.posY);
			// Folds the angle gap into 0 to 180 whatever its sign: a zombie at 350 with aim 10
			// gives (340 + 540) % 360 - 180 = -20, so 20.
			double off = Math.abs(((angleBetween(playerX, playerY, zombie.posX, zombie.posY) - angle) % 360 + 540) % 360 - 180);
			// Burns zombies closer than 200 and within the weapon's spread either side of the aim.
			if (!zombie.dead && away < 200 && off < weapon.getSpread()) {
				hurtZombie(zombie, weapon);
			}
		}
	}

	// a rocket bursts at world (x, y) and hurts every zombie near it
	void explode(float x, float y) {
		// The blast sprite is placed in stage coordinates with the current offsets.
		Explosion explosion = new Explosion(spriteSheet, EXPLOSION_FRAMES, x + playerOffsetX - 75, y + playerOffsetY - 245, 0, 0);
		explosions.add(explosion);
		world.addActor(explosion);
		explosionSound.play(soundPan);
		for (Zombie zombie : zombies) {
			if (!zombie.dead && distance(x, y, zombie.posX, zombie.posY) < BLAST_RADIUS) {
				// Damage and knockback come from the Bazooka entry, WEAPONS[4].
				hurtZombie(zombie, WEAPONS[4]);
			}
		}
	}

	// --- the shop ---

	static void toggleShop() {
		GameScreen screen = instance;
		shopOpen = !shopOpen;
		if (shopOpen) {
			// the game's timers stand still while the shop is open
			screen.intermissionLeft = screen.intermissionTimer.getRemaining();
			screen.spawnLeft = screen.spawnTimer.getRemaining();
			// A new panel is made on every open; close removes the old one.
			screen.shop = new ShopPanel(spriteSheet);
			screen.stage.addActor(screen.shop);
		} else {
			screen.intermissionTimer.startFor(screen.intermissionLeft);
			screen.spawnTimer.startFor(screen.spawnLeft);
			screen.shop.remove();
		}
	}

	static void buyWeapon(String name, int cost) {
		// Coins are kept in the tutorial.
		if (!tutorialMode) {
			coins -= cost;
		}
		WeaponStats weapon = weaponStats(name);
		// All three arrays grow together, so the new weapon's entries share the last index; it
		// comes with a full magazine and three magazines in reserve.
		ownedWeapons = Arrays.copyOf(ownedWeapons, ownedWeapons.length + 1);
		ownedWeapons[ownedWeapons.length - 1] = name;
		magazineAmmo = Arrays.copyOf(magazineAmmo, ownedWeapons.length);
		magazineAmmo[ownedWeapons.length - 1] = weapon.getClipSize();
		reserveAmmo = Arrays.copyOf(reserveAmmo, ownedWeapons.length);
		reserveAmmo[ownedWeapons.length - 1] = 3 * weapon.getClipSize();
		// The selector was built from the old array, which copyOf has replaced, so it is rebuilt.
		instance.weaponSelector.remove();
		instance.weaponSelector = new WeaponSelector(spriteSheet, ownedWeapons);
		instance.hud.addActor(instance.weaponSelector);
	}

	static void buyAmmo(String name, int cost, int quantity) {
		coins -= cost;
		// The weapon must be owned; weaponIndex gives -1 otherwise.
		reserveAmmo[weaponIndex(name)] += quantity;
	}

	static void buyUpgrade(String name, int cost) {
		coins -= cost;
		// Null means no upgrades yet, so the first one makes a one-entry array.
		ownedUpgrades = ownedUpgrades == null ? new String[] {name} : Arrays.copyOf(ownedUpgrades, ownedUpgrades.length + 1);
		ownedUpgrades[ownedUpgrades.length - 1] = name;
	}

	/** Save and quit: what the character has goes into its slot and the main menu shows. */
	static void saveAndRestart() {
		// Tutorial games leave the slots untouched.
		if (!tutorialMode) {
			playerProfile.damage = coins;
			instance.saveProfile(instance.saveSlot);
		}
		instance.leaveGame();
	}

	// --- Screen ---

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.05f, 0.05f, 0.08f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The game updates before the stage acts, so actors act and draw with this frame's
		// offsets.
		if (currentScreen == MenuScreen.GAME) {
			updateGame();
		}
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true keeps the camera centred on the 800x480 space.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		gameMusic.dispose();
	}
}
