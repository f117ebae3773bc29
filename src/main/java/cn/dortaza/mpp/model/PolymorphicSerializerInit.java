/*
 * Supplies, as a no-argument Kotlin function, the initializer that BaseUser's lazy holder runs to
 * build its serializer. invoke looks up BaseUser's KClass and wraps it in a PolymorphicSerializer
 * with an empty annotation array. One shared INSTANCE is used, and each invoke builds a new
 * serializer.
 */
package cn.dortaza.mpp.model;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlinx.serialization.PolymorphicSerializer;

// Creates the polymorphic serializer for BaseUser on first use.
public final class PolymorphicSerializerInit extends Lambda implements Function0 {

	public static final PolymorphicSerializerInit INSTANCE = new PolymorphicSerializerInit();

	@Override
	public Object invoke() {
		KClass baseClass = Reflection.getOrCreateKotlinClass(BaseUser.class);
        Annotation[] classAnnotations = new Annotation[0];
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        Intrinsics.checkNotNullParameter(classAnnotations, "classAnnotations");
        PolymorphicSerializer serializer = new PolymorphicSerializer<>(baseClass, classAnnotations);
        return serializer;
    }

	public PolymorphicSerializerInit() {
		// The argument 0 gives the lambda an arity of zero, matching Function0.
		super(0);
	}
}
