package annotations;

import proto.ValueKind;

// Maps each ValueKind ordinal to its case number in createConstant: BYTE 1 ... ARRAY 13.
public final class ValueKindMappings {
    public static final int[] CASE_NUMBERS = new int[ValueKind.values().length];

    static {
        for (ValueKind kind : ValueKind.values()) {
            CASE_NUMBERS[kind.ordinal()] = kind.ordinal() + 1;
        }
    }

    private ValueKindMappings() {
    }
}
