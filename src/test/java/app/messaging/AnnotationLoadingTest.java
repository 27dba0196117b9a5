/*
 * Tests DispatchAdapter, built from a module and a channel handle, as a loader of annotation
 * protos into AnnotationInfo. Every proto refers to strings by index in a table the test fills as
 * it builds values, and the fixtures declare Any, Int, String, Mode, Array and Tag in the module,
 * with Tag's constructor taking count, names and mode. The loader is expected to match arguments
 * to those parameters by name, turn each value into a constant of the parameter's type, report
 * type mismatches as error constants and return no arguments for a class it cannot use.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import annotated.AnnotationInfo;
import annotations.TypedArrayConst;
import constants.ByteConst;
import constants.ClassConst;
import constants.ConstValue;
import constants.ErrorConst;
import constants.StringConst;
import constants.UnsignedConst;
import decls.ClassDecl;
import decls.ConstructorDecl;
import decls.ValueParameterDecl;
import descriptors.ModuleDecl;
import descriptors.ParameterDecl;
import descriptors.SourceRefs;
import kinds.ConstructorKind;
import kinds.ProjectionKind;
import kinds.SimpleKind;
import kinds.VarianceKind;
import names.ClassIdentity;
import names.SimpleName;
import proto.AnnotationArgument;
import proto.AnnotationProto;
import proto.ArgumentValue;
import proto.ValueKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnnotationLoadingTest {
    /**
     * Holds every declared class by identity, so names in a proto can be found by the loader.
     */
    private final ModuleDecl module = new ModuleDecl();
    /**
     * Handed to the loader as strings::get; every index in a proto points into this list.
     */
    private final List<String> strings = new ArrayList<>();
    /**
     * Field initialisers run in order, so when Any itself is declared the any field is still null
     * and Any gets no supertypes, while every later class gets Any.
     */
    private final ClassDecl any = declare("Any", 0, Collections.emptyList());
    private final ClassDecl intClass = declare("Int", 0, Collections.emptyList());
    private final ClassDecl stringClass = declare("String", 0, Collections.emptyList());
    private final ClassDecl mode = declare("Mode", 0, Collections.emptyList());
    /**
     * The names parameter and the array assertions use this same instance, which lets them compare
     * by reference.
     */
    private final SimpleKind arrayOfString = new SimpleKind(declare("Array", 0, Collections.emptyList()).getDefaultType().constructor,
            Arrays.asList(new ProjectionKind(VarianceKind.INVARIANT, stringClass.getDefaultType())), false);
    /**
     * Tag has kind 5 and is the only class here that yields arguments; Mode, with kind 0, yields
     * none.
     */
    private final ClassDecl tag = declare("Tag", 5, Arrays.asList(new ConstructorDecl(Arrays.asList(
            parameter("count", intClass.getDefaultType()), parameter("names", arrayOfString), parameter("mode", mode.getDefaultType())))));
    /**
     * The channel's callback is a lambda that does nothing.
     */
    private final DispatchAdapter loader = new DispatchAdapter(module, new channels.ChannelHandle((channel, handler) -> { }, "c", null, null));

    private ClassDecl declare(String name, int kind, Collection constructors) {
        List supertypes = any == null ? Collections.emptyList() : Arrays.asList(any.getDefaultType());
        ClassDecl declared = new ClassDecl(new ClassIdentity(name), kind, supertypes, constructors);
        module.classes.put(declared.identity, declared);
        return declared;
    }

    private static ValueParameterDecl parameter(String name, kinds.TypeKind type) {
        return new ValueParameterDecl(SimpleName.of(name), type);
    }

    private int index(String string) {
        // Appends every time, so the same text added twice gets two different indexes.
        strings.add(string);
        return strings.size() - 1;
    }

    private ArgumentValue value(ValueKind kind, long intValue) {
        // Sets only kind and intValue; strings, arrays, enums and nested annotations fill their
        // own fields afterwards.
        ArgumentValue value = new ArgumentValue();
        value.kind = kind;
        value.intValue = intValue;
        return value;
    }

    private ArgumentValue string(String string) {
        ArgumentValue value = value(ValueKind.STRING, 0);
        value.stringIndex = index(string);
        return value;
    }

    private AnnotationProto proto(String className, Object... namesAndValues) {
        AnnotationProto proto = new AnnotationProto();
        proto.classIndex = index(className);
        // namesAndValues alternates a name and an ArgumentValue; an odd length runs past the end
        // and throws.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            AnnotationArgument argument = new AnnotationArgument();
            argument.nameIndex = index((String) namesAndValues[i]);
            argument.value = (ArgumentValue) namesAndValues[i + 1];
            proto.arguments.add(argument);
        }
        return proto;
    }

    private AnnotationInfo load(AnnotationProto proto) {
        return loader.loadAnnotation(proto, strings::get);
    }

    @Test
    public void loadsArgumentsByParameterName() {
        ArgumentValue names = value(ValueKind.ARRAY, 0);
        names.elements.addAll(Arrays.asList(string("a"), string("b")));
        ArgumentValue entry = value(ValueKind.ENUM, 0);
        entry.classIndex = index("Mode");
        entry.enumEntryIndex = index("FAST");

        // The proto order is mode, count, unknown, names; unknown matches no parameter of Tag and
        // must be dropped while the others keep proto order.
        AnnotationInfo info = load(proto("Tag", "mode", entry, "count", value(ValueKind.INT, 7),
                "unknown", value(ValueKind.INT, 1), "names", names));

        assertEquals(tag.getDefaultType(), info.type);
        // Loaded annotations carry no source reference.
        assertSame(SourceRefs.NONE, info.source);
        assertEquals(Arrays.asList(SimpleName.of("mode"), SimpleName.of("count"), SimpleName.of("names")),
                new ArrayList<>(info.arguments.keySet()));
        assertEquals(7, ((ConstValue) info.arguments.get(SimpleName.of("count"))).value);
        TypedArrayConst array = (TypedArrayConst) info.arguments.get(SimpleName.of("names"));
        // The array constant must take the parameter's declared type, this exact instance, not a
        // rebuilt type.
        assertSame(arrayOfString, array.getType(module));
        assertEquals("b", ((StringConst) ((List) array.items).get(1)).value);
        ConstValue modeValue = (ConstValue) info.arguments.get(SimpleName.of("mode"));
        // An enum value is kept as the entry's SimpleName, typed by the enum class's default type.
        assertEquals(SimpleName.of("FAST"), modeValue.value);
        assertEquals(mode.getDefaultType(), modeValue.getType(module));
    }

    @Test
    public void mismatchedValueBecomesErrorConst() {
        // A STRING value for the Int parameter count must become an ErrorConst whose message names
        // both types.
        AnnotationInfo info = load(proto("Tag", "count", string("seven")));
        String message = (String) ((ErrorConst) info.arguments.get(SimpleName.of("count"))).value;
        assertTrue(message, message.contains("actual type STRING != expected type " + intClass.getDefaultType()));
    }

    @Test
    public void missingOrNonAnnotationClassGivesNoArguments() {
        // An unknown class name and a class of kind 0 must both give empty arguments.
        assertTrue(load(proto("Missing", "count", value(ValueKind.INT, 7))).arguments.isEmpty());
        assertTrue(load(proto("Mode", "count", value(ValueKind.INT, 7))).arguments.isEmpty());
    }

    @Test
    public void createConstantNarrowsFlagsRecursesAndRejectsUnknownKinds() {
        // 300 narrowed to a byte wraps around: 300 minus 256 is 44.
        assertEquals((byte) 44, loader.createConstant(null, value(ValueKind.BYTE, 300), strings::get).value);
        assertTrue(loader.createConstant(null, value(ValueKind.BYTE, 300), strings::get) instanceof ByteConst);
        ArgumentValue unsigned = value(ValueKind.INT, 5);
        // Bit 0 of flags is IS_UNSIGNED, so the integer must come back as an UnsignedConst.
        unsigned.flags = 1;
        assertTrue(loader.createConstant(null, unsigned, strings::get) instanceof UnsignedConst);
        ArgumentValue nested = value(ValueKind.ANNOTATION, 0);
        // An ANNOTATION value must be loaded recursively into an AnnotationInfo with its own
        // arguments.
        nested.annotation = proto("Tag", "count", value(ValueKind.INT, 3));
        AnnotationInfo inner = (AnnotationInfo) loader.createConstant(null, nested, strings::get).value;
        assertEquals(3, ((ConstValue) inner.arguments.get(SimpleName.of("count"))).value);
        try {
            // A value with no kind must throw IllegalStateException whose message begins with the
            // unsupported-kind text.
            loader.createConstant(intClass.getDefaultType(), value(null, 0), strings::get);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Unsupported annotation argument type: null"));
        }
    }

    @Test
    public void validityOfArraysAndClassConstants() {
        ArgumentValue twoItems = value(ValueKind.ARRAY, 0);
        twoItems.elements.addAll(Arrays.asList(string("a"), string("b")));
        TypedArrayConst oneItem = new TypedArrayConst(arrayOfString, Arrays.asList(new StringConst("a")));
        // Two proto elements against a one-element constant must be invalid, so element counts
        // have to agree.
        assertFalse(loader.isValidAnnotationArgument(oneItem, arrayOfString, twoItems));

        ClassConst classConst = new ClassConst(new ClassIdentity("Mode"), 0);
        ArgumentValue classValue = value(ValueKind.CLASS, 0);
        // A class declared under BuiltinNames.EXEMPT_CLASS's name must accept a class constant,
        // while String must not.
        ClassDecl classReference = declare(builtins.BuiltinNames.EXEMPT_CLASS.name, 0, Collections.emptyList());
        assertTrue(loader.isValidAnnotationArgument(classConst, classReference.getDefaultType(), classValue));
        assertFalse(loader.isValidAnnotationArgument(classConst, stringClass.getDefaultType(), classValue));
        // A constructor whose classifier is a ParameterDecl is a type variable, and it must accept
        // the class constant too.
        SimpleKind typeVariable = new SimpleKind(new ConstructorKind(new ParameterDecl(1), Collections.emptyList(),
                Collections.emptyList()), Collections.emptyList(), false);
        assertTrue(loader.isValidAnnotationArgument(classConst, typeVariable, classValue));
    }
}
