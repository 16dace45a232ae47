package com.pelvelin.TweenAccessors;

/**
 * A float that the tween engine animates, such as the alpha of the screen transition.
 */
public class Value {

    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
