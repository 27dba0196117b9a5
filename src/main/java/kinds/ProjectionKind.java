package kinds;

// A type argument: a variance and a type; a star projection has no type.
public class ProjectionKind implements markers.TypeMark {
    public final VarianceKind variance;
    public final TypeKind type;

    public ProjectionKind(VarianceKind variance, TypeKind type) {
        this.variance = variance;
        this.type = type;
    }
}
