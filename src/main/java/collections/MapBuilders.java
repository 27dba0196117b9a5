package collections;

import java.util.LinkedHashMap;
import java.util.List;

// Builds maps.
public final class MapBuilders {
    private MapBuilders() {
    }

    // A HashMap capacity that holds count entries under the default load factor without resizing.
    public static int capacityFor(int count) {
        return (int) (count / 0.75f) + 1;
    }

    public static LinkedHashMap toMap(List pairs) {
        LinkedHashMap map = new LinkedHashMap(capacityFor(pairs.size()));
        for (Object pair : pairs) {
            map.put(((tuples.NameValue) pair).name, ((tuples.NameValue) pair).value);
        }
        return map;
    }
}
