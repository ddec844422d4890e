/*
 * Holds two public constants: a 0.6 movement factor and an animation time of 300.
 */
package com.welvonia.affine.view.bounce;

public class BounceUtils {

    public static final float MOVE_FACTOR = 0.6f;
    public static final int ANIM_TIME = 300;
}
