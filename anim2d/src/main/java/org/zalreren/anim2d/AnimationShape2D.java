package org.zalreren.anim2d;

import org.zalreren.obnaming.NamedObjectOps;

/**
 * A named shape that an animation layer can draw.
 */
public class AnimationShape2D implements NamedObjectOps {
    private String name;

    public AnimationShape2D(String name) {this.name = name;}

    public String getName() {return name;}
}
