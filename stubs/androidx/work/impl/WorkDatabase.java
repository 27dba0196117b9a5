// Stand-in for AndroidX WorkManager's database (androidx.work): a plain android SQLiteDatabase.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import sqlite.BoundQuery;

public abstract class WorkDatabase {
    public final SQLiteDatabase database;

    protected WorkDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    // Checks that the database is still open.
    public void b() {
        if (!database.isOpen()) {
            throw new IllegalStateException("Cannot access database on a closed database");
        }
    }

    // Runs the query with its bindings.
    public Cursor i(BoundQuery query) {
        return database.rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
