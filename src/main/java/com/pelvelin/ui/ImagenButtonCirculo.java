/*
 * Draws a circular image button and tracks one press from touch down to touch up. The caller draws
 * it each frame with draw and passes touch events to isTouchDown, isTouchDragged and isTouchUp,
 * which share the isPressed flag. A tap counts only if it goes down and comes up inside the bounds
 * set in the constructor.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonCirculo {
    private float x,y;
    private float width,height;
    private TextureRegion imagen;
    private boolean isPressed=false;
    private TextureRegion circuloWhite;
    private Color color;
    private Color colorCirculo;

    private Rectangle bounds;

    public ImagenButtonCirculo(float x, float y, float width, float height, TextureRegion image, int colorCirculo) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = image;
        this.circuloWhite = AssetLoader.circuloWhite;

        this.color=new Color(0.05f, 0.28f, 0.32f,1f);
        // A value of 2 picks one ring color, and any other value, including 0 or 1, picks the
        // other.
        if (colorCirculo==2){
            this.colorCirculo=new Color(0.9f,0.72f,0.22f,0.9f);
        }else {
            this.colorCirculo=new Color(0.62f,0.39f,0.86f,0.9f);
        }

        bounds = new Rectangle(x,y,width,height);

    }

    public void draw(SpriteBatch batcher){
        // When pressed, the ring is drawn inset by 1 on each side in the batch's current color,
        // and then color tints the image. When released, the ring takes colorCirculo and the image
        // is drawn untinted.
        if (isPressed){
            batcher.draw(circuloWhite,x+1,y+1,width-2,height-2);
            batcher.setColor(color);
        }else{
            batcher.setColor(colorCirculo);
            batcher.draw(circuloWhite,x,y,width,height);
            batcher.setColor(Color.WHITE);
        }
        batcher.draw(imagen,x,y,width,height);
        batcher.setColor(Color.WHITE);
    }

    /** Status reports **/
    public boolean isTouchDragged(int screenX, int screenY) {
        if (bounds.contains(screenX,screenY)==false && isPressed){
            isPressed=false;
        }
        return false;
    }
    public boolean isTouchDown(int screenX, int screenY) {
        boolean result=true;
        if (bounds.contains(screenX,screenY)){
            isPressed=true;
        }else{
            result=false;
        }
        return result;
    }
    public boolean isTouchUp(int screenX, int screenY) {
        boolean result=false;
        // The press is cleared and false returned unless the press began inside and the release
        // also lands inside; only then does the click sound play.
        if (bounds.contains(screenX,screenY) == false || isPressed==false){
            isPressed=false;
        }else{
            isPressed=false;
            result=true;
            AssetLoader.button.play(AssetLoader.volumen);
        }
        return result;
    }
}
