package org.zalreren.anim2d;

/**
 * Factory of 2D animation layers: the class a caller builds.
 */
public class AnimationLayer2DFactory
    extends AbstrAnimLayer2DFactory<AnimationLayer2D>
{
    public AnimationLayer2DFactory() {}
}
