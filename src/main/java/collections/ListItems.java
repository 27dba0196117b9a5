/*
 * Returns a list's or collection's sole item; single throws when the size is not exactly one, and
 * singleOrNull gives null.
 */
package collections;

import java.util.Collection;
import java.util.List;

// Picks the only item of a list.
public final class ListItems {
    private ListItems() {
    }

    public static Object single(List items) {
        if (items.size() != 1) {
            throw new IllegalArgumentException("List has " + items.size() + " elements, not one.");
        }
        return items.get(0);
    }

    public static Object singleOrNull(Collection items) {
        // A lone null item also yields null.
        return items.size() == 1 ? items.iterator().next() : null;
    }
}
