/*
 * Checked casts that apply Kotlin type rules to plain objects: lists must be mutable, and
 * functions must have the requested arity. Each failure is reported as a ClassCastException whose
 * stack trace is passed through Intrinsics.sanitizeStackTrace. The arity check looks at
 * FunctionBase first, then at a fixed set of function interfaces.
 */
package unnamed;

import java.util.List;

public class TypeIntrinsics {
    public static List asMutableList(Object obj) {
        // Kotlin read-only collections carry KMappedMarker without KMutableList, so they are
        // refused even though they implement List.
        if ((obj instanceof KMappedMarker) && !(obj instanceof KMutableList)) {
            throwCastException(obj, "kotlin.collections.MutableList");
            throw null;
        }
        List data;
        try {
            // A null obj passes this cast and is returned as null.
            data = (List) obj;
        } catch (ClassCastException e) {
            ClassCastException classCastException = e;
            Intrinsics.sanitizeStackTrace(classCastException, TypeIntrinsics.class.getName());
            throw classCastException;
        }

        return data;
    }

    public static Object asFunction(Object obj, int arity) {
        // Null is accepted for any arity; otherwise the object must be a Supplier whose arity
        // matches.
        if (obj == null || isFunctionOfArity(obj, arity)) {
            return obj;
        }
        throwCastException(obj, "kotlin.jvm.functions.Function" + arity);
        // Never runs, because throwCastException always throws.
        throw null;
    }

    public static boolean isFunctionOfArity(Object obj, int arity) {
        boolean z = false;
        // Both conditions must hold, so an object with a matching arity that is not a Supplier
        // still fails.
        if ((obj instanceof Supplier) && getFunctionArity(obj) == arity) {
            z = true;
        }
        return z;
    }

    /**
     * Returns -1 for objects that match none of the known function types. FunctionBase is checked
     * first, so such objects report their own arity.
     */
    private static int getFunctionArity(Object obj) {
        if (obj instanceof FunctionBase) {
            return ((FunctionBase) obj).getArity();
        }
        if (obj instanceof LazyInitializer) {
            return 0;
        }
        if (obj instanceof ActionFunction) {
            return 1;
        }
        if (obj instanceof Function2) {
            return 2;
        }
        if (obj instanceof Function3) {
            return 3;
        }
        if (obj instanceof Function4) {
            return 4;
        }
        if (obj instanceof Function5) {
            return 5;
        }
        if (obj instanceof Function6) {
            return 6;
        }
        if (obj instanceof Function7) {
            return 7;
        }
        if (obj instanceof Function8) {
            return 8;
        }
        if (obj instanceof Function9) {
            return 9;
        }
        if (obj instanceof Function10) {
            return 10;
        }
        if (obj instanceof Function11) {
            return 11;
        }
        if (obj instanceof Function12) {
            return 12;
        }
        if (obj instanceof Function13) {
            return 13;
        }
        if (obj instanceof Function14) {
            return 14;
        }
        if (obj instanceof Function15) {
            return 15;
        }
        if (obj instanceof Function16) {
            return 16;
        }
        if (obj instanceof Function17) {
            return 17;
        }
        if (obj instanceof Function18) {
            return 18;
        }
        if (obj instanceof Function19) {
            return 19;
        }
        if (obj instanceof Function20) {
            return 20;
        }
        if (obj instanceof Function21) {
            return 21;
        }
        return obj instanceof Function22 ? 22 : -1;
    }

    public static void throwCastException(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }

        // Example message: java.lang.String cannot be cast to kotlin.jvm.functions.Function2.
        ClassCastException classCastException = new ClassCastException(name + " cannot be cast to " + str);
        Intrinsics.sanitizeStackTrace(classCastException, TypeIntrinsics.class.getName());
        throw classCastException;
    }
}
