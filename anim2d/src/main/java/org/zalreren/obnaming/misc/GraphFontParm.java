package org.zalreren.obnaming.misc;

import org.zalreren.graphs.Graph;

/**
 * The settings of a font used for text: its justification, baseline position, angle, name, style,
 * size and color. The color is a CSS string or red, green, blue and alpha components.
 */
public class GraphFontParm {
    public enum FontStyle {PLAIN, BOLD, ITALIC, BOLD_ITALIC}

    public Graph.Just justification = Graph.Just.LEFT;
    public Graph.BLineP baselinePosition = Graph.BLineP.BASE;
    public double fontAngle = 0.0;
    public String name = "Serif";
    public FontStyle fstyle = FontStyle.PLAIN;
    public int size = 12;
    public String css = null;
    public Integer red = 0;
    public Integer green = 0;
    public Integer blue = 0;
    public Integer alpha = 255;
}
