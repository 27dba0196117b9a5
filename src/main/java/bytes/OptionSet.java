package bytes;

import java.util.Arrays;
import java.util.List;

// A fixed set of byte sequences, kept in the order given.
public final class OptionSet {
    public final List sequences;

    private OptionSet(List sequences) {
        this.sequences = sequences;
    }

    public static OptionSet of(ByteSeq... sequences) {
        return new OptionSet(Arrays.asList(sequences.clone()));
    }
}
