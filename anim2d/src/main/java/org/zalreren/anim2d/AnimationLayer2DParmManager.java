/*
 * Registers the named parameters that configure an animation-layer factory, and binds each name to
 * a parser that writes into that factory's fields. Names under "object" are indexed by an integer
 * key: their parsers find or create a per-key Spec, ColorParm, GraphFontParm or BasicStrokeParm in
 * the factory's maps and set one field of it. Names without that prefix write into the factory's
 * single drawColorParm, fillColorParm, strokeParm and fontParms objects. A Defaults object is
 * built in the constructor before any parameter is registered. The field-level clear methods and
 * setDefaults copy values back from it, and KeyedTightener hooks run on each fresh entry.
 */
package org.zalreren.anim2d;

import org.zalreren.devqsim.SimFunction;
import org.zalreren.geom.SplinePathBuilder;
import org.zalreren.graphs.Graph;
import org.zalreren.graphs.RefPointName;
import org.zalreren.obnaming.NamedObjectOps;
import org.zalreren.obnaming.Parm;
import org.zalreren.obnaming.ParmManager;
import org.zalreren.obnaming.ParmParser;
import org.zalreren.obnaming.misc.BasicStrokeParm;
import org.zalreren.obnaming.misc.ColorParm;
import org.zalreren.obnaming.misc.GraphFontParm;

/**
 * Generic over the layer type the factory builds. The factory passed to the constructor is both
 * the superclass's target and the object that every anonymous parser below captures and changes,
 * so one manager instance serves one factory.
 */
class AnimationLayer2DParmManager
    <Obj extends AnimationLayer2D>
    extends ParmManager<AbstrAnimLayer2DFactory<Obj>>
{
    // Hooks called on each newly created entry; they do nothing here.
    class KeyedTightener {
	/**
	 * The first five hooks receive new entries of the keyed maps and also the matching Defaults
	 * templates. The last four receive only the Defaults copies of the factory-wide objects,
	 * because nothing in this class creates those objects for the factory itself.
	 */
	void specMap(AbstrAnimLayer2DFactory.Spec spec) {}
	void drawColorMap(ColorParm parm) {}
	void fillColorMap(ColorParm parm) {}
	void fontParmsMap(GraphFontParm parm) {}
	void strokeMap(BasicStrokeParm parm) {}
	/**
	 * These four run once each, from initDefaults. Their argument can be null when the factory's
	 * matching field was null at construction.
	 */
	void drawColorParm(ColorParm parm) {}
	void fillColorParm(ColorParm parm) {}
	void strokeParm(BasicStrokeParm parm) {}
	void fontParms(GraphFontParm parm) {}
    }

    /**
     * The parsers read this field at each call rather than caching it. The field initializer runs
     * before the constructor body, so the templates built by initDefaults always pass through the
     * instance set here.
     */
    KeyedTightener keyedTightener = new KeyedTightener();

    /**
     * Holds one template object per parameter group. Nothing stores these instances into the
     * factory: the clear methods copy single field values out of them, so editing a factory entry
     * never alters a template.
     */
    class Defaults {
	/**
	 * Templates for the keyed maps. A per-key clear method resets one field of a map entry to the
	 * value held in the matching template here.
	 */
	AbstrAnimLayer2DFactory.Spec specMap;
	ColorParm  drawColorMap;
	ColorParm  fillColorMap;
	GraphFontParm fontParmsMap;
	BasicStrokeParm strokeMap;
	/**
	 * Templates for the factory-wide objects. Unlike the four map templates above, these can be
	 * null; see initDefaults.
	 */
	ColorParm  drawColorParm;
	ColorParm  fillColorParm;
	BasicStrokeParm strokeParm;
	GraphFontParm fontParms;
    }

    /**
     * Filled by initDefaults during construction, and read later only when a clear method or
     * setDefaults runs.
     */
    Defaults defaults = new Defaults();

    /**
     * Builds every template from a fresh instance, so that its fields hold that class's own
     * initial values. The four map templates always use the base classes. The four factory-wide
     * templates copy the runtime class of the factory's current object, so a factory holding a
     * subclass of ColorParm gets defaults carrying that subclass's initial values.
     */
    private void initDefaults(AbstrAnimLayer2DFactory<Obj> factory) {
	defaults.specMap = new AbstrAnimLayer2DFactory.Spec();
	keyedTightener.specMap(defaults.specMap);
	defaults.drawColorMap = new ColorParm();
	keyedTightener.drawColorMap(defaults.drawColorMap);
	defaults.fillColorMap = new ColorParm();
	keyedTightener.fillColorMap(defaults.fillColorMap);
	defaults.fontParmsMap = new GraphFontParm();
	keyedTightener.fontParmsMap(defaults.fontParmsMap);
	defaults.strokeMap = new BasicStrokeParm();
	keyedTightener.strokeMap(defaults.strokeMap);

	// Reflection needs a callable no-argument constructor. If the factory's field is null the
	// template is null. If the subclass declares no such constructor, or calling it throws, the
	// catch falls back to a plain new ColorParm().
	try {
	    defaults.drawColorParm = (factory.drawColorParm == null)? null:
		factory.drawColorParm
		.getClass()
		.getDeclaredConstructor()
		.newInstance();
    	} catch (Exception e) {
	    defaults.drawColorParm = new ColorParm();
	}
	// Called even when the template is null, so any replacement hook must accept a null argument
	// here.
	keyedTightener.drawColorParm(defaults.drawColorParm);

	// The same runtime-class copy is used for the fill color, with ColorParm again as the
	// fallback.
	try {
	    defaults.fillColorParm = (factory.fillColorParm == null)? null:
		factory.fillColorParm
		.getClass()
		.getDeclaredConstructor()
		.newInstance();
    	} catch (Exception e) {
	    defaults.fillColorParm = new ColorParm();
	}
	keyedTightener.fillColorParm(defaults.fillColorParm);

	// The same pattern for the stroke template, falling back to BasicStrokeParm when the factory's
	// class cannot be instantiated.
	try {
	    defaults.strokeParm = (factory.strokeParm == null)? null:
		factory.strokeParm
		.getClass()
		.getDeclaredConstructor()
		.newInstance();
    	} catch (Exception e) {
	    defaults.strokeParm = new BasicStrokeParm();
	}
	keyedTightener.strokeParm(defaults.strokeParm);

	// The same pattern for the font template, with GraphFontParm as the fallback class.
	try {
	    defaults.fontParms = (factory.fontParms == null)? null:
		factory.fontParms
		.getClass()
		.getDeclaredConstructor()
		.newInstance();
    	} catch (Exception e) {
	    defaults.fontParms = new GraphFontParm();
	}
	keyedTightener.fontParms(defaults.fontParms);
    }

    /**
     * Resets the factory. Every keyed map is emptied, which drops all per-key specs and
     * sub-objects. The factory-wide objects are kept, and only their fields are overwritten from
     * the templates. Each field is copied only if containsParm reports the matching name, so a
     * factory that does not report a name keeps that field as it is.
     */
    protected void setDefaults(AbstrAnimLayer2DFactory<Obj> factory) {
	factory.specMap.clear();
	factory.drawColorMap.clear();
	factory.fillColorMap.clear();
	factory.fontParmsMap.clear();
	factory.strokeMap.clear();
	// The names tested here are the unkeyed ones registered at the end of the constructor, without
	// the "object." prefix. Keyed values need no copy because their maps were just cleared.
	if (factory.containsParm("drawColor.red")) factory.drawColorParm.red
	    = defaults.drawColorParm.red;
	if (factory.containsParm("drawColor.green")) factory.drawColorParm.green
	    = defaults.drawColorParm.green;
	if (factory.containsParm("drawColor.blue")) factory.drawColorParm.blue
	    = defaults.drawColorParm.blue;
	if (factory.containsParm("drawColor.alpha")) factory.drawColorParm.alpha
	    = defaults.drawColorParm.alpha;
	if (factory.containsParm("drawColor.css")) factory.drawColorParm.css
	    = defaults.drawColorParm.css;
	// Fill color follows the same five-field set as draw color: red, green, blue, alpha and css.
	if (factory.containsParm("fillColor.red")) factory.fillColorParm.red
	    = defaults.fillColorParm.red;
	if (factory.containsParm("fillColor.green")) factory.fillColorParm.green
	    = defaults.fillColorParm.green;
	if (factory.containsParm("fillColor.blue")) factory.fillColorParm.blue
	    = defaults.fillColorParm.blue;
	if (factory.containsParm("fillColor.alpha")) factory.fillColorParm.alpha
	    = defaults.fillColorParm.alpha;
	if (factory.containsParm("fillColor.css")) factory.fillColorParm.css
	    = defaults.fillColorParm.css;
	// Stroke covers eight fields, the same set that the "stroke" group clear method resets further
	// down.
	if (factory.containsParm("stroke.cap")) factory.strokeParm.cap
	    = defaults.strokeParm.cap;
	if (factory.containsParm("stroke.width")) factory.strokeParm.width
	    = defaults.strokeParm.width;
	if (factory.containsParm("stroke.join")) factory.strokeParm.join
	    = defaults.strokeParm.join;
	if (factory.containsParm("stroke.miterLimit")) factory.strokeParm.miterLimit
	    = defaults.strokeParm.miterLimit;
	if (factory.containsParm("stroke.dashPhase")) factory.strokeParm.dashPhase
	    = defaults.strokeParm.dashPhase;
	if (factory.containsParm("stroke.dashIncrement")) factory
	    .strokeParm.dashIncrement
	    = defaults.strokeParm.dashIncrement;
	if (factory.containsParm("stroke.dashPattern")) factory
	    .strokeParm.dashPattern
	    = defaults.strokeParm.dashPattern;
	if (factory.containsParm("stroke.gcsMode")) factory
	    .strokeParm.gcsMode
	    = defaults.strokeParm.gcsMode;
	// For two entries the parameter name and the field name differ: "fontParms.angle" sets
	// fontAngle and "fontParms.style" sets fstyle.
	if (factory.containsParm("fontParms.justification")) factory
	    .fontParms.justification
	    = defaults.fontParms.justification;
	if (factory.containsParm("fontParms.baselinePosition")) factory
	    .fontParms.baselinePosition
	    = defaults.fontParms.baselinePosition;
	if (factory.containsParm("fontParms.angle")) factory
	    .fontParms.fontAngle
	    = defaults.fontParms.fontAngle;
	if (factory.containsParm("fontParms.name")) factory
	    .fontParms.name
	    = defaults.fontParms.name;
	if (factory.containsParm("fontParms.style")) factory
	    .fontParms.fstyle
	    = defaults.fontParms.fstyle;
	if (factory.containsParm("fontParms.size")) factory
	    .fontParms.size
	    = defaults.fontParms.size;
	// The color names carry a "color." segment that the field names lack; css and the channels sit
	// directly on GraphFontParm. Each line is a separate assignment, so their order does not
	// change the result.
	if (factory.containsParm("fontParms.color.css")) factory
	    .fontParms.css
	    = defaults.fontParms.css;
	if (factory.containsParm("fontParms.color.red")) factory
	    .fontParms.red
	    = defaults.fontParms.red;
	if (factory.containsParm("fontParms.color.green")) factory
	    .fontParms.green
	    = defaults.fontParms.green;
	if (factory.containsParm("fontParms.color.blue")) factory
	    .fontParms.blue
	    = defaults.fontParms.blue;
	if (factory.containsParm("fontParms.color.alpha")) factory
	    .fontParms.alpha
	    = defaults.fontParms.alpha;
    }

    /**
     * Order matters here. super(factory) binds the manager to the factory. initDefaults then reads
     * the factory's current factory-wide objects before any parser registered here could change
     * them. Only after that are the bundles and parameters added.
     */
    AnimationLayer2DParmManager(final AbstrAnimLayer2DFactory<Obj> factory) {
	super(factory);
	initDefaults(factory);
	// The first three bundles serve this manager's own names. The next three are attached under
	// the "object" prefix with "." as separator and are resolved against the Spec class.
	addTipResourceBundle("*.lpack.AnimLayerTips",
			     AnimationLayer2DParmManager.class);
	addDocResourceBundle("*.lpack.AnimLayerDocs",
			     AnimationLayer2DParmManager.class);
	addLabelResourceBundle("*.lpack.AnimLayerLabels",
			       AnimationLayer2DParmManager.class);
	addTipResourceBundle("object", ".",
			     "*.lpack.AnimLayerSpecTips",
			     AbstrAnimLayer2DFactory.Spec.class);
	addDocResourceBundle("object", ".",
			     "*.lpack.AnimLayerSpecDocs",
			     AbstrAnimLayer2DFactory.Spec.class);
	addLabelResourceBundle("object", ".",
			       "*.lpack.AnimLayerSpecLabels",
			       AbstrAnimLayer2DFactory.Spec.class);

	// The keyed compound parameter. Its parser is built with the factory, its own name and
	// int.class as the key type, and it creates the Spec for a key on first use. Parsing an
	// existing key again keeps that Spec and its fields, so a duplicate key does not reset
	// anything.
	addParm(new Parm
		("object",int.class, null, new ParmParser(factory,
							      "object", int.class) {
		public void parse(int key) {
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			// The hook runs before the Spec is published in the map, so the map never holds an
			// entry the hook has not seen.
			spec = new AbstrAnimLayer2DFactory.Spec();
			keyedTightener.specMap(spec);
			factory.specMap.put(key, spec);
		    }
		    // When an alternative parser is set, the key is passed on to it only after the Spec
		    // exists, so it runs with the entry already present.
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.parse(key);
		    }
		}

		// Clearing with no key drops every Spec at once and then forwards the clear. Apart from
		// setDefaults, this is the only place that empties specMap.
		public void clear() {
		    factory.specMap.clear();
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear();
		    }
		}
		// Removes the whole entry for one key, so all of its fields go. The per-field clear
		// methods below instead reset one field of an entry that stays in the map.
		public void clear(int key) {
		    factory.specMap.remove(key);
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear(key);
		    }
		}

	    }, null));

	// Every per-field keyed parameter below follows this pattern: register the key under "object",
	// find or create the Spec, then set one field. The value class passed to Parm, here the Type
	// enum, tells the base class what to parse, and the parser receives the result as a plain
	// Enum.
	addParm(new Parm
		("object.type", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    // An enum constant of another type is ignored with no error. Because the type test
		    // comes first, no key is registered either. The unkeyed enum parameters at the end
		    // throw in this case instead.
		    if (arg instanceof AnimationLayer2D.Type) {
			AnimationLayer2D.Type value = (AnimationLayer2D.Type)arg;
			try {
			    // Any exception from registering the key under "object" is discarded. The null
			    // check below still creates the Spec, so the value is stored either way.
			    factory.add("object", key);
			} catch (Exception ee) {}
			AbstrAnimLayer2DFactory.Spec spec =
			    factory.specMap.get(key);
			    // If add created the entry through the "object" parser, it is found here;
			    // otherwise this branch creates it. Here the Spec is put into the map before the
			    // hook runs, which is the reverse of the "object" parser's order.
			    if (spec == null) {
				spec = new AbstrAnimLayer2DFactory.Spec();
				factory.specMap.put(key, spec);
				keyedTightener.specMap(spec);
			    }
			    spec.type = value;
		    }
		}
		// Resets only the type of an existing entry to the template's value. A key with no entry
		// stays absent rather than being created.
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.type = defaults.specMap.type;
		    }
		}
	    },
	    AnimationLayer2D.Type.class, null, true, null, true));

	// Double-valued, and the bounds handed to Parm are null, so parse stores whatever double it
	// receives, negatives included.
	addParm(new Parm
		("object.x", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    // Writes into the Spec object held by specMap itself, so the factory sees the new
		    // value without any copy step.
		    spec.x = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			// Example: parsing x as 12.5 for key 3 and then clearing key 3 leaves entry 3 in the
			// map, with x equal to defaults.specMap.x. That is the value a fresh Spec starts with,
			// since the hook leaves the template unchanged.
			spec.x = defaults.specMap.x;
		    }
		}
	    }, double.class, null, true, null, true));

	// The same handling as x, for y. The two are independent fields, so setting one never fills
	// the other.
	addParm(new Parm
		("object.y", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.y = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.y = defaults.specMap.y;
		    }
		}
	    }, double.class, null, true, null, true));


	// Height, like width below, carries no bounds on its Parm, and parse stores the double as
	// given, zero or negative values included.
	addParm(new Parm
		("object.height", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.height = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.height = defaults.specMap.height;
		    }
		}
	    }, double.class, null, true, null, true));

	// Width uses the same find-or-create path. Clearing it affects only width; height and the
	// other Spec fields are left as they are.
	addParm(new Parm
		("object.width", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.width = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.width = defaults.specMap.width;
		    }
		}
	    }, double.class, null, true, null, true));

	// Extent, and start after it, share the double pattern. Each stores the raw number with no
	// conversion.
	addParm(new Parm
		("object.extent", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);

		    }
		    spec.extent = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.extent = defaults.specMap.extent;
		    }
		}
	    }, double.class, null, true, null, true));

	// Start is stored as given. Clearing restores the template's start, not zero unless that is
	// what a fresh Spec holds.
	addParm(new Parm
		("object.start", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);

		    }
		    spec.start = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.start = defaults.specMap.start;
		    }
		}
	    }, double.class, null, true, null, true));

	// xend and yend are separate parameters. Setting one leaves the other at its current value, so
	// both must be given to change both.
	addParm(new Parm
		("object.xend", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.xend = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.xend = defaults.specMap.xend;
		    }
		}
	    }, double.class, null, true, null, true));

	// yend mirrors xend, and clearing it resets only this field of the keyed Spec.
	addParm(new Parm
		("object.yend", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.yend = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.yend = defaults.specMap.yend;
		    }
		}
	    }, double.class, null, true, null, true));

	// There are three families of control fields: xcontrol and ycontrol, then the numbered 1 and 2
	// pairs. Each name writes only its own field, so setting one family does not fill the others.
	addParm(new Parm
		("object.xcontrol", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.xcontrol = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.xcontrol = defaults.specMap.xcontrol;
		    }
		}
	    }, double.class, null, true, null, true));

	// Pairs with xcontrol; the same key must be used for both to land in one Spec.
	addParm(new Parm
		("object.ycontrol", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.ycontrol = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.ycontrol = defaults.specMap.ycontrol;
		    }
		}
	    }, double.class, null, true, null, true));

	// First numbered control field. It is stored separately from xcontrol, not as an alias of it.
	addParm(new Parm
		("object.xcontrol1", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.xcontrol1 = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.xcontrol1 = defaults.specMap.xcontrol1;
		    }
		}
	    }, double.class, null, true, null, true));

	// The y partner of xcontrol1, keyed and reset in the same way.
	addParm(new Parm
		("object.ycontrol1", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.ycontrol1 = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.ycontrol1 = defaults.specMap.ycontrol1;
		    }
		}
	    }, double.class, null, true, null, true));

	// Second numbered control field, independent of the first pair.
	addParm(new Parm
		("object.xcontrol2", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.xcontrol2 = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.xcontrol2 = defaults.specMap.xcontrol2;
		    }
		}
	    }, double.class, null, true, null, true));

	// The y partner of xcontrol2. It completes the third control pair.
	addParm(new Parm
		("object.ycontrol2", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.ycontrol2 = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.ycontrol2 = defaults.specMap.ycontrol2;
		    }
		}
	    }, double.class, null, true, null, true));

	// arcwidth and archeight are distinct from width and height; the Spec holds both sets side by
	// side.
	addParm(new Parm
		("object.arcwidth", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.arcwidth = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.arcwidth = defaults.specMap.arcwidth;
		    }
		}
	    }, double.class, null, true, null, true));

	// archeight follows arcwidth. Neither value is checked against the other here.
	addParm(new Parm
		("object.archeight", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.archeight = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.archeight = defaults.specMap.archeight;
		    }
		}
	    }, double.class, null, true, null, true));

	// String-valued. The string is stored as given, and clearing restores the template's text,
	// which is whatever a fresh Spec holds.
	addParm(new Parm
		("object.text", int.class, null, new ParmParser() {
		public void parse(int key, String value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.text = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.text = defaults.specMap.text;
		    }
		}
	    }, String.class, null, true, null, true));

	// Stored as a plain string; nothing here opens or checks it.
	addParm(new Parm
		("object.imageURL", int.class, null, new ParmParser() {
		public void parse(int key, String value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageURL = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageURL = defaults.specMap.imageURL;
		    }
		}
	    }, String.class, null, true, null, true));

	// imageAngle, imageScaleX and imageScaleY are independent doubles with no bounds on their Parm
	// objects.
	addParm(new Parm
		("object.imageAngle", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageAngle = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageAngle = defaults.specMap.imageAngle;
		    }
		}
	    }, double.class, null, true, null, true));

	// The horizontal scale is kept apart from the vertical one, so scaling on one axis leaves the
	// other untouched.
	addParm(new Parm
		("object.imageScaleX", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageScaleX = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageScaleX = defaults.specMap.imageScaleX;
		    }
		}
	    }, double.class, null, true, null, true));

	// Vertical counterpart of imageScaleX, reset to the template's value by clear.
	addParm(new Parm
		("object.imageScaleY", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageScaleY = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageScaleY = defaults.specMap.imageScaleY;
		    }
		}
	    }, double.class, null, true, null, true));

	// Boolean flags use the same find-or-create path. Clear resets the flag to the template's
	// value, which is not necessarily false.
	addParm(new Parm
		("object.imageFlipX", int.class, null,
		new ParmParser() {
		public void parse(int key, boolean value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageFlipX = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageFlipX = defaults.specMap.imageFlipX;
		    }
		}
	    }, boolean.class, null, true, null, true));

	// Independent of imageFlipX; each flag has its own parameter and field.
	addParm(new Parm
		("object.imageFlipY", int.class, null,
		new ParmParser() {
		public void parse(int key, boolean value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageFlipY = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageFlipY = defaults.specMap.imageFlipY;
		    }
		}
	    }, boolean.class, null, true, null, true));

	// Another boolean stored straight into the Spec under the field name imageInGCS.
	addParm(new Parm
		("object.imageInGCS", int.class, null,
		new ParmParser() {
		public void parse(int key, boolean value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.imageInGCS = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.imageInGCS = defaults.specMap.imageInGCS;
		    }
		}
	    }, boolean.class, null, true, null, true));


	// Accepts only RefPointName constants. The Spec field is refPointName, not refPoint, so a
	// search for the parameter name will not find the assignment.
	addParm(new Parm
		("object.refPoint", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof RefPointName) {
			RefPointName value = (RefPointName)arg;
			try {
			    factory.add("object", key);
			} catch (Exception ee) {}
			AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
			if (spec == null) {
			    spec = new AbstrAnimLayer2DFactory.Spec();
			    factory.specMap.put(key, spec);
			    keyedTightener.specMap(spec);
			}
			spec.refPointName = value;
		    }
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.refPointName = defaults.specMap.refPointName;
		    }
		}
	    },
	    RefPointName.class, null, true, null, true));

	// Accepts only SplinePathBuilder.WindingRule constants. Any other enum falls through with no
	// entry created and no error.
	addParm(new Parm
		("object.windingRule", int.class, null,
		new ParmParser() {

		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof SplinePathBuilder.WindingRule) {
			SplinePathBuilder.WindingRule value =
			    (SplinePathBuilder.WindingRule)arg;
			try {
			    factory.add("object", key);
			} catch (Exception ee) {}
			AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
			if (spec == null) {
			    spec = new AbstrAnimLayer2DFactory.Spec();
			    factory.specMap.put(key, spec);
			    keyedTightener.specMap(spec);
			}
			spec.windingRule = value;
		    }
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.windingRule = defaults.specMap.windingRule;
		    }
		}
	    },
	    SplinePathBuilder.WindingRule.class, null, true, null, true));

	// draw and fill are separate booleans, so setting one never alters the other.
	addParm(new Parm
		("object.draw", int.class, null, new ParmParser() {
		public void parse(int key, boolean value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.draw = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.draw = defaults.specMap.draw;
		    }
		}
	    }, boolean.class, null, true, null, true));

	// Fill flag, handled exactly as draw but stored in the fill field.
	addParm(new Parm
		("object.fill", int.class, null, new ParmParser() {
		public void parse(int key, boolean value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.fill = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.fill = defaults.specMap.fill;
		    }
		}
	    }, boolean.class, null, true, null, true));

	// Values arrive as NamedObjectOps, and only SimFunction instances are stored. The Spec holds a
	// reference to that object, so later changes to it are visible through the Spec.
	addParm(new Parm
		("object.xf", int.class, null,
		new ParmParser() {
		public void parse(int key, NamedObjectOps arg) {
		    if (arg instanceof SimFunction) {
			SimFunction value = (SimFunction)arg;
			try {
			    factory.add("object", key);
			} catch (Exception ee) {}
			AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
			if (spec == null) {
			    spec = new AbstrAnimLayer2DFactory.Spec();
			    factory.specMap.put(key, spec);
			    keyedTightener.specMap(spec);
			}
			spec.xf = value;
		    }
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.xf = defaults.specMap.xf;
		    }
		}
	    },
	    SimFunction.class, null, true, null, true));

	// The same filter as xf; a named object of another class is dropped without registering the
	// key.
	addParm(new Parm
		("object.yf", int.class, null,
		new ParmParser() {
		public void parse(int key, NamedObjectOps arg) {
		    if (arg instanceof SimFunction) {
			SimFunction value = (SimFunction)arg;
			try {
			    factory.add("object", key);
			} catch (Exception ee) {}
			AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
			if (spec == null) {
			    spec = new AbstrAnimLayer2DFactory.Spec();
			    factory.specMap.put(key, spec);
			    keyedTightener.specMap(spec);
			}
			spec.yf = value;
		    }
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.yf = defaults.specMap.yf;
		    }
		}
	    },
	    SimFunction.class, null, true, null, true));

	// t1 and t2 are plain doubles with no bounds passed to Parm. Nothing here relates one to the
	// other.
	addParm(new Parm
		("object.t1", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.t1 = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.t1 = defaults.specMap.t1;
		    }
		}
	    }, double.class, null, true, null, true));

	// Stored independently of t1, so the two may be set in either order or only one of them.
	addParm(new Parm
		("object.t2", int.class, null, new ParmParser() {
		public void parse(int key, double value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.t2 = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.t2 = defaults.specMap.t2;
		    }
		}
	    }, double.class, null, true, null, true));

	// The only int-valued Spec field in this block. Its Parm carries no bounds, so zero and
	// negative values reach the field.
	addParm(new Parm
		("object.n", int.class, null, new ParmParser() {
		public void parse(int key, int value) {
		    try {
			factory.add("object", key);
		    } catch (Exception ee) {}
		    AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
		    if (spec == null) {
			spec = new AbstrAnimLayer2DFactory.Spec();
			factory.specMap.put(key, spec);
			keyedTightener.specMap(spec);
		    }
		    spec.n = value;
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.n = defaults.specMap.n;
		    }
		}
	    }, int.class, null, true, null, true));


	// Accepts only an AnimationShape2D named object. Any other NamedObjectOps leaves the map
	// unchanged.
	addParm(new Parm
		("object.shape", int.class, null,
		new ParmParser() {
		public void parse(int key, NamedObjectOps arg) {
		    if (arg instanceof AnimationShape2D) {
			AnimationShape2D value = (AnimationShape2D)arg;
			try {
			    factory.add("object", key);
			} catch (Exception ee) {}
			AbstrAnimLayer2DFactory.Spec spec = factory.specMap.get(key);
			if (spec == null) {
			    spec = new AbstrAnimLayer2DFactory.Spec();
			    factory.specMap.put(key, spec);
			    keyedTightener.specMap(spec);
			}
			spec.shape = value;
		    }
		}
		public void clear(int key) {
		    AbstrAnimLayer2DFactory.Spec spec =
			factory.specMap.get(key);
		    if (spec != null) {
			spec.shape = defaults.specMap.shape;
		    }
		}
	    },
	    AnimationShape2D.class, null, true, null, true));

	// Help text for the keyed draw color comes from the ColorParm bundles, the same ones the
	// unkeyed "drawColor" names use later.
	addTipResourceBundle("object.drawColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("object.drawColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("object.drawColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);
	// A second keyed compound, with its own map drawColorMap indexed by integer keys. This parser
	// touches only drawColorMap and creates no Spec.
	addParm(new Parm
		("object.drawColor", int.class, null,
		new ParmParser(factory,
					"object.drawColor", int.class) {
		public void parse(int key) {
		    ColorParm value = factory.drawColorMap.get(key);
		    if (value == null) {
			// Unlike the keyed field parsers, this one runs the hook before putting the new entry
			// in the map.
			value = new ColorParm();
			keyedTightener.drawColorMap(value);
			factory.drawColorMap.put(key, value);
		    }
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.parse(key);
		    }
		}
		// Drops every keyed draw color at once. The Spec entries in specMap are not affected.
		public void clear() {
		    factory.drawColorMap.clear();
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear();
		    }
		}
		// Removes one key's draw color entirely. A later field parse for that key starts again
		// from a fresh ColorParm.
		public void clear(int key) {
		    factory.drawColorMap.remove(key);
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear(key);
		    }
		}
	    }, null));

	// Registers the key under "object.drawColor" rather than "object", then finds or creates the
	// ColorParm for that key and sets its css string.
	addParm(new Parm
		("object.drawColor.css", int.class, null,
		new ParmParser() {
		public void parse(int key, String value) {
		    ColorParm parm = null;
		    try {
			factory.add("object.drawColor", key);
		    } catch (Exception ee) {}
		    parm = factory.drawColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.drawColorMap.put(key, parm);
			keyedTightener.drawColorMap(parm);
		    }
		    parm.css = value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.drawColorMap.get(key);
		    if (parm != null) {
			parm.css = defaults.drawColorMap.css;
		    }
		}
	    },
	    String.class, null, true, null, true));
	// The int argument is boxed into Value before the assignment. parse itself checks no range;
	// the bounds 0 and 255 are handed to the Parm.
	addParm(new Parm
		("object.drawColor.red", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.drawColor", key);
		    } catch (Exception ee) {}
		    parm = factory.drawColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.drawColorMap.put(key, parm);
			keyedTightener.drawColorMap(parm);
		    }
		    parm.red = Value;
		}
		// Resets red on an existing entry to the template's value. A missing key is not created.
		public void clear(int key) {
		    ColorParm parm = factory.drawColorMap.get(key);
		    if (parm != null) {
			parm.red = defaults.drawColorMap.red;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Green channel, using the same boxing step and the same 0 and 255 bounds as red.
	addParm(new Parm
		("object.drawColor.green", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.drawColor", key);
		    } catch (Exception ee) {}
		    parm = factory.drawColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.drawColorMap.put(key, parm);
			keyedTightener.drawColorMap(parm);
		    }
		    parm.green = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.drawColorMap.get(key);
		    if (parm != null) {
			parm.green = defaults.drawColorMap.green;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Blue channel of the keyed draw color, with the same handling as the other channels.
	addParm(new Parm
		("object.drawColor.blue", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.drawColor", key);
		    } catch (Exception ee) {}
		    parm = factory.drawColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.drawColorMap.put(key, parm);
			keyedTightener.drawColorMap(parm);
		    }
		    parm.blue = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.drawColorMap.get(key);
		    if (parm != null) {
			parm.blue = defaults.drawColorMap.blue;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Alpha is bounded like the color channels, with 0 and 255 passed to the Parm.
	addParm(new Parm
		("object.drawColor.alpha", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.drawColor", key);
		    } catch (Exception ee) {}
		    parm = factory.drawColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.drawColorMap.put(key, parm);
			keyedTightener.drawColorMap(parm);
		    }
		    parm.alpha = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.drawColorMap.get(key);
		    if (parm != null) {
			parm.alpha = defaults.drawColorMap.alpha;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));

	// The fill color reuses the ColorParm bundles under its own prefix.
	addTipResourceBundle("object.fillColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("object.fillColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("object.fillColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);
	// Keyed compound for fill colors. Its map, fillColorMap, is separate from drawColorMap, so one
	// key can hold different draw and fill colors.
	addParm(new Parm
		("object.fillColor", int.class, null,
		new ParmParser(factory,
					"object.fillColor", int.class) {
		public void parse(int key) {
		    ColorParm value = factory.fillColorMap.get(key);
		    if (value == null) {
			value = new ColorParm();
			keyedTightener.fillColorMap(value);
			factory.fillColorMap.put(key, value);

		    }
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.parse(key);
		    }
		}
		// Empties fillColorMap only; draw colors and specs stay.
		public void clear() {
		    factory.fillColorMap.clear();
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear();
		    }
		}
		// Drops the fill color for one key and forwards the same key to the alternative parser if
		// there is one.
		public void clear(int key) {
		    factory.fillColorMap.remove(key);
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear(key);
		    }
		}
	    }, null));

	// Writes css on the keyed fill color after registering the key under "object.fillColor".
	addParm(new Parm
		("object.fillColor.css", int.class, null,
		new ParmParser() {
		public void parse(int key, String value) {
		    ColorParm parm = null;
		    try {
			factory.add("object.fillColor", key);
		    } catch (Exception ee) {}
		    parm = factory.fillColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.fillColorMap.put(key, parm);
			keyedTightener.fillColorMap(parm);
		    }
		    parm.css = value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.fillColorMap.get(key);
		    if (parm != null) {
			parm.css = defaults.fillColorMap.css;
		    }
		}
	    },
	    String.class, null, true, null, true));
	// Red channel for the keyed fill color; the value is boxed before it is stored.
	addParm(new Parm
		("object.fillColor.red", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fillColor", key);
		    } catch (Exception ee) {}
		    parm = factory.fillColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.fillColorMap.put(key, parm);
			keyedTightener.fillColorMap(parm);
		    }
		    parm.red = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.fillColorMap.get(key);
		    if (parm != null) {
			parm.red = defaults.fillColorMap.red;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Green channel, reset by clear from defaults.fillColorMap rather than from the draw color
	// template.
	addParm(new Parm
		("object.fillColor.green", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fillColor", key);
		    } catch (Exception ee) {}
		    parm = factory.fillColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.fillColorMap.put(key, parm);
			keyedTightener.fillColorMap(parm);
		    }
		    parm.green = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.fillColorMap.get(key);
		    if (parm != null) {
			parm.green = defaults.fillColorMap.green;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Blue channel of the fill color, with the same 0 and 255 bounds.
	addParm(new Parm
		("object.fillColor.blue", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fillColor", key);
		    } catch (Exception ee) {}
		    parm = factory.fillColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.fillColorMap.put(key, parm);
			keyedTightener.fillColorMap(parm);
		    }
		    parm.blue = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.fillColorMap.get(key);
		    if (parm != null) {
			parm.blue = defaults.fillColorMap.blue;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Alpha of the keyed fill color. It is set independently of the three color channels.
	addParm(new Parm
		("object.fillColor.alpha", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    ColorParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fillColor", key);
		    } catch (Exception ee) {}
		    parm = factory.fillColorMap.get(key);
		    if (parm == null) {
			parm = new ColorParm();
			factory.fillColorMap.put(key, parm);
			keyedTightener.fillColorMap(parm);
		    }
		    parm.alpha = Value;
		}
		public void clear(int key) {
		    ColorParm parm = factory.fillColorMap.get(key);
		    if (parm != null) {
			parm.alpha = defaults.fillColorMap.alpha;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));

	// Font help comes from the GraphFontParm bundles attached under "object.fontParms".
	addTipResourceBundle("object.fontParms", ".",
			     "*.lpack.GraphFontParmTips", GraphFontParm.class);
	addDocResourceBundle("object.fontParms", ".",
			     "*.lpack.GraphFontParmDocs", GraphFontParm.class);
	addLabelResourceBundle("object.fontParms", ".",
			       "*.lpack.GraphFontParmLabels",
			       GraphFontParm.class);
	// Keyed compound for per-key fonts, stored in fontParmsMap and created empty on the first
	// parse for a key.
	addParm(new Parm
		("object.fontParms", int.class, null,
		new ParmParser(factory,
					"object.fontParms", int.class) {
		public void parse(int key) {
		    GraphFontParm value = factory.fontParmsMap.get(key);
		    if (value == null) {
			value = new GraphFontParm();
			keyedTightener.fontParmsMap(value);
			factory.fontParmsMap.put(key, value);
		    }
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.parse(key);
		    }
		}
		// Clears every keyed font entry, then forwards the clear.
		public void clear() {
		    factory.fontParmsMap.clear();
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear();
		    }
		}
		// Removes one key's font, so its next field parse starts from a fresh GraphFontParm.
		public void clear(int key) {
		    factory.fontParmsMap.remove(key);
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear(key);
		    }
		}
	    }, null));

	// Accepts only Graph.Just constants. Other enum types leave the map untouched, and because the
	// type check comes first, no key is registered either.
	addParm(new Parm
		("object.fontParms.justification", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof Graph.Just) {
			Graph.Just value = (Graph.Just)arg;
			GraphFontParm parm = null;
			try {
			    factory.add("object.fontParms", key);
			} catch (Exception ee) {}
			parm = factory.fontParmsMap.get(key);
			if (parm == null) {
			    parm = new GraphFontParm();
			    factory.fontParmsMap.put(key, parm);
			    keyedTightener.fontParmsMap(parm);
			}
			parm.justification = value;
		    }
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.justification = defaults.fontParmsMap.justification;
		    }
		}
	    },
	    Graph.Just.class, null, true, null, true));

	// The same enum filter, for Graph.BLineP, stored in baselinePosition.
	addParm(new Parm
		("object.fontParms.baselinePosition", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof Graph.BLineP) {
			Graph.BLineP value = (Graph.BLineP)arg;
			GraphFontParm parm = null;
			try {
			    factory.add("object.fontParms", key);
			} catch (Exception ee) {}
			parm = factory.fontParmsMap.get(key);
			if (parm == null) {
			    parm = new GraphFontParm();
			    factory.fontParmsMap.put(key, parm);
			    keyedTightener.fontParmsMap(parm);
			}
			parm.baselinePosition = value;
		    }
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.baselinePosition =
			    defaults.fontParmsMap.baselinePosition;
		    }
		}
	    },
	    Graph.BLineP.class, null, true, null, true));

	// The parameter is named angle, but the value lands in the fontAngle field.
	addParm(new Parm
		("object.fontParms.angle", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    GraphFontParm parm = null;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.fontAngle = value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.fontAngle = defaults.fontParmsMap.fontAngle;
		    }
		}
	    },
	    double.class, null, true, null, true));

	// The font name is stored as given; nothing here looks it up or checks that it exists.
	addParm(new Parm
		("object.fontParms.name", int.class, null,
		new ParmParser() {
		public void parse(int key, String value) {
		    GraphFontParm parm = null;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.name = value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.name = defaults.fontParmsMap.name;
		    }
		}
	    },
	    String.class, null, true, null, true));

	// The parameter is named style, but the field is fstyle. Only GraphFontParm.FontStyle
	// constants are accepted.
	addParm(new Parm
		("object.fontParms.style", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof GraphFontParm.FontStyle) {
			GraphFontParm.FontStyle value =
			    (GraphFontParm.FontStyle)arg;
			GraphFontParm parm = null;
			try {
			    factory.add("object.fontParms", key);
			} catch (Exception ee) {}
			parm = factory.fontParmsMap.get(key);
			if (parm == null) {
			    parm = new GraphFontParm();
			    factory.fontParmsMap.put(key, parm);
			    keyedTightener.fontParmsMap(parm);
			}
			parm.fstyle = value;
		    }
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.fstyle = defaults.fontParmsMap.fstyle;
		    }
		}
	    },
	    GraphFontParm.FontStyle.class, null, true, null, true));

	// The Parm gets 1 as its lower bound with a true flag and no upper bound. parse itself stores
	// any int it receives.
	addParm(new Parm
		("object.fontParms.size", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    GraphFontParm parm = null;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.size = value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.size = defaults.fontParmsMap.size;
		    }
		}
	    },
	    int.class, Integer.valueOf("1"), true, null, true));

	// The "color." segment in the name has no counterpart in the object: css sits directly on
	// GraphFontParm.
	addParm(new Parm
		("object.fontParms.color.css", int.class, null,
		new ParmParser() {
		public void parse(int key, String value) {
		    GraphFontParm parm = null;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.css = value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.css = defaults.fontParmsMap.css;
		    }
		}
	    },
	    String.class, null, true, null, true));
	// Font red channel, boxed before the assignment, with the same 0 and 255 bounds as the color
	// parameters.
	addParm(new Parm
		("object.fontParms.color.red", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    GraphFontParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.red = Value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.red = defaults.fontParmsMap.red;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Font green channel, reset by clear to defaults.fontParmsMap.green.
	addParm(new Parm
		("object.fontParms.color.green", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    GraphFontParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.green = Value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.green = defaults.fontParmsMap.green;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Font blue channel, handled like the other font color channels.
	addParm(new Parm
		("object.fontParms.color.blue", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    GraphFontParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.blue = Value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.blue = defaults.fontParmsMap.blue;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Font alpha, bounded by the same 0 and 255 values passed to the Parm.
	addParm(new Parm
		("object.fontParms.color.alpha", int.class, null,
		new ParmParser() {
		public void parse(int key, int value) {
		    GraphFontParm parm = null;
		    Integer Value = value;
		    try {
			factory.add("object.fontParms", key);
		    } catch (Exception ee) {}
		    parm = factory.fontParmsMap.get(key);
		    if (parm == null) {
			parm = new GraphFontParm();
			factory.fontParmsMap.put(key, parm);
			keyedTightener.fontParmsMap(parm);
		    }
		    parm.alpha = Value;
		}
		public void clear(int key) {
		    GraphFontParm parm = factory.fontParmsMap.get(key);
		    if (parm != null) {
			parm.alpha = defaults.fontParmsMap.alpha;
		    }
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));

	// Stroke help for keyed names comes from the BasicStrokeParm bundles.
	addTipResourceBundle("object.stroke", ".",
			     "*.lpack.BasicStrokeParmTips",
			     BasicStrokeParm.class);
	addDocResourceBundle("object.stroke", ".",
			     "*.lpack.BasicStrokeParmDocs",
			     BasicStrokeParm.class);
	addLabelResourceBundle("object.stroke", ".",
			       "*.lpack.BasicStrokeParmLabels",
			       BasicStrokeParm.class);
	// Keyed compound for per-key strokes, held in strokeMap and filled on first use of a key.
	addParm(new Parm
		("object.stroke", int.class, null,
		new ParmParser(factory,
					"object.stroke", int.class) {
		public void parse(int key) {
		    BasicStrokeParm value = factory.strokeMap.get(key);
		    if (value == null) {
			value = new BasicStrokeParm();
			keyedTightener.strokeMap(value);
			factory.strokeMap.put(key, value);
		    }
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.parse(key);
		    }
		}
		// Empties strokeMap only; the factory-wide strokeParm is not touched here.
		public void clear() {
		    factory.strokeMap.clear();
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear();
		    }
		}
		// Removes one key's stroke so that its fields revert to a fresh object on the next parse.
		public void clear(int key) {
		    factory.strokeMap.remove(key);
		    ParmParser altParmParser = getAltParmParser();
		    if (altParmParser != null) {
			altParmParser.clear(key);
		    }
		}
	    }, null));

	// Accepts only BasicStrokeParm.Cap; any other enum constant is dropped with no error and no
	// key registered.
	addParm(new Parm
		("object.stroke.cap", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof BasicStrokeParm.Cap) {
			BasicStrokeParm.Cap value = (BasicStrokeParm.Cap)arg;
			BasicStrokeParm parm = null;
			try {
			    factory.add("object.stroke", key);
			} catch (Exception ee) {}
			parm = factory.strokeMap.get(key);
			if (parm == null) {
			    parm = new BasicStrokeParm();
			    factory.strokeMap.put(key, parm);
			    keyedTightener.strokeMap(parm);
			}
			parm.cap = value;
		    }
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.cap = defaults.strokeMap.cap;
		    }
		}
	    },
	    BasicStrokeParm.Cap.class, null, true, null, true));

	// Stroke width is a double with no bounds on its Parm.
	addParm(new Parm
		("object.stroke.width", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    BasicStrokeParm parm = null;
		    try {
			factory.add("object.stroke", key);
		    } catch (Exception ee) {}
		    parm = factory.strokeMap.get(key);
		    if (parm == null) {
			parm = new BasicStrokeParm();
			factory.strokeMap.put(key, parm);
			keyedTightener.strokeMap(parm);
		    }
		    parm.width = value;
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.width = defaults.strokeMap.width;
		    }
		}
	    },
	    double.class, null, true, null, true));

	// Accepts only BasicStrokeParm.Join constants, filtered before any key is registered.
	addParm(new Parm
		("object.stroke.join", int.class, null,
		new ParmParser() {
		public void parse(int key, Enum<?> arg) {
		    if (arg instanceof BasicStrokeParm.Join) {
			BasicStrokeParm.Join value =
			    (BasicStrokeParm.Join)arg;
			BasicStrokeParm parm = null;
			try {
			    factory.add("object.stroke", key);
			} catch (Exception ee) {}
			parm = factory.strokeMap.get(key);
			if (parm == null) {
			    parm = new BasicStrokeParm();
			    factory.strokeMap.put(key, parm);
			    keyedTightener.strokeMap(parm);
			}
			parm.join = value;
		    }
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.join = defaults.strokeMap.join;
		    }
		}
	    },
	    BasicStrokeParm.Join.class, null, true, null, true));

	// The Parm gets 1.0 as a lower bound with a true flag, unlike width, which has none.
	addParm(new Parm
		("object.stroke.miterLimit", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    BasicStrokeParm parm = null;
		    try {
			factory.add("object.stroke", key);
		    } catch (Exception ee) {}
		    parm = factory.strokeMap.get(key);
		    if (parm == null) {
			parm = new BasicStrokeParm();
			factory.strokeMap.put(key, parm);
			keyedTightener.strokeMap(parm);
		    }
		    parm.miterLimit = value;
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.miterLimit = defaults.strokeMap.miterLimit;
		    }
		}
	    },
	    double.class, Double.valueOf("1.0"), true, null, true));

	// dashPhase carries no bounds and is stored as given.
	addParm(new Parm
		("object.stroke.dashPhase", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    BasicStrokeParm parm = null;
		    try {
			factory.add("object.stroke", key);
		    } catch (Exception ee) {}
		    parm = factory.strokeMap.get(key);
		    if (parm == null) {
			parm = new BasicStrokeParm();
			factory.strokeMap.put(key, parm);
			keyedTightener.strokeMap(parm);
		    }
		    parm.dashPhase = value;
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.dashPhase = defaults.strokeMap.dashPhase;
		    }
		}
	    },
	    double.class, null, true, null, true));

	// The lower bound is 0.0 with a false flag, the only place in this block where that flag is
	// false.
	addParm(new Parm
		("object.stroke.dashIncrement", int.class, null,
		new ParmParser() {
		public void parse(int key, double value) {
		    BasicStrokeParm parm = null;
		    try {
			factory.add("object.stroke", key);
		    } catch (Exception ee) {}
		    parm = factory.strokeMap.get(key);
		    if (parm == null) {
			parm = new BasicStrokeParm();
			factory.strokeMap.put(key, parm);
			keyedTightener.strokeMap(parm);
		    }
		    parm.dashIncrement = value;
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.dashIncrement = defaults.strokeMap.dashIncrement;
		    }
		}
	    },
	    double.class, Double.valueOf("0.0"), false,
	    null, true));

	// The dash pattern is kept as a raw string; nothing here splits or parses it into lengths.
	addParm(new Parm
		("object.stroke.dashPattern", int.class, null,
		new ParmParser() {
		public void parse(int key, String value) {
		    BasicStrokeParm parm = null;
		    try {
			factory.add("object.stroke", key);
		    } catch (Exception ee) {}
		    parm = factory.strokeMap.get(key);
		    if (parm == null) {
			parm = new BasicStrokeParm();
			factory.strokeMap.put(key, parm);
			keyedTightener.strokeMap(parm);
		    }
		    parm.dashPattern = value;
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.dashPattern = defaults.strokeMap.dashPattern;
		    }
		}
	    },
	    String.class, null, true, null, true));

	// Boolean stroke flag, stored under gcsMode and reset to the template's value by clear.
	addParm(new Parm
		("object.stroke.gcsMode", int.class, null,
		new ParmParser() {
		public void parse(int key, boolean value) {
		    BasicStrokeParm parm = null;
		    try {
			factory.add("object.stroke", key);
		    } catch (Exception ee) {}
		    parm = factory.strokeMap.get(key);
		    if (parm == null) {
			parm = new BasicStrokeParm();
			factory.strokeMap.put(key, parm);
			keyedTightener.strokeMap(parm);
		    }
		    parm.gcsMode = value;
		}
		public void clear(int key) {
		    BasicStrokeParm parm = factory.strokeMap.get(key);
		    if (parm != null) {
			parm.gcsMode = defaults.strokeMap.gcsMode;
		    }
		}
	    },
	    boolean.class, null, true, null, true));

	// The unkeyed draw color names use the ColorParm bundles under the plain "drawColor" prefix.
	addTipResourceBundle("drawColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("drawColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("drawColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);

	// A group name with neither a key type nor a value type. Its parser defines only clear, which
	// resets all five fields of the factory-wide draw color at once, whereas each sub-name below
	// resets one.
	addParm(new Parm
		("drawColor", new ParmParser() {
		public void clear() {
		    factory.drawColorParm.css = defaults.drawColorParm.css;
		    factory.drawColorParm.red = defaults.drawColorParm.red;
		    factory.drawColorParm.green = defaults.drawColorParm.green;
		    factory.drawColorParm.blue = defaults.drawColorParm.blue;
		    factory.drawColorParm.alpha = defaults.drawColorParm.alpha;
		}
	    }));
	// Unkeyed parameters pass null as the key type. Their parsers take the value alone and write
	// into factory.drawColorParm, the single object the factory holds.
	addParm(new Parm
		("drawColor.css", null, new ParmParser() {
		public void parse(String value) {
		    factory.drawColorParm.css = value;
		}
		public void clear() {
		    factory.drawColorParm.css = defaults.drawColorParm.css;
		}
	    },
	    String.class, null, true, null, true));
	addParm(new Parm
		("drawColor.red", null, new ParmParser() {
		// Assigned with no boxing step. As in the keyed case, parse checks no range and the bounds
		// go to the Parm.
		public void parse(int value) {
		    factory.drawColorParm.red = value;
		}
		public void clear() {
		    factory.drawColorParm.red = defaults.drawColorParm.red;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Green of the factory-wide draw color, reset from defaults.drawColorParm.
	addParm(new Parm
		("drawColor.green", null, new ParmParser() {
		public void parse(int value) {
		    factory.drawColorParm.green = value;
		}
		public void clear() {
		    factory.drawColorParm.green = defaults.drawColorParm.green;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Blue of the factory-wide draw color, with the same handling as red and green.
	addParm(new Parm
		("drawColor.blue", null, new ParmParser() {
		public void parse(int value) {
		    factory.drawColorParm.blue = value;
		}
		public void clear() {
		    factory.drawColorParm.blue = defaults.drawColorParm.blue;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Alpha of the factory-wide draw color, with 0 and 255 passed as bounds.
	addParm(new Parm
		("drawColor.alpha", null, new ParmParser() {
		public void parse(int value) {
		    factory.drawColorParm.alpha = value;
		}
		public void clear() {
		    factory.drawColorParm.alpha = defaults.drawColorParm.alpha;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));

	// The fill color group reuses the ColorParm bundles under its own prefix.
	addTipResourceBundle("fillColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("fillColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("fillColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);

	// Group clear for the fill color. It resets the same five fields that setDefaults copies for
	// the fill color names.
	addParm(new Parm
		("fillColor", new ParmParser() {
		public void clear() {
		    factory.fillColorParm.css = defaults.fillColorParm.css;
		    factory.fillColorParm.red = defaults.fillColorParm.red;
		    factory.fillColorParm.green = defaults.fillColorParm.green;
		    factory.fillColorParm.blue = defaults.fillColorParm.blue;
		    factory.fillColorParm.alpha = defaults.fillColorParm.alpha;
		}
	    }));
	// Sets the css string of the factory-wide fill color directly; no key or map is involved.
	addParm(new Parm
		("fillColor.css", null, new ParmParser() {
		public void parse(String value) {
		    factory.fillColorParm.css = value;
		}
		public void clear() {
		    factory.fillColorParm.css = defaults.fillColorParm.css;
		}
	    },
	    String.class, null, true, null, true));
	// Red of the factory-wide fill color, stored straight into factory.fillColorParm.
	addParm(new Parm
		("fillColor.red", null, new ParmParser() {
		public void parse(int value) {
		    factory.fillColorParm.red = value;
		}
		public void clear() {
		    factory.fillColorParm.red = defaults.fillColorParm.red;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Green of the factory-wide fill color.
	addParm(new Parm
		("fillColor.green", null, new ParmParser() {
		public void parse(int value) {
		    factory.fillColorParm.green = value;
		}
		public void clear() {
		    factory.fillColorParm.green = defaults.fillColorParm.green;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Blue of the factory-wide fill color.
	addParm(new Parm
		("fillColor.blue", null, new ParmParser() {
		public void parse(int value) {
		    factory.fillColorParm.blue = value;
		}
		public void clear() {
		    factory.fillColorParm.blue = defaults.fillColorParm.blue;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Alpha of the factory-wide fill color, independent of the three channels.
	addParm(new Parm
		("fillColor.alpha", null, new ParmParser() {
		public void parse(int value) {
		    factory.fillColorParm.alpha = value;
		}
		public void clear() {
		    factory.fillColorParm.alpha = defaults.fillColorParm.alpha;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));

	// The unkeyed stroke names draw their help from the BasicStrokeParm bundles.
	addTipResourceBundle("stroke", ".",
			     "*.lpack.BasicStrokeParmTips",
			     BasicStrokeParm.class);
	addDocResourceBundle("stroke", ".",
			     "*.lpack.BasicStrokeParmDocs",
			     BasicStrokeParm.class);
	addLabelResourceBundle("stroke", ".",
			       "*.lpack.BasicStrokeParmLabels",
			       BasicStrokeParm.class);

	// Group clear covering all eight stroke fields, the same set that setDefaults copies for the
	// stroke names.
	addParm(new Parm
		("stroke", new ParmParser() {
		public void clear() {
		    factory.strokeParm.cap = defaults.strokeParm.cap;
		    factory.strokeParm.width = defaults.strokeParm.width;
		    factory.strokeParm.join = defaults.strokeParm.join;
		    factory.strokeParm.miterLimit = defaults.strokeParm.miterLimit;
		    factory.strokeParm.dashPhase = defaults.strokeParm.dashPhase;
		    factory.strokeParm.dashIncrement = defaults.strokeParm.dashIncrement;
		    factory.strokeParm.dashPattern = defaults.strokeParm.dashPattern;
		    factory.strokeParm.gcsMode = defaults.strokeParm.gcsMode;
		}
	    }));
	// Unlike the keyed stroke.cap, a wrong enum type here throws IllegalArgumentException, with
	// the message built by errorMsg from the key wrongType1 and this parameter's name.
	addParm(new Parm
		("stroke.cap", null, new ParmParser() {
		public void parse(Enum<?> arg) {
		    if (arg instanceof BasicStrokeParm.Cap) {
			factory.strokeParm.cap = (BasicStrokeParm.Cap)arg;
		    } else {
			throw new IllegalArgumentException
			    (errorMsg("wrongType1", getParmName()));
		    }
		}
		public void clear() {
		    factory.strokeParm.cap = defaults.strokeParm.cap;
		}
	    },
	    BasicStrokeParm.Cap.class, null, true, null, true));
	// Width of the factory-wide stroke, with no bounds on its Parm.
	addParm(new Parm
		("stroke.width", null, new ParmParser() {
		public void parse(double value) {
		    factory.strokeParm.width = value;
		}
		public void clear() {
		    factory.strokeParm.width = defaults.strokeParm.width;
		}
	    },
	    double.class, null, true, null, true));
	// It throws on a non-Join enum in the same way as cap, instead of ignoring the value.
	addParm(new Parm
		("stroke.join", null, new ParmParser() {
		public void parse(Enum<?> arg) {
		    if (arg instanceof BasicStrokeParm.Join) {
			factory.strokeParm.join = (BasicStrokeParm.Join)arg;
		    } else {
			throw new IllegalArgumentException
			    (errorMsg("wrongType1", getParmName()));
		    }
		}
		public void clear() {
		    factory.strokeParm.join = defaults.strokeParm.join;
		}
	    },
	    BasicStrokeParm.Join.class, null, true, null, true));
	// The same 1.0 lower bound as the keyed miterLimit.
	addParm(new Parm
		("stroke.miterLimit", null, new ParmParser() {
		public void parse(double value) {
		    factory.strokeParm.miterLimit = value;
		}
		public void clear() {
		    factory.strokeParm.miterLimit = defaults.strokeParm.miterLimit;
		}
	    },
	    double.class, Double.valueOf("1.0"), true, null, true));
	// Dash phase of the factory-wide stroke, stored as given.
	addParm(new Parm
		("stroke.dashPhase", null, new ParmParser() {
		public void parse(double value) {
		    factory.strokeParm.dashPhase = value;
		}
		public void clear() {
		    factory.strokeParm.dashPhase = defaults.strokeParm.dashPhase;
		}
	    },
	    double.class, null, true, null, true));
	// The lower bound 0.0 is flagged false here too, matching the keyed dashIncrement.
	addParm(new Parm
		("stroke.dashIncrement", null, new ParmParser() {
		public void parse(double value) {
		    factory.strokeParm.dashIncrement = value;
		}
		public void clear() {
		    factory.strokeParm.dashIncrement = defaults.strokeParm.dashIncrement;
		}
	    },
	    double.class, Double.valueOf("0.0"), false, null, true));
	// The dash pattern string is stored unparsed in the factory-wide stroke.
	addParm(new Parm
		("stroke.dashPattern", null, new ParmParser() {
		public void parse(String value) {
		    factory.strokeParm.dashPattern = value;
		}
		public void clear() {
		    factory.strokeParm.dashPattern = defaults.strokeParm.dashPattern;
		}
	    },
	    String.class, null, true, null, true));
	// Boolean flag on the factory-wide stroke, reset by clear to the template's value.
	addParm(new Parm
		("stroke.gcsMode", null, new ParmParser() {
		public void parse(boolean value) {
		    factory.strokeParm.gcsMode = value;
		}
		public void clear() {
		    factory.strokeParm.gcsMode = defaults.strokeParm.gcsMode;
		}
	    },
	    boolean.class, null, true, null, true));

	// The unkeyed font names use the GraphFontParm bundles under "fontParms".
	addTipResourceBundle("fontParms", ".",
			     "*.lpack.GraphFontParmTips", GraphFontParm.class);
	addDocResourceBundle("fontParms", ".",
			     "*.lpack.GraphFontParmDocs", GraphFontParm.class);
	addLabelResourceBundle("fontParms", ".",
			       "*.lpack.GraphFontParmLabels",
			       GraphFontParm.class);

	// Group clear resetting all eleven font fields, covering justification, baseline, angle, name,
	// style, size, css and the four channels.
	addParm(new Parm
		("fontParms", new ParmParser() {
		public void clear() {
		    factory.fontParms.justification = defaults.fontParms.justification;
		    factory.fontParms.baselinePosition = defaults.fontParms.baselinePosition;
		    factory.fontParms.fontAngle = defaults.fontParms.fontAngle;
		    factory.fontParms.name = defaults.fontParms.name;
		    factory.fontParms.fstyle = defaults.fontParms.fstyle;
		    factory.fontParms.size = defaults.fontParms.size;
		    factory.fontParms.css = defaults.fontParms.css;
		    factory.fontParms.red = defaults.fontParms.red;
		    factory.fontParms.green = defaults.fontParms.green;
		    factory.fontParms.blue = defaults.fontParms.blue;
		    factory.fontParms.alpha = defaults.fontParms.alpha;
		}
	    }));
	// Throws IllegalArgumentException for any enum other than Graph.Just, unlike the keyed
	// version, which ignores it.
	addParm(new Parm
		("fontParms.justification",
		 null, new ParmParser() {
		public void parse(Enum<?> arg) {
		    if (arg instanceof Graph.Just) {
			factory.fontParms.justification = (Graph.Just)arg;
		    } else {
			throw new IllegalArgumentException
			    (errorMsg("wrongType1", getParmName()));
		    }
		}
		public void clear() {
		    factory.fontParms.justification = defaults.fontParms.justification;
		}
	    },
	    Graph.Just.class, null, true, null, true));
	// It throws for any enum other than Graph.BLineP, using the same wrongType1 message key.
	addParm(new Parm
		("fontParms.baselinePosition",
		 null, new ParmParser() {
		public void parse(Enum<?> arg) {
		    if (arg instanceof Graph.BLineP) {
			factory.fontParms.baselinePosition = (Graph.BLineP)arg;
		    } else {
			throw new IllegalArgumentException
			    (errorMsg("wrongType1", getParmName()));
		    }
		}
		public void clear() {
		    factory.fontParms.baselinePosition = defaults.fontParms.baselinePosition;
		}
	    },
	    Graph.BLineP.class, null, true, null, true));
	// The value is written to fontAngle, matching the mapping used by setDefaults.
	addParm(new Parm
		("fontParms.angle",
		 null, new ParmParser() {
		public void parse(double value) {
		    factory.fontParms.fontAngle = value;
		}
		public void clear() {
		    factory.fontParms.fontAngle = defaults.fontParms.fontAngle;
		}
	    },
	    double.class, null, true, null, true));
	// The font name of the factory-wide font, stored as given.
	addParm(new Parm
		("fontParms.name",
		 null, new ParmParser() {
		public void parse(String value) {
		    factory.fontParms.name = value;
		}
		public void clear() {
		    factory.fontParms.name = defaults.fontParms.name;
		}
	    },
	    String.class, null, true, null, true));
	// It throws for a non-FontStyle enum; otherwise it sets fstyle.
	addParm(new Parm
		("fontParms.style",
		 null, new ParmParser() {
		public void parse(Enum<?> arg) {
		    if (arg instanceof GraphFontParm.FontStyle) {
			factory.fontParms.fstyle = (GraphFontParm.FontStyle)arg;
		    } else {
			throw new IllegalArgumentException
			    (errorMsg("wrongType1", getParmName()));
		    }
		}
		public void clear() {
		    factory.fontParms.fstyle = defaults.fontParms.fstyle;
		}
	    },
	    GraphFontParm.FontStyle.class, null, true, null, true));
	// The Parm gets 1 as its lower bound with a true flag, the same bound as the keyed font size.
	addParm(new Parm
		("fontParms.size",
		 null, new ParmParser() {
		public void parse(int value) {
		    factory.fontParms.size = value;
		}
		public void clear() {
		    factory.fontParms.size = defaults.fontParms.size;
		}
	    },
	    int.class, Integer.valueOf("1"), true, null, true));
	// Sets css directly on the factory-wide font object, dropping the "color." segment of the
	// name.
	addParm(new Parm
		("fontParms.color.css",
		 null, new ParmParser() {
		public void parse(String value) {
		    factory.fontParms.css = value;
		}
		public void clear() {
		    factory.fontParms.css = defaults.fontParms.css;
		}
	    },
	    String.class, null, true, null, true));
	// Font red of the factory-wide font, assigned without the boxing step the keyed version uses.
	addParm(new Parm
		("fontParms.color.red", null, new ParmParser() {
		public void parse(int value) {
		    factory.fontParms.red = value;
		}
		public void clear() {
		    factory.fontParms.red = defaults.fontParms.red;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Font green of the factory-wide font, reset from defaults.fontParms.
	addParm(new Parm
		("fontParms.color.green", null, new ParmParser() {
		public void parse(int value) {
		    factory.fontParms.green = value;
		}
		public void clear() {
		    factory.fontParms.green = defaults.fontParms.green;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Font blue of the factory-wide font.
	addParm(new Parm
		("fontParms.color.blue", null, new ParmParser() {
		public void parse(int value) {
		    factory.fontParms.blue = value;
		}
		public void clear() {
		    factory.fontParms.blue = defaults.fontParms.blue;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
	// Font alpha of the factory-wide font; it is the last name registered by the constructor.
	addParm(new Parm
		("fontParms.color.alpha", null, new ParmParser() {
		public void parse(int value) {
		    factory.fontParms.alpha = value;
		}
		public void clear() {
		    factory.fontParms.alpha = defaults.fontParms.alpha;
		}
	    },
	    Integer.class, Integer.valueOf("0"), true,
	    Integer.valueOf("255"), true));
    }
}
