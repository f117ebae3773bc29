package cn.dortaza.mpp.model;

import unnamed.CollectionUtils;
import unnamed.Converter2;
import unnamed.DefaultConstructorMarker;
import unnamed.LazyThreadSafetyMode;
import unnamed.LazyValue;
import unnamed.Serializable;

@Serializable
public abstract class BaseUser {

	/**
	 * The serializer is built on the first getValue(). PUBLICATION mode may run the initializer in
	 * several threads at once, but only one result is published.
	 */
	public static final LazyValue<Converter2<Object>> serializerLazy = CollectionUtils.lazy(LazyThreadSafetyMode.PUBLICATION, PolymorphicSerializerInit.INSTANCE);
	public static final BaseUser.Companion Companion = new BaseUser.Companion((DefaultConstructorMarker)null);

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final Converter2<BaseUser> serializer() {
			return (Converter2)BaseUser.serializerLazy.getValue();
		}

		public Companion() {
		}
	}
}
