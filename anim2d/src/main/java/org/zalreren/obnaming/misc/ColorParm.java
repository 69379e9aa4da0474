package org.zalreren.obnaming.misc;

/**
 * A color, given as a CSS string or as red, green, blue and alpha components from 0 to 255. A new
 * one is opaque black with no CSS string.
 */
public class ColorParm {
    public String css = null;
    public Integer red = 0;
    public Integer green = 0;
    public Integer blue = 0;
    public Integer alpha = 255;
}
