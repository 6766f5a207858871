/*
 * Supplies new list objects, typed only as Object, when asked.
 */
package pools;

public interface ObjectFactory {
    Object createList();
}
