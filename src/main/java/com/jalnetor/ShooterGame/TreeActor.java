/*
 * A tree sprite picked at random from the sprite sheet, either the snowy or the plain set. act
 * places it from its x, y and offsets, and setPosition hides it when it falls outside an 800 by
 * 480 area. It is drawn through a scissor rectangle that narrows as GameScreen.playerX or playerY
 * passes the same bounds ClippedActor uses. draw needs the actor on a stage for its camera.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class TreeActor extends Actor {


	/**
	 * Set by setPosition; draw skips the tree when it is false.
	 */
	boolean visible = true; 

	com.badlogic.gdx.graphics.g2d.Sprite sprite;
	
	
	float x = 0;
	float y = 0;
	
	float offsetX = 0;
	float offsetY = 0;
	
	float scale;
	
	Rectangle scissorBounds = new Rectangle();
	
	float angle = 90;
	
	public TreeActor(boolean atLevel, float x, float y, 
			float treeScale, int offsetXval, int offsetYval, float angle) {
		
		this.x = x;
		this.y = y;
		offsetX = offsetXval;
		offsetY = offsetYval;
		scale = treeScale;
		
		if(atLevel) {
			sprite = GameScreen.spriteSheet.createSprite("snowtree"+GameScreen.randomInt(1,2));
		}else {
			sprite = GameScreen.spriteSheet.createSprite("tree"+GameScreen.randomInt(1,4));
		}
		
		// The filter follows GameScreen.highQuality at construction only.
		if (GameScreen.highQuality) {
	      // The filter is set on the texture itself, so it applies to every sprite that shares
	      // that texture, not only this tree.
	      sprite.getTexture().setFilter(
	    	  com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
	          com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
	    }else {
	      sprite.getTexture().setFilter(
	    	  com.badlogic.gdx.graphics.Texture.TextureFilter.Nearest,
	          com.badlogic.gdx.graphics.Texture.TextureFilter.Nearest);
	    }
		
		sprite.setScale(scale);
		
		// The override below moves only the sprite; the x and y fields stay as the anchor that
		// updatePosition reads on every frame.
		setPosition(this.x, this.y);
		setAngle(angle);
		
	}
	
	/**
	 * Hides the tree instead of moving it when x is below -sprite.getWidth(), y is below -sprite.getHeight(), or
	 * either is past 800 or 480. A hidden tree keeps its last sprite position.
	 */
	@Override
	public void setPosition(float x, float y) {
	    if((x < (-sprite.getWidth())) || (y < (-sprite.getHeight())) || (x > 800) || (y > 480)){
	        visible = false;
	      return;
	    }
		
		visible = true;

		sprite.setX(x);
		sprite.setY(y);

		
	}
	
	Rectangle clipArea = new Rectangle(0,0,800,480);
	
	
	@Override
	public void draw(Batch batch, float parentAlpha){

		if (!visible) {
			return;
		}
	    
	    float playerX = GameScreen.playerX;
		float playerY = GameScreen.playerY;
		

		// Worked numbers for the vertical bounds: playerY 1359 gives height 380 at y 0, and
		// playerY -409 gives y 100 with height 380.
		if(playerX > 1099){
			clipArea.width = 800-(playerX-1099);
			clipArea.x = 0;
	    }else if(playerX < -149){
	    	clipArea.width = 800-(Math.abs(playerX)-149);
	    	clipArea.x = Math.abs(playerX)-149;
	    }else{
	    	clipArea.width = 800;
	    	clipArea.x = 0;
	    }      
	    
	    if(playerY > 1259){
	    	clipArea.height = 480-(playerY-1259);
	    	clipArea.y = 0;
	    }else if(playerY < -309){
	    	clipArea.height = 480-(Math.abs(playerY)-309);
	    	clipArea.y = Math.abs(playerY)-309;
	    }else{
	    	clipArea.height = 480;
	    	clipArea.y = 0;
	    }
	    
		
		// Flushes sprites queued before this tree so the scissor does not cut them.
		batch.flush();


	      ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(),
	         com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipArea,
	         scissorBounds);
	        
	        ScissorStack.pushScissors(scissorBounds);
	      
	    sprite.draw(batch);
	    
	    // Flushes before popping so the tree is drawn while the scissor is active.
	    batch.flush();
    	ScissorStack.popScissors();
    		
	}
	
	public void setAngle(float value){
		angle = value;
		sprite.setRotation(value);
	}
	
	public int[] updatePosition(){
		
		// With x 400, sprite.getWidth() 100 and offsetX 20, the result is 400 - 50 + 20 - 70 = 300.
		float _x = x-(sprite.getWidth()/2) + offsetX - 70;
		// With y 300, sprite height 100 and offsetY 10, _y is 300 - 50 + 10 - 245 = 15.
		float _y = y-(sprite.getHeight()/2) + offsetY - 245;
		
		setPosition(_x, _y);
		
		return null;	
	}
	
	@Override
	public void act(float delta){
		// Runs on every act, so the sprite position and visibility are recomputed each frame from
		// x, y and the offsets.
		updatePosition();
	}

}
