package org.zalreren.p3d;

/**
 * Factory of 3D model views: the class a caller builds.
 */
public class Model3DViewFactory extends AbstrM3DViewFactory<Model3DView> {
    public Model3DViewFactory() {}
}
