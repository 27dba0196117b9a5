/*
 * Tells whether a class declaration has a given identity; ClassIdentity compares by its name
 * string.
 */
package builtins;

import names.ClassIdentity;

// Checks against builtin classes.
public final class BuiltinChecks {
    private BuiltinChecks() {
    }

    public static boolean isClass(decls.ClassDecl classDecl, ClassIdentity identity) {
        return classDecl.identity.equals(identity);
    }
}
