package tuples;

// A name paired with a value.
public class NameValue {
    public final names.SimpleName name;
    public final Object value;

    public NameValue(names.SimpleName name, Object value) {
        this.name = name;
        this.value = value;
    }
}
