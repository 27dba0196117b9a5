package dao;

// Reads and writes one kind of entity of the work database; kind picks which.
public class EntityAdapter {
    public final androidx.work.impl.WorkDatabase_Impl database;
    public final int kind;

    public EntityAdapter(androidx.work.impl.WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
