package org.zalreren.obnaming.misc;

/**
 * The settings of a stroke: its cap, width, join, miter limit and dashes, and whether it is
 * measured in graph coordinate space.
 */
public class BasicStrokeParm {
    public enum Cap {BUTT, ROUND, SQUARE}
    public enum Join {BEVEL, MITER, ROUND}

    public Cap cap = Cap.SQUARE;
    public double width = 1.0;
    public Join join = Join.MITER;
    public double miterLimit = 10.0;
    public double dashPhase = 0.0;
    public double dashIncrement = 1.0;
    public String dashPattern = null;
    public boolean gcsMode = false;
}
