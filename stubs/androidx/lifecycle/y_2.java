// Stand-in for AndroidX LiveData's post runnable (androidx.lifecycle): moves the pending value into
// the current one.
package androidx.lifecycle;

public class y_2 implements Runnable {
    private final z_2 liveData;

    public y_2(z_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        synchronized (liveData.a) {
            liveData.value = liveData.d;
            liveData.d = z_2.h;
        }
    }
}
