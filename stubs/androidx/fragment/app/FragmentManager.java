// Stand-in for AndroidX FragmentManager (androidx.fragment): only what DispatchAdapter uses.
package androidx.fragment.app;

import app.messaging.DispatchAdapter;

// Manages fragments; m is its parent fragment (null at the root), i its lifecycle dispatcher.
public class FragmentManager {
    public Fragment m;
    public final DispatchAdapter i = new DispatchAdapter(this);
}
