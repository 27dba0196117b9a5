package sqlite;

import java.util.Arrays;

import android.database.sqlite.SQLiteProgram;

// SQL with its argument values, bound to a statement when the query runs; indexes are 1-based.
public class BoundQuery {
    public final String sql;
    private final String[] arguments;

    private BoundQuery(int argumentCount, String sql) {
        this.sql = sql;
        arguments = new String[argumentCount];
    }

    public static BoundQuery acquire(int argumentCount, String sql) {
        return new BoundQuery(argumentCount, sql);
    }

    public void bindNull(int index) {
        arguments[index - 1] = null;
    }

    public void bindString(int index, String value) {
        arguments[index - 1] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, arguments[i]);
            }
        }
    }

    // Clears the bindings once the query is done.
    public void release() {
        Arrays.fill(arguments, null);
    }
}
