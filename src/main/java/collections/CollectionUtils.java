/*
 * Copies the elements of any Iterable, in iteration order, into a new mutable ArrayList.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList();
        for (Object item : iterable) {
            list.add(item);
        }
        return list;
    }
}
