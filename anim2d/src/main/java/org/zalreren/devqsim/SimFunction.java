package org.zalreren.devqsim;

import org.zalreren.obnaming.NamedObjectOps;

/**
 * A named function of simulation time.
 */
public class SimFunction implements NamedObjectOps {
    private String name;

    public SimFunction(String name) {this.name = name;}

    public String getName() {return name;}
}
