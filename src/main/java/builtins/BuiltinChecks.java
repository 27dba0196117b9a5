package builtins;

import names.ClassIdentity;
import names.SimpleName;

// Checks against builtin classes.
public final class BuiltinChecks {
    public static final SimpleName ROOT_NAME = SimpleName.of("<root>");

    private BuiltinChecks() {
    }

    public static boolean isClass(decls.ClassDecl classDecl, ClassIdentity identity) {
        return classDecl.identity.equals(identity);
    }
}
