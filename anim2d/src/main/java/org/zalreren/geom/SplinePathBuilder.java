package org.zalreren.geom;

/**
 * Builds paths from splines; here it holds the winding rules of a path.
 */
public class SplinePathBuilder {
    /**
     * How the inside of a path is told from its outside.
     */
    public enum WindingRule {WIND_EVEN_ODD, WIND_NON_ZERO}
}
