package collections;

import java.util.Collection;

// Sizes for presizing.
public final class CollectionSizes {
    private CollectionSizes() {
    }

    // A collection's size; 10 for any other iterable, whose size is unknown.
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
