package reflection;

import java.lang.reflect.Type;

// Knows the Java type it stands for.
public interface JavaTypeSource {
    Type getJavaType();
}
