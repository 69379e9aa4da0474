package org.zalreren.graphs;

/**
 * The nine reference points of a box.
 */
public enum RefPointName {
    UPPER_LEFT, UPPER_CENTER, UPPER_RIGHT,
    CENTER_LEFT, CENTER, CENTER_RIGHT,
    LOWER_LEFT, LOWER_CENTER, LOWER_RIGHT
}
