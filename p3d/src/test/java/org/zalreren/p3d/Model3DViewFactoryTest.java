/*
 * Checks Model3DViewFactory the same way: values are set by parameter name and read back from the
 * public fields, whose names can differ from the parameter names, such as lightsourcePhi in lsPhi
 * and magnification in mag. Timeline entries hold boxed values that stay null until set. Clear is
 * checked on one value, one key, a whole group and the whole factory, the last against a freshly
 * built factory.
 */
package org.zalreren.p3d;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;
import org.zalreren.devqsim.SimFunction;
import org.zalreren.obnaming.NamedObjectOps;
import org.zalreren.obnaming.misc.ColorParm;

public class Model3DViewFactoryTest {
    Model3DViewFactory factory = new Model3DViewFactory();
    SimFunction f = new SimFunction("f");
    NamedObjectOps other = () -> "other";

    /**
     * These are parameter names, not field names. factoryClear sets each of them to 0.5, and each
     * function name to f, so clear has values to undo.
     */
    static final String[] DOUBLES = {
	"time0", "colorFactor", "border", "phi", "theta", "psi", "phiRate",
	"thetaRate", "psiRate", "lightsourcePhi", "lightsourceTheta",
	"lightsourcePhiRate", "lightsourceThetaRate", "xfract", "yfract",
	"xfractRate", "yfractRate", "magnification", "logmagnificationRate"
    };
    static final String[] FUNCTIONS = {
	"phiFunction", "thetaFunction", "psiFunction", "lightsourcePhiFunction",
	"lightsourceThetaFunction", "xfractFunction", "yfractFunction",
	"magnificationFunction"
    };

    @Test
    public void topLevelValues() {
	// Taking the default from the factory keeps the clear check below independent of what that
	// default is.
	double phi = factory.phi;
	factory.set("phi", 0.25);
	factory.set("lightsourcePhi", 1.5);
	// The int 2 is stored in the double mag and reads back as 2.0.
	factory.set("magnification", 2);
	factory.set("logmagnificationRate", -0.5);
	factory.set("phiFunction", f);
	assertEquals(0.25, factory.phi, 0.0);
	assertEquals(1.5, factory.lsPhi, 0.0);
	assertEquals(2.0, factory.mag, 0.0);
	assertEquals(-0.5, factory.logmagRate, 0.0);
	assertSame(f, factory.phiFunction);
	// An unkeyed function parameter refuses an object that is not a SimFunction, names the
	// parameter and keeps f. The keyed timeline.phiFunction below lets such a value pass without
	// an exception.
	try {
	    factory.set("phiFunction", other);
	    fail("not refused");
	} catch (IllegalArgumentException e) {
	    assertTrue(e.getMessage(), e.getMessage().contains("phiFunction"));
	}
	assertSame(f, factory.phiFunction);
	factory.clear("phi");
	assertEquals(phi, factory.phi, 0.0);
    }

    @Test
    public void timeline() {
	factory.set("timeline.phi", 2, 0.5);
	AbstrM3DViewFactory.Timeline entry = factory.timelineMap.get(2);
	assertEquals(Double.valueOf(0.5), entry.phi);
	assertNull(entry.theta);
	assertNull(entry.mag);
	assertNull(entry.phiFunction);
	assertNull(entry.changeScale);
	factory.set("timeline.changeScale", 2, true);
	factory.set("timeline.forceScaleChange", 2, true);
	assertEquals(Boolean.TRUE, entry.changeScale);
	assertTrue(entry.forceScaleChange);
	// No exception is expected here, and no entry is created for key 3.
	factory.set("timeline.phiFunction", 3, other);
	assertFalse(factory.timelineMap.containsKey(3));

	factory.set("timeline.theta", 4, 1.0);
	factory.set("timeline.psi", 5, 1.0);
	// Clearing one field of key 2 sets it back to null in the same entry object, so entry is still
	// the map's value. Clearing key 4 removes that entry and leaves 2 and 5.
	factory.clear("timeline.phi", 2);
	assertNull(entry.phi);
	assertSame(entry, factory.timelineMap.get(2));
	factory.clear("timeline", 4);
	assertEquals("[2, 5]", factory.timelineMap.keySet().toString());
	factory.clear("timeline");
	assertTrue(factory.timelineMap.isEmpty());
    }

    @Test
    public void colors() {
	ColorParm edge = factory.edgeColor;
	ColorParm fresh = new ColorParm();
	factory.set("edgeColor.red", 255);
	factory.set("edgeColor.green", 1);
	factory.set("edgeColor.blue", 2);
	factory.set("edgeColor.alpha", 3);
	factory.set("edgeColor.css", "teal");
	assertEquals(Integer.valueOf(255), edge.red);
	assertEquals("teal", edge.css);
	// 256 is refused, and red keeps its accepted 255.
	try {
	    factory.set("edgeColor.red", 256);
	    fail("not refused");
	} catch (IllegalArgumentException e) {}
	assertEquals(Integer.valueOf(255), edge.red);
	factory.clear("edgeColor");
	assertSame(edge, factory.edgeColor);
	assertEquals(fresh.css, edge.css);
	assertEquals(fresh.red, edge.red);
	assertEquals(fresh.green, edge.green);
	assertEquals(fresh.blue, edge.blue);
	assertEquals(fresh.alpha, edge.alpha);
    }

    @Test
    public void factoryClear() throws Exception {
	for (String name: DOUBLES) factory.set(name, 0.5);
	for (String name: FUNCTIONS) factory.set(name, f);
	factory.set("changeScale", true);
	for (String color: new String[] {"backsideColor", "edgeColor",
					 "segmentColor", "backsideSegmentColor"}) {
	    factory.set(color + ".css", "red");
	    factory.set(color + ".blue", 9);
	}
	factory.set("timeline.phi", 1, 1.0);
	factory.clear();
	Model3DViewFactory fresh = new Model3DViewFactory();
	// getFields lists every public field of the class and of its superclasses, so any public field
	// added to the factory is checked too.
	for (Field field: AbstrM3DViewFactory.class.getFields()) {
	    Object value = field.get(factory);
	    Object expected = field.get(fresh);
	    // ColorParm defines no equals, so its css and blue, the fields set above, are compared
	    // instead of the objects. timelineMap is only checked for emptiness.
	    if (value instanceof ColorParm) {
		assertEquals(field.getName(), ((ColorParm)expected).css,
			     ((ColorParm)value).css);
		assertEquals(field.getName(), ((ColorParm)expected).blue,
			     ((ColorParm)value).blue);
	    } else if (field.getName().equals("timelineMap")) {
		assertTrue(factory.timelineMap.isEmpty());
	    } else {
		// Other fields come back boxed and are compared by equals, with the fresh factory
		// supplying the expected defaults.
		assertEquals(field.getName(), expected, value);
	    }
	}
    }

    @Test
    public void tipsLabelsAndDocs() {
	for (String name: new String[] {"magnification", "timeline.phi",
					"edgeColor.red"}) {
	    assertNotNull(name, factory.getTip(name));
	    assertNotNull(name, factory.getLabel(name));
	    assertNotNull(name, factory.getDoc(name));
	}
	assertEquals("Red", factory.getLabel("edgeColor.red"));
	assertEquals("Magnification", factory.getLabel("magnification"));
	assertEquals("Phi", factory.getLabel("timeline.phi"));
    }
}
