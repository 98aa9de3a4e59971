/*
 * Scene2d actor for a single shot. The constructor derives a launch point and a target point from
 * the rotation and the given sx, sy. Each act call runs advance, which cycles the rocket frames,
 * accelerates, culls shots whose centre leaves the bounds and asks GameScreen.shootZombieAt about
 * a hit. A shot stays pending and undrawn until its first advance, which jumps it to the target
 * point; after that it moves by speed along its direction on each call, and alive turns false on a
 * hit or on leaving the bounds.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Projectile extends Actor {

	public boolean					active		= false;
	int								slot		= 0;
	double							speed		= 35;
	Boolean							pending		= true;
	boolean							enabled		= true;
	int								frame		= 0;
	float							angle		= 0f;
	boolean							alive		= true;
	boolean							explosive	= false;
	/**
	 * Paces the four-frame rocket animation; advance restarts it each time it has stopped running.
	 */
	Timer							cooldown	= new Timer(250);
	double							dirX		= 0.0;
	double							dirY		= 0.0;
	float							offsetX		= 0f;
	float							offsetY		= 0f;
	String							weaponType;
	com.badlogic.gdx.graphics.g2d.Sprite	sprite;
	com.badlogic.gdx.math.Vector2	target;
	float							posX;
	float							posY;

	public Projectile(String type, float rotation, float sx, float sy, float offX, float offY) {
		offsetX = offX;
		offsetY = offY;
		angle = rotation;
		weaponType = type;
		// Every projectile looks up "rocket0"; "Bazooka" sets explosive and a speed of 5.
		sprite = GameScreen.spriteSheet.createSprite("rocket" + frame);
		if (type.equals("Bazooka")) {
			explosive = true;
			speed = 5;
		}

		sprite.setRotation(angle);
		// The target lies 80 units out along rotation minus 9 degrees; at rotation 0 it is x + 12,
		// y + 79 from the sprite-centred sx, sy.
		double radians = Math.toRadians(rotation - 9);
		double r = Math.sin(radians);
		double v = Math.cos(radians);
		double angleRadians = Math.toRadians(angle);
		float x1 = sx - sprite.getWidth() / 2 - (int) (80 * r);
		float y1 = sy - sprite.getHeight() / 2 + (int) (80 * v);
		target = new com.badlogic.gdx.math.Vector2(x1, y1);

		double r1 = Math.sin(angleRadians);
		double v1 = Math.cos(angleRadians);
		float x2 = sx - sprite.getWidth() / 2 - (int) (25 * r1) + 25;
		float y2 = sy - sprite.getHeight() / 2 + (int) (25 * v1) + 25;
		posX = x2;
		posY = y2;
		setPosition(posX, posY);
		// Motion subtracts dirX from x and adds dirY to y, so rotation 0 travels towards larger y
		// and rotation 90 towards smaller x.
		dirX = Math.sin(angleRadians);
		dirY = Math.cos(angleRadians);

	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		if (!pending) {
			sprite.draw(batch);
		}
	}

	@Override
	public void act(float delta) {
		advance();
	}

	@Override
	public void setPosition(float x, float y) {
		// The sprite is placed at the per-shot offset plus -75, -240; advance applies the same
		// shift each time it moves the sprite.
		sprite.setX(offsetX + x - 75);
		sprite.setY(offsetY + y - 240);
	}

	@Override
	public float getWidth() {
		return sprite.getWidth();
	}

	@Override
	public float getHeight() {
		return sprite.getHeight();
	}

	public int[] advance() {
		if (!cooldown.isRunning()) {
			cooldown.restart();
			frame++;
			if (frame > 3) {
				frame = 0;
			}
			sprite.setRegion(GameScreen.spriteSheet.findRegion("rocket" + frame));
		}
		// Bazooka shots start at 5 and reach 30 after 25 calls; other shots start at 35 and stay
		// there.
		if (speed < 30) {
			speed += 1;
		}
		float px = posX + sprite.getWidth() / 2;
		float py = posY + sprite.getHeight() / 2;
		if (px < -515 || px > 1465 || py < -515 || py > 1465) {
			alive = false;
		} else {
			if (GameScreen.shootZombieAt(px, py)) {
				alive = false;
				// A hit on the first call still snaps the sprite to the target and clears pending,
				// so the shot becomes drawable where it landed.
				if (pending) {
					posX = target.x;
					posY = target.y;
					sprite.setX(posX + offsetX - 75);
					sprite.setY(posY + offsetY - 240);
					pending = false;
				}
			} else if (pending) {
				posX = target.x;
				posY = target.y;
				sprite.setX(posX + offsetX - 75);
				sprite.setY(posY + offsetY - 240);
				pending = false;
			} else {
				// Casting to int drops fractions on each axis: at speed 5 and dirX 0.15 the x step
				// is (int) 0.75 = 0.
				int distX = (int) (speed * dirX);
				int distY = (int) (speed * dirY);
				posX -= distX;
				posY += distY;
				sprite.setX(posX + offsetX - 75);
				sprite.setY(posY + offsetY - 240);
			}
		}
		return null;
	}

}
