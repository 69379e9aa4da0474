package org.zalreren.obnaming;

/**
 * A named parameter: the type of its key (null when it takes none), its parser, the type of its
 * value (null when it takes none) and the bounds of a numeric value, each with a flag telling
 * whether the bound itself is allowed. A null bound is no bound.
 */
public class Parm {
    String name;
    Class<?> keyType;
    ParmParser parser;
    Class<?> type;
    Number min;
    boolean minClosed;
    Number max;
    boolean maxClosed;

    /**
     * A parameter with no key and no value, which can only be cleared.
     */
    public Parm(String name, ParmParser parser) {
	this(name, null, parser, null, null, true, null, true);
    }

    /**
     * A compound keyed parameter, which takes no value. The argument x is not used.
     */
    public Parm(String name, Class<?> keyType, Object x, ParmParser parser,
		Class<?> type)
    {
	this(name, keyType, parser, type, null, true, null, true);
    }

    /**
     * The argument x is not used.
     */
    public Parm(String name, Class<?> keyType, Object x, ParmParser parser,
		Class<?> type, Number min, boolean minClosed,
		Number max, boolean maxClosed)
    {
	this(name, keyType, parser, type, min, minClosed, max, maxClosed);
    }

    /**
     * A null keyType makes the parameter unkeyed.
     */
    public Parm(String name, Class<?> keyType, ParmParser parser,
		Class<?> type, Number min, boolean minClosed,
		Number max, boolean maxClosed)
    {
	this.name = name;
	this.keyType = keyType;
	this.parser = parser;
	this.type = type;
	this.min = min;
	this.minClosed = minClosed;
	this.max = max;
	this.maxClosed = maxClosed;
	parser.parmName = name;
    }

    // Tells whether a value lies within the bounds.
    boolean inRange(Number value) {
	double v = value.doubleValue();
	if (min != null) {
	    double m = min.doubleValue();
	    if (minClosed? v < m: v <= m) return false;
	}
	if (max != null) {
	    double m = max.doubleValue();
	    if (maxClosed? v > m: v >= m) return false;
	}
	return true;
    }
}
