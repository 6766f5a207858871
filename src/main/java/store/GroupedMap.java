package store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Values grouped by key. get takes a value of its group and makes the group the most recent;
 * removeLast takes one from the least recent group that has any. A key that turns out not to be
 * needed, because its group exists or is dropped, is offered back to its pool.
 */
public final class GroupedMap {
    public interface Poolable {
        void offer();
    }

    public final int kind;
    private final HashMap<Object, Group> groups = new HashMap<>();
    // most recent first
    private final LinkedList<Group> order = new LinkedList<>();

    public GroupedMap(int kind) {
        this.kind = kind;
    }

    public void put(Object key, Object value) {
        Group group = groups.get(key);
        if (group == null) {
            group = new Group(key);
            groups.put(key, group);
            order.addLast(group);
        } else {
            offer(key);
        }
        group.values.add(value);
    }

    public Object get(Object key) {
        Group group = groups.get(key);
        if (group == null) {
            group = new Group(key);
            groups.put(key, group);
        } else {
            offer(key);
            order.remove(group);
        }
        order.addFirst(group);
        return group.removeLast();
    }

    /**
     * Groups found empty on the way are dropped.
     */
    public Object removeLast() {
        for (Iterator<Group> it = order.descendingIterator(); it.hasNext(); ) {
            Group group = it.next();
            Object value = group.removeLast();
            if (value != null) {
                return value;
            }
            it.remove();
            groups.remove(group.key);
            offer(group.key);
        }
        return null;
    }

    /**
     * Example: "GroupedMap( {a:2}, {b:1} )", most recent group first, with its value count.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedMap( ");
        String separator = "";
        for (Group group : order) {
            builder.append(separator).append('{').append(group.key).append(':').append(group.values.size()).append('}');
            separator = ", ";
        }
        return builder.append(" )").toString();
    }

    private static void offer(Object key) {
        if (key instanceof Poolable) {
            ((Poolable) key).offer();
        }
    }

    private static final class Group {
        final Object key;
        final ArrayList<Object> values = new ArrayList<>();

        Group(Object key) {
            this.key = key;
        }

        Object removeLast() {
            return values.isEmpty() ? null : values.remove(values.size() - 1);
        }
    }
}
