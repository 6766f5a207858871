/*
 * Holds a two-entry attribute id array and a shared zero-length int array.
 */
package app.startup;

public abstract class AttrIds {
    public static final int[] attrs = {2130969538, 2130969539};
    public static final int[] emptyAttrs = new int[0];
}
