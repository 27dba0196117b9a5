package descriptors;

import java.util.HashMap;
import java.util.Map;

// A module: the classes it holds, by identity, filled by its user.
public class ModuleDecl {
    public final Map classes = new HashMap();

    public builtins.BuiltIns getBuiltIns() {
        return new builtins.BuiltIns(this);
    }
}
