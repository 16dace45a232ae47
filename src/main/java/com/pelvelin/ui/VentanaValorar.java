/*
 * Builds a rating window with five star buttons on top of the VentanaChica window. draw renders
 * the inherited window, a wrapped centered message, a thank-you line and the stars, and switches
 * the shared font to scale 0.6 only while drawing the text. isTouchDown lights the touched star
 * and every star before it. isTouchUp saves the rated flag through AssetLoader and either closes
 * the window at once or, for three or more stars, opens a fixed URI after a short delay and then
 * closes it.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;

public class VentanaValorar extends VentanaChica {
    private static GlyphLayout glyphLayoutCenter = new GlyphLayout();

    private boolean valorar;
    private int bajar;
    private String gracias;


    private TextureRegion imgEstrella1;
    private TextureRegion imgEstrella2;

    private ImagenTwoButton estrella1, estrella2, estrella3, estrella4, estrella5;

    public VentanaValorar(float gameWidth, float gameHeight) {
        // The window is inset 30 on each side horizontally and 210 at top and bottom; a gameWidth
        // of 480 gives a width of 420.
        super(30, 210, gameWidth-60, gameHeight-420, AssetLoader.textKey.get( "valorar.titulo" ),  AssetLoader.textKey.get( "button.volver" ) );
        // The scale must be set before the layout is built, because the layout measures with the
        // current scale, then put back to the 0.3 base. The text wraps at 220 and is centered.
        AssetLoader.fontText.getData().setScale(0.6f,-0.6f);
        glyphLayoutCenter.setText(AssetLoader.fontText, AssetLoader.textKey.get( "valorar.texto" ), new Color(0.19607843f, 0.627451f, 0.5882353f, 1f), 220, 1, true);
        AssetLoader.fontText.getData().setScale(0.3f,-0.3f);

        gracias = AssetLoader.textKey.get( "valorar.gracias" );

        valorar = AssetLoader.getValorar();

        this.imgEstrella1 = AssetLoader.imagEstrella1;
        this.imgEstrella2 = AssetLoader.imagEstrella2;

        // Each star is 60 wide with an 8 gap, so the offsets step by 68: 46, 114, 182, 250 and 318
        // from the window's x.
        estrella1 = new ImagenTwoButton( x+46,y+280, 60,60, imgEstrella1, imgEstrella2);
        estrella2 = new ImagenTwoButton( x+46+60+8,y+280, 60,60 , imgEstrella1, imgEstrella2);

        estrella3 = new ImagenTwoButton( x+46+136,y+280, 60,60, imgEstrella1, imgEstrella2);
        estrella4 = new ImagenTwoButton( x+46+204,y+280, 60,60 , imgEstrella1, imgEstrella2);
        estrella5 = new ImagenTwoButton( x+46+272,y+280,  60,60, imgEstrella1, imgEstrella2);
    }

    /**
     * Saves the rated flag through AssetLoader and keeps the local valorar field in step with it.
     */
    public void actualizarValorar(final GameWorld myWorld){
        AssetLoader.setValorar(true);
        valorar= true;
    }

    @Override
    public void draw(SpriteBatch batcher) {
        // The window is drawn first, so the text and stars land on top of it.
        super.draw(batcher);
        AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
        AssetLoader.fontText.setColor(0.19607843f, 0.627451f, 0.5882353f, 1f);
        if (valorar==false){
            bajar=20;
        }else{
            bajar=20;
        }

        AssetLoader.fontText.draw(batcher, glyphLayoutCenter, x + 100, y+120 + bajar + glyphLayoutCenter.height/2);
        // The text is measured after the switch to scale 0.6, so the width used to center gracias
        // on 240 matches the drawn text.
        glyphLayout.setText(AssetLoader.fontText, gracias );

        AssetLoader.fontText.draw(batcher, gracias , 240 - glyphLayout.width/2, y+145+bajar - glyphLayoutCenter.height/2);

        // Restores the shared font's 0.3 scale and white color, so later text drawn with it is not
        // affected.
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor( Color.WHITE );

        estrella1.draw(batcher);
        estrella2.draw(batcher);
        estrella3.draw(batcher);
        estrella4.draw(batcher);
        estrella5.draw(batcher);

    }


    /**
     * Status reports
     * @param screenX
     * @param screenY
     */
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);
        // The chain stops at the first star that accepts the touch, and every lower-numbered star
        // is marked pressed as well; touching star 4, for example, also presses stars 1 to 3.
        if (estrella1.isTouchDown(screenX, screenY)){

        }else if (estrella2.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);

        }else if (estrella3.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
            estrella2.setPressed(true);

        }else if (estrella4.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
            estrella2.setPressed(true);
            estrella3.setPressed(true);

        }else if (estrella5.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
            estrella2.setPressed(true);
            estrella3.setPressed(true);
            estrella4.setPressed(true);
        }

    }

    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        boolean result = true;

        // If super.isTouchUp returns true, no star is checked. Stars 1 and 2 close the window at
        // once, while stars 3 to 5 leave it open until the delayed task in valorar closes it.
        if (super.isTouchUp(myWorld, screenX, screenY)){
            //Se sale
        }else if (estrella1.isTouchUp(screenX, screenY)){
            myWorld.cerrarVentana();

            actualizarValorar(myWorld);

        }else if (estrella2.isTouchUp(screenX, screenY)){
            myWorld.cerrarVentana();

            actualizarValorar(myWorld);
        }else if (estrella3.isTouchUp(screenX, screenY)){
            actualizarValorar(myWorld);
            valorar(myWorld);

        }else if (estrella4.isTouchUp(screenX, screenY)){
            actualizarValorar(myWorld);

            valorar(myWorld);

        }else if (estrella5.isTouchUp(screenX, screenY)){
            actualizarValorar(myWorld);

            valorar(myWorld);

        }else{
            // false tells the caller that the release hit neither the inherited window control nor
            // a star.
            result = false;
        }
        return result;
    }

    private void valorar(final GameWorld myWorld){
        // Runs once, 0.2 seconds later, opening the URI and then closing the window.
        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                Gdx.net.openURI("market://details?id=com.example.app");
                myWorld.cerrarVentana();
            }
        }, 0.2f);

    }

    /**
     * Re-reads every string from textKey and re-measures the centered text at scale 0.6, as the
     * constructor does, and puts the shared font back to its 0.3 base.
     */
    public void setText(){
    	super.setText(AssetLoader.textKey.get( "valorar.titulo" ),  AssetLoader.textKey.get( "button.volver" ) );

        AssetLoader.fontText.getData().setScale(0.6f,-0.6f);
        glyphLayoutCenter.setText(AssetLoader.fontText, AssetLoader.textKey.get( "valorar.texto" ), new Color(0.19607843f, 0.627451f, 0.5882353f, 1f), 220, 1, true);
        AssetLoader.fontText.getData().setScale(0.3f,-0.3f);

        gracias = AssetLoader.textKey.get( "valorar.gracias" );
    }
}
