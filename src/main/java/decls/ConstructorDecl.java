package decls;

import java.util.List;

// A class constructor and its value parameters.
public class ConstructorDecl implements CallableDecl {
    private final List valueParameters;

    public ConstructorDecl(List valueParameters) {
        this.valueParameters = valueParameters;
    }

    @Override
    public Iterable getValueParameters() {
        return valueParameters;
    }
}
