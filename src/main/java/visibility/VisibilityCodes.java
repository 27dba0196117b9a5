/*
 * Maps visibility codes 1 to 3 onto 0 to 2; any other code throws.
 */
package visibility;

// Visibility codes are 1-based, 0 meaning unset.
public final class VisibilityCodes {
    private VisibilityCodes() {
    }

    public static int decode(int code) {
        if (code < 1 || code > 3) {
            throw new IllegalArgumentException("Unknown visibility code: " + code);
        }
        // For example, code 3 gives 2.
        return code - 1;
    }
}
