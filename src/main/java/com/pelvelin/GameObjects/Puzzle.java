package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Puzzle {
    public String pregunta;
    public Array<String> respuestas;
    public Array<Array<String>> puntos; // array de respuestas, array de valores para cada respuesta
    public int id;

}
