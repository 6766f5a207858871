/*
 * A resource whose content get returns as a plain Object.
 */
package engine;

public interface Resource {
    Object get();
}
