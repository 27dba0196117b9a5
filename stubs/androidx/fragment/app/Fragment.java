// Stand-in for AndroidX Fragment (androidx.fragment): only what DispatchAdapter uses.
package androidx.fragment.app;

// A fragment, attached to the manager given to it.
public class Fragment {
    private final FragmentManager parentFragmentManager;

    public Fragment(FragmentManager parentFragmentManager) {
        this.parentFragmentManager = parentFragmentManager;
    }

    public FragmentManager getParentFragmentManager() {
        return parentFragmentManager;
    }
}
