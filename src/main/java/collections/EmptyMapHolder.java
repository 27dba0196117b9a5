/*
 * Exposes one shared empty map, which Collections.emptyMap makes immutable.
 */
package collections;

import java.util.Collections;
import java.util.Map;

// The shared empty map.
public final class EmptyMapHolder {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMapHolder() {
    }
}
