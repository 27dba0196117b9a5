// Stand-in for AndroidX LiveData (androidx.lifecycle): a value posted from any thread and set on
// the main thread by g.
package androidx.lifecycle;

public abstract class z_2 {
    // Marks d as holding no pending value.
    public static final Object h = new Object();

    public final Object a = new Object();
    public volatile Object d = h;
    public volatile Object value = h;
    public final y_2 g = new y_2(this);
}
