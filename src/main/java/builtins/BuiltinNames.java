package builtins;

import names.ClassIdentity;

// Identities of the builtin classes that rules name; EXEMPT_CLASS is the class-reference builtin.
public final class BuiltinNames {
    public static final ClassIdentity EXEMPT_CLASS = new ClassIdentity("ClassReference");
    public static final ClassIdentity ANY = new ClassIdentity("Any");
    public static final ClassIdentity NOTHING = new ClassIdentity("Nothing");

    private BuiltinNames() {
    }
}
