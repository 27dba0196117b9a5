// Stand-in for AndroidX WorkManager's generated database (androidx.work): the app's work database
// with the dependency table.
package androidx.work.impl;

import android.content.Context;

public class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(Context context) {
        super(context.openOrCreateDatabase("work.db", Context.MODE_PRIVATE, null));
        database.execSQL("CREATE TABLE IF NOT EXISTS dependency (work_spec_id TEXT NOT NULL, "
                + "prerequisite_id TEXT NOT NULL, PRIMARY KEY(work_spec_id, prerequisite_id))");
    }
}
