package annotations;

import proto.ValueKind;

// Maps each ValueKind ordinal to its case number in createConstant: BYTE 1 ... ARRAY 13.
public final class ValueKindMappings {
    public static final int[] $SwitchMap$proto$ValueKind = new int[ValueKind.values().length];

    static {
        for (ValueKind kind : ValueKind.values()) {
            $SwitchMap$proto$ValueKind[kind.ordinal()] = kind.ordinal() + 1;
        }
    }

    private ValueKindMappings() {
    }
}
