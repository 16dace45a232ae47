/*
 * Draws a nine-patch text button over a shadow band and tracks its press state. draw paints the
 * shadow at offset SOMBRA, then the face shifted by presion. The touch methods set presion to
 * SOMBRA while pressed and to 0 otherwise, so the face drops onto the shadow while held. A click
 * registers only when touch down and touch up both land inside bounds, which setXY keeps in step
 * with the drawn position.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {
    private static final int SOMBRA = 6;
    private float x, y;
    private float width, height;
    /**
     * Every button shares this layout, and each draw measures its own text into it just before
     * drawing, so nothing may rely on its contents between draws.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private String texto;

    private boolean isPressed=false;
    private int presion=0;

    private Color colorSombra;
    private Color colorArriba;
    private Color colorPress;

    private Rectangle bounds;

    private NinePatchDrawable drawVentana;


    public SimpleButton(float x, float y, float width, float height,int nColor, String texto) {
        this.drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    	this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texto = texto;

        this.colorSombra=new Color(0.2f,0.6f,0.6f,1f);
        this.colorArriba = new Color(0.30f, 0.78f, 0.82f, 1f);
        this.colorPress= new Color(0.05f, 0.28f, 0.32f,1f);
        // Values 2, 3 and 4 replace the three default colors; any other nColor keeps the defaults.
        if (nColor==2){ //Color Rojo
            this.colorSombra=new Color(0.57f, 0.18f, 0.22f,1f);
            this.colorArriba = new Color(0.81f, 0.30f, 0.30f, 1f);
            this.colorPress= new Color(0.5f, 0.16f, 0.2f,1f);
        } else if (nColor==3){ //Color Azul
            this.colorSombra=new Color(0.3f, 0.46f, 0.67f,1f);
            this.colorArriba = new Color(0.34f, 0.52f, 0.76f, 1f);
            this.colorPress= new Color(0.19f, 0.27f, 0.54f,1f);
        } else if (nColor==4){ //Color Azul Oscuro
            this.colorSombra=new Color(0.2f, 0.26f, 0.57f,1f);
            this.colorArriba = new Color(0.24f, 0.42f, 0.76f, 1f);
            this.colorPress= new Color(0.19f, 0.27f, 0.54f,1f);
        }

        bounds = new Rectangle(x,y,width,height);

    }
    
    public void draw(SpriteBatch batcher){
        /** SOMBRA DE ABAJO**/
        batcher.setColor(colorSombra);
        drawVentana.draw(batcher,x,y+SOMBRA,width,height);

        /** BARRA SUPERIOR**/
        if (isPressed){ //Pulsando
            batcher.setColor(colorPress);
        }else{
            batcher.setColor(colorArriba);
        }
        // presion is 0 or SOMBRA, so the face sits at y when released and exactly over the shadow
        // at y+SOMBRA when pressed.
        drawVentana.draw(batcher,x,y+presion,width,height);

        /** TEXTO**/
        if (height!=18){
            float valor = (height*0.3f)/18;

            AssetLoader.fontText.getData().setScale(valor,-valor);
        }
        glyphLayout.setText(AssetLoader.fontText, texto );
        AssetLoader.fontText.draw(batcher, glyphLayout,   x + width/2 - glyphLayout.width /2 , y+height/2+ glyphLayout.height/2+presion );
        // Puts the shared font back to its 0.3 base, so other text drawn with it is not affected.
        if (height!=18) AssetLoader.fontText.getData().setScale(0.3f,-0.3f);

        batcher.setColor(Color.WHITE);
    }

    public int getPresion(){
    	return presion;
    }
    /** Status reports **/
    public boolean isTouchDragged(int screenX, int screenY) {
        if (bounds.contains(screenX,screenY)==false && isPressed){
            isPressed=false;
            presion=0;
        }
        return false;
    }
    public boolean isTouchDown(int screenX, int screenY) {
        boolean result=true;
        if (bounds.contains(screenX,screenY)){
            isPressed=true;
            presion=SOMBRA;
        }else{
            result=false;
        }
        return result;
    }
    public boolean isTouchUp(int screenX, int screenY) {
        boolean result=false;
        if (bounds.contains(screenX,screenY) == false || isPressed==false){
            isPressed=false;
            presion=0;
        }else{
            isPressed=false;
            presion=0;
            result=true;
            AssetLoader.button.play(AssetLoader.volumen);
        }
        return result;
    }

    /**
     * Getters & Setters
     * @param x
     * @param y
     */
    public void setXY(float x, float y){
        this.x=x;
        this.y=y;
        // bounds moves with the button, so touch tests match where it is drawn.
        bounds.x=x;
        bounds.y=y;
    }

    /**
     * Setter
     * @param texto
     */
	public void setText(String texto){
	   	this.texto = texto;
	}
}
