// Stand-in for a Firebase Cloud Messaging source interface (com.google.firebase.messaging); the
// caller supplies it.
package com.google.firebase.messaging;

public interface s_2 {
}
