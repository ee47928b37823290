package jvm;

/**
 * Holds a dialog once it is built, for the listeners that are made before it.
 */
public final class DialogHolder {
    /**
     * Typed as Object, so readers must cast it to the dialog type.
     */
    public Object value;
}
