package descriptors;

import java.util.Collections;

import decls.ClassDecl;

// Finds classes in a module.
public final class DeclLookup {
    private DeclLookup() {
    }

    // The module's class for the identity, else a new error class for it; never null.
    public static ClassDecl findClass(ModuleDecl module, names.ClassIdentity identity, channels.ChannelHandle handle) {
        ClassDecl found = (ClassDecl) module.classes.get(identity);
        if (found != null) {
            return found;
        }
        return new ClassDecl(identity, errors.ErrorTypes.ERROR_CLASS, Collections.emptyList(), Collections.emptyList());
    }
}
