/*
 * Exercises the type operations of a DispatchAdapter built from a substitution map and a matcher
 * lambda, over a small hierarchy where B extends A, A and C extend Any, plus Nothing and a
 * type-parameter type t. The tests cover hierarchy queries, constructor equality, intersections,
 * argument access, nullability, error types, raw-type refinement and visibility mapping. The
 * adapter reads the substitutions map and matcherSays on each call, so a test can change them
 * midway to change what areEqualConstructors answers.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import decls.ClassDecl;
import descriptors.ParameterDecl;
import kinds.ConstructorKind;
import kinds.FlexibleKind;
import kinds.NotNullKind;
import kinds.ProjectionKind;
import kinds.SimpleKind;
import kinds.UnwrappedKind;
import kinds.VarianceKind;
import names.ClassIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeOperationsTest {
    /**
     * Hierarchy shared by every test: B extends A, A and C extend Any, and Nothing has no
     * supertypes.
     */
    private final SimpleKind any = type("Any");
    private final SimpleKind nothing = type("Nothing");
    private final SimpleKind a = type("A", any);
    private final SimpleKind b = type("B", a);
    private final SimpleKind c = type("C", any);
    private final ParameterDecl parameter = new ParameterDecl(2);
    /**
     * t's constructor is built over a parameter declaration, listing Any, so the adapter treats it
     * as a type variable and not as a class.
     */
    private final SimpleKind t = new SimpleKind(new ConstructorKind(parameter, Arrays.asList(any), Collections.emptyList()),
            Collections.emptyList(), false);
    private final HashMap substitutions = new HashMap();
    private boolean matcherSays;
    /**
     * The lambda reads the matcherSays field each time it runs, so assigning the field after
     * construction changes the answer.
     */
    private final DispatchAdapter ops = new DispatchAdapter(substitutions, (first, second) -> matcherSays);

    /**
     * A flexible type that also carries the raw-type marker, for applyRefinement and isRawType.
     */
    private static class RawFlexible extends FlexibleKind implements rawtypes.RawTypeMark {
        RawFlexible(SimpleKind lower, SimpleKind upper) {
            super(lower, upper);
        }
    }

    /**
     * Returns the default type of a new class declaration with the given name and the supertypes
     * in the order given.
     */
    private static SimpleKind type(String name, SimpleKind... supertypes) {
        return new ClassDecl(new ClassIdentity(name), 0, Arrays.asList(supertypes), Collections.emptyList()).getDefaultType();
    }

    private static ArrayList list(Object... types) {
        return new ArrayList(Arrays.asList(types));
    }

    /**
     * Builds the nullable variant through the adapter itself, so expected values match what the
     * adapter produces.
     */
    private SimpleKind nullable(SimpleKind type) {
        return ops.withNullability(type, true);
    }

    @Test
    public void answersFromTheHierarchy() {
        // B's supertype is A, so their common supertype is A itself; A and C meet only at Any.
        assertSame(a, ops.getCommonSuperType(b, a));
        assertEquals(any, ops.getCommonSuperType(a, c));
        // Walks up from B through A to Any, with the most specific constructor first.
        assertEquals(Arrays.asList(b.constructor, a.constructor, any.constructor), new ArrayList(ops.enhancedForWarnings(b)));
        assertTrue(ops.isAnyType(any.constructor) && ops.isBottomConstructor(nothing.constructor));
        assertTrue(ops.isClassConstructor(a.constructor) && !ops.isClassConstructor(t.constructor));
        assertTrue(ops.isTypeVariable(t.constructor) && ops.isSameDeclaration(parameter, t.constructor));
        // A and its nullable variant differ only in nullability, and areEqualTypes counts them as
        // unequal.
        assertTrue(ops.isSimpleClassifier(a) && !ops.areEqualTypes(a, nullable(a)));
        // The flexible A..A? is nullable through its upper bound, and makeNullable gives A?.
        FlexibleKind flexible = new FlexibleKind(a, nullable(a));
        assertTrue(ops.isNullableType(flexible) && !ops.isMarkedNullable(ops.toRawType(flexible)));
        assertEquals(nullable(a), ops.makeNullable(flexible));
        assertSame(a, ops.asPlainType(new NotNullKind(a)));
        assertEquals(2, ops.getCaptureCode(new NotNullKind(a)));
        SimpleKind pair = new SimpleKind(a.constructor,
                Arrays.asList(new ProjectionKind(VarianceKind.OUT, b), new ProjectionKind(VarianceKind.IN, null)), false);
        assertEquals(2, ops.getArgumentCount(ops.typeConstructor(pair)));
        assertSame(b, ops.getProjectedType(ops.getTypeArgumentAtIndex(pair, 0)));
        assertFalse(ops.isDenotable(ops.getTypeArgumentOf(pair, 1)));
        assertEquals(1, ops.getVarianceCode(ops.getTypeArgumentOf(pair, 1)));
        // checkType rejects null with IllegalArgumentException; fail() runs only if nothing is
        // thrown.
        try {
            ops.checkType(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void constructorEquality() {
        assertTrue(ops.areEqualConstructors(a.constructor, a.constructor));
        assertFalse(ops.areEqualConstructors(a.constructor, b.constructor));
        // Once A maps to B, A and B compare equal in both orders, while A and C stay unequal until
        // the matcher answers true.
        substitutions.put(a.constructor, b.constructor);
        assertTrue(ops.areEqualConstructors(a.constructor, b.constructor));
        assertTrue(ops.areEqualConstructors(b.constructor, a.constructor));
        assertFalse(ops.areEqualConstructors(a.constructor, c.constructor));
        matcherSays = true;
        assertTrue(ops.areEqualConstructors(a.constructor, c.constructor));
        // With no map and a matcher that answers false, A and C stay unequal.
        DispatchAdapter withoutMap = new DispatchAdapter(null, (first, second) -> false);
        assertFalse(withoutMap.areEqualConstructors(a.constructor, c.constructor));
        // A foreign constructor mark is still unequal to A, though matcherSays is true.
        assertFalse(ops.areEqualConstructors(a.constructor, new markers.ConstructorMark() { }));
    }

    @Test
    public void intersections() {
        // A single type comes back as is; for A and its subtype B the more specific B is returned.
        assertSame(a, ops.intersectTypes(list(a)));
        assertSame(b, ops.intersectTypes(list(a, b)));
        // Unrelated A and C give a new type whose constructor lists both as supertypes, in
        // argument order.
        SimpleKind both = (SimpleKind) ops.intersectTypes(list(a, c));
        assertTrue(ops.isStarProjection(both.constructor));
        assertEquals(Arrays.asList(a, c), both.constructor.supertypes);

        // A flexible B..B? makes the result flexible: the lower bound B absorbs A, and the upper
        // bound intersects A with B?.
        FlexibleKind flexible = (FlexibleKind) ops.intersectTypes(list(a, new FlexibleKind(b, nullable(b))));
        assertSame(b, flexible.lower);
        assertEquals(Arrays.asList(a, nullable(b)), flexible.upper.constructor.supertypes);

        // Any error type in the list turns the result into an error type whose name contains the
        // list's toString.
        SimpleKind error = errors.ErrorTypes.create(errors.ErrorKind.INTERSECTION_OF_ERROR_TYPES, "x");
        ArrayList withError = list(a, error);
        UnwrappedKind result = ops.intersectTypes(withError);
        assertTrue(ops.isError(result.getConstructor()));
        assertTrue(((ClassDecl) result.getConstructor().getClassifier()).identity.name.contains(withError.toString()));
        assertNull(ops.intersectTypes(list()));
    }

    @Test
    public void argumentsNullabilityErrorsAndVisibility() {
        SimpleKind pair = new SimpleKind(a.constructor,
                Arrays.asList(new ProjectionKind(VarianceKind.INVARIANT, b), new ProjectionKind(VarianceKind.INVARIANT, c)), false);
        // Index 1 gives the second argument; an index past the end or below zero gives null and
        // does not throw.
        assertSame(c, ops.getTypeArgumentOrNull(pair, 1).type);
        assertNull(ops.getTypeArgumentOrNull(pair, 2));
        assertNull(ops.getTypeArgumentOrNull(pair, -1));

        // A flexible A..A? has flexible nullability; plain A has none.
        assertTrue(ops.hasFlexibleNullability(new FlexibleKind(a, nullable(a))));
        assertFalse(ops.hasFlexibleNullability(a));

        SimpleKind error = errors.ErrorTypes.create(errors.ErrorKind.INTERSECTION_OF_ERROR_TYPES, "x");
        // A bare error type counts as a plain error; the same error constructor with an argument
        // does not, nor does a class type.
        assertTrue(ops.isPlainError(error));
        assertFalse(ops.isPlainError(new SimpleKind(error.constructor,
                Arrays.asList(new ProjectionKind(VarianceKind.INVARIANT, error)), false)));
        assertFalse(ops.isPlainError(a));
        assertTrue(ops.isTypeVar(t) && !ops.isTypeVar(a));
        assertTrue(ops.isBottomType(nothing) && !ops.isBottomType(a));

        // Bounds A..A? are accepted; the reversed A?..A is rejected with IllegalArgumentException.
        ops.applyRefinement(new RawFlexible(a, nullable(a)));
        try {
            ops.applyRefinement(new RawFlexible(nullable(a), a));
            fail();
        } catch (IllegalArgumentException expected) {
            // isRawType holds even for equal bounds A..A.
            assertTrue(ops.isRawType(new RawFlexible(a, a)));
        }

        // Declaration 1 maps to 0 and 3 maps to 2, while 0 makes mapVisibility throw
        // NullPointerException.
        assertEquals(0, ops.mapVisibility(new ParameterDecl(1)));
        assertEquals(2, ops.mapVisibility(new ParameterDecl(3)));
        try {
            ops.mapVisibility(new ParameterDecl(0));
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
