/*
 * Robolectric tests that drive DispatchAdapter through several of its constructors, each acting as
 * a different helper: notification title and body read from a message bundle, a fallback that
 * starts a service for a task status, a dependency query on the work database, an operation status
 * that feeds a live data holder and a future, and fragment lifecycle callbacks dispatched up a
 * manager chain. The only field the tests share is the application context; every test builds its
 * own adapters.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.z_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.g_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
    /**
     * Robolectric's application; its shadow records the services started through it.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsNotificationTitleAndBody() {
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "Hi");
        data.putString("gcm.n.body", "There");
        // Extra keys sit beside title and body, and the assertions only require title and body to
        // come through unchanged.
        data.putString("gcm.n.title_loc_args", "[\"x\", null]");
        data.putString("gcm.n.link", "https://example.org/a");
        DispatchAdapter fields = new DispatchAdapter(new g_2(data));
        assertEquals("Hi", fields.primary);
        assertEquals("There", fields.secondary);

        // A bundle without the keys must give null for both fields, not empty strings.
        DispatchAdapter empty = new DispatchAdapter(new g_2(new Bundle()));
        assertNull(empty.primary);
        assertNull(empty.secondary);
    }

    @Test
    public void startsTheServiceOnlyFor402() {
        Intent intent = new Intent().setComponent(new ComponentName(context, "app.messaging.MessagingService"));
        DispatchAdapter fallback = new DispatchAdapter(1, context, intent);
        // Status 402 must start the intent's service and yield a new task whose result is TRUE.
        Task started = (Task) fallback.then(new Task(402));
        assertEquals(Boolean.TRUE, started.getResult());
        assertSame(intent, shadowOf(context).getNextStartedService());

        // Any other status, 200 here, must return the very same task and start nothing.
        Task ok = new Task(200);
        assertSame(ok, fallback.then(ok));
        assertNull(shadowOf(context).getNextStartedService());
    }

    @Test
    public void listsDependentWorkIds() {
        WorkDatabase_Impl database = new WorkDatabase_Impl(context);
        // Each row is work_spec_id then prerequisite_id: b and c depend on a, d on x.
        for (String[] row : new String[][] {{"b", "a"}, {"c", "a"}, {"d", "x"}}) {
            database.database.execSQL("INSERT INTO dependency (work_spec_id, prerequisite_id) VALUES (?, ?)", row);
        }
        DispatchAdapter work = new DispatchAdapter(database, 0);
        assertEquals(Arrays.asList("b", "c"), work.getDependentWorkIds("a"));
        // A null id is expected to give an empty list rather than throw.
        assertTrue(work.getDependentWorkIds(null).isEmpty());
    }

    @Test
    public void postsOperationStatusOnceAndCompletesTheFuture() throws Exception {
        DispatchAdapter status = new DispatchAdapter(15);
        z_2 liveData = (z_2) status.primary;
        futures.ResultFuture future = (futures.ResultFuture) status.secondary;
        assertFalse(future.isDone());
        assertSame(operation.StatusSource.INITIAL, liveData.d);

        operation.SuccessStatus first = new operation.SuccessStatus();
        operation.SuccessStatus second = new operation.SuccessStatus();
        // Both values are posted before the main looper runs; one looper task then leaves the
        // looper idle, the live data holds the later value and the future keeps the earlier one.
        status.setValue(first);
        status.setValue(second);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertSame(second, liveData.value);
        assertSame(z_2.h, liveData.d);
        assertSame(first, future.get());

        DispatchAdapter failing = new DispatchAdapter(15);
        IllegalStateException cause = new IllegalStateException("failed");
        // A failure status must complete the future exceptionally, with get wrapping the original
        // cause in ExecutionException.
        failing.setValue(new operation.FailureStatus(cause));
        try {
            ((futures.ResultFuture) failing.secondary).get();
            fail();
        } catch (ExecutionException expected) {
            assertSame(cause, expected.getCause());
        }
    }

    @Test
    public void dispatchesLifecycleEventsUpToTheRootManager() {
        FragmentManager root = new FragmentManager();
        FragmentManager child = new FragmentManager();
        // Hosting the child manager under a fragment of root makes root the manager the callbacks
        // climb to.
        child.m = new Fragment(root);
        List rootEntries = (List) root.i.secondary;
        // One entry goes into root's list so the child's dispatch has something to reach there.
        rootEntries.add(new Object());
        Fragment fragment = new Fragment(child);
        DispatchAdapter dispatcher = child.i;

        ShadowLog.clear();
        dispatcher.dispatchAttach(fragment, false);
        dispatcher.dispatchCreate(fragment, false);
        dispatcher.dispatchActivityCreated(fragment, false);
        dispatcher.dispatchViewCreated(fragment, new View(context), false);
        dispatcher.dispatchStart(fragment, false);
        dispatcher.dispatchResume(fragment, false);
        dispatcher.dispatchPause(fragment, false);
        dispatcher.dispatchStop(fragment, false);
        dispatcher.dispatchSaveInstanceState(fragment, null, false);
        dispatcher.dispatchDestroyView(fragment, false);
        dispatcher.dispatchDestroy(fragment, false);
        // Eleven dispatch calls, each expected to write exactly one log line under that tag.
        assertEquals(11, ShadowLog.getLogsForTag("t0_2").size());

        try {
            // A null fragment must throw NullPointerException.
            dispatcher.dispatchStart(null, false);
            fail();
        } catch (NullPointerException expected) {
        }
        // Nulling root's entry makes the child's dispatch throw too, which shows the call travels
        // up to root's list.
        rootEntries.set(0, null);
        try {
            dispatcher.dispatchStart(fragment, false);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
