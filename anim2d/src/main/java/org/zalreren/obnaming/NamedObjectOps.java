package org.zalreren.obnaming;

/**
 * Operations of an object that has a name.
 */
public interface NamedObjectOps {
    /**
     * Returns the object's name.
     */
    String getName();
}
