package protoutil;

// The strings a proto refers to by index; the caller supplies it.
public interface NameTable {
    String getString(int index);
}
