// Stand-in for an AndroidX internal function object (androidx.fragment): the two variants
// DispatchAdapter hands its keys to.
package androidx.fragment.app;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.messaging.DispatchAdapter;

public class p_2 {
    private final int kind;
    private final Object owner;

    public p_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 19: the next number of the owner's counter; kind 4: the owner's map value for key.
    public Object invoke(Object key) {
        DispatchAdapter adapter = (DispatchAdapter) owner;
        if (kind == 19) {
            return ((AtomicInteger) adapter.secondary).getAndIncrement();
        }
        return ((Map) adapter.primary).get(key);
    }
}
