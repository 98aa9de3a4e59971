/*
 * A soldier actor built from five layered sprites (feet, hair, shoulder, arm, weapon) taken from
 * GameScreen.spriteSheet and tinted from colon-separated colour strings. setPosition and
 * applyRotation keep every layer aligned. act moves the soldier along heading through
 * updateMovement and cycles the feet sprite through the named animation frames. A touch listener
 * sets triggered, and act does nothing while the soldier is inactive or GameScreen.shopOpen is
 * set.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Soldier extends Actor{
	//tags for customizing
	com.badlogic.gdx.graphics.g2d.Sprite feetSprite;
	com.badlogic.gdx.graphics.g2d.Sprite hairSprite;
	com.badlogic.gdx.graphics.g2d.Sprite shoulderSprite;
	com.badlogic.gdx.graphics.g2d.Sprite armSprite;
	com.badlogic.gdx.graphics.g2d.Sprite weaponSprite;

	/**
	 * Set by the constructor from this soldier's weapon; decides its layer order in draw.
	 */
	boolean bazooka = false;
	
	float x = 0;
	float y = 0;
	public boolean triggered = false;
	boolean walking = false;
	float speed = 0;
	boolean active = true;
	Timer reloadTimer = new Timer(3500);
	Timer shotTimer = new Timer(200);

	int frameIndex = 0;
	int frameCount;
	/**
	 * Region names looked up in the sprite sheet for walking; the array must be non-empty because
	 * index 0 is shown when idle.
	 */
	String[] frames;
	String weaponName = "pistol";
	int offsetX = 0;
	int offsetY = 0;
	
	float aimAngle = 90;
	double frameTime = 0;
	double speedFactor = 1;
	
	/**
	 * Per-axis limit on the accumulated offset. With the default 0, no step passes the checks in
	 * updateMovement, because an absolute value is never below 0.
	 */
	int maxOffset = 0;
	int frameStep = 1;
	
	float scaleX;
	float scaleY;
	
	boolean crouched = false;
	
	@Override
	public float getRotation(){
		// Rotation is read from the feet sprite, which applyRotation keeps in step with the other
		// layers.
		return feetSprite.getRotation();
	}
	
	public Soldier(String weapon, float valX, float valY, 
			String[] animatedFrames, float size, //required parameters 
			int hairIndex, String hairDye, //hairstyle
			int shoulderIndex, String shoulderDye, //shoulderpads
			int feetIndex, String feetDye, //boots
			String armDye,
			float scaleXVal, float scaleYVal){
		
		// Lower-casing makes the weapon match case-insensitive; the result also forms the sprite
		// names weaponName and weaponName+"arm".
		weaponName = weapon.toLowerCase();
		
		if (weaponName.equals("bazooka")) {
			bazooka = true;
		}else {
			bazooka = false;
		}
		
		scaleX = scaleXVal;
		scaleY = scaleYVal;
		
		x = valX;
		y = valY;
		
		frameCount = animatedFrames.length;
		
		
		frames = animatedFrames;

		feetSprite = GameScreen.spriteSheet.createSprite("feet"+feetIndex);
		hairSprite = GameScreen.spriteSheet.createSprite("hair"+hairIndex);
		shoulderSprite = GameScreen.spriteSheet.createSprite("shoulder"+shoulderIndex);
		armSprite = GameScreen.spriteSheet.createSprite(weaponName+"arm");
		weaponSprite = GameScreen.spriteSheet.createSprite(weaponName);
		
		//dye sprites
		System.out.println(feetDye);
		
		// Dye strings hold colour channels separated by colons; "1:0.5:0:1" gives red 1, green
		// 0.5, blue 0 and alpha 1. Feet fill a four-slot array in a loop, so fewer parts leave the
		// rest at 0 and more than four throw. The other dyes index parts 0 to 3 directly and need
		// at least four.
		String[] dyeParams = feetDye.split(":");
		float[] dyeValues = new float[4];
		
		for(int i=0;i<dyeParams.length;i++){
		    
		      dyeValues[i] = Float.parseFloat(dyeParams[i]);
		      System.out.println("i: "+i + " number: " + dyeValues[i]);
		}
		System.out.println("FEET INDEX: "+feetIndex);
		feetSprite.setColor(new Color(dyeValues[0], dyeValues[1], dyeValues[2], dyeValues[3]));
		dyeParams = hairDye.split(":");
		hairSprite.setColor(new Color(Float.parseFloat(dyeParams[0]), Float.parseFloat(dyeParams[1]), Float.parseFloat(dyeParams[2]), Float.parseFloat(dyeParams[3])));
		dyeParams = shoulderDye.split(":");
		shoulderSprite.setColor(new Color(Float.parseFloat(dyeParams[0]), Float.parseFloat(dyeParams[1]), Float.parseFloat(dyeParams[2]), Float.parseFloat(dyeParams[3])));
		
		hairSprite.setScale(size);
		feetSprite.setScale(size);
		shoulderSprite.setScale(size);
		
		System.out.println("WEAPONS NAME: "+weaponName);
		
		weaponSprite.setScale(size);
		armSprite.setScale(size);

		dyeParams = armDye.split(":");
		armSprite.setColor(new Color(Float.parseFloat(dyeParams[0]), Float.parseFloat(dyeParams[1]), Float.parseFloat(dyeParams[2]), Float.parseFloat(dyeParams[3])));
		
		
		// The override below sets every sprite and the x and y fields without calling the
		// superclass.
		setPosition(x,y);
		
		addListener(new SoldierTouchListener(this));
	}

	@Override
	public void setPosition(float x, float y){
		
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
		
		this.x = x;
		this.y = y;
	}

	
	
	@Override
	public float getWidth() {
		
		return feetSprite.getWidth();
	}
	
	@Override
	public float getHeight() {
		return feetSprite.getHeight();
	}
	
	
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		
		
		feetSprite.draw(batch);
		armSprite.draw(batch);
		
		
      // With a bazooka the weapon is drawn over the shoulder pad; with other weapons the pad
      // covers the weapon. Hair is drawn last, on top of everything.
      if (bazooka) {
          shoulderSprite.draw(batch);
          weaponSprite.draw(batch);
      }else {
    	  weaponSprite.draw(batch);
          shoulderSprite.draw(batch);
      }
      
		hairSprite.draw(batch);

		
	}
	
	
	public void applyRotation(float angle){
		
		// An inactive soldier keeps its last rotation.
		if(!active){
			return;
		}
		
		feetSprite.setRotation(angle);
		
		
		hairSprite.setRotation(angle);
		shoulderSprite.setRotation(angle);
		armSprite.setRotation(angle);
		weaponSprite.setRotation(angle);
		
	}
	
	
	public int[] updateMovement(){
		// Heading is in degrees. cos drives y, so heading 0 moves toward larger y. x is reduced by
		// the sin step, so heading 90 moves toward smaller x.
		double radians = Math.toRadians(heading);

		double dirX = Math.sin(radians);
		double dirY = Math.cos(radians);
        
		double speed = speedFactor;
		
		
		if (crouched) {
			speed *= 0.7;
		}
		
		// Worked numbers: speedFactor 1 while crouched gives 0.7, and heading 0 gives a y step of
		// (int)2.8 = 2. speedFactor 0.4 while crouched gives 0.28, which is at or below the 0.3
		// cut-off, so there is no move.
		if (speed > 0.3) {
		
			int xi = (int)(dirX * (speed * 4.0));
			int yi = (int)(speed * 4.0 * dirY);
			
			int newOffsetX = offsetX + xi;
			// Both offsets record the negative of the move: x drops by xi while offsetX rises by
			// xi, and y rises by yi while offsetY drops by yi.
			int newOffsetY = offsetY - yi;
			
			float calcX = x - xi;
			float calcY = yi + y;
			
			// only move when the target spot is free, each axis limited by maxOffset
			if (GameScreen.isPositionClear(calcX, calcY)) {
				
				// Each axis is checked separately, so a soldier at the limit on one axis can still
				// move along the other. Only the x and y fields change here; the sprites stay in
				// place until setPosition is called.
				if (Math.abs(newOffsetX) < maxOffset) {
					x = calcX;
					offsetX = newOffsetX;
				}
				
				if (Math.abs(newOffsetY) < maxOffset) {
					y = calcY;
					offsetY = newOffsetY;
				}
			}
		}
		
		return null;
	}
	
	double heading = 0;
	
	
	@Override
	public void act(float delta) {
		
		if (!active || GameScreen.shopOpen) {
			return;
		}
		
		if(walking){

			updateMovement();
			
			// frameTime grows by frameStep*speedFactor on each call. With both at 1, a new frame
			// is set on every fifth walking call, when the total first passes 4.
			if (speedFactor > 0.3){
				frameTime += frameStep * speedFactor;

				if (frameTime > 4) {
					frameTime = 0;

					feetSprite.setRegion(GameScreen.spriteSheet.findRegion(frames[frameIndex]));

					frameIndex++;

					if (frameIndex >= frameCount) {
						frameIndex = 0;
					}


				}
			}else {
				// A soldier that stands still or moves at 0.3 or below shows frame 0, and the
				// cycle starts over the next time it walks.
				feetSprite.setRegion(GameScreen.spriteSheet.findRegion(frames[0]));
				frameIndex = 0;
			}
		}else {
			feetSprite.setRegion(GameScreen.spriteSheet.findRegion(frames[0]));
			frameIndex = 0;
		}
		
		

	}

}
