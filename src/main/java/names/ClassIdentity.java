package names;

// A class's qualified name, equal to another by its string.
public final class ClassIdentity {
    public final String name;

    public ClassIdentity(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassIdentity && name.equals(((ClassIdentity) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
