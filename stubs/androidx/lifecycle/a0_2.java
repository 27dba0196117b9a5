// Stand-in for AndroidX MutableLiveData (androidx.lifecycle).
package androidx.lifecycle;

public class a0_2 extends z_2 {
}
