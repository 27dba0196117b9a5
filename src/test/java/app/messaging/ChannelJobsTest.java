package app.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.firebase.messaging.r_2;

import handlers.CallbackAdapter;
import listeners.ListenerAdapter;
import plugin.ValueHolder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object> handlers = new LinkedHashMap<>();
    private final engine.MessageBus bus = handlers::put;

    private static String text(bytes.ByteSeq sequence) {
        return new String(sequence.data, StandardCharsets.UTF_8);
    }

    @Test
    public void encodesOptionNamesAsJson() {
        String[] names = {"id", "na\"me"};
        DispatchAdapter options = DispatchAdapter.fromArgs(names);
        assertArrayEquals(names, (String[]) options.primary);
        assertNotSame(names, options.primary);
        List sequences = ((bytes.OptionSet) options.secondary).sequences;
        assertEquals("id\"", text((bytes.ByteSeq) sequences.get(0)));
        assertEquals("na\\\"me\"", text((bytes.ByteSeq) sequences.get(1)));

        List escaped = ((bytes.OptionSet) DispatchAdapter.fromArgs("a\nb\u0001").secondary).sequences;
        assertEquals("a\\nb\\u0001\"", text((bytes.ByteSeq) escaped.get(0)));
    }

    @Test
    public void repliesWithJsonBytes() {
        List<ByteBuffer> sent = new ArrayList<>();
        DispatchAdapter reply = new DispatchAdapter(4, (engine.BinaryReplier) sent::add,
                new wrap.CodecHolder(new r_2(channel.JsonCodecs.METHOD_CODEC)));
        Map<String, Object> message = new HashMap<>();
        message.put("a", 1);
        reply.reply(message);
        assertEquals("{\"a\":1}", StandardCharsets.UTF_8.decode(sent.get(0)).toString());
    }

    @Test
    public void registersChannelHandlers() {
        DispatchAdapter textInput = new DispatchAdapter(bus, 18);
        CallbackAdapter input = (CallbackAdapter) handlers.get("flutter/textinput");
        assertEquals(26, input.kind);
        assertSame(textInput, input.owner);

        DispatchAdapter localization = new DispatchAdapter(bus, 4);
        CallbackAdapter locale = (CallbackAdapter) handlers.get("flutter/localization");
        assertEquals(17, locale.kind);
        assertSame(localization, locale.owner);

        PackageManager packageManager = context.getPackageManager();
        DispatchAdapter processText = new DispatchAdapter(bus, packageManager);
        ValueHolder holder = (ValueHolder) handlers.get("flutter/processtext");
        assertEquals(23, holder.kind);
        assertSame(processText, holder.get());
        assertSame(packageManager, processText.primary);
    }

    @Test
    public void wiresInputAndListenerTargets() {
        CallbackAdapter listened = new CallbackAdapter(1, null);
        DispatchAdapter host = new DispatchAdapter(new hosts.HostContext() { }, listened);
        ListenerAdapter listener = (ListenerAdapter) listened.target;
        assertEquals(1, listener.kind);
        assertSame(host, listener.owner);

        View view = new View(context);
        CallbackAdapter input = new CallbackAdapter(2, null);
        DispatchAdapter editor = new DispatchAdapter(view, null, input);
        assertSame(editor, input.target);
        assertFalse(view.isAutoHandwritingEnabled());
    }

    @Test
    public void givesStableTypeIds() {
        DispatchAdapter ids = new DispatchAdapter(14);
        assertEquals(0, ids.getOrComputeId(new state.TypeKey("a")));
        assertEquals(1, ids.getOrComputeId(new state.TypeKey("b")));
        assertEquals(0, ids.getOrComputeId(new state.TypeKey("a")));
    }

    @Test
    public void memoizesNullabilityStates() {
        List<Object> asked = new ArrayList<>();
        Map<Object, Object> states = new HashMap<Object, Object>() {
            @Override
            public Object get(Object key) {
                asked.add(key);
                return super.get(key);
            }
        };
        states.put("strict", "warn");
        Function function = (Function) new DispatchAdapter(states).secondary;
        assertEquals("warn", function.apply("strict"));
        assertNull(function.apply("absent"));
        assertEquals("warn", function.apply("strict"));
        assertNull(function.apply("absent"));
        assertEquals(Arrays.asList("strict", "absent"), asked);
    }

    @Test
    public void looksUpMapAndJsonHolders() throws Exception {
        HashMap<String, Object> first = new HashMap<>();
        first.put("k", "v");
        assertEquals("v", new DispatchAdapter(new com.google.firebase.messaging.s_2() { }, first, new HashMap()).lookup("k"));
        assertEquals(3, new DispatchAdapter(21, null, new JSONObject("{\"k\":3}")).lookup("k"));
        assertNull(new DispatchAdapter(21, null, null).lookup("k"));
        assertNull(new DispatchAdapter(21, null, 5).lookup("k"));
    }

    @Test
    public void notifiesFailureListenersWithoutRethrowing() {
        Request request = new Request();
        RuntimeException cause = new RuntimeException("lost");
        List<Object> received = new ArrayList<>();
        new DispatchAdapter(3, (FailureListener) (failed, error) -> received.addAll(Arrays.asList(failed, error)), request)
                .notifyFailure(cause);
        assertEquals(Arrays.asList(request, cause), received);

        new DispatchAdapter(3, (FailureListener) (failed, error) -> {
            throw new IllegalStateException("listener broke");
        }, request).notifyFailure(cause);
    }

    @Test
    public void makesRequestTasksAndContextStores() {
        Object client = new Object();
        Request request = new Request();
        DispatchAdapter factory = new DispatchAdapter(6, null, new ClientHolder(client));
        RequestTask task = (RequestTask) factory.newInstance(request);
        assertSame(client, task.client);
        assertSame(request, task.request);
        assertNotSame(task, factory.newInstance(request));

        timing.TimeSource clock = new timing.TimeSource() { };
        DispatchAdapter stores = new DispatchAdapter(6, new ValueHolder(1, context), new ValueHolder(2, clock));
        persistence.ContextStore store = (persistence.ContextStore) stores.get();
        assertSame(context, store.context);
        assertSame(clock, store.timeSource);
        assertNotSame(store, stores.get());
    }

    static class Foo {
        void bar() {
        }
    }

    @Test
    public void describesMethodsAndBuildsSmallValues() throws Exception {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        DispatchAdapter description = new DispatchAdapter(Foo.class.getDeclaredMethod("bar"), list);
        assertEquals(Foo.class.getName() + ".bar() [a, b]", description.toString());
        list.add("c");
        assertEquals(Foo.class.getName() + ".bar() [a, b, c]", description.toString());
        assertTrue(new DispatchAdapter(3).toString().startsWith("app.messaging.DispatchAdapter@"));

        Map state = DispatchAdapter.textEditingState("hi", 1, 2, -1, -1);
        assertEquals(5, state.size());
        assertEquals("hi", state.get("text"));
        assertEquals(2, state.get("selectionExtent"));
        assertEquals(-1, state.get("composingBase"));

        assertSame(kinds.KindList.EMPTY, DispatchAdapter.listOrEmpty(new ArrayList()));
        List types = Arrays.asList("t");
        assertSame(types, DispatchAdapter.listOrEmpty(types).types);
    }
}
