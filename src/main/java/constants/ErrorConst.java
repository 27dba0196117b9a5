package constants;

// Stands for an argument that could not be read; its message says why. No class is named by the
// message, so its type is the error type that findClass gives for a missing class.
public class ErrorConst extends ConstValue {
    public ErrorConst(String message) {
        super(message, new names.ClassIdentity(message));
    }
}
