package com.pelvelin.ui;

/**
 * An answer button of the quiz; GameWorld relabels it with each question.
 */
public class SimpleButtonTexto extends SimpleButton {

    public SimpleButtonTexto(float x, float y, float width, float height, int nColor, String texto) {
        super(x, y, width, height, nColor, texto);
    }
}
