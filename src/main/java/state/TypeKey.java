package state;

// A key for a type, equal to another by its name.
public final class TypeKey {
    public final String name;

    public TypeKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && name.equals(((TypeKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
