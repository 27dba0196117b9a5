package memo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

// Makes memoized functions; debugName only names them for a reader and is not kept.
public class MemoStorage {
    public MemoStorage(String debugName) {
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
