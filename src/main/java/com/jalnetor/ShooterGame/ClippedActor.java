/*
 * Draws a libGDX ParticleEffect through a scissor rectangle that shrinks as GameScreen.playerX or
 * GameScreen.playerY passes fixed bounds. In act it can also place the effect relative to a target
 * vector before advancing it. Both draw and act read shared static state from GameScreen, and draw
 * needs the actor to be on a stage because it reads the stage camera.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ClippedActor extends Actor{
    
    com.badlogic.gdx.graphics.g2d.ParticleEffect child;
    
    /**
     * Clip rectangle in stage coordinates, recomputed on every draw; it starts as the full 800 by
     * 480 area.
     */
    Rectangle clipArea;
    /**
     * Reused output for the computed screen-space scissor, so draw allocates no rectangle per
     * frame.
     */
    Rectangle scissorOut = new Rectangle();
    
    float prevX = 0;
    float prevY = 0;
    float currX = 0;
    float currY = 0;
    
    com.badlogic.gdx.math.Vector2 target;
    com.badlogic.gdx.math.Vector2 tempVector = new com.badlogic.gdx.math.Vector2();
    boolean tracking = false;
    
    public ClippedActor(com.badlogic.gdx.graphics.g2d.ParticleEffect childValue){
    	child = childValue;
    	clipArea = new Rectangle(0,0,800,480);
    }
    
    
    	@Override
        public void draw(Batch batch, float parentAlpha) {

            float playerX = GameScreen.playerX;
    		float playerY = GameScreen.playerY;
    		
    		// Worked numbers: playerX 1199 is 100 past the bound, so the width is 700 and the
    		// right edge is trimmed. On the other side, playerX -249 gives x 100 and width 700,
    		// which trims the left edge.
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
    	    
        	
        	// Flushes sprites queued before this actor so they are drawn without this scissor.
        	batch.flush();

            ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(),
        		com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipArea,
               scissorOut);
            
            ScissorStack.pushScissors(scissorOut);
            child.draw(batch);
            // Flushes before popping so the effect's sprites are drawn while the scissor is still
            // active.
            batch.flush();
            ScissorStack.popScissors();   
            
        }

        @Override
        public void act(float delta) {
            
            if (tracking){
		    	
		    	// The offset is the change in absolute position from prev to curr. For example,
		    	// prevX -10 and currX -30 give 20, which places the effect 20 left of target.x.
		    	// target must be non-null whenever tracking is true.
		    	float offsetX = Math.abs(currX)-Math.abs(prevX);
		    	float offsetY = Math.abs(currY)-Math.abs(prevY);

		    	child.setPosition(target.x - offsetX,target.y - offsetY);
		    	
		    }
            
            // The Actor's own actions run before child.update(delta).
            super.act(delta);
            child.update(delta);
        }

};
