/*
 * Drives one pooled zombie enemy on the stage. act freezes its deadlines while the shop is open,
 * otherwise runs updateAi and advances walk frames by distance moved. updateAi fades the sprite in
 * over three seconds, then steps along the heading using GameScreen.probeStep results and runs the
 * attack cycle against the player. takeDamage shares the hit timer and the knockback and pause
 * deadlines with updateAi, and setPosition decides whether the sprite is on screen, which gates
 * drawing and most visual updates.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool.Poolable;

public class Zombie extends Actor implements Poolable {

	float posX;

	float posY;

	boolean dead;

	/**
	 * Respawn deadline 4 to 20 seconds ahead; act renews it when the shop closes.
	 */
	long respawnTime;

	int walkFrame;

	/**
	 * Runs for 100 ms after each hit; the hurt tint stays until it stops.
	 */
	Timer hitTimer;

	long hpVisibleUntil;

	/**
	 * While now is before this, updateAi steps the zombie backwards.
	 */
	long knockbackUntil;

	long pauseUntil;

	Sprite sprite;

	Sprite hpBar;

	boolean flashing;

	int frameDelay;

	float maxHealth;

	float offsetX;

	float offsetY;

	boolean inView;

	/**
	 * False when the last setPosition fell outside the screen bounds; draw, setHeading and the hit
	 * visuals are skipped then.
	 */
	boolean onScreen;

	int walkFrameCount;

	float alpha;

	float heading;

	float hitDistance;

	float hitNormalX;

	float hitNormalY;

	double walkDistance;

	double speed;

	/**
	 * Random heading offset in degrees, -60 to 60, picked while blocked.
	 */
	int headingJitter;

	int bumpCount;

	int damage;

	int attackCooldownMs;

	/**
	 * End of the 50 ms window in which a finished attack swing lands a hit.
	 */
	long attackHoldUntil;

	boolean attackLeft;

	int variant;

	boolean active;

	long startTime;

	boolean fadedIn;

	boolean attacking;

	int stuckFrames;

	int moveDirection;

	Color tint;

	float health;

	float hpBarFullWidth;

	long pausedAttackRemaining;

	long pauseSpawnElapsed;

	/**
	 * While in the future the attack animation plays; 0 means no cooldown pending.
	 */
	long attackCooldownEnd;

	public Zombie(float x, float y, float scale, float inputHealth,
			int frameOffsetX, int frameOffsetY, float startHeading) {
		posX = 0.0f;
		posY = 0.0f;
		dead = false;
		respawnTime = System.currentTimeMillis()
				+ (long)randomRange(4000, 20000);

		walkFrame = 0;

		hitTimer = new Timer(100);
		hpVisibleUntil = 0;

		alpha = 0.0f;
		heading = 90.0f;
		hitDistance = 0.0f;
		hitNormalX = 0.0f;
		hitNormalY = 0.0f;

		walkDistance = 0;
		speed = 0.2 + (GameScreen.random.nextDouble() * 0.3);
		headingJitter = 0;

		bumpCount = 0;
		damage = 20;
		attackCooldownMs = 500;

		attackLeft = true;
		active = true;

		startTime = System.currentTimeMillis();
		fadedIn = false;
		flashing = false;
		frameDelay = 45;

		attackHoldUntil = System.currentTimeMillis() + 50;

		maxHealth = 0.0f;

		// Only the Color object is needed here; takeDamage overwrites all four components before
		// the bar is coloured.
		tint = new Color(maxHealth - health / 100, getHealthRatio() * 1, 0, 1);

		offsetX = 0.0f;

		offsetY = 0.0f;

		inView = false;
		onScreen = true;

		attacking = false;

		stuckFrames = 0;
		moveDirection = 1;

		pausedAttackRemaining = 0;
		pauseSpawnElapsed = 0;

		knockbackUntil = System.currentTimeMillis();
		pauseUntil = System.currentTimeMillis();

		attackCooldownEnd = System.currentTimeMillis() + attackCooldownMs;
		hpVisibleUntil = System.currentTimeMillis();

		offsetX = (float)frameOffsetX;

		offsetY = (float)frameOffsetY;

		health = inputHealth;
		maxHealth = health;

		this.posX = x;
		this.posY = y;

		variant = Zombie.randomRange(1, 3);

		walkFrameCount = 8;

		sprite = GameScreen.spriteSheet.createSprite("zombie" + variant + "walk0");

		hpBar = GameScreen.spriteSheet.createSprite("hpBarLeft");

		// The filter is set on the sprite's whole texture, so it applies to every region on that
		// page.
		if (GameScreen.highQuality) {
			sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		} else {
			sprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}

		sprite.setColor(GameScreen.normalTint);

		hpBarFullWidth = hpBar.getWidth();

		sprite.setScale(scale);

		knockbackUntil = System.currentTimeMillis();
		pauseUntil = System.currentTimeMillis();

		// Zero lets the first contact with the player start an attack at once.
		attackCooldownEnd = 0;
		hpVisibleUntil = System.currentTimeMillis();

		setPosition(x, y);
		setHeading(startHeading);
	}

	/**
	 * Health always drops, but the bar, tint, hurt colour and knockback update only while on
	 * screen. With maxHealth 100 and health falling to 60, the bar is 60% wide with red 0.4 and
	 * green 0.6.
	 */
	public void takeDamage(float damageAmount) {

		health -= damageAmount;

		if (onScreen) {
			hpBar.setSize(hpBarFullWidth * getHealthRatio(), hpBar.getHeight());

			tint.r = (maxHealth - health) / 100;
			tint.g = getHealthRatio() * 1;
			tint.b = 0;
			tint.a = 1;

			hpBar.setColor(tint);

			hpVisibleUntil = System.currentTimeMillis() + 2000;

			sprite.setColor(GameScreen.hurtTint);

			hitTimer.restart();

			// A 10 ms knockback makes the next updateAi step move backwards and then queue a 100
			// ms pause.
			knockbackUntil = System.currentTimeMillis() + 10;

		}

		flashing = true;

	}

	/**
	 * Both bounds inclusive: randomRange(1, 3) returns 1, 2 or 3.
	 */
	public static int randomRange(int min, int max) {
		return GameScreen.random.nextInt((max - min) + 1) + min;
	}

	float getHealthRatio() {

		return health / maxHealth;
	}

	public void setPosition(float x, float y) {

		// Off screen when x < -135, y < -135, x > 755 or y > 435; the sprite and bar keep their
		// last placement then.
		if (x < -9 * 15 || y < -9 * 15 || x > 800 - 45 || y > 480 - 45) {
			onScreen = false;
		} else {
			onScreen = true;

			sprite.setX(x);
			sprite.setY(y);

			hpBar.setX(x + 65);
			hpBar.setY(y + 115);
		}

	}

	public float getWidth() {
		return sprite.getWidth();
	}

	public float getHeight() {
		return sprite.getHeight();
	}

	public void draw(Batch batch, float parentAlpha) {

		if (onScreen) {
			if (System.currentTimeMillis() - hpVisibleUntil < 0) {
				hpBar.draw(batch, alpha);
			}
			sprite.draw(batch, alpha);
		}
	}

	public void setHeading(float rotationAmount) {
		heading = rotationAmount;
		if (onScreen) {
			sprite.setRotation(rotationAmount);
		}
	}

	/**
	 * Runs one AI step and always returns null; the final setPosition applies even during the
	 * fade-in.
	 */
	public int[] updateAi() {

		if (fadedIn == false) {

			// fade in over the first three seconds
			long elapsed = System.currentTimeMillis() - startTime;

			// At 1500 ms alpha is 0.5 and the colour a 0.25 grey; no movement happens until the
			// fade ends.
			alpha = (float)elapsed / 3000;

			System.out.println("DRAW ALPHA: " + alpha);

			sprite.setColor(alpha * 0.5f, alpha * 0.5f, alpha * 0.5f, 1f);

			if (elapsed > 3000) {
				fadedIn = true;
				alpha = 1.0f;

				Color tempColor = new Color(1f, 1f, 1f,

				1f);

				sprite.setColor(tempColor);
			}

		} else {

			if (onScreen) {

				if (flashing == true && !hitTimer.isRunning()) {

					Color tempColor = new Color(1f, 1f, 1f,

					1f);

					sprite.setColor(tempColor);

					flashing = false;
				}

				long remaining = attackCooldownEnd - System.currentTimeMillis();

				if (remaining > 0) {

					if (GameScreen.gameRunning == true) {
						// Integer division picks the attack frame: with a 500 ms cooldown, 400 ms
						// left gives frame 1 and 50 ms gives 10; at 45 ms or less the result
						// exceeds 10 and the swing ends.
						long frame = attackCooldownMs / remaining;

						if (frame <= 10) {

							if (attackLeft) {

								sprite.setRegion(GameScreen.spriteSheet.findRegion(variant
										+ "leftAttack ("
										+ Math.round(1 * frame) + ")"));
							} else {

								sprite.setRegion(GameScreen.spriteSheet.findRegion(variant
										+ "rightAttack ("
										+ Math.round(1 * frame) + ")"));

							}

							if (GameScreen.highQuality) {
								sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
							} else {
								sprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
							}

						} else {

							// Ending the swing opens the 50 ms hit window and flips the attack
							// side half the time.
							attackCooldownEnd = 0;
							attackHoldUntil = System.currentTimeMillis() + 50;

							if (Zombie.randomRange(0, 1) == 1) {
								if (attackLeft) {
									attackLeft = false;
								} else {
									attackLeft = true;
								}
							}

						}
					} else {
						sprite.setRegion(GameScreen.spriteSheet.findRegion("zombie" + variant
								+ "walk0"));
						walkFrame = 0;

						if (GameScreen.highQuality) {
							sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						} else {
							sprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
						}
					}
				}

			}

			double remote = speed;

			// Knockback reverses the step and queues a 100 ms pause; during the pause the step
			// length is 0.
			if (System.currentTimeMillis() - knockbackUntil < 0) {

				remote = -1;
				pauseUntil = System.currentTimeMillis() + 100;
			} else if (System.currentTimeMillis() - pauseUntil < 0) {

				remote = 0;
			}

			double toRads = Math.toRadians(heading + headingJitter);

			double x = Math.sin(toRads);
			double y = Math.cos(toRads);

			// Heading 0 moves up; heading 90 with no jitter and speed 0.4 moves x by -2 and leaves
			// y unchanged.
			float newXPosition = this.posX - (float)(1 * x * (5 * remote));
			float newYPosition = this.posY + (float)(1 * y * (5 * remote));

			float[] probed = GameScreen.probeStep(posX, posY, newXPosition,
					newYPosition);

			boolean stepFree = (probed[0] == 1);

			boolean reachesPlayer = (probed[1] == 1);

			hitDistance = probed[2];

			hitNormalX = probed[3];

			hitNormalY = probed[4];

			if (stepFree) {
				attacking = true;
				stuckFrames = 0;

				walkDistance += (remote * moveDirection);
				this.posX = newXPosition;
				this.posY = newYPosition;

				bumpCount += 1;

				if (bumpCount > 5) {
					headingJitter = 0;
				}
			}

			if (reachesPlayer) {
				attacking = true;
				// Once the cooldown is over, contact inside the hit window calls
				// GameScreen.setPlayerHealth and closes the window by setting it to now; contact
				// outside it starts a new 500 ms cooldown with an attack sound, whose swing then
				// opens the next window.
				if (System.currentTimeMillis() - attackCooldownEnd > 0) {

					if (attackHoldUntil - System.currentTimeMillis() > 0) {

						attackHoldUntil = System.currentTimeMillis();

						GameScreen.setPlayerHealth(damage);
						GameScreen.zombiePunchSound.play(GameScreen.soundPan);

					} else {
						stuckFrames = 0;

						attackCooldownEnd = (long)(System.currentTimeMillis() + attackCooldownMs);

						if (Zombie.randomRange(0, 1) == 1) {
							GameScreen.zombieAttackSound1.play(GameScreen.soundPan);
						} else {
							GameScreen.zombieAttackSound2.play(GameScreen.soundPan);
						}
					}
				}

			}

			// Blocked without reaching the player: a new jitter is picked each update, and after
			// more than five such updates while attacking the sprite falls back to the first walk
			// frame.
			if (!reachesPlayer && !stepFree) {
				stuckFrames += 1;

				if (stuckFrames > 5 && attacking) {
					attacking = false;
					sprite.setRegion(GameScreen.spriteSheet.findRegion("zombie" + variant
							+ "walk0"));
					if (GameScreen.highQuality) {
						sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					} else {
						sprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
					}
					walkFrame = 0;
					walkDistance = 0;
				}
				bumpCount = 0;
				headingJitter = Zombie.randomRange(-60, 60);
			}

		}

		// Converts the logical position to the sprite's corner using the frame offsets and a fixed
		// shift of 165 and 330.
		setPosition(posX + offsetX - 165, posY + offsetY - 330);

		return null;
	}

	public void act(float delta) {
		if (GameScreen.shopOpen) {
			if (active) {

				active = false;

				pausedAttackRemaining = System.currentTimeMillis()
						- this.attackCooldownEnd;
				pauseSpawnElapsed = System.currentTimeMillis()
						- this.respawnTime;
			}
		} else {

			if (!active) {
				active = true;

				// Reopening restarts a full attack cooldown and a fresh 4 to 20 second respawn
				// delay.
				this.attackCooldownEnd = System.currentTimeMillis()
						+ attackCooldownMs;
				this.respawnTime = System.currentTimeMillis()
						+ randomRange(4000, 20000);
			}

			if (GameScreen.gameRunning || GameScreen.zombieSpawnTimer.isRunning()) {
				updateAi();

				// Walk frames advance by distance, not time: at speed 0.25 the ninth free step
				// brings walkDistance to 2.25 and shows the next frame, wrapping after frame 7.
				if (walkDistance > 2 && attackCooldownEnd
						- System.currentTimeMillis() < 0) {

					walkDistance = 0;

					String frameName = "zombie" + variant + "walk" + walkFrame;

					sprite.setRegion(GameScreen.spriteSheet.findRegion(frameName));
					if (GameScreen.highQuality) {
						sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					} else {
						sprite.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
					}
					walkFrame++;

					if (walkFrame >= walkFrameCount) {
						walkFrame = 0;
					}

				}

			}
		}

	}

	/**
	 * Pool reset: restores full health, clears the hit flash, hides the bar and rerolls speed
	 * between 0.2 and 0.5.
	 */
	public void reset() {
		health = maxHealth;
		dead = false;
		walkFrame = 0;
		flashing = false;
		speed = 0.2 + (GameScreen.random.nextDouble() * 0.3);
		hpVisibleUntil = System.currentTimeMillis();

		sprite.setColor(GameScreen.normalTint);

		pauseUntil = 0;

	}

}
