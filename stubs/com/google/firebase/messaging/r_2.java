// Stand-in for a Firebase Cloud Messaging holder (com.google.firebase.messaging): holds n.
package com.google.firebase.messaging;

public class r_2 {
    public final Object n;

    public r_2(Object n) {
        this.n = n;
    }
}
