package proto;

import java.util.ArrayList;
import java.util.List;

// An annotation as the proto stores it: its class and its AnnotationArguments.
public class AnnotationProto {
    public int classIndex;
    public List arguments = new ArrayList();
}
