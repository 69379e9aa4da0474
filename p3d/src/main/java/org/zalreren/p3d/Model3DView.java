package org.zalreren.p3d;

/**
 * A view of a 3D model: the type that a model-view factory is for.
 */
public class Model3DView {
}
