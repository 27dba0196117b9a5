package memo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

// Makes memoized functions; debugName says what they hold.
public class MemoStorage {
    public final String debugName;

    public MemoStorage(String debugName) {
        this.debugName = debugName;
    }

    // Computes each key once through function and remembers the result, null included.
    public Function memoize(androidx.fragment.app.p_2 function) {
        Map results = new HashMap();
        return key -> {
            synchronized (results) {
                if (!results.containsKey(key)) {
                    results.put(key, function.invoke(key));
                }
                return results.get(key);
            }
        };
    }
}
