/*
 * Static helpers that answer type questions by casting the marker interfaces to the concrete kinds
 * classes and reading their fields: constructors, arguments, nullability, classifiers and
 * supertypes. Most are a single cast or instanceof test. Those that take a TypeOperations send
 * part of the work back through it, so an override there also changes the answer here. Supertype
 * walks go through enhancedForWarnings, which TypeChecks.isSubtype relies on, and
 * getCommonSuperType and refine build on isSubtype in turn. Every cast assumes the marker really
 * is the kinds class, otherwise it throws ClassCastException.
 */
package typesystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import builtins.BuiltinChecks;
import builtins.BuiltinNames;
import decls.ClassDecl;
import descriptors.ClassifierDecl;
import descriptors.ParameterDecl;
import kinds.ConstructorKind;
import kinds.FlexibleKind;
import kinds.NotNullKind;
import kinds.ProjectionKind;
import kinds.SimpleKind;
import kinds.TypeKind;
import kinds.UnwrappedKind;
import kinds.VarianceKind;
import markers.ArgumentListMark;
import markers.CapturedMark;
import markers.ConstructorMark;
import markers.SimpleTypeMark;
import markers.TypeMark;

/**
 * The plain rules behind TypeOperations on the project's type model. "As X" rules give the argument
 * when it is an X and null otherwise; rules that take a TypeOperations call back through it.
 */
public final class TypeOperationsDefaults {
    private TypeOperationsDefaults() {
    }

    /**
     * Gives only the constructor's direct supertypes; enhancedForWarnings follows them
     * transitively.
     */
    public static Collection getSupertypes(ConstructorMark constructor) {
        return ((ConstructorKind) constructor).supertypes;
    }

    public static UnwrappedKind asFlexibleType(TypeMark type) {
        return type instanceof FlexibleKind ? (FlexibleKind) type : null;
    }

    /**
     * Returns the constructor of the given type; the mark must be a TypeKind or the cast throws.
     */
    public static ConstructorKind asFlexibleTypeBounds(SimpleTypeMark type) {
        return ((TypeKind) type).getConstructor();
    }

    /**
     * Returns the argument itself when it is also an UnwrappedKind, otherwise null; nothing is
     * unwrapped.
     */
    public static UnwrappedKind getAbbreviated(CapturedMark type) {
        return type instanceof UnwrappedKind ? (UnwrappedKind) type : null;
    }

    public static SimpleTypeMark toRawType(TypeOperations ops, TypeMark type) {
        // A flexible type gives its lower bound; any other type goes through ops.asSimpleType,
        // which in this class gives null for a mark that is not a SimpleKind.
        return type instanceof FlexibleKind ? ((FlexibleKind) type).lower : ops.asSimpleType(type);
    }

    public static SimpleTypeMark transformToNewType(TypeOperations ops, TypeMark type) {
        // Mirrors toRawType but takes the upper bound; isNullableType depends on this, so a
        // flexible type is nullable exactly when its upper bound is marked nullable.
        return type instanceof FlexibleKind ? ((FlexibleKind) type).upper : ops.asSimpleType(type);
    }

    public static FlexibleKind getRawType(TypeMark type) {
        // Only a value that is both a FlexibleKind and a RawTypeMark is returned; a plain flexible
        // type gives null.
        return type instanceof FlexibleKind && type instanceof rawtypes.RawTypeMark ? (FlexibleKind) type : null;
    }

    public static ConstructorMark asTypeConstructor(TypeOperations ops, TypeMark type) {
        // Goes through ops.toRawType, so a flexible type answers with its lower bound's
        // constructor; the raw type must be non-null.
        return ((TypeKind) ops.toRawType(type)).getConstructor();
    }

    public static int getParameterCount(TypeMark type) {
        // Counts the type's actual arguments, not the constructor's declared parameters, which
        // getArity counts.
        return ((TypeKind) type).getArguments().size();
    }

    public static ProjectionKind getTypeArgumentOf(TypeMark type, int index) {
        // index must lie between 0 and the argument count minus one, otherwise List.get throws.
        return (ProjectionKind) ((TypeKind) type).getArguments().get(index);
    }

    // An argument list is the simple type that holds it.
    public static ProjectionKind getTypeArgumentAtIndex(TypeOperations ops, ArgumentListMark arguments, int index) {
        // The cast throws unless the list is a SimpleKind; the lookup then goes through ops so an
        // overriding getTypeArgumentOf applies.
        return ops.getTypeArgumentOf((SimpleKind) arguments, index);
    }

    public static int getArgumentCount(TypeOperations ops, ArgumentListMark arguments) {
        return ops.getParameterCount((SimpleKind) arguments);
    }

    public static ArgumentListMark typeConstructor(SimpleTypeMark type) {
        // Returns the simple type as an argument list when it implements ArgumentListMark,
        // otherwise null.
        return type instanceof ArgumentListMark ? (ArgumentListMark) type : null;
    }

    public static VarianceKind getProjectionKind(TypeMark type) {
        return ((ProjectionKind) type).variance;
    }

    public static boolean isDenotable(ProjectionKind projection) {
        // A projection without a type counts as not denotable; hasErrorArguments skips such
        // projections the same way.
        return projection.type != null;
    }

    public static int getVarianceCode(ProjectionKind projection) {
        // The code is the VarianceKind ordinal, so reordering that enum changes every code
        // returned here.
        return projection.variance.ordinal();
    }

    public static UnwrappedKind getProjectedType(ProjectionKind projection) {
        // Null when the projection carries no type.
        return (UnwrappedKind) projection.type;
    }

    public static ProjectionKind getLiteralProjection(literals.LiteralTypeMark type) {
        // The literal mark must be a TypeKind; it is wrapped as an invariant projection.
        return new ProjectionKind(VarianceKind.INVARIANT, (TypeKind) type);
    }

    public static boolean isAnyType(ConstructorMark constructor) {
        ClassifierDecl classifier = ((ConstructorKind) constructor).getClassifier();
        // True only for a ClassDecl that BuiltinChecks recognises as ANY; type parameters and
        // classifier-less constructors give false.
        return classifier instanceof ClassDecl && BuiltinChecks.isClass((ClassDecl) classifier, BuiltinNames.ANY);
    }

    public static boolean isBottomConstructor(ConstructorMark constructor) {
        ClassifierDecl classifier = ((ConstructorKind) constructor).getClassifier();
        // The same test against NOTHING; isSubtype lets such a sub fit every sup.
        return classifier instanceof ClassDecl && BuiltinChecks.isClass((ClassDecl) classifier, BuiltinNames.NOTHING);
    }

    public static boolean isClassConstructor(ConstructorMark constructor) {
        return ((ConstructorKind) constructor).getClassifier() instanceof ClassDecl;
    }

    public static boolean isTypeVariable(ConstructorMark constructor) {
        // A ParameterDecl classifier marks the constructor as a type variable.
        return ((ConstructorKind) constructor).getClassifier() instanceof ParameterDecl;
    }

    public static boolean isError(ConstructorMark constructor) {
        ClassifierDecl classifier = ((ConstructorKind) constructor).getClassifier();
        // Type parameters are never error types here, since only a ClassDecl is checked.
        return classifier instanceof ClassDecl && errors.ErrorTypes.isError((ClassDecl) classifier);
    }

    public static boolean isStubType(ConstructorMark constructor) {
        ConstructorKind kind = (ConstructorKind) constructor;
        // Neither classifier nor supertypes; a constructor with supertypes but no classifier falls
        // to isStarProjection, so the two never both hold.
        return kind.getClassifier() == null && kind.supertypes.isEmpty();
    }

    // Only an intersection's constructor has supertypes but no classifier.
    public static boolean isStarProjection(ConstructorMark constructor) {
        ConstructorKind kind = (ConstructorKind) constructor;
        return kind.getClassifier() == null && !kind.supertypes.isEmpty();
    }

    public static int getArity(ConstructorMark constructor) {
        // Declared parameter count, which can differ from the argument count of a type built on
        // this constructor.
        return ((ConstructorKind) constructor).parameters.size();
    }

    public static ParameterDecl getParameter(ConstructorMark constructor, int index) {
        return (ParameterDecl) ((ConstructorKind) constructor).parameters.get(index);
    }

    public static boolean isSameDeclaration(ParameterDecl declaration, ConstructorMark constructor) {
        // Compares by reference, not with equals.
        return ((ConstructorKind) constructor).getClassifier() == declaration;
    }

    public static boolean sameConstructor(ConstructorMark first, ConstructorMark second) {
        // Uses equals, unlike isSameDeclaration's reference comparison.
        return first.equals(second);
    }

    public static CapturedMark getTypeKindOf(TypeOperations ops, SimpleTypeMark type) {
        // Returns the type as a CapturedMark when it is one, otherwise null.
        return type instanceof CapturedMark ? (CapturedMark) type : null;
    }

    public static TypeCapturer getTypeCapturer(TypeOperations ops, SimpleTypeMark type) {
        return type instanceof TypeCapturer ? (TypeCapturer) type : null;
    }

    public static NotNullKind getCaptured(SimpleTypeMark type) {
        return type instanceof NotNullKind ? (NotNullKind) type : null;
    }

    public static DynamicTypeInfo asDynamicType(CapturedMark type) {
        return type instanceof DynamicTypeInfo ? (DynamicTypeInfo) type : null;
    }

    public static boolean isCaptureType(CapturedMark type) {
        // Any NotNullKind counts, whatever it wraps.
        return type instanceof NotNullKind;
    }

    public static int getCaptureCode(CapturedMark type) {
        // Integer literal marks win: a value that is both an IntegerLiteralMark and a NotNullKind
        // gives 1, a NotNullKind alone 2, anything else 0.
        if (type instanceof literals.IntegerLiteralMark) {
            return 1;
        }
        return type instanceof NotNullKind ? 2 : 0;
    }

    public static SimpleKind asSimpleType(TypeMark type) {
        return type instanceof SimpleKind ? (SimpleKind) type : null;
    }

    public static SimpleKind asPlainType(SimpleTypeMark type) {
        // A NotNullKind gives the SimpleKind it wraps; anything else is cast to SimpleKind and
        // throws if it is not one.
        return type instanceof NotNullKind ? ((NotNullKind) type).original : (SimpleKind) type;
    }

    public static SimpleKind withNullability(SimpleTypeMark type, boolean nullable) {
        TypeKind kind = (TypeKind) type;
        // Builds a new SimpleKind with the same constructor and argument list and the requested
        // nullability; the input object is not modified.
        return new SimpleKind(kind.getConstructor(), kind.getArguments(), nullable);
    }

    public static SimpleKind makeNullable(FlexibleKind type) {
        // Starts from the lower bound, so the result is a simple type rather than a flexible one.
        return withNullability(type.lower, true);
    }

    public static SimpleKind upperBoundOf(FlexibleKind type) {
        return type.upper;
    }

    public static boolean isMarkedNullable(SimpleTypeMark type) {
        return ((TypeKind) type).isMarkedNullable();
    }

    public static boolean isNullableType(TypeOperations ops, TypeMark type) {
        // For a flexible type this reads the upper bound's mark; a simple type is read directly.
        return ops.isMarkedNullable(ops.transformToNewType(type));
    }

    public static boolean isSimpleClassifier(SimpleTypeMark type) {
        return isClassConstructor(((TypeKind) type).getConstructor());
    }

    public static boolean hasErrorArguments(SimpleTypeMark type) {
        for (Object argument : ((TypeKind) type).getArguments()) {
            // A projection without a type has nothing to check and is passed over.
            TypeKind argumentType = ((ProjectionKind) argument).type;
            // Returns true at the first argument whose constructor is an error class; only
            // top-level arguments are looked at, not arguments nested inside them.
            if (argumentType != null && isError(argumentType.getConstructor())) {
                return true;
            }
        }
        return false;
    }

    public static boolean areEqualTypes(SimpleTypeMark first, SimpleTypeMark second) {
        return first.equals(second);
    }

    public static TypeMark prepareType(TypeOperations ops, TypeMark type) {
        // A projection gives its type, which may be null; any other mark is returned unchanged.
        return type instanceof ProjectionKind ? ((ProjectionKind) type).type : type;
    }

    /**
     * The constructors reachable from the type's constructor through supertypes, itself first, in
     * breadth-first order. ops is not needed, so TypeChecks passes null.
     */
    public static Set enhancedForWarnings(TypeOperations ops, TypeMark type) {
        // Keeps constructors in first-reached order and doubles as the visited set.
        LinkedHashSet reached = new LinkedHashSet();
        // An indexed list serves as the queue: i moves forward while supertypes are appended at
        // the end, so nothing is ever removed.
        List queue = new ArrayList();
        queue.add(((TypeKind) type).getConstructor());
        for (int i = 0; i < queue.size(); i++) {
            ConstructorKind constructor = (ConstructorKind) queue.get(i);
            // Only a first visit expands supertypes, so cycles and diamonds terminate. Example: C
            // has supertypes B and A, B has supertype A; the queue becomes C, B, A, A and the
            // result C, B, A.
            if (reached.add(constructor)) {
                for (Object supertype : constructor.supertypes) {
                    queue.add(((TypeKind) supertype).getConstructor());
                }
            }
        }
        return reached;
    }

    /**
     * One type when the other is its subtype, else the first constructor that both reach, taken
     * breadth first from the first type, as a type that is nullable if either is.
     */
    public static UnwrappedKind getCommonSuperType(TypeOperations ops, SimpleTypeMark first, SimpleTypeMark second) {
        TypeKind firstKind = (TypeKind) first;
        TypeKind secondKind = (TypeKind) second;
        // Checked before the reverse direction, so when each fits the other the second is
        // returned. Example: first Foo?, second Foo fails here, then Foo fits Foo? below and Foo?
        // is returned.
        if (typecheck.TypeChecks.isSubtype(firstKind, secondKind)) {
            return (UnwrappedKind) secondKind;
        }
        if (typecheck.TypeChecks.isSubtype(secondKind, firstKind)) {
            return (UnwrappedKind) firstKind;
        }
        // Computed once so the loop over the first type's walk only does set lookups.
        Set reachedBySecond = enhancedForWarnings(ops, second);
        // The first type's breadth-first order picks the winner. Example: first reaches C, B, A
        // and second reaches D, A; the result is built over A.
        for (Object constructor : enhancedForWarnings(ops, first)) {
            if (reachedBySecond.contains(constructor)) {
                boolean nullable = firstKind.isMarkedNullable() || secondKind.isMarkedNullable();
                // The result has no type arguments, even when the shared constructor declares
                // parameters.
                return new SimpleKind((ConstructorKind) constructor, Collections.emptyList(), nullable);
            }
        }
        // Null when the two walks share no constructor.
        return null;
    }

    public static void refine(FlexibleKind type) {
        // Includes the nullability rule of isSubtype, so a nullable lower bound with a
        // non-nullable upper bound is rejected as well.
        if (!typecheck.TypeChecks.isSubtype(type.lower, type.upper)) {
            throw new IllegalArgumentException("Lower bound is not a subtype of the upper bound");
        }
    }

    public static void checkType(SimpleTypeMark type) {
        if (!(type instanceof SimpleKind)) {
            throw new IllegalArgumentException("Not a simple type: " + type);
        }
    }

    // Types here are immutable and nothing caches them, so there is nothing to clear.
    public static void clearTypeCache(SimpleTypeMark type) {
    }
}
