/*
 * Draws fading filled circles with a ShapeRenderer, pausing the Batch while it does. spawn records
 * a point (x, y, radius) with a Timer built with 1000 and a random factor. draw drops entries
 * whose timer has stopped and colours the rest by elapsed and remaining time. The three lists are
 * static, so every instance shares and draws the same points. They must stay the same length with
 * matching indexes.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Random;

public class TrailEffect2 extends Actor{
	
	static ArrayList lifetimes = new ArrayList();
	static ArrayList<Float> rands = new ArrayList<Float>();
	static ArrayList points = new ArrayList();
	
	
	private com.badlogic.gdx.graphics.glutils.ShapeRenderer shapeRenderer = new com.badlogic.gdx.graphics.glutils.ShapeRenderer();
	private boolean initialized = false;
	boolean active = false;
	
	Random random = new Random();
  
	Color color = new Color(1,0,0,0);
	
	public void spawn(float x, float y, float z){
    
		points.add(new float[] {x, y, z});
		lifetimes.add(new Timer(1000));
		rands.add(random.nextFloat());
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		
		// The batch must end before the ShapeRenderer begins, and it begins again at the end so
		// the stage can keep drawing.
		batch.end();
		
	  // The setup with batch.getProjectionMatrix() runs only on the first draw.
	  if (!initialized) {
	      initialized = true;
	      shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
	  }
	  
	  
	  shapeRenderer.begin(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Filled);
    
    com.badlogic.gdx.Gdx.gl20.glLineWidth(2);
    
    // GL_BLEND with GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
    com.badlogic.gdx.Gdx.gl.glEnable(com.badlogic.gdx.graphics.GL20.GL_BLEND);
	  com.badlogic.gdx.Gdx.gl.glBlendFunc(com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA, com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA);

    
	  for(int i=0;i<lifetimes.size();i++){
		  
		  if (!((Timer)lifetimes.get(i)).isRunning()) {
			  // All three lists remove index i together so their indexes stay aligned; i--
			  // revisits the entry that slides into slot i.
			  lifetimes.remove(i);
			  points.remove(i);
			  rands.remove(i);
			  i--;
			  continue;
		  }
		  
		  float scale = ((Timer)lifetimes.get(i)).getElapsed();
		  // Worked numbers: rand 0.5 and elapsed 400 give 0.1 + 0.5 = 0.6, and remaining 400 gives
		  // alpha 0.5.
		  scale = (float)(rands.get(i)*0.2 + scale/800f);
		  float alpha = ((Timer)lifetimes.get(i)).getRemaining() / 800f;
		  
		  shapeRenderer.setColor(1*100+scale,scale,scale,alpha);
		  
		  float[] point = (float[])points.get(i);
		  shapeRenderer.circle(point[0], point[1], point[2]);
	  }
	  
	  shapeRenderer.end();
	  
	  
	  batch.begin();
	}
	
	
	public int[] update(){
		return null;
	}
	
	
	
	@Override
	public void act(float delta){
		update();
	}
	


}
