/*
 * Wraps a string as a name whose equality and hash follow that string; of builds a new instance on
 * each call.
 */
package names;

// A plain name, equal to another by its string.
public final class SimpleName {
    public final String name;

    private SimpleName(String name) {
        this.name = name;
    }

    public static SimpleName of(String name) {
        return new SimpleName(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SimpleName && name.equals(((SimpleName) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
