/*
 * Checks that acquiring the cross-process lock from the application context returns an adapter of
 * kind 5 whose secondary is a valid FileLock, and that releasing it invalidates that lock.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.channels.FileLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossProcessLockTest {
    @Test
    public void acquireHoldsTheLockUntilReleased() {
        DispatchAdapter first = DispatchAdapter.acquireCrossProcessLock(RuntimeEnvironment.getApplication());
        assertNotNull(first);
        assertEquals(5, first.kind);
        FileLock lock = (FileLock) first.secondary;
        assertTrue(lock.isValid());
        first.releaseLock();
        assertTrue(!lock.isValid());

        // Runs after the release, so it shows the lock can be taken again; releasing it afterwards
        // frees it for later acquisitions.
        DispatchAdapter second = DispatchAdapter.acquireCrossProcessLock(RuntimeEnvironment.getApplication());
        assertNotNull(second);
        second.releaseLock();
    }
}
