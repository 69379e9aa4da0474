/*
 * Registers the named parameters of a 3D view factory with the ParmManager base and binds each
 * name to a parser whose parse writes the matching factory field, or a field of one indexed
 * timeline entry, and whose clear restores a cached value. The constructor first copies the
 * factory's starting values into defaults, then registers resource bundles and parameters, so
 * clears and setDefaults read that snapshot. Keys fall into three families: top-level numbers,
 * flags and SimFunction references; an int-keyed "timeline" parameter plus "timeline.*" keys that
 * fill entries of factory.timelineMap; and four colors, each with a bare key, a css string and
 * four int components. setDefaults resets the top-level fields in one pass and empties the
 * timeline map. Each Timeline built while parsing, and each default color, is handed to the shared
 * keyedTightener instance.
 */
package org.zalreren.p3d;

import org.zalreren.devqsim.SimFunction;
import org.zalreren.obnaming.NamedObjectOps;
import org.zalreren.obnaming.Parm;
import org.zalreren.obnaming.ParmManager;
import org.zalreren.obnaming.ParmParser;
import org.zalreren.obnaming.misc.ColorParm;

/**
 * Declares the named parameters of an AbstrM3DViewFactory. Each parse writes a factory field, and
 * each clear copies back the value that was cached in defaults when this manager was built.
 */
class Model3DViewParmManager<Obj extends Model3DView>
    extends ParmManager<AbstrM3DViewFactory<Obj>> {


    /**
     * Class for performing extra runtime checking when a parameter
     * with a key is modified.
     */
    class KeyedTightener {
    
        /**
         * Every method here has an empty body, so these calls change nothing as written. They
         * receive each timeline entry or color object right after it is created.
         */
        void timelineMap(AbstrM3DViewFactory.Timeline map){}

        /**
         * Each color hook is called once per manager, from initDefaults, with the cached default
         * object and not with the color object that the parsers write into.
         */
        void backsideColor(ColorParm parm){}
        void edgeColor(ColorParm parm){}
        void segmentColor(ColorParm parm){}
        void backsideSegmentColor(ColorParm parm){}
    }

    /**
     * A single instance shared by every parser of this manager.
     */
    Model3DViewParmManager<Obj>.KeyedTightener keyedTightener =
	new KeyedTightener();



    // cache values of fields initialized to default values, so we
    // can restore those defaults when clearing the parameters.
    class Defaults {
	/**
	 * Snapshot of factory.time0 at construction. The time0 clear and setDefaults both copy it
	 * back.
	 */
	double time0;
	/**
	 * This is a single Timeline, not a map. Its fields as constructed act as the per-field
	 * defaults that every timeline.* clear(index) copies back into an entry.
	 */
	AbstrM3DViewFactory.Timeline timelineMap;
	/**
	 * Example: a factory built with colorFactor 1.0 whose "colorFactor" key is later parsed as 0.4
	 * returns to 1.0 on clear, because this field keeps the construction-time value.
	 */
	double colorFactor;
	double border;
	/**
	 * The color defaults are separate objects from the factory's colors, or null when the factory
	 * color was null.
	 */
	ColorParm backsideColor;
	ColorParm edgeColor;
	ColorParm segmentColor;
	ColorParm backsideSegmentColor;
	/**
	 * Default for the top-level flag only. Timeline entries take their changeScale default from
	 * the timelineMap object above instead.
	 */
	boolean changeScale;
	double phi;
	double theta;
	double psi;
	double phiRate;
	double thetaRate;
	double psiRate;
	/**
	 * These hold references, so a cleared function field points at the same SimFunction object the
	 * factory held at construction, or at null if it held none.
	 */
	SimFunction phiFunction;
	SimFunction thetaFunction;
	SimFunction psiFunction;
	/**
	 * Named after the factory fields (ls...), although the parameters that set and clear them are
	 * named lightsource....
	 */
	double lsPhi;
	double lsTheta;
	double lsPhiRate;
	double lsThetaRate;
	SimFunction lsPhiFunction;
	SimFunction lsThetaFunction;
	double xfract;
	double yfract;
	double xfractRate;
	double yfractRate;
	SimFunction xfractFunction;
	SimFunction yfractFunction;
	/**
	 * Written back for the "magnification" key. The logmagRate field below belongs to
	 * "logmagnificationRate".
	 */
	double mag;
	double logmagRate;
	SimFunction magFunction;
    };

    /**
     * Filled by initDefaults in the constructor and read by every clear and by setDefaults.
     */
    Model3DViewParmManager<Obj>.Defaults defaults =
	new Defaults();
    
    /**
     * Captures the factory's field values at construction time, so they can be restored later.
     * Scalars and SimFunction references are copied as they are; a function default is the same
     * object the factory held, possibly null.
     */
    private void initDefaults(AbstrM3DViewFactory<Obj> factory) {
	// Reading the factory here, before any parser exists, is what makes these the factory's
	// starting values. If this ran after parsing, a parsed value would become the value that clear
	// restores.
	defaults.time0 = factory.time0;
	// This Timeline is never put in the factory's map. It exists only to supply per-field default
	// values.
	defaults.timelineMap = new AbstrM3DViewFactory.Timeline();
	// The default Timeline goes through the same hook as the entries created while parsing, so the
	// hook is given every Timeline this class constructs.
	keyedTightener.timelineMap(defaults.timelineMap);
	// The top-level colorFactor and border are plain copies. The per-entry colorFactor default
	// comes from the Timeline built above, not from these.
	defaults.colorFactor = factory.colorFactor;
	defaults.border = factory.border;
	// Each color default is a new object of the factory color's runtime class, made with its
	// no-argument constructor, so it records what a freshly built instance holds rather than the
	// factory object's current css, red, green, blue and alpha. It must not be the factory's own
	// object, because the color parsers below write into that object and a shared one would change
	// its own defaults.
	try {
	    // A null factory color takes the null branch without any reflection, so the catch below is
	    // reached only when reflective construction fails.
	    defaults.backsideColor = (factory.backsideColor == null)?
		null:
		factory.backsideColor.getClass()
		.getDeclaredConstructor().newInstance();
	} catch (Exception e) {
	    // Used when the runtime class has no accessible no-argument constructor or that
	    // constructor throws. A null factory color gives a null default and never reaches this
	    // branch.
	    defaults.backsideColor = new ColorParm();
	}
	// The hook receives null when the factory color was null.
	keyedTightener.backsideColor(defaults.backsideColor);
	// Same reflective step for edgeColor: a fresh instance of the same runtime class, null for a
	// null factory color, or a plain ColorParm when construction fails.
	try {
	    defaults.edgeColor = (factory.edgeColor == null)?
		null:
		factory.edgeColor.getClass()
		.getDeclaredConstructor().newInstance();
	} catch (Exception e) {
	    defaults.edgeColor = new ColorParm();
	}
	keyedTightener.edgeColor(defaults.edgeColor);
	// Same pattern for segmentColor, giving it a default object separate from the one its parsers
	// change.
	try {
	    defaults.segmentColor = (factory.segmentColor == null)?
		null:
		factory.segmentColor.getClass()
		.getDeclaredConstructor().newInstance();
	} catch (Exception e) {
	    defaults.segmentColor = new ColorParm();
	}
	keyedTightener.segmentColor(defaults.segmentColor);
	// Same pattern for backsideSegmentColor. The conditional is split over several lines but
	// behaves like the three above.
	try {
	    defaults.backsideSegmentColor =
		(factory.backsideSegmentColor == null)?
		null:
		factory.backsideSegmentColor.getClass()
		.getDeclaredConstructor().newInstance();
	} catch (Exception e) {
	    defaults.backsideSegmentColor = new ColorParm();
	}
	keyedTightener.backsideSegmentColor(defaults.backsideSegmentColor);
	// The scalar and function defaults from here on are the factory's values at construction,
	// copied as they are.
	defaults.changeScale = factory.changeScale;
	// Example: with factory.phi at 0.25 at construction, parsing "phi" as 1.0 and then clearing
	// it, or calling setDefaults, sets phi back to 0.25.
	defaults.phi = factory.phi;
	defaults.theta = factory.theta;
	defaults.psi = factory.psi;
	defaults.phiRate = factory.phiRate;
	defaults.thetaRate = factory.thetaRate;
	defaults.psiRate = factory.psiRate;
	// Only the reference is stored. If that SimFunction object changes state later, the default
	// reflects the change, because it is the same object.
	defaults.phiFunction = factory.phiFunction;
	defaults.thetaFunction = factory.thetaFunction;
	defaults.psiFunction = factory.psiFunction;
	defaults.lsPhi = factory.lsPhi;
	defaults.lsTheta = factory.lsTheta;
	defaults.lsPhiRate = factory.lsPhiRate;
	defaults.lsThetaRate = factory.lsThetaRate;
	defaults.lsPhiFunction = factory.lsPhiFunction;
	defaults.lsThetaFunction = factory.lsThetaFunction;
	defaults.xfract = factory.xfract;
	defaults.yfract = factory.yfract;
	defaults.xfractRate = factory.xfractRate;
	defaults.yfractRate = factory.yfractRate;
	defaults.xfractFunction = factory.xfractFunction;
	defaults.yfractFunction = factory.yfractFunction;
	defaults.mag = factory.mag;
	defaults.logmagRate = factory.logmagRate;
	defaults.magFunction = factory.magFunction;
    }

    /**
     * Resets a field only if the factory has a parameter of that name, so a factory without some
     * of these parameters keeps those fields unchanged. The checks use parameter names, which
     * differ from field names for lightsource* (ls*), magnification (mag) and logmagnificationRate
     * (logmagRate).
     */
    @Override
    protected void setDefaults(AbstrM3DViewFactory<Obj> factory) {
	if (factory.containsParm("time0")) {
	    factory.time0 = defaults.time0;
	}
	// The timeline map is emptied with no containsParm check. Its entries are dropped rather than
	// reset field by field.
	factory.timelineMap.clear();
 	if (factory.containsParm("colorFactor")) {
	    factory.colorFactor = defaults.colorFactor;
	}
	if (factory.containsParm("border")) {
	    factory.border = defaults.border;
	}
	// Color components are copied into the factory's existing color object one by one. The object
	// itself is kept, so anything holding a reference to it sees the reset.
	if (factory.containsParm("backsideColor.css")) {
	    // The css string is restored separately from the numeric parts, so a reset brings back the
	    // default css and the default numbers even if only one of them was parsed.
	    factory.backsideColor.css = defaults.backsideColor.css;
	}
	if (factory.containsParm("backsideColor.red")) {
	    // Example: if the default instance held red 0 and "backsideColor.red" had been parsed as
	    // 200, this block writes 0 back while leaving css, green, blue and alpha to their own
	    // checks.
	    factory.backsideColor.red = defaults.backsideColor.red;
	}
	if (factory.containsParm("backsideColor.green")) {
	    factory.backsideColor.green = defaults.backsideColor.green;
	}
	if (factory.containsParm("backsideColor.blue")) {
	    factory.backsideColor.blue = defaults.backsideColor.blue;
	}
	if (factory.containsParm("backsideColor.alpha")) {
	    factory.backsideColor.alpha = defaults.backsideColor.alpha;
	}
	// The edgeColor parts are reset the same way, each behind its own containsParm check. A
	// factory lacking only "edgeColor.alpha" keeps its alpha while the other four parts return to
	// their defaults.
	if (factory.containsParm("edgeColor.css")) {
	    factory.edgeColor.css = defaults.edgeColor.css;
	}
	if (factory.containsParm("edgeColor.red")) {
	    factory.edgeColor.red = defaults.edgeColor.red;
	}
	if (factory.containsParm("edgeColor.green")) {
	    factory.edgeColor.green = defaults.edgeColor.green;
	}
	if (factory.containsParm("edgeColor.blue")) {
	    factory.edgeColor.blue = defaults.edgeColor.blue;
	}
	if (factory.containsParm("edgeColor.alpha")) {
	    factory.edgeColor.alpha = defaults.edgeColor.alpha;
	}
	// The segmentColor parts follow the same five independent checks as the two colors above.
	if (factory.containsParm("segmentColor.css")) {
	    factory.segmentColor.css = defaults.segmentColor.css;
	}
	if (factory.containsParm("segmentColor.red")) {
	    factory.segmentColor.red = defaults.segmentColor.red;
	}
	if (factory.containsParm("segmentColor.green")) {
	    factory.segmentColor.green = defaults.segmentColor.green;
	}
	if (factory.containsParm("segmentColor.blue")) {
	    factory.segmentColor.blue = defaults.segmentColor.blue;
	}
	if (factory.containsParm("segmentColor.alpha")) {
	    factory.segmentColor.alpha = defaults.segmentColor.alpha;
	}
	// The backsideSegmentColor block completes the four colors. Its assignments are split over
	// lines but copy the same five parts.
	if (factory.containsParm("backsideSegmentColor.css")) {
	    factory.backsideSegmentColor.css =
		defaults.backsideSegmentColor.css;
	}
	if (factory.containsParm("backsideSegmentColor.red")) {
	    factory.backsideSegmentColor.red =
		defaults.backsideSegmentColor.red;
	}
	if (factory.containsParm("backsideSegmentColor.green")) {
	    factory.backsideSegmentColor.green =
		defaults.backsideSegmentColor.green;
	}
	if (factory.containsParm("backsideSegmentColor.blue")) {
	    factory.backsideSegmentColor.blue =
		defaults.backsideSegmentColor.blue;
	}
	if (factory.containsParm("backsideSegmentColor.alpha")) {
	    factory.backsideSegmentColor.alpha =
		defaults.backsideSegmentColor.alpha;
	}
	// The flag returns to its construction-time value. Per-entry changeScale flags were already
	// dropped when the timeline map was cleared above.
	if (factory.containsParm("changeScale")) {
	    factory.changeScale = defaults.changeScale;
	}
	// Angles, rates and functions are reset independently. A factory that lacks "phiRate" keeps
	// its phiRate while phi itself is still reset.
	if (factory.containsParm("phi")) {
	    factory.phi = defaults.phi;
	}
	if (factory.containsParm("theta")) {
	    factory.theta = defaults.theta;
	}
	if (factory.containsParm("psi")) {
	    factory.psi = defaults.psi;
	}
	if (factory.containsParm("phiRate")) {
	    factory.phiRate = defaults.phiRate;
	}
	if (factory.containsParm("thetaRate")) {
	    factory.thetaRate = defaults.thetaRate;
	}
	if (factory.containsParm("psiRate")) {
	    factory.psiRate = defaults.psiRate;
	}
	// The function field can become null here if the factory held no function when this manager
	// was built.
	if (factory.containsParm("phiFunction")) {
	    factory.phiFunction = defaults.phiFunction;
	}
	if (factory.containsParm("thetaFunction")) {
	    factory.thetaFunction = defaults.thetaFunction;
	}
	if (factory.containsParm("psiFunction")) {
	    factory.psiFunction = defaults.psiFunction;
	}
	// The parameter is named lightsourcePhi, but the field it controls is lsPhi.
	if (factory.containsParm("lightsourcePhi")) {
	    factory.lsPhi = defaults.lsPhi;
	}
	if (factory.containsParm("lightsourceTheta")) {
	    factory.lsTheta = defaults.lsTheta;
	}
	if (factory.containsParm("lightsourcePhiRate")) {
	    factory.lsPhiRate = defaults.lsPhiRate;
	}
	if (factory.containsParm("lightsourceThetaRate")) {
	    factory.lsThetaRate = defaults.lsThetaRate;
	}
	if (factory.containsParm("lightsourcePhiFunction")) {
	    factory.lsPhiFunction = defaults.lsPhiFunction;
	}
	if (factory.containsParm("lightsourceThetaFunction")) {
	    factory.lsThetaFunction = defaults.lsThetaFunction;
	}
	// The fraction fields and their rates use parameter names equal to the field names, like phi.
	if (factory.containsParm("xfract")) {
	    factory.xfract = defaults.xfract;
	}
	if (factory.containsParm("yfract")) {
	    factory.yfract = defaults.yfract;
	}
	if (factory.containsParm("xfractRate")) {
	    factory.xfractRate = defaults.xfractRate;
	}
	if (factory.containsParm("yfractRate")) {
	    factory.yfractRate = defaults.yfractRate;
	}
	if (factory.containsParm("xfractFunction")) {
	    factory.xfractFunction = defaults.xfractFunction;
	}
	if (factory.containsParm("yfractFunction")) {
	    factory.yfractFunction = defaults.yfractFunction;
	}
	// The parameter is named magnification, but the field it controls is mag, and
	// logmagnificationRate controls logmagRate.
	if (factory.containsParm("magnification")) {
	    factory.mag = defaults.mag;
	}
	if (factory.containsParm("logmagnificationRate")) {
	    factory.logmagRate = defaults.logmagRate;
	}
	if (factory.containsParm("magnificationFunction")) {
	    factory.magFunction = defaults.magFunction;
	}
    }

    /**
     * Order matters here. initDefaults must run before any parameter is added, because every clear
     * reads the cached values in defaults.
     */
    Model3DViewParmManager(AbstrM3DViewFactory<Obj> factory) {
	// Java requires super to be the first statement, so the base manager is bound to the factory
	// before defaults are captured.
	super(factory);
	initDefaults(factory);
	// Bundles for the top-level keys are registered with only a bundle name and this class. The
	// timeline and color bundles later add a key prefix and a "." separator.
	addTipResourceBundle("*.lpack.Model3DViewTips", Model3DViewParmManager.class);
	addDocResourceBundle("*.lpack.Model3DViewDocs", Model3DViewParmManager.class);
	addLabelResourceBundle("*.lpack.Model3DViewLabels", Model3DViewParmManager.class);
	// No bounds are given for time0, unlike the color components.
	addParm(new Parm("time0", null,
			 new ParmParser() {
			     // Stores the value unchanged. Zero and negative values get no special handling in
			     // this parser.
			     public void parse(double result) {
				 factory.time0 = result;
			     }
			     // Restores the snapshot taken in initDefaults, not zero, so a factory built with
			     // a non-zero time0 gets that value back.
			     public void clear() {
				 factory.time0 = defaults.time0;
			     }
			 },
			 double.class, null,
			 true, null, true));
	// These bundles are registered under the prefix "timeline" with a "." separator, so they serve
	// the timeline.* keys, which are backed by Timeline fields.
	addTipResourceBundle("timeline", ".",
				 "*.lpack.Model3DViewTimeLineTips",
				 AbstrM3DViewFactory.Timeline.class);
	addDocResourceBundle("timeline", ".",
				 "*.lpack.Model3DViewTimeLineDocs",
				 AbstrM3DViewFactory.Timeline.class);
	addLabelResourceBundle("timeline", ".",
				   "*.lpack.Model3DViewTimeLineLabels",
				   AbstrM3DViewFactory.Timeline.class);
	// The "timeline" parameter is keyed by an int index, and each index maps to its own Timeline
	// entry.
	addParm(new Parm("timeline", int.class, null,
			 new ParmParser(factory, "timeline", int.class) {
			     // An entry is created only for a new index. Parsing an index that already exists
			     // keeps that entry and its fields. Any alternate parser then sees the same index.
			     public void parse(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     // The hook is called before the new entry is stored in the map. The
				     // timeline.* parsers store first and call the hook second.
				     keyedTightener.timelineMap(tl);
				     factory.timelineMap.put(index, tl);
				 }
				 ParmParser pp = getAltParmParser();
				 if (pp != null) {
				     pp.parse(index);
				 }
			     }

			     // Removes every entry rather than resetting fields, then passes the clear on to
			     // any alternate parser.
			     public void clear() {
				 factory.timelineMap.clear();
				 // The alternate parser is consulted after the map is emptied, so by the time it
				 // runs the map is already empty.
				 ParmParser pp = getAltParmParser();
				 if (pp != null) {
				     pp.clear();
				 }
			     }

			     // Drops only this index's entry, then forwards the clear to any alternate parser.
			     public void clear(int index) {
				 // Removing an index that has no entry leaves the map unchanged, and the alternate
				 // parser is still called with that index.
				 factory.timelineMap
				     .remove(Integer.valueOf(index));
				 ParmParser pp = getAltParmParser();
				 if (pp != null) {
				     pp.clear(index);
				 }
			     }
			 }, null));
	// Each timeline.* parse makes sure the entry for the index exists, then sets one field and
	// leaves the entry's other fields as they were.
	addParm(new Parm("timeline.phi", int.class, null,
			 new ParmParser() {
			     // Receives the index as the key and the double as the value. The Parm below
			     // declares Double as the value class with no bounds.
			     public void parse(int index, double result) {
				 // Registers the index under the "timeline" parameter before the field is set. Any
				 // exception from this step is discarded, so the value below is still stored.
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 // The entry is read only after the add call, so an entry created by that call is
				 // reused and not replaced by a second one.
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 // Creates the entry if the add call did not, so the field assignment below always
				 // has a target.
				 if (tl == null) {
				     // The entry is stored first and the hook is called after it, the reverse of
				     // the order in the timeline parser's own parse. With the hook bodies empty,
				     // both orders leave the same map.
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 // Example: parsing timeline.phi for index 3 with 1.5 and then timeline.theta for
				 // index 3 with 0.2 leaves one entry at key 3 holding phi 1.5 and theta 0.2. Its
				 // other fields keep what a new Timeline sets.
				 tl.phi = result;
			     }

			     // Resets the field only on an existing entry and never creates one. The value
			     // comes from a freshly constructed Timeline, not from the factory's top-level
			     // field.
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     // Example: after index 3's phi was parsed as 1.5, clear(3) writes back the
				     // phi of the default Timeline, while clear(4) with no entry at key 4 does
				     // nothing.
				     tl.phi =
					 defaults.timelineMap.phi;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.theta runs the same sequence as timeline.phi: register the index, find or create
	// the entry, then set only theta.
	addParm(new Parm("timeline.theta", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.theta = result;
			     }

			     // As with the other timeline.* clears, an index with no entry is ignored rather
			     // than reported.
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.theta = defaults
					 .timelineMap.theta;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.psi follows the same sequence and writes only the psi field of the entry.
	addParm(new Parm("timeline.psi", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.psi = result;
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.psi = defaults
					 .timelineMap.psi;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.phiRate follows the same sequence and writes only the phiRate field of the entry.
	addParm(new Parm("timeline.phiRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.phiRate = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.phiRate = defaults
					 .timelineMap.phiRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.thetaRate follows the same sequence and writes only the thetaRate field of the
	// entry.
	addParm(new Parm("timeline.thetaRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.thetaRate = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.thetaRate = defaults
					 .timelineMap.thetaRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.psiRate follows the same sequence and writes only the psiRate field of the entry.
	addParm(new Parm("timeline.psiRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.psiRate = result;
			     }
			     // Resets psiRate on an existing entry to the default Timeline's value. The
			     // top-level psiRate is not touched.
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.psiRate = defaults
					 .timelineMap.psiRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// The value class here is SimFunction, with no bounds, and the parse takes the named object as
	// NamedObjectOps.
	addParm(new Parm("timeline.phiFunction", int.class, null,
			 new ParmParser() {
			     // A result that is not a SimFunction is ignored here: nothing is stored and no
			     // entry is created. The top-level function parameters throw instead.
			     public void parse(int index, NamedObjectOps result) {
				 // The add call and the entry lookup sit inside the type check, so an object of
				 // another type neither registers the index nor creates an entry.
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     // The entry holds the parsed SimFunction object itself. Parsing one function
				     // into several indices leaves all of those entries pointing at that same
				     // object.
				     tl.phiFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     // The reset value is the phiFunction of the default Timeline, which is
				     // whatever a new Timeline holds, not factory.phiFunction.
				     tl.phiFunction = defaults
					 .timelineMap
					 .phiFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// timeline.thetaFunction applies the same type test as timeline.phiFunction and writes
	// thetaFunction.
	addParm(new Parm("timeline.thetaFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.thetaFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.thetaFunction = defaults
					 .timelineMap
					 .thetaFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// timeline.psiFunction applies the same type test and writes psiFunction.
	addParm(new Parm("timeline.psiFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.psiFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.psiFunction = defaults
					 .timelineMap
					 .psiFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// The key is named lightsourcePhi, but the entry field written is lsPhi, the same naming as
	// the top-level pair.
	addParm(new Parm("timeline.lightsourcePhi", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.lsPhi = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.lsPhi = defaults
					 .timelineMap.lsPhi;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.lightsourceTheta writes the entry's lsTheta.
	addParm(new Parm("timeline.lightsourceTheta", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.lsTheta = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.lsTheta = defaults
					 .timelineMap.lsTheta;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.lightsourcePhiRate writes the entry's lsPhiRate.
	addParm(new Parm("timeline.lightsourcePhiRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.lsPhiRate = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.lsPhiRate = defaults
					 .timelineMap.lsPhiRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.lightsourceThetaRate writes the entry's lsThetaRate.
	addParm(new Parm("timeline.lightsourceThetaRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.lsThetaRate = result;
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.lsThetaRate = defaults
					 .timelineMap.lsThetaRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.lightsourcePhiFunction writes lsPhiFunction. A non-SimFunction value is skipped
	// silently, as in the other timeline function keys.
	addParm(new Parm("timeline.lightsourcePhiFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.lsPhiFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.lsPhiFunction = defaults
					 .timelineMap.lsPhiFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// timeline.lightsourceThetaFunction writes lsThetaFunction under the same type test.
	addParm(new Parm("timeline.lightsourceThetaFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.lsThetaFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.lsThetaFunction = defaults
					 .timelineMap
					 .lsThetaFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));


	// timeline.xfract writes the entry's xfract. The top-level xfract is left unchanged.
	addParm(new Parm("timeline.xfract", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.xfract = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.xfract = defaults
					 .timelineMap.xfract;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.yfract writes the entry's yfract.
	addParm(new Parm("timeline.yfract", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.yfract = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.yfract = defaults
					 .timelineMap.yfract;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.xfractRate writes the entry's xfractRate.
	addParm(new Parm("timeline.xfractRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.xfractRate = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.xfractRate = defaults
					 .timelineMap.xfractRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.yfractRate writes the entry's yfractRate.
	addParm(new Parm("timeline.yfractRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.yfractRate = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.yfractRate = defaults
					 .timelineMap.yfractRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.xfractFunction writes xfractFunction under the SimFunction type test.
	addParm(new Parm("timeline.xfractFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.xfractFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.xfractFunction = defaults
					 .timelineMap
					 .xfractFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// timeline.yfractFunction writes yfractFunction under the SimFunction type test.
	addParm(new Parm("timeline.yfractFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.yfractFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.yfractFunction = defaults
					 .timelineMap
					 .yfractFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// The key is named magnification, but the entry field written is mag.
	addParm(new Parm("timeline.magnification", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.mag = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.mag = defaults
					 .timelineMap.mag;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// The key is named logmagnificationRate, but the entry field written is logmagRate.
	addParm(new Parm("timeline.logmagnificationRate", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.logmagRate = result;
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.logmagRate = defaults
					 .timelineMap.logmagRate;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));
	
	// timeline.magnificationFunction writes the entry's magFunction under the SimFunction type
	// test.
	addParm(new Parm("timeline.magnificationFunction", int.class, null,
			 new ParmParser() {
			     public void parse(int index, NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     SimFunction sf = (SimFunction)result;
				     try {
					 factory.add("timeline", index);
				     } catch (Exception e) {}
				     AbstrM3DViewFactory.Timeline tl =
					 factory.timelineMap.get(index);
				     if (tl == null) {
					 tl = new
					     AbstrM3DViewFactory.Timeline();
					 factory.timelineMap.put(index, tl);
					 keyedTightener.timelineMap(tl);
				     }
				     tl.magFunction = sf;
				 }
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.magFunction = defaults
					 .timelineMap
					 .magFunction;
				 }
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// timeline.colorFactor writes the colorFactor of one entry. The top-level colorFactor key is
	// registered separately below.
	addParm(new Parm("timeline.colorFactor", int.class, null,
			 new ParmParser() {
			     public void parse(int index, double result) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.colorFactor = result;
			     }

			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.colorFactor = defaults
					 .timelineMap.colorFactor;
				 }
			     }
			 },
			 Double.class, null,
			 true, null, true));

	// timeline.changeScale follows the same find-or-create sequence and stores the flag in the
	// entry.
	addParm(new Parm("timeline.changeScale", int.class, null,
			 new ParmParser() {
			     // The flag is stored boxed, as a Boolean, while forceScaleChange below stores the
			     // primitive value.
			     public void parse(int index, boolean scale) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.changeScale = scale;
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.changeScale =
					 defaults.timelineMap.changeScale;
				 }
			     }
			 },
			 Boolean.class, null,
			 true, null, true));

	// This field has no top-level parameter and no entry in Defaults. Its clear uses the freshly
	// constructed Timeline's value.
	addParm(new Parm("timeline.forceScaleChange", int.class, null,
			 new ParmParser() {
			     // Same find-or-create sequence as the other timeline keys. The only field written
			     // is forceScaleChange.
			     public void parse(int index, boolean force) {
				 try {
				     factory.add("timeline", index);
				 } catch (Exception e) {}
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl == null) {
				     tl = new AbstrM3DViewFactory.Timeline();
				     factory.timelineMap.put(index, tl);
				     keyedTightener.timelineMap(tl);
				 }
				 tl.forceScaleChange = force;
			     }
			     public void clear(int index) {
				 AbstrM3DViewFactory.Timeline tl =
				     factory.timelineMap.get(index);
				 if (tl != null) {
				     tl.forceScaleChange =
					 defaults.timelineMap.forceScaleChange;
				 }
			     }
			 },
			 boolean.class, null,
			 true, null, true));

	// This is the top-level value; timeline.colorFactor sets the field of one timeline entry
	// instead.
	addParm(new Parm("colorFactor", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.colorFactor = result;
			     }

			     public void clear() {
				 factory.colorFactor = defaults.colorFactor;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("border", null,
			 new ParmParser() {
			     // Stores the value unchanged. With no bounds on this Parm, the parser itself
			     // gives no special handling to zero or negative borders.
			     public void parse(double result) {
				 factory.border = result;
			     }
			     public void clear() {
				 factory.border = defaults.border;
			     }
			 },
			 double.class, null,
			 true, null, true));

	// Object: backsideColor
	addTipResourceBundle("backsideColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	// The same ColorParm tip, doc and label bundles are registered under each of the four color
	// prefixes, so all four colors share their component texts.
	addDocResourceBundle("backsideColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("backsideColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);
	// The bare color key has no parse. Clearing it resets all five components together, while each
	// component key below clears only itself.
	addParm(new Parm("backsideColor",
			 new ParmParser() {
			     // Parts are written one at a time into the live color object, which is kept, in
			     // the order css, red, green, blue, alpha.
			     public void clear() {
				 factory.backsideColor.css =
				     defaults.backsideColor.css;
				 factory.backsideColor.red =
				     defaults.backsideColor.red;
				 factory.backsideColor.green =
				     defaults.backsideColor.green;
				 factory.backsideColor.blue =
				     defaults.backsideColor.blue;
				 factory.backsideColor.alpha =
				     defaults.backsideColor.alpha;
			     }
			 }));
	// The css string is stored as given, without checking it here, and without changing the
	// numeric components.
	addParm(new Parm("backsideColor.css", null,
			 new ParmParser() {
			     public void parse(String result) {
				 factory.backsideColor.css =
				     result;
			     }
			     // Restores only css. The numeric parts keep their current values.
			     public void clear() {
				 factory.backsideColor.css =
				     defaults.backsideColor.css;
			     }
			 }, String.class, null,
			 true, null, true));
	// Component values are bounded by 0 and 255, with both ends flagged as included. Here red,
	// green, blue and alpha alike take 0 to 255.
	addParm(new Parm("backsideColor.red", null,
			 new ParmParser() {
			     // The int is stored without a range test in this method. The 0 and 255 bounds are
			     // passed to Parm rather than checked here.
			     public void parse(int result) {
				 factory.backsideColor.red =
				     result;
			     }
			     public void clear() {
				 factory.backsideColor.red =
				     defaults.backsideColor.red;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("backsideColor.green", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideColor.green =
				     result;
			     }
			     public void clear() {
				 factory.backsideColor.green =
				     defaults.backsideColor.green;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("backsideColor.blue", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideColor.blue =
				     result;
			     }
			     public void clear() {
				 factory.backsideColor.blue =
				     defaults.backsideColor.blue;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("backsideColor.alpha", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideColor.alpha =
				     result;
			     }
			     public void clear() {
				 factory.backsideColor.alpha =
				     defaults.backsideColor.alpha;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));

	addTipResourceBundle("edgeColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("edgeColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("edgeColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);
	// The bare edgeColor key works like backsideColor: it has no parse, and its clear resets all
	// five parts of the live object.
	addParm(new Parm("edgeColor",
			 new ParmParser() {
			     public void clear() {
				 factory.edgeColor.css =
				     defaults.edgeColor.css;
				 factory.edgeColor.red =
				     defaults.edgeColor.red;
				 factory.edgeColor.green =
				     defaults.edgeColor.green;
				 factory.edgeColor.blue =
				     defaults.edgeColor.blue;
				 factory.edgeColor.alpha =
				     defaults.edgeColor.alpha;
			     }
			 }));
	// The edgeColor css string is stored as given and leaves the numeric parts unchanged.
	addParm(new Parm("edgeColor.css", null,
			 new ParmParser() {
			     public void parse(String result) {
				 factory.edgeColor.css =
				     result;
			     }
			     public void clear() {
				 factory.edgeColor.css =
				     defaults.edgeColor.css;
			     }
			 }, String.class, null,
			 true, null, true));
	// edgeColor.red, green, blue and alpha each write one int part, with the same 0 to 255 bounds
	// passed to Parm.
	addParm(new Parm("edgeColor.red", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.edgeColor.red =
				     result;
			     }
			     public void clear() {
				 factory.edgeColor.red =
				     defaults.edgeColor.red;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("edgeColor.green", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.edgeColor.green =
				     result;
			     }
			     public void clear() {
				 factory.edgeColor.green =
				     defaults.edgeColor.green;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("edgeColor.blue", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.edgeColor.blue =
				     result;
			     }
			     public void clear() {
				 factory.edgeColor.blue =
				     defaults.edgeColor.blue;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("edgeColor.alpha", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.edgeColor.alpha =
				     result;
			     }
			     public void clear() {
				 factory.edgeColor.alpha =
				     defaults.edgeColor.alpha;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));

	addTipResourceBundle("segmentColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("segmentColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("segmentColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);
	// The bare segmentColor key has only a clear, which copies all five default parts into the
	// live object.
	addParm(new Parm("segmentColor",
			 new ParmParser() {
			     public void clear() {
				 factory.segmentColor.css =
				     defaults.segmentColor.css;
				 factory.segmentColor.red =
				     defaults.segmentColor.red;
				 factory.segmentColor.green =
				     defaults.segmentColor.green;
				 factory.segmentColor.blue =
				     defaults.segmentColor.blue;
				 factory.segmentColor.alpha =
				     defaults.segmentColor.alpha;
			     }
			 }));
	// The segmentColor css string is stored as given and leaves the numeric parts unchanged.
	addParm(new Parm("segmentColor.css", null,
			 new ParmParser() {
			     public void parse(String result) {
				 factory.segmentColor.css =
				     result;
			     }
			     public void clear() {
				 factory.segmentColor.css =
				     defaults.segmentColor.css;
			     }
			 }, String.class, null,
			 true, null, true));
	// segmentColor's four int parts follow the same pattern, each clear restoring only its own
	// part.
	addParm(new Parm("segmentColor.red", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.segmentColor.red =
				     result;
			     }
			     public void clear() {
				 factory.segmentColor.red =
				     defaults.segmentColor.red;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("segmentColor.green", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.segmentColor.green =
				     result;
			     }
			     public void clear() {
				 factory.segmentColor.green =
				     defaults.segmentColor.green;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("segmentColor.blue", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.segmentColor.blue =
				     result;
			     }
			     public void clear() {
				 factory.segmentColor.blue =
				     defaults.segmentColor.blue;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("segmentColor.alpha", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.segmentColor.alpha =
				     result;
			     }
			     public void clear() {
				 factory.segmentColor.alpha =
				     defaults.segmentColor.alpha;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));

	addTipResourceBundle("backsideSegmentColor", ".",
			     "*.lpack.ColorParmTips", ColorParm.class);
	addDocResourceBundle("backsideSegmentColor", ".",
			     "*.lpack.ColorParmDocs", ColorParm.class);
	addLabelResourceBundle("backsideSegmentColor", ".",
			       "*.lpack.ColorParmLabels", ColorParm.class);
	// The bare backsideSegmentColor key has only a clear, which copies all five default parts.
	addParm(new Parm("backsideSegmentColor",
			 new ParmParser() {
			     public void clear() {
				 factory.backsideSegmentColor.css =
				     defaults
				     .backsideSegmentColor.css;
				 factory.backsideSegmentColor.red =
				     defaults
				     .backsideSegmentColor.red;
				 factory.backsideSegmentColor.green =
				     defaults
				     .backsideSegmentColor.green;
				 factory.backsideSegmentColor.blue =
				     defaults
				     .backsideSegmentColor.blue;
				 factory.backsideSegmentColor.alpha =
				     defaults
				     .backsideSegmentColor
				     .alpha;
			     }
			 }));
	// The backsideSegmentColor css string is stored as given and leaves the numeric parts
	// unchanged.
	addParm(new Parm("backsideSegmentColor.css", null,
			 new ParmParser() {
			     public void parse(String result) {
				 factory.backsideSegmentColor.css =
				     result;
			     }
			     public void clear() {
				 factory.backsideSegmentColor.css =
				     defaults
				     .backsideSegmentColor.css;
			     }
			 }, String.class, null,
			 true, null, true));
	// backsideSegmentColor's four int parts follow the same pattern and bounds as the other
	// colors.
	addParm(new Parm("backsideSegmentColor.red", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideSegmentColor.red =
				     result;
			     }
			     public void clear() {
				 factory.backsideSegmentColor.red =
				     defaults
				     .backsideSegmentColor.red;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("backsideSegmentColor.green", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideSegmentColor.green =
				     result;
			     }
			     public void clear() {
				 factory.backsideSegmentColor.green =
				     defaults
				     .backsideSegmentColor.green;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("backsideSegmentColor.blue", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideSegmentColor.blue =
				     result;
			     }
			     public void clear() {
				 factory.backsideSegmentColor.blue =
				     defaults
				     .backsideSegmentColor.blue;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));
	addParm(new Parm("backsideSegmentColor.alpha", null,
			 new ParmParser() {
			     public void parse(int result) {
				 factory.backsideSegmentColor.alpha =
				     result;
			     }
			     public void clear() {
				 factory.backsideSegmentColor.alpha =
				     defaults
				     .backsideSegmentColor.alpha;
			     }
			 }, Integer.class, Integer.valueOf("0"),
			 true, Integer.valueOf("255"), true));

	// This is the top-level flag; timeline.changeScale and timeline.forceScaleChange set flags per
	// timeline entry.
	addParm(new Parm("changeScale", null,
			 new ParmParser() {
			     // Stores the flag directly. Its clear restores the value captured at
			     // construction.
			     public void parse(boolean result) {
				 factory.changeScale = result;
			     }

			     public void clear() {
				 factory.changeScale = defaults.changeScale;
			     }
			 },
			 boolean.class,  null,
			 true, null, true));


	// The top-level phi. timeline.phi writes the field of the same name in one entry instead.
	addParm(new Parm("phi", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.phi = result;
			     }

			     public void clear() {
				 factory.phi = defaults.phi;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("theta", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.theta = result;
			     }

			     public void clear() {
				 factory.theta = defaults.theta;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("psi", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.psi = result;
			     }

			     public void clear() {
				 factory.psi = defaults.psi;
			     }
			 },
			 double.class, null,
			 true, null, true));

	// The rate fields are plain doubles with no bounds, stored as given and restored from the
	// snapshot.
	addParm(new Parm("phiRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.phiRate = result;
			     }

			     public void clear() {
				 factory.phiRate = defaults.phiRate;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("thetaRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.thetaRate = result;
			     }

			     public void clear() {
				 factory.thetaRate = defaults.thetaRate;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("psiRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.psiRate = result;
			     }

			     public void clear() {
				 factory.psiRate = defaults.psiRate;
			     }
			 },
			 double.class, null,
			 true, null, true));

	// Any object that is not a SimFunction is rejected with the "wrongType1" message, so the field
	// only ever holds a SimFunction or its default.
	addParm(new Parm("phiFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.phiFunction=
					 (SimFunction)result;
				 } else {
				     // When this exception is thrown the assignment is skipped, so phiFunction
				     // keeps its previous value.
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     // Restores the reference captured at construction, which may be null.
			     public void clear() {
				 factory.phiFunction = defaults.phiFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));
	// thetaFunction applies the same SimFunction check and throws with the same message key on a
	// mismatch.
	addParm(new Parm("thetaFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.thetaFunction=
					 (SimFunction)result;
				 } else {
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.thetaFunction = defaults.thetaFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));
	// psiFunction applies the same SimFunction check and throws with the same message key on a
	// mismatch.
	addParm(new Parm("psiFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.psiFunction=
					 (SimFunction)result;
				 } else {
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.psiFunction = defaults.psiFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// The key is named lightsourcePhi, but the field written is lsPhi. setDefaults checks the key
	// name for the same field.
	addParm(new Parm("lightsourcePhi", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.lsPhi = result;
			     }

			     public void clear() {
				 factory.lsPhi = defaults.lsPhi;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("lightsourceTheta", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.lsTheta = result;
			     }

			     public void clear() {
				 factory.lsTheta = defaults.lsTheta;
			     }
			 },
			 double.class,  null,
			 true, null, true));

	addParm(new Parm("lightsourcePhiRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.lsPhiRate = result;
			     }

			     public void clear() {
				 factory.lsPhiRate = defaults.lsPhiRate;
			     }
			 },
			 double.class,  null,
			 true, null, true));

	addParm(new Parm("lightsourceThetaRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.lsThetaRate = result;
			     }

			     public void clear() {
				 factory.lsThetaRate = defaults.lsThetaRate;
			     }
			 },
			 double.class, null,
			 true, null, true));
	// lightsourcePhiFunction writes lsPhiFunction and, unlike its timeline counterpart, throws on
	// a non-SimFunction value.
	addParm(new Parm("lightsourcePhiFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.lsPhiFunction= 
					 (SimFunction)result;
				 } else {
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.lsPhiFunction=
				     defaults.lsPhiFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));
	addParm(new Parm("lightsourceThetaFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.lsThetaFunction= 
					 (SimFunction)result;
				 } else {
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.lsThetaFunction=
				     defaults.lsThetaFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// The top-level fraction keys share their names with the factory fields they write.
	addParm(new Parm("xfract", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.xfract = result;
			     }

			     public void clear() {
				 factory.xfract = defaults.xfract;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("yfract", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.yfract = result;
			     }

			     public void clear() {
				 factory.yfract = defaults.yfract;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("xfractRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.xfractRate = result;
			     }

			     public void clear() {
				 factory.xfractRate = defaults.xfractRate;
			     }
			 },
			 double.class, null,
			 true, null, true));

	addParm(new Parm("yfractRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.yfractRate = result;
			     }

			     public void clear() {
				 factory.yfractRate = defaults.yfractRate;
			     }
			 },
			 double.class, null,
			 true, null, true));

	// xfractFunction applies the same SimFunction check and throws with the same message key on a
	// mismatch.
	addParm(new Parm("xfractFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.xfractFunction= 
					 (SimFunction)result;
				 } else {
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.xfractFunction=
				     defaults.xfractFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));
	addParm(new Parm("yfractFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.yfractFunction = 
					 (SimFunction)result;
				 } else {
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.yfractFunction=
				     defaults.yfractFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));

	// The key is named magnification, but the field written is mag. Clearing it restores the
	// construction-time mag.
	addParm(new Parm("magnification", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.mag = result;
			     }

			     public void clear() {
				 factory.mag =
				     defaults.mag;
			     }
			 },
			 double.class, null,
			 true, null, true));

	// The key is named logmagnificationRate, but the field written is logmagRate.
	addParm(new Parm("logmagnificationRate", null,
			 new ParmParser() {
			     public void parse(double result) {
				 factory.logmagRate = result;
			     }
			     public void clear() {
				 factory.logmagRate =
				     defaults.logmagRate;
			     }
			 },
			 double.class, null,
			 true, null, true));

	// magnificationFunction writes magFunction under the same type check as the other top-level
	// function keys.
	addParm(new Parm("magnificationFunction", null,
			 new ParmParser() {
			     public void parse(NamedObjectOps result) {
				 if (result instanceof SimFunction) {
				     factory.magFunction = 
					 (SimFunction)result;
				 } else {
				     // As with the other function keys, throwing skips the assignment, so
				     // magFunction keeps its previous value.
				     throw new IllegalArgumentException
					(errorMsg("wrongType1", getParmName()));
				 }
			     }

			     public void clear() {
				 factory.magFunction =
				     defaults.magFunction;
			     }
			 },
			 SimFunction.class, null,
			 true, null, true));
	
    }
}
