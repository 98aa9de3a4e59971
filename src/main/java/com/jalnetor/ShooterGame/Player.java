package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

// player character actor built from layered sprites
public class Player extends Actor
{
	// arm and weapon sprites, shared so the weapon can be swapped from anywhere
	static Sprite armSprite = null;
	static Sprite weaponSprite = null;
	/**
	 * Static like the sprites. It decides the draw order in draw(), and every new Player or
	 * loadWeaponSprites call overwrites it for all instances.
	 */
	static boolean isBazooka = false;

	// player position
	float posX = 0.0f, posY = 0.0f;

	// set when the player actor is touched
	public boolean pressed = false;

	// indicates if the animation is running
	boolean moving = false;

	// health
	float health, maxHealth = 0.0f;

	// health bar sprite
	Sprite healthBar;

	/**
	 * Full-health width, captured once so that later resizing scales from it instead of
	 * compounding on the already shrunk bar.
	 */
	float healthBarWidth = 0.0f;

	boolean alive = true; // halt player touch events if dead

	// disables regen for 3500 ms after taking damage, restarted by hit damage
	Timer regenDelayTimer = new Timer(3500);
	Timer regenTimer = new Timer(200); // delay between regenerated health points

	// array of player frames for animation and the animation index
	int frameCount;

	String[] frames;
	int frameIndex = 0;

	// set at specified weapon name
	String weaponName = "pistol";

	// offset from center for panning, to enforce panning limits
	int offsetX = 0, offsetY = 0;
	float aimAngle = 90.0f;

	// for animation movement
	double animTime = 0;
	double speedScale = 1.0; // controlled by touching move joystick

	// sets the maximum the player can be from the center
	int maxOffset = 0;
	/**
	 * Sign applied to speedScale when animTime accumulates in act().
	 */
	int animDirection = 1;

	// slows down the player for aiming
	boolean slowMode = false;

	// moving direction in degrees
	double moveDegrees = 0;

	// player sprites
	Sprite
	feetSprite,
	
	hairSprite,
	shoulderSprite; // layers of player sprite

	Color feetTint, hairTint, shoulderTint, armTint; // values for tinting each layer

	// creates a player
	public Player(String w, float pX, float pY,
			String[] frms, float scale, int hair, String h,
			int shoulders, String sh, int feet, String fe,
			String ar, float startHealth, float maxHP)
	{
		String lowerCaseweapon = w.toLowerCase();
		// Compared in lower case, so "Bazooka" also matches. The sprite keys below use this
		// lower-cased name.
		if (lowerCaseweapon.equals("bazooka")) {
			isBazooka = true;
		}
		else {
			isBazooka = false;
		}

		// set health
		health = startHealth;
		maxHealth = maxHP;

		posX = pX;
		posY = pY;

		weaponName = lowerCaseweapon;

        // health bar sprite
		healthBar = GameScreen.spriteSheet.createSprite("hpBarLeft");
		float newWidth = healthBar.getWidth();
		healthBarWidth = newWidth;

		// A health ratio of 1 gives (0, 1, 0) and a ratio of 0.25 gives (0.75, 0.25, 0).
		healthBar.setColor(new Color(1.0f - getHealthRatio() * 1.0f, getHealthRatio() * 1.0f, 0.0f, 1.0f)); // shifts from green to red as health is lost
		healthBar.setSize(healthBar.getWidth() * getHealthRatio(), healthBar.getHeight());

		// array of frames for animation
		frameCount = frms.length;
		frames = frms;

		// create sprites
		feetSprite = GameScreen.spriteSheet.createSprite("feet" + feet);
		hairSprite = GameScreen.spriteSheet.createSprite("hair" + hair);
		shoulderSprite = GameScreen.spriteSheet.createSprite("shoulder" + shoulders);
		
		armSprite = GameScreen.spriteSheet.createSprite(weaponName + "arm");
		weaponSprite = GameScreen.spriteSheet.createSprite(weaponName);

		// Must follow the creation of all five layer sprites, since it touches each one's texture.
		applyTextureFilter();

		// color each sprite from its "r:g:b:a" string
		String[] rgbValues = fe.split(":");
        // The feet tint accepts fewer than four parts and leaves the rest at 0, but more than four
        // throws. The other tints need at least four parts. Non-numeric parts throw
        // NumberFormatException.
        float[] feetRgba = new float[4];

        for (int i = 0; i < rgbValues.length; i++) {
            feetRgba[i] = Float.parseFloat(rgbValues[i]);
        }

        feetTint = new Color(feetRgba[0], feetRgba[1], feetRgba[2], feetRgba[3]);
		feetSprite.setColor(feetTint);

		rgbValues = h.split(":");
		hairTint = new Color(Float.parseFloat(rgbValues[0]), Float.parseFloat(rgbValues[1]), Float.parseFloat(rgbValues[2]), Float.parseFloat(rgbValues[3]));
		hairSprite.setColor(hairTint);

		rgbValues = sh.split(":");
		shoulderTint = new Color(Float.parseFloat(rgbValues[0]), Float.parseFloat(rgbValues[1]), Float.parseFloat(rgbValues[2]), Float.parseFloat(rgbValues[3]));
		shoulderSprite.setColor(shoulderTint);

		rgbValues = ar.split(":");
		armTint = new Color(Float.parseFloat(rgbValues[0]), Float.parseFloat(rgbValues[1]), Float.parseFloat(rgbValues[2]), Float.parseFloat(rgbValues[3]));
		armSprite.setColor(armTint);

		// match all the sprites, so rotation works and they're at the right scale
		hairSprite.setScale(scale);
		feetSprite.setScale(scale);
		shoulderSprite.setScale(scale);
		weaponSprite.setScale(scale);
		armSprite.setScale(scale);

		// This override moves the sprites only. Actor's own position is not updated.
		setPosition(posX, posY);

		this.addListener(new PlayerTouchListener(this));
	}

	/**
	 * Ignored entirely while the shop is open. Otherwise the regen delay restarts even when the
	 * player is already dead.
	 */
	public void takeDamage(int dmg)
	{
		if (!GameScreen.shopOpen) { // no hit-damage if shop is open/game is frozen
			regenDelayTimer.restart(); // start counting health restore

			if (alive) { // so actor doesn't take background damage while dead
				health -= dmg;
	
				if (health <= 0.0f)
				{
					// Clamped to 0 so the bar width and color bottom out. alive turns false, so
					// the death flags are set only once.
					health = 0.0f;
	
					GameScreen.zombieSpawnTimer.restart();
	
					GameScreen.gameRunning = false; // pause updating
					GameScreen.playerDeathPending = true; // flag the death for the game screen
					alive = false;
				}
	
				healthBar.setSize(healthBarWidth * getHealthRatio(), healthBar.getHeight());
				healthBar.setColor(new Color(1.0f - getHealthRatio() * 1.0f, getHealthRatio() * 1.0f, 0.0f, 1.0f)); // shifts from green to red as health is lost
			}
		}
	}
	
	public void setMoving(boolean isMoving) {
		moving = isMoving;		
	}

	// gives the player's current health as a ratio between 0 and 1
	float getHealthRatio()
	{
		// A maxHealth of 0 yields NaN or Infinity.
		return health / maxHealth;
	}

	@Override
	public float getRotation()
	{
		return feetSprite.getRotation();
	}

	// applies Linear or Nearest filtering to every layer's texture
	void applyTextureFilter()
	{
		// The same highQuality test is repeated wherever the feet, arm or weapon frame changes, so
		// all layers share one filter mode.
		if (GameScreen.highQuality)
		{
			feetSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			hairSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			feetSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			shoulderSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			armSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			weaponSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		else
		{
			feetSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			hairSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			feetSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			shoulderSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			armSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			weaponSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
	}

	@Override
	public void setPosition(float x, float y)
	{
		feetSprite.setX(x);
		feetSprite.setY(y);
		
		hairSprite.setX(x);
		hairSprite.setY(y);
				
		shoulderSprite.setX(x);
		shoulderSprite.setY(y);
		
		armSprite.setX(x);
		armSprite.setY(y);
		
		weaponSprite.setX(x);
		weaponSprite.setY(y);
		
		// healthbar not part of main sprite
		healthBar.setX(100 + x);
		healthBar.setY(150 + y);
	}

	@Override
	public float getWidth()
	{
		return feetSprite.getWidth();
	}

	@Override
	public float getHeight()
	{
		return feetSprite.getHeight();
	}

	@Override
	// draw all the components as a single actor
	public void draw(com.badlogic.gdx.graphics.g2d.Batch b, float a)
	{
		// Layers are painted bottom to top: feet first, hair above the body, health bar last.
		feetSprite.draw(b);
		
		armSprite.draw(b);
		
		// shoulder is drawn under the weapon for bazooka
		if (isBazooka) {
			shoulderSprite.draw(b);
			weaponSprite.draw(b);
		// shoulder is drawn over the weapon for all other weapons
		} else {
			weaponSprite.draw(b);
			shoulderSprite.draw(b);
		}

		hairSprite.draw(b);
		
		// overlay healthBar
		healthBar.draw(b);
	}

	// for both panning and dragging rotation
	public void rotateSprites(float amount)
	{
		if (alive) { // halt rotation if dead
			// Every layer gets the same amount so the layers stay aligned. The health bar is not
			// rotated.
			feetSprite.setRotation(amount);
			hairSprite.setRotation(amount);
			shoulderSprite.setRotation(amount);
			armSprite.setRotation(amount);
			weaponSprite.setRotation(amount);
		}
	}

	// sets the maximum the player can be from the center, to stop panning within bounds
	public void setMaxOffset(int max)
	{
		maxOffset = max;
	}
	
	// loads the arm and weapon sprites for the current weapon in GameScreen's array
	// rendered in draw() method here
	public static void loadWeaponSprites() {
		// A Player must have been constructed first, because armSprite and weaponSprite start
		// null. This also records the weapon on the player profile.
		String weapon = GameScreen.getCurrentWeapon();
		
		armSprite.setRegion(GameScreen.spriteSheet.findRegion(weapon.toLowerCase() + "arm"));
		weaponSprite.setRegion(GameScreen.spriteSheet.findRegion(weapon.toLowerCase()));
		
		if (GameScreen.highQuality) {
			armSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			weaponSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);					
		}
		else {
			armSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			weaponSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);					
		}
		
		GameScreen.playerProfile.weapon = weapon;
		
		if (weapon.toLowerCase().equals("bazooka")) {
			isBazooka = true;
		} else {
			isBazooka = false;
		}
	}	

	// moves the player in the current direction at the current speed
	public int[] movePlayer()
	{
		// Example: speedScale 1 in slowMode becomes 0.7, and moveDegrees 90 gives xChange (int)(0.7
		// * 4) = 2 and yChange 0. The casts truncate, so small per-axis steps round to 0.
		double moveSpeed = speedScale;

		if (slowMode) { // moves slower if aiming
			moveSpeed *= 0.7d;
		}

		// In slowMode, speedScale must exceed about 0.43 to pass this test.
		if (moveSpeed > 0.3d) // if there is movement
		{
			double angle = Math.toRadians(moveDegrees); // the moving direction in radians
			double sin = Math.sin(angle);
			double cos = Math.cos(angle);

			int xChange = (int) (sin * (moveSpeed * 4));
			int yChange = (int) (moveSpeed * 4 * cos);

			// On both axes the offset changes by the negated position step.
			int newOffsetX = offsetX + xChange;
			int newOffsetY = offsetY - yChange;

			float newPosX = posX - xChange;
			float newPosY = posY + yChange;

			// player only moves if the new position is clear
			if (GameScreen.isPositionClear(newPosX, newPosY))
			{
				// only move if new positon is less than maximum offset
				if (Math.abs(newOffsetX) < maxOffset) {
					posX = newPosX;
					offsetX = newOffsetX;
				}
				// Each axis is checked separately, so at one limit the player can still slide
				// along the other. A maxOffset of 0 blocks all movement.
				if (Math.abs(newOffsetY) < maxOffset) {
					posY = newPosY;
					offsetY = newOffsetY;
				}
			}
		}

		return null;
	}

	@Override
	public void act(float delta)
	{
		if (alive && !GameScreen.shopOpen) { // stop actor action if dead or shop is open
			// increment health while not taking damage
			if (!regenDelayTimer.isRunning()) {
				if (health < maxHealth) {
					if (!regenTimer.isRunning()) {
						// Adds one point per regenTimer cycle, and only after regenDelayTimer has run
						// out since the last hit.
						health ++;
						healthBar.setSize(healthBarWidth * getHealthRatio(), healthBar.getHeight());
						healthBar.setColor(new Color(1.0f - getHealthRatio() * 1.0f, getHealthRatio() * 1.0f, 0.0f, 1.0f)); // shifts from green to red as health is lost
						regenTimer.restart(); // start time until next health point added
					}
				}
			}
	
			if (moving) // if player is moving, run animation
			{
				// move player according to joystick position and moving direction
				movePlayer();
	
				if (speedScale > 0.3d) { // animate only above the speed threshold
					// At speedScale 1 the frame changes every fifth call (animTime reaches 5). At
					// 0.5 it changes every ninth call (4.5). This threshold ignores slowMode, so
					// the legs can animate while movePlayer stays still.
					animTime += animDirection * speedScale;
	
					// advance to the next frame once the accumulated time passes 4
					if (animTime > 4d)
					{
						animTime = 0;
	
						// Shows the current frame before advancing. frames must be non-empty,
						// since frames[0] is also read below.
						feetSprite.setRegion(GameScreen.spriteSheet.findRegion(frames[frameIndex]));
	
						if (GameScreen.highQuality) {
							feetSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	
						} else {
							feetSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
	
						}
	
						frameIndex++;
	
						if (frameIndex >= frameCount)
							frameIndex = 0;
					}
				}
	
				else
				{
					// if speed is lower than threshold, player's legs sprite resets to standard
					feetSprite.setRegion(GameScreen.spriteSheet.findRegion(frames[0]));
					frameIndex = 0;
	
					if (GameScreen.highQuality) {
						feetSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					} else {
						feetSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
					}
				}
			}
			// not moving, so reset 1st frame
			else
			{
				feetSprite.setRegion(GameScreen.spriteSheet.findRegion(frames[0]));
				frameIndex = 0;
	
				if (GameScreen.highQuality) {
					feetSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					
				} else {
					feetSprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
				}
			}
		}
	}
}
