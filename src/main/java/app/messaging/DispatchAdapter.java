/*
 * A multi-purpose adapter whose two untyped slots, primary and secondary, hold different objects
 * depending on which constructor built the instance, with kind recording that variant. Each method
 * casts the slots to the types it needs without checking, so a method works only on an instance
 * from the matching constructor. For example, the fragment dispatch methods expect the
 * FragmentManager constructor, getOrComputeId expects int mode 14, and the annotation loaders
 * expect a ModuleDecl and ChannelHandle. The type-system operations mostly forward to
 * TypeOperationsDefaults, often passing this so the defaults can call back into sibling
 * operations. createConstant, isValidAnnotationArgument and loadAnnotation call each other
 * recursively to rebuild annotation arguments from proto values.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import kinds.ConstructorKind;
import kinds.ProjectionKind;
import kinds.UnwrappedKind;
import kinds.VarianceKind;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import org.json.JSONObject;

import descriptors.ParameterDecl;

public final class DispatchAdapter
        implements Continuation,
        reflection.JavaTypeSource,
        provision.InstanceProvider,
        operation.StatusSource,
        channel.MessageReply,
        RequestFactory,
        typesystem.TypeOperations {
    public static DispatchAdapter instance;
    public static plugin.StateHolder stateHolder;
    /**
     * Variant tag set once by every constructor; inside this class only toString reads it, where 0
     * selects the method-and-list format.
     */
    public final int kind;
    /**
     * First slot; its runtime type depends on the constructor used, and every method casts it
     * blindly, so calling a method on the wrong variant fails with ClassCastException.
     */
    public Object primary;
    /**
     * Second slot, filled alongside primary by each constructor; several constructors leave it
     * null.
     */
    public Object secondary;

    // Reads the notification fields of a message; only title and body are kept.
    public DispatchAdapter(com.google.firebase.messaging.g_2 message) {
        kind = 7;

        // The title value goes into primary and the body value into secondary further down.
        primary = message.j("gcm.n.title");

        message.j("gcm.n.title_loc_key");
        // Each argument is converted with String.valueOf, so a null element becomes the
        // four-character string "null" rather than failing.
        Object[] titleArgs = message.g("gcm.n.title");
        if (titleArgs != null) {
            String[] strings = new String[titleArgs.length];
            for (int i = 0; i < titleArgs.length; i++) {
                strings[i] = String.valueOf(titleArgs[i]);
            }
        }

        secondary = message.j("gcm.n.body");

        message.j("gcm.n.body_loc_key");
        Object[] bodyArgs = message.g("gcm.n.body");
        if (bodyArgs != null) {
            String[] strings = new String[bodyArgs.length];
            for (int i = 0; i < bodyArgs.length; i++) {
                strings[i] = String.valueOf(bodyArgs[i]);
            }
        }

        message.j("gcm.n.icon");

        // The sound2 key wins; the plain sound key is consulted only when sound2 is null or empty,
        // since TextUtils.isEmpty treats both alike.
        String sound = message.j("gcm.n.sound2");
        if (TextUtils.isEmpty(sound)) {
            message.j("gcm.n.sound");
        }

        message.j("gcm.n.tag");
        message.j("gcm.n.color");
        message.j("gcm.n.click_action");
        message.j("gcm.n.android_channel_id");

        // The Android-specific link takes precedence, falling back to the generic link key when it
        // is null or empty.
        String link = message.j("gcm.n.link_android");
        if (TextUtils.isEmpty(link)) {
            link = message.j("gcm.n.link");
        }
        // Uri.parse is reached only for a non-empty link, so a message without either link key
        // never parses anything.
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }

        message.j("gcm.n.image");
        message.j("gcm.n.ticker");
        message.d("gcm.n.notification_priority");
        message.d("gcm.n.visibility");
        message.d("gcm.n.notification_count");
        message.c("gcm.n.sticky");
        message.c("gcm.n.local_only");
        message.c("gcm.n.default_sound");
        message.c("gcm.n.default_vibrate_timings");
        message.c("gcm.n.default_light_settings");
        message.h();
        message.f();
        message.k();
    }

    /**
     * Builds a kind-23 adapter that keeps a copy of the option strings and an OptionSet of their
     * encoded forms, one byte sequence per argument in the same order.
     */
    public static DispatchAdapter fromArgs(String... args) {
        try {
            bytes.ByteSeq[] result = new bytes.ByteSeq[args.length];
            // One buffer is reused for every argument, so each iteration must drain what it wrote
            // before the next argument is written.
            bytes.DataBuffer buffer = new bytes.DataBuffer();

            for (int i = 0; i < args.length; i++) {
                // For each argument the quoted JSON form is written, one byte is read off, and
                // then buffer.size bytes become result[i]; the three calls must stay in this
                // order.
                jsonio.JsonStrings.writeQuoted(buffer, args[i]);
                buffer.readByte();
                result[i] = buffer.readByteSeq(buffer.size);
            }

            // clone gives a new array with the same string references, so later changes to the
            // caller's array do not reach the stored options.
            String[] options = args.clone();
            return new DispatchAdapter(23, options, bytes.OptionSet.of(result));
        } catch (IOException e) {
            t0_2.l(e);
            return null;
        }
    }

    /**
     * Checks that a constant rebuilt by createConstant fits the declared parameter type. The
     * switch indexes match createConstant: 13 is the array case, checked element by element; 10 is
     * the class-constant case, decided by the expected classifier; every other kind falls back to
     * a plain subtype test against the module in primary.
     */
    public boolean isValidAnnotationArgument(
            constants.ConstValue actualValue,
            kinds.TypeKind expectedType,
            proto.ArgumentValue protoValue) {

        descriptors.ModuleDecl module = (descriptors.ModuleDecl) this.primary;
        proto.ValueKind type = protoValue.kind;

        // A null proto kind maps to -1, which is neither 10 nor 13, so it takes the subtype
        // branch.
        int kindIndex = (type == null) ? -1 : annotations.ValueKindMappings.CASE_NUMBERS[type.ordinal()];

        if (kindIndex != 10) {
            if (kindIndex != 13) {
                return typecheck.TypeChecks.isSubtype(actualValue.getType(module), expectedType);
            }
            // An array passes only if it is an ArrayConst with exactly as many items as the proto
            // has elements. Each pair is then checked recursively against the builtins' element
            // type of expectedType. For example, 3 items against 3 elements recurse three times,
            // and the first false result stops the loop.
            if (actualValue instanceof constants.ArrayConst) {
                List list = (List) ((constants.ArrayConst) actualValue).items;
                if (list.size() == protoValue.elements.size()) {
                    kinds.TypeKind elementType = module.getBuiltIns().getArrayElementType(expectedType);
                    for (int i = 0; i < list.size(); i++) {
                        constants.ConstValue elementValue = (constants.ConstValue) list.get(i);
                        proto.ArgumentValue elementProto = (proto.ArgumentValue) protoValue.elements.get(i);
                        if (!isValidAnnotationArgument(elementValue, elementType, elementProto)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            // Reached when the value is not an ArrayConst or the counts differ, such as 2 items
            // against 3 proto elements; the result is false after the t0_2.x call.
            t0_2.x("Deserialized ArrayValue should have the same number of elements as the original array value: ", actualValue);
            return false;
        }

        // Class-constant branch: if the expected type's classifier is not a ClassDecl there is
        // nothing to compare, and the argument is accepted.
        descriptors.ClassifierDecl classifier = expectedType.getConstructor().getClassifier();
        decls.ClassDecl expectedClass = (classifier instanceof decls.ClassDecl)
                ? (decls.ClassDecl) classifier
                : null;

        if (expectedClass == null) {
            return true;
        }

        // With a ClassDecl, the argument is accepted only when that class is
        // BuiltinNames.EXEMPT_CLASS; any other class yields false.
        if (builtins.BuiltinChecks.isClass(expectedClass, builtins.BuiltinNames.EXEMPT_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Encodes the message with the MessageEncoder reached through secondary's CodecHolder.inner.n,
     * then sends the encoded result through the BinaryReplier in primary; both slots must come
     * from the matching constructor.
     */
    @Override
    public void reply(Object message) {
        ((engine.BinaryReplier) primary).send(
                ((channel.MessageEncoder) ((com.google.firebase.messaging.r_2) ((wrap.CodecHolder) secondary)
                        .inner).n)
                        .encodeMessage(message));
    }

    // Each dispatch method first forwards to the parent fragment manager's dispatcher.
    public void dispatchActivityCreated(
            Fragment fragment, boolean isQuiet) {

        // getClass is used purely as a null check: a null fragment throws NullPointerException
        // before any forwarding happens.
        fragment.getClass();

        // Field m of the FragmentManager held in primary; when it is null, the parent-manager step
        // is skipped and only the local list is consulted.
        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            // The parent's dispatcher is always called with true, whatever isQuiet the caller
            // passed.
            parentManager.i.dispatchActivityCreated(fragment, true);
        }

        // secondary is the CopyOnWriteArrayList created by the FragmentManager constructor; its
        // iterator works on a snapshot, so registrations made during dispatch do not disturb it.
        // Only the first entry is examined, because this is an if rather than a loop.
        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Same flow as dispatchActivityCreated for the view-created event, except that view is also
     * null-checked by getClass before forwarding.
     */
    public void dispatchViewCreated(
            Fragment fragment,
            View view,
            boolean isQuiet) {

        fragment.getClass();
        view.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchViewCreated(fragment, view, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Start event, following the same parent-first, then-local-list flow as the other dispatch
     * methods.
     */
    public void dispatchStart(
            Fragment fragment, boolean isQuiet) {

        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchStart(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Resume event, with the same flow; the parent manager receives isQuiet as true.
     */
    public void dispatchResume(
            Fragment fragment, boolean isQuiet) {

        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchResume(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Pause event, with the same parent forwarding and first-entry check on secondary.
     */
    public void dispatchPause(
            Fragment fragment, boolean isQuiet) {

        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchPause(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Stop event, with the same flow as the other lifecycle dispatchers.
     */
    public void dispatchStop(
            Fragment fragment, boolean isQuiet) {

        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchStop(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Destroy-view event, with the same flow as the other lifecycle dispatchers.
     */
    public void dispatchDestroyView(
            Fragment fragment, boolean isQuiet) {

        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchDestroyView(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Destroy event, with the same flow as the other lifecycle dispatchers.
     */
    public void dispatchDestroy(
            Fragment fragment, boolean isQuiet) {
        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchDestroy(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Save-state event; fragment is null-checked, but outState is passed to the parent dispatcher
     * as given, so it may be null.
     */
    public void dispatchSaveInstanceState(
            Fragment fragment,
            Bundle outState,
            boolean isQuiet) {
        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchSaveInstanceState(fragment, outState, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Attach event, with the same flow as the other lifecycle dispatchers.
     */
    public void dispatchAttach(
            Fragment fragment, boolean isQuiet) {
        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchAttach(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Create event, with the same flow as the other lifecycle dispatchers.
     */
    public void dispatchCreate(
            Fragment fragment, boolean isQuiet) {
        fragment.getClass();

        Fragment parent = ((FragmentManager) primary).m;
        if (parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.getClass();
            parentManager.i.dispatchCreate(fragment, true);
        }

        Iterator iterator = ((java.util.concurrent.CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                throw null;
            }
            t0_2.a();
        }
    }

    /**
     * Undoes acquireCrossProcessLock: the FileLock in secondary is released before the FileChannel
     * in primary is closed. Releasing a lock whose channel is already closed throws
     * ClosedChannelException, so the order matters.
     */
    public void releaseLock() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException e) {
            // Any IOException is logged and swallowed; if release throws, the close call after it
            // in the try block is not reached.
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    // Takes an exclusive lock on a file shared by all processes of the app; returns null on failure.
    public static DispatchAdapter acquireCrossProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock lock = null;
        try {
            // The lock file sits in the app's private files directory, and mode "rw" creates it if
            // it does not exist yet.
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw")
                    .getChannel();
            // FileChannel.lock blocks until an exclusive lock on the whole file is granted.
            // OverlappingFileLockException arises when this JVM already holds an overlapping lock
            // on the same file.
            lock = fileChannel.lock();
            // Kind 5 puts the channel in primary and the lock in secondary, which is exactly what
            // releaseLock casts them to.
            return new DispatchAdapter(5, fileChannel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Cleanup mirrors releaseLock's order, lock before channel, and each step swallows its
            // own IOException so that one failure does not skip the other.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Continuation that runs with the Context in primary and the Intent in secondary. Only on
     * Android O or later, and only when the task's Integer result is 402, does it start a new Task
     * from g_2.a(context, intent), continued on c.o with f_2.m. Any other result returns the
     * incoming task unchanged.
     */
    @Override
    public Object then(Task task) {
        Context context = (Context) primary;
        Intent intent = (Intent) secondary;
        if (PlatformVersion.isAtLeastO()
                && ((Integer) task.getResult()).intValue() == 402) {
            return com.google.firebase.messaging.g_2.a(context, intent).continueWith(
                    com.google.firebase.messaging.c.o, com.google.firebase.messaging.f_2.m);
        }
        return task;
    }

    /**
     * Lists the work_spec_id of every dependency row whose prerequisite_id equals workSpecId; the
     * database comes from primary, as set by the WorkDatabase_Impl constructor.
     */
    public ArrayList getDependentWorkIds(String workSpecId) {
        WorkDatabase database = (WorkDatabase_Impl) primary;
        sqlite.BoundQuery query = sqlite.BoundQuery.acquire(
                1,
                "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");

        // A null id binds SQL NULL; because "= NULL" is never true in SQL, that call returns an
        // empty list rather than failing.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }

        database.b();

        Cursor cursor = database.i(query);
        try {
            // The list is presized to the cursor's row count, and rows are read in cursor order
            // from column 0.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a stable int per key from the ConcurrentHashMap in primary, which int mode 14
     * creates. A lock-free get serves repeat lookups. On a miss the map is locked, checked again,
     * and the p_2(19, this) function computes the id. Example: the first call for key K misses
     * twice, computes 5 and stores it; later calls return 5 from the fast path.
     */
    public int getOrComputeId(state.TypeKey key) {
        // A null key throws NullPointerException here; ConcurrentHashMap would also reject a null
        // key in get.
        key.getClass();

        ConcurrentHashMap<Object, Integer> cache =
                (ConcurrentHashMap<Object, Integer>) primary;
        androidx.fragment.app.p_2 compute =
                new androidx.fragment.app.p_2(19, this);

        cache.getClass();

        Integer cached = cache.get(key);
        if (cached == null) {
            // The second check inside the lock keeps two threads that both missed from computing K
            // twice, provided every writer to this map locks on it too.
            synchronized (cache) {
                Integer value = cache.get(key);

                if (value == null) {
                    Object newId = compute.invoke(key);
                    // putIfAbsent stores the computed id, and the value just computed is returned
                    // directly without another read.
                    cache.putIfAbsent(key, ((Number) newId).intValue());
                    value = (Integer) newId;
                }
                return value.intValue();
            }
        }
        return cached.intValue();
    }

    /**
     * Looks key up in secondary, which may be a Map or a JSONObject. A null holder returns null,
     * and JSONObject.opt returns null for an absent key.
     */
    public Object lookup(String key) {
        Object holder = secondary;
        if (holder == null) {
            return null;
        }
        if (holder instanceof Map) {
            return ((Map) holder).get(key);
        }
        if (holder instanceof JSONObject) {
            return ((JSONObject) holder).opt(key);
        }
        // For any other holder type, t0_2.a() is called and the result is null.
        t0_2.a();
        return null;
    }

    /**
     * Passes the Request in secondary and the cause to the FailureListener in primary. Anything
     * thrown by the listener, including errors, is printed and not rethrown.
     */
    public void notifyFailure(Throwable cause) {
        try {
            ((FailureListener) primary).onFailure((Request) secondary, cause);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The TypeOperations members below mostly forward to TypeOperationsDefaults; the overloads
     * that take this let those defaults call back into the other operations here.
     */
    @Override
    public Collection getSupertypes(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.getSupertypes(constructor);
    }

    @Override
    public UnwrappedKind asFlexibleType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.asFlexibleType(type);
    }

    @Override
    public ConstructorKind asFlexibleTypeBounds(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.asFlexibleTypeBounds(type);
    }

    @Override
    public UnwrappedKind getAbbreviated(markers.CapturedMark type) {
        return typesystem.TypeOperationsDefaults.getAbbreviated(type);
    }

    @Override
    public markers.SimpleTypeMark toRawType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.toRawType(this, type);
    }

    @Override
    public kinds.FlexibleKind getRawType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.getRawType(type);
    }

    @Override
    public markers.ConstructorMark asTypeConstructor(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.asTypeConstructor(this, type);
    }

    @Override
    public int getParameterCount(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.getParameterCount(type);
    }

    @Override
    public ProjectionKind getTypeArgumentAtIndex(markers.ArgumentListMark arguments, int index) {
        return typesystem.TypeOperationsDefaults.getTypeArgumentAtIndex(this, arguments, index);
    }

    @Override
    public ProjectionKind getTypeArgumentOf(markers.TypeMark type, int index) {
        return typesystem.TypeOperationsDefaults.getTypeArgumentOf(type, index);
    }

    @Override
    public VarianceKind getProjectionKind(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.getProjectionKind(type);
    }

    @Override
    public boolean isAnyType(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isAnyType(constructor);
    }

    @Override
    public boolean isDenotable(ProjectionKind projection) {
        return typesystem.TypeOperationsDefaults.isDenotable(projection);
    }

    @Override
    public void clearTypeCache(markers.SimpleTypeMark type) {
        typesystem.TypeOperationsDefaults.clearTypeCache(type);
    }

    @Override
    public markers.CapturedMark getTypeKindOf(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.getTypeKindOf(this, type);
    }

    @Override
    public typesystem.TypeCapturer getTypeCapturer(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.getTypeCapturer(this, type);
    }

    @Override
    public kinds.NotNullKind getCaptured(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.getCaptured(type);
    }

    /**
     * Guards against out-of-range indexes by checking 0 <= index < getParameterCount(type). For a
     * type with 2 parameters, index 1 returns the argument, while index 2 or -1 returns null
     * instead of reaching getTypeArgumentOf.
     */
    @Override
    public ProjectionKind getTypeArgumentOrNull(markers.SimpleTypeMark type, int index) {
        if (index >= 0 && index < getParameterCount(type)) {
            return getTypeArgumentOf(type, index);
        }
        return null;
    }

    @Override
    public kinds.SimpleKind withNullability(markers.SimpleTypeMark type, boolean nullable) {
        return typesystem.TypeOperationsDefaults.withNullability(type, nullable);
    }

    @Override
    public boolean isTypeVariable(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isTypeVariable(constructor);
    }

    @Override
    public boolean isError(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isError(constructor);
    }

    @Override
    public boolean isCaptureType(markers.CapturedMark type) {
        return typesystem.TypeOperationsDefaults.isCaptureType(type);
    }

    @Override
    public markers.ArgumentListMark typeConstructor(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.typeConstructor(type);
    }

    /**
     * Decided locally by an instanceof test on IntegerLiteralMark, with no delegation.
     */
    @Override
    public boolean isIntegerLiteral(markers.CapturedMark type) {
        return type instanceof literals.IntegerLiteralMark;
    }

    @Override
    public boolean isStubType(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isStubType(constructor);
    }

    @Override
    public typesystem.DynamicTypeInfo asDynamicType(markers.CapturedMark type) {
        return typesystem.TypeOperationsDefaults.asDynamicType(type);
    }

    @Override
    public int getArity(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.getArity(constructor);
    }

    @Override
    public UnwrappedKind getCommonSuperType(
            markers.SimpleTypeMark first,
            markers.SimpleTypeMark second) {
        return typesystem.TypeOperationsDefaults.getCommonSuperType(this, first, second);
    }

    /**
     * Refines only when getRawType gives a non-null FlexibleKind; for other types the call does
     * nothing.
     */
    @Override
    public void applyRefinement(markers.TypeMark type) {
        kinds.FlexibleKind flexibleType = getRawType(type);

        if (flexibleType != null) {
            typesystem.TypeOperationsDefaults.refine(flexibleType);
        }
    }

    /**
     * Composed from two operations: takes the constructor through asFlexibleTypeBounds, then asks
     * isTypeVariable about it.
     */
    @Override
    public boolean isTypeVar(markers.SimpleTypeMark type) {
        return isTypeVariable(asFlexibleTypeBounds(type));
    }

    @Override
    public boolean isStarProjection(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isStarProjection(constructor);
    }

    /**
     * Reads the declaration's visibility code and decodes it with VisibilityCodes; a code of 0
     * throws NullPointerException via throw null before decoding.
     */
    @Override
    public int mapVisibility(ParameterDecl declaration) {
        int visibilityCode = declaration.getVisibilityCode();
        if (visibilityCode == 0) {
            throw null;
        }
        return visibility.VisibilityCodes.decode(visibilityCode);
    }

    @Override
    public markers.TypeMark prepareType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.prepareType(this, type);
    }

    @Override
    public markers.SimpleTypeMark transformToNewType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.transformToNewType(this, type);
    }

    /**
     * Each call builds a new RequestTask around the client held by the ClientHolder in secondary,
     * so no task is reused.
     */
    @Override
    public Object newInstance(Request request) {
        ClientHolder holder = (ClientHolder) secondary;
        return new RequestTask(holder.client, request);
    }

    @Override
    public boolean isSameDeclaration(ParameterDecl declaration, markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isSameDeclaration(declaration, constructor);
    }

    /**
     * Does nothing, whatever the type and constructor passed.
     */
    @Override
    public void onTypeEquality(markers.SimpleTypeMark type, markers.ConstructorMark constructor) {}

    @Override
    public boolean areEqualTypes(markers.SimpleTypeMark first, markers.SimpleTypeMark second) {
        return typesystem.TypeOperationsDefaults.areEqualTypes(first, second);
    }

    @Override
    public kinds.SimpleKind makeNullable(kinds.FlexibleKind type) {
        return typesystem.TypeOperationsDefaults.makeNullable(type);
    }

    @Override
    public Set enhancedForWarnings(markers.SimpleTypeMark classType) {
        return typesystem.TypeOperationsDefaults.enhancedForWarnings(this, classType);
    }

    @Override
    public ParameterDecl getParameter(markers.ConstructorMark constructor, int index) {
        return typesystem.TypeOperationsDefaults.getParameter(constructor, index);
    }

    @Override
    public boolean isClassConstructor(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isClassConstructor(constructor);
    }

    @Override
    public ProjectionKind getLiteralProjection(literals.LiteralTypeMark type) {
        return typesystem.TypeOperationsDefaults.getLiteralProjection(type);
    }

    /**
     * True when the type converts to a simple type and getTypeKindOf on it is non-null; a null
     * from asSimpleType yields false.
     */
    @Override
    public boolean hasTypeKind(markers.SimpleTypeMark type) {
        kinds.SimpleKind simple = asSimpleType(type);
        return (simple != null ? getTypeKindOf(simple) : null) != null;
    }

    @Override
    public int getVarianceCode(ProjectionKind projection) {
        return typesystem.TypeOperationsDefaults.getVarianceCode(projection);
    }

    @Override
    public UnwrappedKind getProjectedType(ProjectionKind projection) {
        return typesystem.TypeOperationsDefaults.getProjectedType(projection);
    }

    @Override
    public int getArgumentCount(markers.ArgumentListMark arguments) {
        return typesystem.TypeOperationsDefaults.getArgumentCount(this, arguments);
    }

    @Override
    public kinds.SimpleKind asSimpleType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.asSimpleType(type);
    }

    @Override
    public boolean isMarkedNullable(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.isMarkedNullable(type);
    }

    @Override
    public kinds.SimpleKind upperBoundOf(kinds.FlexibleKind type) {
        return typesystem.TypeOperationsDefaults.upperBoundOf(type);
    }

    /**
     * Both arguments must be ConstructorKind, otherwise t0_2.q is called and the result is false.
     * They count as equal when TypeOperationsDefaults.sameConstructor or the ConstructorMatcher in
     * secondary accepts them, or when the map in primary maps one onto the other. Example: with
     * {A→B}, comparing A with B finds firstMapped B equal to second and returns true.
     */
    @Override
    public boolean areEqualConstructors(markers.ConstructorMark first, markers.ConstructorMark second) {
        if (first instanceof ConstructorKind) {
            if (second instanceof ConstructorKind) {
                if (!typesystem.TypeOperationsDefaults.sameConstructor(first, second)) {
                    ConstructorKind firstKind = (ConstructorKind) first;
                    ConstructorKind secondKind = (ConstructorKind) second;
                    Map substitutions = (Map) this.primary;
                    if (!((typesystem.ConstructorMatcher) secondary).matches(firstKind, secondKind)) {
                        // The map comes from the kind-29 constructor, which does not null-check
                        // it; a null map skips the substitution step, leaving only the matcher's
                        // verdict.
                        if (substitutions != null) {
                            ConstructorKind firstMapped = (ConstructorKind) substitutions.get(firstKind);
                            ConstructorKind secondMapped = (ConstructorKind) substitutions.get(secondKind);
                            if (firstMapped != null && firstMapped.equals(secondKind)
                                    || secondMapped != null && secondMapped.equals(firstKind)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }
            t0_2.q("Failed requirement.");
        } else {
            t0_2.q("Failed requirement.");
        }
        return false;
    }

    @Override
    public boolean isNullableType(markers.TypeMark type) {
        return typesystem.TypeOperationsDefaults.isNullableType(this, type);
    }

    @Override
    public boolean isBottomConstructor(markers.ConstructorMark constructor) {
        return typesystem.TypeOperationsDefaults.isBottomConstructor(constructor);
    }

    @Override
    public kinds.SimpleKind asPlainType(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.asPlainType(type);
    }

    @Override
    public int getCaptureCode(markers.CapturedMark type) {
        return typesystem.TypeOperationsDefaults.getCaptureCode(type);
    }

    @Override
    public boolean isSimpleClassifier(markers.SimpleTypeMark type) {
        return typesystem.TypeOperationsDefaults.isSimpleClassifier(type);
    }

    /**
     * Decided locally by an instanceof test on RawTypeMark.
     */
    @Override
    public boolean isRawType(markers.TypeMark type) {
        return type instanceof rawtypes.RawTypeMark;
    }

    /**
     * True when the two conversions disagree on nullability, for instance when transformToNewType
     * gives a nullable type and toRawType a non-null one.
     */
    @Override
    public boolean hasFlexibleNullability(UnwrappedKind type) {
        return isMarkedNullable(transformToNewType(type)) != isMarkedNullable(toRawType(type));
    }

    /**
     * An empty list calls t0_2.s and yields null, and a single type is returned as is. Otherwise
     * each type contributes its lower bound, and any error type turns the whole result into an
     * error type. Without flexible members the lower bounds are intersected; with any flexible
     * member the result is flexible(intersect(lower), intersect(upper)).
     */
    @Override
    public UnwrappedKind intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                // Presized from the input's size; CollectionSizes.sizeOrDefault supplies the
                // count.
                ArrayList lowerBounds = new ArrayList<>(collections.CollectionSizes.sizeOrDefault(types));
                boolean hasError = false;
                boolean hasFlexible = false;
                for (UnwrappedKind type : (ArrayList<UnwrappedKind>) types) {
                    hasError = hasError || kinds.KindUtils.isError(type);
                    kinds.SimpleKind lower;
                    if (type instanceof kinds.SimpleKind) {
                        lower = (kinds.SimpleKind) type;
                    } else {
                        // A type that is neither a SimpleKind nor a FlexibleKind ends the method
                        // through Failures.unreachable and a null return.
                        if (!(type instanceof kinds.FlexibleKind)) {
                            bytes.Failures.unreachable();
                            return null;
                        }
                        // Flexible types contribute their lower field and set hasFlexible. For
                        // example, [S1, F2] with F2's lower bound L2 collects [S1, L2] and forces
                        // the second, upper-bound pass.
                        lower = ((kinds.FlexibleKind) type).lower;
                        hasFlexible = true;
                    }
                    lowerBounds.add(lower);
                }
                if (hasError) {
                    // The error detail is the list's toString, so the message names every input
                    // type, not just the failing one.
                    return errors.ErrorTypes.create(errors.ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
                }
                typesystem.IntersectionMaker maker = typesystem.IntersectionMaker.INSTANCE;
                if (!hasFlexible) {
                    return maker.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(collections.CollectionSizes.sizeOrDefault(types));
                for (UnwrappedKind type : (ArrayList<UnwrappedKind>) types) {
                    upperBounds.add(kinds.KindUtils.upperBound(type));
                }
                return kinds.KindUtils.flexible(maker.intersect(lowerBounds), maker.intersect(upperBounds));
            }
            return (UnwrappedKind) collections.ListItems.single(types);
        }
        t0_2.s("Expected some types");
        return null;
    }

    /**
     * True only for a type whose constructor is an error while its arguments are not; an error
     * type with error arguments does not count.
     */
    @Override
    public boolean isPlainError(markers.SimpleTypeMark type) {
        return isError(asTypeConstructor(type)) && !typesystem.TypeOperationsDefaults.hasErrorArguments(type);
    }

    @Override
    public kinds.SimpleKind getOriginalType(kinds.NotNullKind type) {
        return type.original;
    }

    @Override
    public boolean isBottomType(markers.SimpleTypeMark type) {
        return isBottomConstructor(asFlexibleTypeBounds(type));
    }

    @Override
    public void checkType(markers.SimpleTypeMark type) {
        typesystem.TypeOperationsDefaults.checkType(type);
    }

    /**
     * Turns a proto argument value into a constant, with the case numbers following the same
     * ValueKindMappings table as isValidAnnotationArgument. Integer kinds narrow the stored long
     * by casting, so only the low bits survive. Strings, classes and enum entries resolve through
     * the name table. A null kind maps to -1 and reaches the default branch.
     */
    public constants.ConstValue createConstant(
            kinds.TypeKind expectedType,
            proto.ArgumentValue value,
            protoutil.NameTable nameTable) {
        // The unsigned flag applies only to the byte, short, int and long cases, which then build
        // UnsignedConst instead of the signed constant.
        boolean isUnsigned = protoutil.ProtoFlags.IS_UNSIGNED.get(value.flags);
        proto.ValueKind type = value.kind;
        switch (type == null ? -1 : annotations.ValueKindMappings.CASE_NUMBERS[type.ordinal()]) {
            case 1: {
                // The cast to byte keeps the low 8 bits of the long; for example, 300 (0x12C)
                // becomes 44 (0x2C), and -1 stays -1.
                byte byteValue = (byte) value.intValue;
                if (isUnsigned) {
                    return new constants.UnsignedConst(byteValue);
                }
                return new constants.ByteConst(byteValue);
            }
            case 2: {
                // Keeps the low 16 bits as an unsigned char; for example, 65 becomes 'A', and
                // 65601 (65536 + 65) also becomes 'A'.
                return new constants.CharConst((char) value.intValue);
            }
            case 3: {
                // Keeps the low 16 bits as a signed short; for example, 70000 becomes 4464, and
                // 40000 becomes -25536.
                short shortValue = (short) value.intValue;
                if (isUnsigned) {
                    return new constants.UnsignedConst(shortValue);
                }
                return new constants.ShortConst(shortValue);
            }
            case 4: {
                int intValue = (int) value.intValue;
                if (isUnsigned) {
                    return new constants.UnsignedConst(intValue);
                }
                return new constants.IntConst(intValue);
            }
            case 5: {
                long longValue = value.intValue;
                if (isUnsigned) {
                    return new constants.UnsignedConst(longValue);
                }
                return new constants.LongConst(longValue);
            }
            case 6: {
                return new constants.PrimitiveConst(value.floatValue);
            }
            case 7: {
                return new constants.PrimitiveConst(value.doubleValue);
            }
            case 8: {
                // Any nonzero stored value is true; only exactly 0 gives false.
                return new constants.PrimitiveConst(value.intValue != 0L);
            }
            case 9: {
                return new constants.StringConst(nameTable.getString(value.stringIndex));
            }
            case 10: {
                names.ClassIdentity classId = lookup.ProtoNames.classIdentity(nameTable, value.classIndex);
                // The array dimension count travels with the class id, so a class reference and an
                // array-of-that-class reference produce distinct constants.
                int dimensions = value.arrayDimensions;
                return new constants.ClassConst(classId, dimensions);
            }
            case 11: {
                names.ClassIdentity classId = lookup.ProtoNames.classIdentity(nameTable, value.classIndex);
                names.SimpleName entryName = names.SimpleName.of(nameTable.getString(value.enumEntryIndex));
                return new constants.EnumConst(classId, entryName);
            }
            case 12: {
                // Nested annotations recurse through loadAnnotation, which in turn calls
                // createConstant for their own arguments.
                return new constants.AnnotationConst(loadAnnotation(value.annotation, nameTable));
            }
            case 13: {
                Iterable elements = value.elements;
                int size = collections.CollectionSizes.sizeOrDefault(elements);
                ArrayList list = new ArrayList<>(size);
                for (proto.ArgumentValue element : (Iterable<proto.ArgumentValue>) elements) {
                    // Every element is built with the builtins' default element type from the
                    // module in primary, not with a type derived from expectedType; expectedType
                    // labels only the resulting TypedArrayConst.
                    kinds.SimpleKind elementType = ((descriptors.ModuleDecl) primary).getBuiltIns().getDefaultElementType();
                    list.add(createConstant(elementType, element, nameTable));
                }
                return new annotations.TypedArrayConst(expectedType, list);
            }
            default: {
                // The message carries both the proto kind and the expected type, and the
                // IllegalStateException propagates to the caller.
                throw new IllegalStateException(
                        "Unsupported annotation argument type: " + value.kind + " (expected " + expectedType + ")");
            }
        }
    }

    /**
     * Builds annotation info from a proto, using the module in primary and the handle in
     * secondary, as set by the kind-11 constructor, to find the annotation class. Arguments are
     * matched to the class's single constructor by parameter name. Each match is built by
     * createConstant and checked by isValidAnnotationArgument, and a failed check stores an
     * ErrorConst instead.
     */
    public annotated.AnnotationInfo loadAnnotation(proto.AnnotationProto annotationProto, protoutil.NameTable nameTable) {
        names.ClassIdentity classId = lookup.ProtoNames.classIdentity(nameTable, annotationProto.classIndex);
        decls.ClassDecl annotationClass = descriptors.DeclLookup.findClass(
                (descriptors.ModuleDecl) primary, classId, (channels.ChannelHandle) secondary);
        Map arguments;
        // Arguments are read only if the proto has some, the class is not an error class, and
        // DeclChecks.hasKind(annotationClass, 5) holds; otherwise the shared empty map is used.
        if (annotationProto.arguments.size() != 0
                && !errors.ErrorTypes.isError(annotationClass)
                && resolve.DeclChecks.hasKind(annotationClass, 5)) {
            Collection constructors = annotationClass.getConstructors();
            // singleOrNull yields null unless the class has exactly one constructor, and a null
            // constructor again means the empty argument map.
            decls.CallableDecl constructor = (decls.ConstructorDecl) collections.ListItems.singleOrNull(constructors);
            if (constructor != null) {
                Iterable parameters = constructor.getValueParameters();
                int capacity = collections.MapBuilders.capacityFor(collections.CollectionSizes.sizeOrDefault(parameters));
                // LinkedHashMap keeps the declaration order of the parameters, and the capacity is
                // never below 16.
                LinkedHashMap parametersByName = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object parameter : parameters) {
                    parametersByName.put(((decls.ValueParameterDecl) parameter).getName(), parameter);
                }
                ArrayList list = new ArrayList<>();
                for (proto.AnnotationArgument argument : (Iterable<proto.AnnotationArgument>) annotationProto.arguments) {
                    // Proto arguments whose name matches no parameter leave entry null and are
                    // dropped from the list.
                    decls.VariableDecl parameter =
                            (decls.ValueParameterDecl) parametersByName.get(names.SimpleName.of(nameTable.getString(argument.nameIndex)));
                    Object entry = null;
                    if (parameter != null) {
                        names.SimpleName name = names.SimpleName.of(nameTable.getString(argument.nameIndex));
                        kinds.TypeKind expectedType = parameter.getType();
                        proto.ArgumentValue value = argument.value;
                        constants.ConstValue constant = createConstant(expectedType, value, nameTable);
                        if (isValidAnnotationArgument(constant, expectedType, value)) {
                            entry = constant;
                        }
                        // An invalid constant is not discarded: it becomes an ErrorConst whose
                        // message names the actual kind and the expected type, so the argument
                        // still appears under its name.
                        if (entry == null) {
                            String message = "Unexpected argument value: actual type " + value.kind + " != expected type " + expectedType;
                            entry = new constants.ErrorConst(message);
                        }
                        entry = new tuples.NameValue(name, entry);
                    }
                    if (entry != null) {
                        list.add(entry);
                    }
                }
                arguments = collections.MapBuilders.toMap(list);
            } else {
                arguments = collections.EmptyMapHolder.INSTANCE;
            }
        } else {
            arguments = collections.EmptyMapHolder.INSTANCE;
        }
        // The result always uses the class's default type and SourceRefs.NONE, whatever arguments
        // survived.
        return new annotated.AnnotationInfo(annotationClass.getDefaultType(), arguments, descriptors.SourceRefs.NONE);
    }

    /**
     * Creates a new ContextStore on each call, pairing the context stored in primary's ValueHolder
     * with the time source produced by secondary's get().
     */
    @Override
    public Object get() {
        Context context = (Context) ((plugin.ValueHolder) this.primary).value;
        Object timeSource = ((plugin.ValueHolder) secondary).get();
        return new persistence.ContextStore(context, (timing.TimeSource) timeSource);
    }

    /**
     * Only kind 0, the Method-and-list variant, has a custom format: declaring class, method name
     * and the list's toString, for example "com.x.Foo.bar() [a, b]". Every other kind uses
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                Method method = (Method) this.primary;
                return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), secondary);
            }
            default:
                return super.toString();
        }
    }

    /**
     * An empty input returns the shared EMPTY instance, so no KindList is allocated for it.
     */
    public static kinds.KindList listOrEmpty(List types) {
        if (!types.isEmpty()) {
            return new kinds.KindList(types);
        }

        return kinds.KindList.EMPTY;
    }

    /**
     * While holding liveData.a, notes whether liveData.d still equals z_2.h, then stores value
     * into d. The runnable liveData.g is posted to the main thread only in that case, so several
     * calls before the runnable runs post it once. The ResultFuture in secondary is then completed
     * from success or failure statuses.
     */
    public void setValue(state.StateValue value) {
        androidx.lifecycle.z_2 liveData = (androidx.lifecycle.a0_2) this.primary;

        boolean postTask;
        synchronized (liveData.a) {
            postTask = liveData.d
                    == androidx.lifecycle.z_2.h;

            liveData.d = value;
        }

        if (postTask) {
            mainthread.MainExecutorHolder taskExecutor = mainthread.MainExecutorHolder.getInstance();
            androidx.lifecycle.y_2 postValueRunnable = liveData.g;

            mainthread.HandlerHolder holder = taskExecutor.delegate;

            // The main-thread handler is created lazily with double-checked locking on
            // holder.lock, so concurrent first calls create only one handler.
            if (holder.mainHandler == null) {
                synchronized (holder.lock) {
                    if (holder.mainHandler == null) {
                        holder.mainHandler =
                                mainthread.HandlerHolder.createAsync(Looper.getMainLooper());
                    }
                }
            }

            holder.mainHandler.post(postValueRunnable);
        }

        // SuccessStatus completes the future with the status and FailureStatus completes it with
        // the status's cause; any other status leaves the future untouched.
        if (value instanceof operation.SuccessStatus) {
            ((futures.ResultFuture) this.secondary)
                    .set((operation.SuccessStatus) value);
        } else if (value instanceof operation.FailureStatus) {
            operation.FailureStatus event = (operation.FailureStatus) value;

            ((futures.ResultFuture) this.secondary)
                    .setException(event.cause);
        }
    }

    @Override
    public Type getJavaType() {
        // The Type must have been stored in primary by a constructor; the cast fails for other
        // variants.
        return (Type) this.primary;
    }

    /**
     * Kind 29 holds the substitution map and matcher used by areEqualConstructors. The matcher is
     * null-checked by getClass, while the map is stored as given.
     */
    public DispatchAdapter(HashMap substitutions, typesystem.ConstructorMatcher matcher) {
        kind = 29;
        matcher.getClass();
        primary = substitutions;
        secondary = matcher;
    }

    /**
     * Kind 22: besides storing host and adapter, this sets the adapter's target to a
     * ListenerAdapter wrapping this instance, so callbacks from the adapter reach it.
     */
    public DispatchAdapter(hosts.HostContext host, handlers.CallbackAdapter adapter) {
        kind = 22;
        primary = host;
        secondary = adapter;
        adapter.target = new listeners.ListenerAdapter(1, this);
    }

    /**
     * Kind 9 assigns primary first and only then builds the memoized function around this.
     */
    public DispatchAdapter(Map map) {
        kind = 9;
        primary = map;
        secondary = new memo.MemoStorage(
                        "Java nullability annotation states")
                .memoize(new androidx.fragment.app.p_2(4, this));
    }

    /**
     * Kind 13 calls ViewSupport.prepare only from API level 33 on, and sets the adapter's target
     * to this instance.
     */
    public DispatchAdapter(View view, InputMethodManager inputMethodManager, handlers.CallbackAdapter adapter) {
        kind = 13;
        if (Build.VERSION.SDK_INT >= 33) {
            plugin.ViewSupport.prepare(view);
        }
        secondary = view;
        primary = inputMethodManager;
        adapter.target = this;
    }

    /**
     * kind takes the mode. Mode 18 opens the "flutter/textinput" channel with CallbackAdapter(26,
     * this); any other mode opens "flutter/localization" with CallbackAdapter(17, this). Either
     * way the handle goes into primary after the handler is attached, and secondary stays null.
     */
    public DispatchAdapter(engine.MessageBus messenger, int mode) {
        kind = mode;
        switch (mode) {
            default: {
                handlers.CallbackAdapter adapter = new handlers.CallbackAdapter(17, this);
                channels.ChannelHandle handle = new channels.ChannelHandle(messenger, "flutter/localization", channel.JsonCodecs.METHOD_CODEC, null);
                primary = handle;
                handle.setHandler(adapter);
                break;
            }
            case 18: {
                handlers.CallbackAdapter adapter = new handlers.CallbackAdapter(26, this);
                channels.ChannelHandle handle = new channels.ChannelHandle(messenger, "flutter/textinput", channel.JsonCodecs.METHOD_CODEC, null);
                primary = handle;
                handle.setHandler(adapter);
            }
        }
    }

    /**
     * Kind 11 supplies the module and handle that createConstant, isValidAnnotationArgument and
     * loadAnnotation cast primary and secondary to; both arguments are null-checked with getClass.
     */
    public DispatchAdapter(descriptors.ModuleDecl module, channels.ChannelHandle handle) {
        kind = 11;
        module.getClass();
        handle.getClass();
        primary = module;
        secondary = handle;
    }

    /**
     * Builds a five-entry map keyed by the editing-state field names, with the int arguments boxed
     * as Integer values.
     */
    public static HashMap textEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap state = new HashMap();
        state.put("text", text);
        state.put("selectionBase", selectionBase);
        state.put("selectionExtent", selectionExtent);
        state.put("composingBase", composingBase);
        state.put("composingExtent", composingExtent);
        return state;
    }

    /**
     * Kind 2 pairs the FragmentManager read by every dispatch method with an empty
     * CopyOnWriteArrayList that those methods iterate.
     */
    public DispatchAdapter(FragmentManager fragmentManager) {
        kind = 2;
        primary = fragmentManager;
        secondary =
                new CopyOnWriteArrayList();
    }

    /**
     * Generic constructor: the arguments go into the slots in the order given, and the caller is
     * responsible for matching them to the methods later called.
     */
    public DispatchAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    /**
     * The argument order is the reverse of the three-argument constructor: first goes into
     * secondary and second into primary.
     */
    public DispatchAdapter(Object first, Object second, int kind, boolean flag) {
        this.kind = kind;
        secondary = first;
        primary = second;
    }

    /**
     * kind takes the mode. Mode 25 builds EntityAdapter(database, 3) and every other mode builds
     * EntityAdapter(database, 0); the database always goes into primary.
     */
    public DispatchAdapter(WorkDatabase_Impl database, int mode) {
        kind = mode;
        switch (mode) {
            case 25:
                primary = database;
                secondary = new dao.EntityAdapter(database, 3);
                return;
            default:
                primary = database;
                secondary = new dao.EntityAdapter(database, 0);
                return;
        }
    }

    /**
     * Kind 0, read by toString. Collections.unmodifiableList returns a read-only view, so later
     * changes to list still show in the printed output.
     */
    public DispatchAdapter(Method method, ArrayList list) {
        kind = 0;
        primary = method;
        secondary = Collections.unmodifiableList(list);
    }

    /**
     * Kind 17 stores the PackageManager and registers a ValueHolder(23, this) handler on the
     * "flutter/processtext" channel with the standard method codec; the channel handle itself is
     * not kept.
     */
    public DispatchAdapter(engine.MessageBus messenger, PackageManager packageManager) {
        kind = 17;
        plugin.ValueHolder handler = new plugin.ValueHolder(23, this);
        primary = packageManager;
        new channels.ChannelHandle(messenger, "flutter/processtext", channel.StandardCodecs.METHOD_CODEC, null).setHandler(handler);
    }

    /**
     * Kind 21 keeps the source in primary and the first map in secondary.
     */
    public DispatchAdapter(com.google.firebase.messaging.s_2 source, HashMap first, HashMap second) {
        kind = 21;
        primary = source;
        secondary = first;
    }

    public DispatchAdapter(Matcher matcher, CharSequence sequence) {
        kind = 28;
        primary = matcher;
    }

    /**
     * Kind 8 pairs the executor in primary with an empty CompactSet in secondary.
     */
    public DispatchAdapter(ExecutorService executorService) {
        kind = 8;
        secondary = new compact.CompactSet(0);
        primary = executorService;
    }

    /**
     * kind takes the mode. Mode 14 creates the map and counter that getOrComputeId expects, and
     * mode 15 creates the live data and future used by setValue. Modes other than 3, 14 and 15
     * leave both slots null.
     */
    public DispatchAdapter(int mode) {
        kind = mode;
        switch (mode) {
            case 3:
                primary = new LongSparseArray<>();
                secondary = new PriorityQueue<>();
                return;
            case 14:
                primary = new ConcurrentHashMap<>();
                secondary = new AtomicInteger(0);
                return;
            case 15:
                primary = new androidx.lifecycle.a0_2();
                secondary = new futures.ResultFuture();
                // setValue casts both slots, so this call has to follow both assignments; it
                // completes the future only if INITIAL is a success or failure status.
                setValue(operation.StatusSource.INITIAL);
                return;
            default:
                return;
        }
    }
}
