package errors;

import java.util.Collections;

import decls.ClassDecl;
import names.ClassIdentity;

// Error types stand where a type could not be worked out; their classes carry the kind ERROR_CLASS.
public final class ErrorTypes {
    public static final int ERROR_CLASS = -1;

    private ErrorTypes() {
    }

    public static kinds.SimpleKind create(ErrorKind kind, String... details) {
        ClassIdentity identity = new ClassIdentity(kind + " " + String.join(", ", details));
        return new ClassDecl(identity, ERROR_CLASS, Collections.emptyList(), Collections.emptyList()).getDefaultType();
    }

    public static boolean isError(ClassDecl classDecl) {
        return classDecl.kind == ERROR_CLASS;
    }
}
