package org.zalreren.anim2d;

/**
 * A layer of a 2D animation, made of figures.
 */
public class AnimationLayer2D {
    /**
     * The kinds of figure that a layer's objects describe. PARAMETRIC_CURVE is the curve that the
     * functions xf and yf trace from t1 to t2 in n steps.
     */
    public enum Type {
	ARC, CUBIC_CURVE, QUAD_CURVE, ELLIPSE, IMAGE, LINE, RECTANGLE,
	ROUND_RECTANGLE, SHAPE, TEXT, PARAMETRIC_CURVE
    }
}
