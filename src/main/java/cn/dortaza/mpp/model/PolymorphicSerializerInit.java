package cn.dortaza.mpp.model;

import java.lang.annotation.Annotation;

import unnamed.ClassReferences;
import unnamed.ContainsHelper;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.LazyInitializer;
import unnamed.Named;
import unnamed.PolymorphicSerializer;

// Creates the polymorphic serializer for BaseUser on first use.
public final class PolymorphicSerializerInit extends LambdaBase implements LazyInitializer {

	public static final PolymorphicSerializerInit INSTANCE = new PolymorphicSerializerInit();

	/**
	 * This builds a PolymorphicSerializer for BaseUser with an empty annotation list. Because lazy
	 * PUBLICATION may call it more than once, it only creates objects.
	 */
	@Override
	public Object invoke() {
		Named baseClass = ClassReferences.getOrCreateKotlinClass(BaseUser.class);
        Annotation[] classAnnotations = new Annotation[0];
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        Intrinsics.checkNotNullParameter(classAnnotations, "classAnnotations");
        PolymorphicSerializer serializer = new PolymorphicSerializer<>(baseClass);
        serializer._annotations = ContainsHelper.asList(classAnnotations);
        return serializer;
    }

	public PolymorphicSerializerInit() {
		super(0);
	}
}
