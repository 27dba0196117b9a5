package descriptors;

// A type parameter; its visibility code is its 1-based variance code.
public class ParameterDecl implements ClassifierDecl {
    private final int visibilityCode;

    public ParameterDecl(int visibilityCode) {
        this.visibilityCode = visibilityCode;
    }

    public int getVisibilityCode() {
        return visibilityCode;
    }
}
