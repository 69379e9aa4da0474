package org.zalreren.obnaming;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Parses the values of one parameter. Every method throws an IllegalArgumentException unless a
 * subclass overrides it, so a parameter refuses what its parser does not handle. The methods
 * with an int first take the key of a keyed parameter; parse(int) also serves add(name, key).
 */
public class ParmParser {
    String parmName;
    private ParmParser altParmParser;

    public ParmParser() {}

    /**
     * Takes as its alternative parser the one that the factory already holds under the given
     * name, if any.
     */
    public ParmParser(NamedObjectFactory factory, String name,
		      Class<?> keyType)
    {
	Parm parm = factory.getParm(name);
	if (parm != null) altParmParser = parm.parser;
    }

    /**
     * Returns the alternative parser, or null if there is none.
     */
    public ParmParser getAltParmParser() {return altParmParser;}

    /**
     * Returns the name of the parameter this parser serves.
     */
    public String getParmName() {return parmName;}

    /**
     * Formats the message of the ErrorMsg bundle with the given key.
     */
    public static String errorMsg(String key, Object... args) {
	return MessageFormat.format(ResourceBundle.getBundle
				    ("org.zalreren.obnaming.lpack.ErrorMsg")
				    .getString(key), args);
    }

    private IllegalArgumentException refuse(String key) {
	return new IllegalArgumentException(errorMsg(key, parmName));
    }

    public void parse(String value) {throw refuse("wrongType1");}
    public void parse(int value) {throw refuse("wrongType1");}
    public void parse(double value) {throw refuse("wrongType1");}
    public void parse(boolean value) {throw refuse("wrongType1");}
    public void parse(Enum<?> value) {throw refuse("wrongType1");}
    public void parse(NamedObjectOps value) {throw refuse("wrongType1");}
    public void parse(int key, String value) {throw refuse("wrongType1");}
    public void parse(int key, int value) {throw refuse("wrongType1");}
    public void parse(int key, double value) {throw refuse("wrongType1");}
    public void parse(int key, boolean value) {throw refuse("wrongType1");}
    public void parse(int key, Enum<?> value) {throw refuse("wrongType1");}
    public void parse(int key, NamedObjectOps value) {
	throw refuse("wrongType1");
    }
    public void clear() {throw refuse("wrongForm1");}
    public void clear(int key) {throw refuse("wrongForm1");}
}
