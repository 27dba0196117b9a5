package lookup;

// Reads names out of a proto's name table.
public final class ProtoNames {
    private ProtoNames() {
    }

    public static names.ClassIdentity classIdentity(protoutil.NameTable nameTable, int index) {
        return new names.ClassIdentity(nameTable.getString(index));
    }
}
