package annotated;

import java.util.Map;

import descriptors.SourceRef;
import kinds.SimpleKind;

// A loaded annotation: its type and its arguments by name.
public class AnnotationInfo {
    public final SimpleKind type;
    public final Map arguments;
    public final SourceRef source;

    public AnnotationInfo(SimpleKind type, Map arguments, SourceRef source) {
        this.type = type;
        this.arguments = arguments;
        this.source = source;
    }
}
