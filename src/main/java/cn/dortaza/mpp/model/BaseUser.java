/*
 * Declares an abstract serializable base type. Its serializer is a PolymorphicSerializer, built
 * lazily by PolymorphicSerializerInit in PUBLICATION mode, so concurrent first calls may each run
 * the initializer but all of them get a single published value. Companion.serializer returns that
 * lazy value.
 */
package cn.dortaza.mpp.model;

import kotlin.LazyKt;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class BaseUser {

	public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PolymorphicSerializerInit.INSTANCE);
	public static final BaseUser.Companion Companion = new BaseUser.Companion((DefaultConstructorMarker)null);

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final KSerializer<BaseUser> serializer() {
			return (KSerializer)BaseUser.serializerLazy.getValue();
		}

		public Companion() {
		}
	}
}
