// Stand-in for Google Play services' task Continuation (com.google.android.gms.tasks).
package com.google.android.gms.tasks;

// Works out a value from a finished task.
public interface Continuation {
    Object then(Task task);
}
