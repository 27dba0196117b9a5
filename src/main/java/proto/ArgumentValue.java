package proto;

import java.util.ArrayList;
import java.util.List;

// An annotation argument's value as the proto stores it; the field that counts depends on kind.
public class ArgumentValue {
    public ValueKind kind;
    public int flags;
    public long intValue;
    public float floatValue;
    public double doubleValue;
    public int stringIndex;
    public int classIndex;
    public int enumEntryIndex;
    public int arrayDimensions;
    public AnnotationProto annotation;
    public List elements = new ArrayList();
}
