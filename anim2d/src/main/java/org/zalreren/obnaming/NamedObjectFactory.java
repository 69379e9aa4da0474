package org.zalreren.obnaming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Function;

/**
 * Base class of the factories. It holds the Parm of each name and the ParmManagers built for it,
 * and sets, adds and clears parameter values by name. Every refusal is an
 * IllegalArgumentException whose message names the parameter.
 */
public abstract class NamedObjectFactory {
    private Map<String,Parm> parms = new HashMap<>();
    private List<ParmManager<?>> managers = new ArrayList<>();

    void addParmManager(ParmManager<?> manager) {managers.add(manager);}

    void addParm(Parm parm) {parms.put(parm.name, parm);}

    Parm getParm(String name) {return parms.get(name);}

    public boolean containsParm(String name) {return parms.containsKey(name);}

    private Parm knownParm(String name) {
	Parm parm = parms.get(name);
	if (parm == null) {
	    throw new IllegalArgumentException
		(ParmParser.errorMsg("unknownName1", name));
	}
	return parm;
    }

    // Checks that the call's form fits the parameter: with a key or not, with a value or not.
    private Parm knownParm(String name, boolean keyed, boolean valued) {
	Parm parm = knownParm(name);
	if ((parm.keyType != null) != keyed || (parm.type != null) != valued) {
	    throw new IllegalArgumentException
		(ParmParser.errorMsg("wrongForm1", name));
	}
	return parm;
    }

    /**
     * Sets an unkeyed parameter.
     */
    public void set(String name, Object value) {
	parse(knownParm(name, false, true), false, 0, value);
    }

    /**
     * Sets a keyed parameter.
     */
    public void set(String name, int key, Object value) {
	parse(knownParm(name, true, true), true, key, value);
    }

    /**
     * Adds a key to a compound keyed parameter, one that takes no value.
     */
    public void add(String name, int key) {
	knownParm(name, true, false).parser.parse(key);
    }

    public void clear(String name) {knownParm(name).parser.clear();}

    public void clear(String name, int key) {
	knownParm(name).parser.clear(key);
    }

    /**
     * Resets the factory through each of its parameter managers.
     */
    @SuppressWarnings("unchecked")
    public void clear() {
	for (ParmManager<?> manager: managers) {
	    ((ParmManager<NamedObjectFactory>)manager).setDefaults(this);
	}
    }

    // Checks the range of a number, then calls the parse method picked by the value's class.
    // The message shows the value as Java writes it, not in the locale's number format.
    private void parse(Parm parm, boolean keyed, int key, Object value) {
	ParmParser p = parm.parser;
	if (value instanceof Number && !parm.inRange((Number)value)) {
	    throw new IllegalArgumentException
		(ParmParser.errorMsg("outOfRange2", parm.name,
				     String.valueOf(value)));
	}
	if (value instanceof String) {
	    if (keyed) p.parse(key, (String)value); else p.parse((String)value);
	} else if (value instanceof Boolean) {
	    boolean b = (Boolean)value;
	    if (keyed) p.parse(key, b); else p.parse(b);
	} else if (value instanceof Enum) {
	    if (keyed) p.parse(key, (Enum<?>)value); else p.parse((Enum<?>)value);
	} else if (value instanceof NamedObjectOps) {
	    NamedObjectOps obj = (NamedObjectOps)value;
	    if (keyed) p.parse(key, obj); else p.parse(obj);
	} else if (value instanceof Double
		   || (value instanceof Integer
		       && (parm.type == double.class
			   || parm.type == Double.class))) {
	    double d = ((Number)value).doubleValue();
	    if (keyed) p.parse(key, d); else p.parse(d);
	} else if (value instanceof Integer) {
	    int i = (Integer)value;
	    if (keyed) p.parse(key, i); else p.parse(i);
	} else {
	    throw new IllegalArgumentException
		(ParmParser.errorMsg("wrongType1", parm.name));
	}
    }

    public String getTip(String name) {return getText(name, m -> m.tips);}

    public String getLabel(String name) {return getText(name, m -> m.labels);}

    public String getDoc(String name) {return getText(name, m -> m.docs);}

    private String getText(String name,
			   Function<ParmManager<?>,
			   Map<String,List<ResourceBundle>>> kind)
    {
	for (ParmManager<?> manager: managers) {
	    String text = ParmManager.getText(kind.apply(manager), name);
	    if (text != null) return text;
	}
	return null;
    }
}
