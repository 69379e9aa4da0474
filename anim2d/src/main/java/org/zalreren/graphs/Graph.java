package org.zalreren.graphs;

/**
 * A graph; here it holds the text placements that fonts refer to.
 */
public class Graph {
    /**
     * Horizontal justification of text.
     */
    public enum Just {LEFT, CENTER, RIGHT}

    /**
     * Vertical position of text relative to its reference point.
     */
    public enum BLineP {TOP, CENTER, BASE, BOTTOM}
}
