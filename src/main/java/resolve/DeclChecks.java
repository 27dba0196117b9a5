/*
 * Tests whether a class declaration's kind field equals the given code.
 */
package resolve;

// Checks on declarations.
public final class DeclChecks {
    private DeclChecks() {
    }

    public static boolean hasKind(decls.ClassDecl classDecl, int kind) {
        return classDecl.kind == kind;
    }
}
