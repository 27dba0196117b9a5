package compact;

import java.util.HashSet;

// A set of objects.
public class CompactSet extends HashSet {
    public CompactSet(int capacity) {
        super(capacity);
    }
}
