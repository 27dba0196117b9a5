/*
 * Offers NONE, a single source reference object with no members.
 */
package descriptors;

// Shared source references.
public final class SourceRefs {
    public static final SourceRef NONE = new SourceRef() {
    };

    private SourceRefs() {
    }
}
