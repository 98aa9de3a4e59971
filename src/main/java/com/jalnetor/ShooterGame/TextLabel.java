package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.ArrayList;

public  class TextLabel extends Actor {

	/**
	 * Holds the first line or the last setText value; setTextAt leaves it unchanged.
	 */
	String text;
	Color tint;
	com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
	float originX = 0;
	float originY = 0;
	/**
	 * Untyped list of Sprite objects, cast back on each read; its order follows the character
	 * order of the laid-out text.
	 */
	ArrayList glyphs = new ArrayList();
	/**
	 * Passed to Sprite.draw(batch, float), which in libGDX takes an alpha modulation value, so it
	 * changes transparency rather than size.
	 */
	float glyphSize;
	/**
	 * Distance from originX to the rightmost glyph edge of the last layout; getWidth returns it.
	 */
	float textWidth;
	
	@Override
	public float getWidth() {
		return textWidth;
	}
	
	public TextLabel(com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas,
			String[] lines, int x , int y, Color tintDye, float size){
		
	    // lines must hold at least one entry.
	    text = lines[0];
	    tint = tintDye;
	    atlas = textureAtlas;
	    originX = x;
	    originY = y;
	    glyphSize = size;
	    setLines(lines);
	}
	
	
   public void setLines(String[] val){
    	 
       float last = 0;
       float prev = 0;
       
       int glyphCounter = 0;
       
       //determine necessary count:
       int glyphCount = 0;

       // Total number of characters across all lines; only the sum is used.
       for(int z=0;z<val.length;z++){
         for(int q=0;q<val[z].length();q++){
           glyphCount++;
         }
       }
       
       
    // Removing at i and then stepping i back keeps removing the element at index glyphCount until
    // the list size equals glyphCount. For example, 5 glyphs and a count of 3 remove two entries
    // at index 3.
    if (glyphCount < glyphs.size()) {
     	
     	for(int i=glyphCount;i<glyphs.size();i++){
     		glyphs.remove(i);
     		i--;
     	}
     	
     }
       
     last = originX;
       
     for(int x=0;x<val.length;x++){
	     
	     //populate for a new string
	     for(int i=0; i<val[x].length();i++){
	       
	      String letter;
	      int yShift = 0;
	      float right;
	      
	      char ch = val[x].charAt(i);
	      	    
	      if (Character.isUpperCase(ch)) {
	    	  letter = "."+String.valueOf(ch);
	      }else if (ch == ' ') {
	    	  letter = "space";
	      }else if (ch == ':') {
	    	  letter = "colon";
	      }else if (ch == '?') {
	    	  letter = "que";
	    	  yShift = -5;
	      }else if (ch == 'g') {
	    	  letter = String.valueOf(ch);
	    	  yShift = -5;
	      }else if (ch == '!') {
	    	  letter = String.valueOf(ch);
	    	  yShift = -5;
	      }else if (ch == '~') {
	    	  letter = String.valueOf(ch);
	    	  yShift = 5;
	      }else if(ch == 'j') {
	    	  letter = String.valueOf(ch);
	    	  yShift = -5;
	      }else if(ch == 'p') {
	    	  letter = String.valueOf(ch); 	
	    	  yShift = -5;
	      }else if(ch == 'q') {
	    	  letter = String.valueOf(ch);
	    	  yShift = -5;
	      }else if(ch == 'y') {
	    	  letter = String.valueOf(ch); 	
	    	  yShift = -5;
	      }else if(ch == '%') {
	    	  yShift = -5;
	    	  letter = String.valueOf(ch); 
	      }else {
	    	  letter = String.valueOf(ch);
	      }
	      
	      // Both branches build a new sprite; an existing slot is replaced, not modified.
	      if((glyphs.size()) > glyphCounter){
	    	  
	          com.badlogic.gdx.graphics.g2d.Sprite spr = atlas.createSprite(letter);
	          spr.setColor(tint);
	          // Line x sits x*25 above originY. With originY 100, the third line (x 2) lies at
	          // 150, and a 'g' on it at 145.
	          spr.setPosition(last, yShift + (x*25 + originY));
	          
	    	  last += spr.getWidth();
	          
	          glyphs.set(glyphCounter, spr);
	          
	          right = last;
	          
	        }else{
	          
	          com.badlogic.gdx.graphics.g2d.Sprite spr = atlas.createSprite(letter);
	          spr.setPosition(last, yShift + (x*25 + originY));
	          spr.setColor(tint);
	          right = spr.getWidth()+last;
	          
	          glyphs.add(spr);
	          
	          last = right;
	          
	        }
	      	         
	      glyphCounter++; 
	        // prev keeps the largest right edge across all lines, so textWidth is the width of the
	        // widest line. For example, lines ending 40 and 60 units past originX give 60.
	        if (right > prev){
	          prev = right;
	        }
	    
	   }
	   // Each new line starts again at the left origin.
	   last = originX;
	   
	  }
	     
     textWidth = prev - originX;
     
  }
   
  public void setText(String val){
  	
    text = val;
    float last = 0;
    float prev = 0;
    float right = 0;
    
    int glyphCounter = 0;
    
    //determine necessary count:
    int glyphCount = 0;

    for(int x=0;x<val.length();x++){
      glyphCount++;
    }
    
    
    if (glyphCount < glyphs.size()) {
    	
    	for(int i=glyphCount;i<glyphs.size();i++){
    		glyphs.remove(i);
    		i--;
    	}
    	
    }
    
    last = originX;
    // Here prev holds the baseline y, not the widest edge as in setLines.
    prev = originY;
    
    //populate for a new string
    for(int i=0; i<val.length();i++){
      	
      String letter;
      int yShift = 0;
      
      char ch = val.charAt(i);
      
      if (Character.isUpperCase(ch)) {
    	  letter = "."+String.valueOf(ch);
      }else if (ch == ' ') {
    	  letter = "space";
      }else if (ch == ':') {
    	  letter = "colon";
      }else if (ch == 'g') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if (ch == '~') {
    	  letter = String.valueOf(ch);
    	  yShift = 5;
      }else if (ch == '!') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if(ch == 'j') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if(ch == 'p') {
    	  letter = String.valueOf(ch); 	
    	  yShift = -5;
      }else if(ch == 'q') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if(ch == 'y') {
    	  letter = String.valueOf(ch); 	
    	  yShift = -5;
      }else if(ch == '%') {
    	  yShift = -5;
    	  letter = String.valueOf(ch); 
      }else {
    	  letter = String.valueOf(ch);
      }
      
      if((glyphs.size()) > glyphCounter){
    	  
          com.badlogic.gdx.graphics.g2d.Sprite spr = atlas.createSprite(letter);
          spr.setPosition(last, yShift + prev);
          spr.setColor(tint);
          right = spr.getWidth()+last;
          
          glyphs.set(glyphCounter, spr);
          
          last = right;
          
        }else{
          
          com.badlogic.gdx.graphics.g2d.Sprite spr = atlas.createSprite(letter);
          spr.setColor(tint);
          spr.setPosition(last, yShift + prev);
          
          right = spr.getWidth()+last;
          
          glyphs.add(spr);
          
          last = right;
          
        }
      	         
      	glyphCounter++;
      
    }	
    // The width ends at the last glyph's right edge. For an empty string, right stays 0 and the
    // width is -originX.
    textWidth = right - originX;
  }
  
  /**
   * Lays out one line at an explicit x and y without changing originX, originY or text. '?', '!',
   * ':' and '%' get no special names or shifts here.
   */
  public void setTextAt(String val, int x, int y){
  	
    
    float last = 0;
    float right = 0;
    
    int glyphCounter = 0;
    
    //determine necessary count:
    int glyphCount = 0;

    for(int i2=0; i2<val.length();i2++){
      glyphCount++;
    }
    
    
    if (glyphCount < glyphs.size()) {
    	
    	for(int i=glyphCount;i<glyphs.size();i++){
    		glyphs.remove(i);
    		i--;
    	}
    	
    }
    
    last = x;
    
    //populate for a new string
    for(int i=0; i<val.length();i++){
      	
      String letter;
      int yShift = 0;
      
      char ch = val.charAt(i);
      
      if (Character.isUpperCase(ch)) {
    	  letter = "."+String.valueOf(ch);
      }else if (ch == ' ') {
    	  letter = "space";
      }else if (ch == 'g') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if (ch == '~') {
    	  letter = String.valueOf(ch);
    	  yShift = 5;
      }else if(ch == 'j') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if(ch == 'p') {
    	  letter = String.valueOf(ch); 	
    	  yShift = -5;
      }else if(ch == 'q') {
    	  letter = String.valueOf(ch);
    	  yShift = -5;
      }else if(ch == 'y') {
    	  letter = String.valueOf(ch); 	
    	  yShift = -5;
      }else {
    	  letter = String.valueOf(ch);
      }
      
      if((glyphs.size()) > glyphCounter){
    	  
          com.badlogic.gdx.graphics.g2d.Sprite spr = atlas.createSprite(letter);
          spr.setPosition(last, yShift + y);
          spr.setColor(tint);
          right = spr.getWidth()+last;
          
          glyphs.set(glyphCounter, spr);
          
          last = right;
          
        }else{
          
          com.badlogic.gdx.graphics.g2d.Sprite spr = atlas.createSprite(letter);
          spr.setColor(tint);
          spr.setPosition(last, yShift + y);
          
          right = spr.getWidth()+last;
          
          glyphs.add(spr);
          
          last = right;
          
        }
      	         
      	glyphCounter++;
      
    }	
    // The width is measured from originX, not from the x argument.
    textWidth = right - originX;
  }
  
  
  @Override
  public void draw(Batch batch, float parentAlpha){
    
    if (batch != null){
    	
    	// Without clipping, glyphs go straight into the batch with no flush.
    	if (!clipping){
    	
    		
    		for(int i=0;i<glyphs.size();i++){
    			((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).draw(batch,glyphSize);
    		}
    		
    		
    		return;
    	}	
    	
    	// Flushes so earlier batched draws are not cut by this label's scissor.
    	batch.flush();
    	
        
    	// When clipping is on, a label that is not on a stage draws nothing after this flush.
    	if (getStage() == null || getStage().getCamera() == null)
           return;

        ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(),
           com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipRegion,
           scissorRect);

      
        ScissorStack.pushScissors(scissorRect);
        
        
        for(int i=0;i<glyphs.size();i++){
			((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).draw(batch,glyphSize);
		}
    	
        // Flushes before popping so the glyphs are drawn inside the scissor.
        batch.flush();
    	
        ScissorStack.popScissors();
	    
    }  
  }
  
  @Override
  public void act(float delta){
    
  }
  
  /**
   * Clip rectangle in stage coordinates, used only when clipping is true.
   */
  Rectangle clipRegion = new Rectangle(0, 0, 800, 480);
  boolean clipping = false;
  
  Rectangle scissorRect = new Rectangle();
  
  /**
   * Moves every glyph by the change in origin and keeps its offset: originX 10, getX() 30 and new x
   * 100 give 120. The origin fields are updated after the loop because the loop reads the old
   * values.
   */
  @Override
  public void setPosition(float x, float y){
  		
  		for(int i=0;i<glyphs.size();i++){
  			((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).setPosition(x + (((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).getX() - originX),((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).getY() - originY + y);
  		}	
  		
  		originX = x;
  		originY = y;
  }
  
  @Override
  public void setY(float y){

  		// Same shift as setPosition, which keeps each glyph's offset from the origin, but on the y
  		// axis only.
  		for(int i=0;i<glyphs.size();i++){
  			((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).setY(((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).getY() - originY + y);
  		}	
  		
  		originY = y;
  }
  
  @Override
  public void setX(float x){

  		// Same shift as setPosition, which keeps each glyph's offset from the origin, but on the x
  		// axis only.
  		for(int i=0;i<glyphs.size();i++){
  			((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).setX(((com.badlogic.gdx.graphics.g2d.Sprite)glyphs.get(i)).getX() - originX + x);
  		}	
  		
  		originX = x;
  }
  
  
}
