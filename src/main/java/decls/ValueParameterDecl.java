/*
 * Pairs a parameter name with its type; getType meets the VariableDecl contract, so code typed by
 * that interface can read the type.
 */
package decls;

import kinds.TypeKind;
import names.SimpleName;

// A named, typed parameter of a callable.
public class ValueParameterDecl implements VariableDecl {
    private final SimpleName name;
    private final TypeKind type;

    public ValueParameterDecl(SimpleName name, TypeKind type) {
        this.name = name;
        this.type = type;
    }

    public SimpleName getName() {
        return name;
    }

    @Override
    public TypeKind getType() {
        return type;
    }
}
