package kinds;

import java.util.Collections;
import java.util.List;

// A list of types; EMPTY is shared by every empty one.
public class KindList {
    public static final KindList EMPTY = new KindList(Collections.emptyList());

    public final List types;

    public KindList(List types) {
        this.types = types;
    }
}
