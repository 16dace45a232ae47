package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * A box with a text wrapped inside it. Tipo 1 centers a short text in the box; tipo 2 fills a
 * tall box from the top with a long one in larger letters.
 */
public class CuadroTexto {
    private static final int MARGEN = 20;
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private float x, y;
    private float width, height;
    private int tipo;
    private String texto = "";

    private Color colorFondo;
    private Color colorTexto;

    private NinePatchDrawable drawVentana;

    public CuadroTexto(float x, float y, float width, float height, int tipo) {
        this.drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.tipo = tipo;

        this.colorFondo = new Color(1f, 1f, 1f, 0.9f);
        this.colorTexto = new Color(0.09f, 0.33f, 0.38f, 1f);
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(colorFondo);
        drawVentana.draw(batcher, x, y, width, height);
        batcher.setColor(Color.WHITE);

        float escala = tipo == 1 ? 0.55f : 0.7f;
        AssetLoader.fontTextRegular.getData().setScale(escala, -escala);
        glyphLayout.setText(AssetLoader.fontTextRegular, texto, colorTexto, width - 2 * MARGEN,
                tipo == 1 ? Align.center : Align.left, true);
        // With the flipped scale the cap height is negative and the layout height counts it so: the
        // text really spans height - 2 * capHeight down from where it is drawn.
        float alto = glyphLayout.height - 2 * AssetLoader.fontTextRegular.getCapHeight();
        float arriba = tipo == 1 ? y + height / 2 - alto / 2 : y + MARGEN * 2;
        AssetLoader.fontTextRegular.draw(batcher, glyphLayout, x + MARGEN, arriba);
    }

    public void setText(String texto) {
        this.texto = texto;
    }
}
