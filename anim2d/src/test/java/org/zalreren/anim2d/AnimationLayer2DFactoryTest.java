/*
 * Drives AnimationLayer2DFactory only through its name-based set, add and clear calls, then reads
 * the public fields and maps to see where each value landed and that refused values left nothing
 * behind. Keyed names fill specMap and the per-key color, font and stroke maps. Unkeyed names
 * change the single objects in place, which clear resets without replacing them.
 */
package org.zalreren.anim2d;

import static org.junit.Assert.*;

import org.junit.Test;
import org.zalreren.devqsim.SimFunction;
import org.zalreren.graphs.RefPointName;
import org.zalreren.obnaming.NamedObjectOps;
import org.zalreren.obnaming.misc.BasicStrokeParm;
import org.zalreren.obnaming.misc.ColorParm;
import org.zalreren.obnaming.misc.GraphFontParm;

public class AnimationLayer2DFactoryTest {
    /**
     * JUnit makes a new test object for each test method, so each test starts from a fresh
     * factory.
     */
    AnimationLayer2DFactory factory = new AnimationLayer2DFactory();

    // Runs a call that must be refused, and returns the refusal's message.
    static String refused(Runnable call) {
	try {
	    call.run();
	} catch (IllegalArgumentException e) {
	    return e.getMessage();
	}
	// Only a call that returns normally gets here. fail throws, so the null is never returned, and
	// exceptions of other classes pass through uncaught.
	fail("not refused");
	return null;
    }

    @Test
    public void keyedObjects() {
	SimFunction f = new SimFunction("f");
	factory.set("object.type", 1, AnimationLayer2D.Type.TEXT);
	factory.set("object.text", 1, "hello");
	factory.set("object.x", 2, 3.5);
	factory.set("object.xf", 2, f);
	factory.set("object.y", 2, 4);
	factory.add("object", 1);
	// A constant of another enum, or an object that is not a SimFunction, is expected to pass
	// without an exception and change nothing. Key 3 gets no entry, so the map still holds two.
	factory.set("object.type", 1, RefPointName.CENTER);
	NamedObjectOps other = () -> "other";
	factory.set("object.xf", 2, other);
	factory.set("object.xf", 3, other);

	AbstrAnimLayer2DFactory.Spec one = factory.specMap.get(1);
	AbstrAnimLayer2DFactory.Spec two = factory.specMap.get(2);
	assertEquals(2, factory.specMap.size());
	assertEquals(AnimationLayer2D.Type.TEXT, one.type);
	assertEquals("hello", one.text);
	// Fields never set keep the Spec defaults, 0.0 for x and null for text.
	assertEquals(0.0, one.x, 0.0);
	assertEquals(3.5, two.x, 0.0);
	assertEquals(4.0, two.y, 0.0);
	assertSame(f, two.xf);
	assertNull(two.text);
    }

    @Test
    public void keyedColorsFontsAndStrokes() {
	factory.set("object.drawColor.red", 7, 255);
	factory.set("object.fontParms.angle", 7, 45.0);
	factory.set("object.fontParms.size", 7, 1);
	factory.set("object.stroke.miterLimit", 7, 1.0);
	// Per-key colors, fonts and strokes have their own maps, so setting them creates no Spec.
	assertTrue(factory.specMap.isEmpty());
	assertEquals(Integer.valueOf(255), factory.drawColorMap.get(7).red);
	assertEquals(45.0, factory.fontParmsMap.get(7).fontAngle, 0.0);
	assertEquals(1, factory.fontParmsMap.get(7).size);
	assertEquals(1.0, factory.strokeMap.get(7).miterLimit, 0.0);

	// Each value lies just past a bound that the accepted values bracket: red 255 passes and 256
	// fails, size 1 passes and 0 fails, and miterLimit 1.0 passes and 0.5 fails.
	refused(() -> factory.set("object.drawColor.red", 7, 256));
	refused(() -> factory.set("object.fillColor.alpha", 7, -1));
	refused(() -> factory.set("object.fontParms.size", 7, 0));
	refused(() -> factory.set("object.stroke.miterLimit", 7, 0.5));
	refused(() -> factory.set("object.stroke.dashIncrement", 7, 0.0));
	// Refusals change nothing: the earlier values stand, and fillColorMap stays empty because its
	// only value was refused.
	assertEquals(Integer.valueOf(255), factory.drawColorMap.get(7).red);
	assertTrue(factory.fillColorMap.isEmpty());
	assertEquals(1, factory.fontParmsMap.get(7).size);
	assertEquals(1.0, factory.strokeMap.get(7).miterLimit, 0.0);
	assertEquals(new BasicStrokeParm().dashIncrement,
		     factory.strokeMap.get(7).dashIncrement, 0.0);
    }

    @Test
    public void unkeyedParameters() {
	BasicStrokeParm stroke = factory.strokeParm;
	BasicStrokeParm fresh = new BasicStrokeParm();
	factory.set("drawColor.css", "red");
	factory.set("fillColor.green", 9);
	factory.set("fontParms.style", GraphFontParm.FontStyle.BOLD);
	factory.set("stroke.cap", BasicStrokeParm.Cap.ROUND);
	// The int 3 lands in the double width field and reads back as 3.0.
	factory.set("stroke.width", 3);
	factory.set("stroke.join", BasicStrokeParm.Join.BEVEL);
	factory.set("stroke.miterLimit", 2.0);
	factory.set("stroke.dashPhase", 0.5);
	factory.set("stroke.dashIncrement", 4.0);
	factory.set("stroke.dashPattern", "- -");
	// Negating the default guarantees a change, so the reset check on gcsMode below has something
	// to undo.
	factory.set("stroke.gcsMode", !fresh.gcsMode);
	assertEquals("red", factory.drawColorParm.css);
	assertEquals(Integer.valueOf(9), factory.fillColorParm.green);
	assertEquals(GraphFontParm.FontStyle.BOLD, factory.fontParms.fstyle);
	assertEquals(BasicStrokeParm.Cap.ROUND, stroke.cap);
	assertEquals(3.0, stroke.width, 0.0);

	// Both are enum constants, so NamedObjectFactory.parse routes this to the parser's enum
	// method, which is expected to refuse a constant of the wrong enum and name the parameter.
	String msg = refused(() -> factory.set("stroke.cap",
					       BasicStrokeParm.Join.ROUND));
	assertTrue(msg, msg.contains("stroke.cap"));
	assertEquals(BasicStrokeParm.Cap.ROUND, stroke.cap);

	// Clearing the group resets the existing object's fields in place, so the stroke reference
	// taken at the start stays valid. Each field is then compared with a new BasicStrokeParm.
	factory.clear("stroke");
	assertSame(stroke, factory.strokeParm);
	assertEquals(fresh.cap, stroke.cap);
	assertEquals(fresh.width, stroke.width, 0.0);
	assertEquals(fresh.join, stroke.join);
	assertEquals(fresh.miterLimit, stroke.miterLimit, 0.0);
	assertEquals(fresh.dashPhase, stroke.dashPhase, 0.0);
	assertEquals(fresh.dashIncrement, stroke.dashIncrement, 0.0);
	assertEquals(fresh.dashPattern, stroke.dashPattern);
	assertEquals(fresh.gcsMode, stroke.gcsMode);
    }

    @Test
    public void clears() {
	factory.set("object.x", 1, 5.0);
	factory.set("object.y", 1, 6.0);
	factory.set("object.x", 2, 7.0);
	factory.set("object.x", 3, 8.0);
	// Clearing one field of key 1 restores its default and leaves y and the entry itself in place.
	factory.clear("object.x", 1);
	assertEquals(0.0, factory.specMap.get(1).x, 0.0);
	assertEquals(6.0, factory.specMap.get(1).y, 0.0);
	factory.clear("object", 2);
	// Removing key 2 drops the whole entry, and TreeMap lists the remaining keys in ascending
	// order.
	assertEquals("[1, 3]", factory.specMap.keySet().toString());
	factory.clear("object");
	assertTrue(factory.specMap.isEmpty());
    }

    @Test
    public void factoryClear() {
	ColorParm draw = factory.drawColorParm;
	factory.set("object.x", 1, 1.0);
	factory.set("object.drawColor.red", 1, 1);
	factory.set("object.fillColor.red", 1, 1);
	factory.set("object.fontParms.size", 1, 20);
	factory.set("object.stroke.width", 1, 2.0);
	factory.set("drawColor.blue", 99);
	factory.set("fillColor.css", "blue");
	factory.set("stroke.dashPattern", "-");
	factory.set("fontParms.color.red", 200);
	factory.set("fontParms.name", "Mono");
	// clear() runs setDefaults of every registered manager. That is expected to empty each keyed
	// map and reset the unkeyed objects in place, including the font's red field that
	// fontParms.color.red set.
	factory.clear();
	assertTrue(factory.specMap.isEmpty());
	assertTrue(factory.drawColorMap.isEmpty());
	assertTrue(factory.fillColorMap.isEmpty());
	assertTrue(factory.fontParmsMap.isEmpty());
	assertTrue(factory.strokeMap.isEmpty());
	assertSame(draw, factory.drawColorParm);
	assertEquals(new ColorParm().blue, draw.blue);
	assertEquals(new ColorParm().css, factory.fillColorParm.css);
	assertEquals(new BasicStrokeParm().dashPattern,
		     factory.strokeParm.dashPattern);
	assertEquals(new GraphFontParm().red, factory.fontParms.red);
	assertEquals(new GraphFontParm().name, factory.fontParms.name);
    }

    @Test
    public void tipsLabelsAndDocs() {
	for (String name: new String[] {"object", "object.x",
					"object.drawColor.red",
					"object.fontParms.color.red",
					"drawColor.red", "stroke.cap"}) {
	    // Each lookup asks the managers in registration order and returns the first text found. A
	    // name no bundle holds gives null, as nothing and object.nothing show.
	    assertNotNull(name, factory.getTip(name));
	    assertNotNull(name, factory.getLabel(name));
	    assertNotNull(name, factory.getDoc(name));
	}
	assertEquals("X", factory.getLabel("object.x"));
	assertEquals("Red", factory.getLabel("object.drawColor.red"));
	assertEquals("Font red", factory.getLabel("object.fontParms.color.red"));
	assertEquals("Cap", factory.getLabel("stroke.cap"));
	assertNull(factory.getTip("nothing"));
	assertNull(factory.getLabel("object.nothing"));
    }

    @Test
    public void refusals() {
	// The four refusals match the checks in NamedObjectFactory: an unknown name, a keyed name set
	// without a key, add on a parameter that takes a value, and 1000 out of range, whose message
	// carries the value as String.valueOf writes it.
	assertTrue(refused(() -> factory.set("nothing", 1.0)).contains("nothing"));
	assertTrue(refused(() -> factory.set("object.x", 1.0)).contains("object.x"));
	assertTrue(refused(() -> factory.add("object.x", 1)).contains("object.x"));
	assertTrue(refused(() -> factory.set("drawColor.red", 1000)).contains("1000"));
	assertTrue(factory.specMap.isEmpty());
    }
}
