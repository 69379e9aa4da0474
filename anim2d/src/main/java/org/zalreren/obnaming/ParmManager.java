package org.zalreren.obnaming;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Declares the parameters of a factory and the resource bundles that hold their tips, docs and
 * labels. A bundle registered with a prefix and separator serves the names that begin with both,
 * under the rest of the name; the longest matching prefix is tried first, and the bundles with no
 * prefix last, under the whole name.
 */
public abstract class ParmManager<T extends NamedObjectFactory> {
    private T factory;
    // Bundles by prefix and separator, "" for none.
    Map<String,List<ResourceBundle>> tips = new HashMap<>();
    Map<String,List<ResourceBundle>> docs = new HashMap<>();
    Map<String,List<ResourceBundle>> labels = new HashMap<>();

    /**
     * Registers this manager with its factory.
     */
    protected ParmManager(T factory) {
	this.factory = factory;
	factory.addParmManager(this);
    }

    /**
     * Registers a parameter with the factory.
     */
    protected void addParm(Parm parm) {factory.addParm(parm);}

    /**
     * Resets the factory's values to their defaults.
     */
    protected abstract void setDefaults(T factory);

    // A "*" in the bundle's name stands for c's package. A missing bundle throws here.
    private static void addBundle(Map<String,List<ResourceBundle>> map,
				  String prefix, String bundle, Class<?> c)
    {
	map.computeIfAbsent(prefix, p -> new ArrayList<>())
	    .add(ResourceBundle.getBundle(bundle.replace("*", c.getPackageName()),
					  Locale.getDefault(), c.getClassLoader()));
    }

    static String getText(Map<String,List<ResourceBundle>> map, String name) {
	List<String> prefixes = new ArrayList<>();
	for (String prefix: map.keySet()) {
	    if (name.startsWith(prefix)) prefixes.add(prefix);
	}
	prefixes.sort(Comparator.comparingInt(String::length).reversed());
	for (String prefix: prefixes) {
	    String key = name.substring(prefix.length());
	    for (ResourceBundle bundle: map.get(prefix)) {
		if (bundle.containsKey(key)) return bundle.getString(key);
	    }
	}
	return null;
    }

    protected void addTipResourceBundle(String bundle, Class<?> c) {
	addBundle(tips, "", bundle, c);
    }

    protected void addTipResourceBundle(String prefix, String separator,
					String bundle, Class<?> c)
    {
	addBundle(tips, prefix + separator, bundle, c);
    }

    protected void addDocResourceBundle(String bundle, Class<?> c) {
	addBundle(docs, "", bundle, c);
    }

    protected void addDocResourceBundle(String prefix, String separator,
					String bundle, Class<?> c)
    {
	addBundle(docs, prefix + separator, bundle, c);
    }

    protected void addLabelResourceBundle(String bundle, Class<?> c) {
	addBundle(labels, "", bundle, c);
    }

    protected void addLabelResourceBundle(String prefix, String separator,
					  String bundle, Class<?> c)
    {
	addBundle(labels, prefix + separator, bundle, c);
    }
}
