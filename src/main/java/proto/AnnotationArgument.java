package proto;

// One named argument of an annotation proto.
public class AnnotationArgument {
    public int nameIndex;
    public ArgumentValue value;
}
