/*
 * Actor that draws a particle effect clipped by a scissor rectangle, which shrinks as the player
 * moves past fixed x and y limits. act repositions the effect and advances it each frame. draw
 * computes the clip from GameScreen.playerX and playerY, flushes, pushes the scissor, draws the
 * effect, flushes again and pops. reset does nothing, so a pooled instance keeps its fields and
 * effect.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ScrollingBackground extends Actor implements com.badlogic.gdx.utils.Pool.Poolable{

	com.badlogic.gdx.math.Vector2 offset = new com.badlogic.gdx.math.Vector2();
	/**
	 * These defaults are always replaced by the constructor.
	 */
	float startX = 0.0f,startY = 0.0f,scrollWidth = GameScreen.screenCenterX, scrollHeight = GameScreen.screenCenterY;
	com.badlogic.gdx.math.Rectangle scissors=new com.badlogic.gdx.math.Rectangle();
	/**
	 * Starts as the full 800 by 480 area; draw rewrites all four fields every frame.
	 */
	com.badlogic.gdx.math.Rectangle clipBounds = new com.badlogic.gdx.math.Rectangle (0,0,800,480);
	com.badlogic.gdx.graphics.g2d.ParticleEffect region;
	
	public ScrollingBackground(com.badlogic.gdx.graphics.g2d.ParticleEffect backgroundImageRegion, float tempScrollWidth,float tempScrollHeight,float tempStartX, float tempStartY){
		startX = tempStartX;
		startY = tempStartY;
		scrollWidth = tempScrollWidth;
		scrollHeight = tempScrollHeight;
		region = backgroundImageRegion;
	}
	@Override
	public void draw (com.badlogic.gdx.graphics.g2d.Batch spriteBatch, float parentAlpha) {
		float xPos = GameScreen.playerX;
		float yPos = GameScreen.playerY;
		
		// narrow the clip rectangle once the player moves past the map bounds
		if(xPos > 1099f){
			// For example, playerX 1199 gives width 700 at x 0, trimming the right side of the
			// clip.
			clipBounds.width = 800f - (xPos-1099f);
			clipBounds.x = 0f;
		}else if(xPos < -149f){
			clipBounds.width = 800f - (Math.abs(xPos)-149f);
			// For example, playerX -249 gives x 100 and width 700, trimming the left side.
			clipBounds.x = Math.abs(xPos)-149f;
		}else{
			clipBounds.width = 800f;
			clipBounds.x = 0f;
		}
		
		if(yPos > 1259f){
			// For example, playerY 1309 gives height 430 at y 0.
			clipBounds.height = 480f - (yPos-1259f);
			clipBounds.y = 0f;
		}else if(yPos < -309f){
			// For example, playerY -359 gives y 50 and height 430.
			clipBounds.height = 480f - (Math.abs(yPos)-309f);
			clipBounds.y = Math.abs(yPos)-309f;
		}else{
			clipBounds.height = 480f;
			clipBounds.y = 0f;
		}
		
		// The first flush keeps sprites queued earlier from being clipped. The second flush
		// renders the effect before the scissor is popped, or it would draw unclipped later.
		spriteBatch.flush();
		ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), spriteBatch.getTransformMatrix(), clipBounds, scissors);
		ScissorStack.pushScissors(scissors);
		region.draw(spriteBatch);
		spriteBatch.flush();
		ScissorStack.popScissors();
	}
	@Override
	public void act (float delta) {
		// Applied every frame, so changes to the start or scroll fields take effect on the next
		// act.
		region.setPosition(startX+scrollWidth-80f, startY+scrollHeight-245f);
		region.update(delta);
	}
	@Override
	public void reset () {
	}
}
