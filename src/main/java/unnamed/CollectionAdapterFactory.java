/*
 * Builds ValueAdapters for Collection types. create returns null, meaning no adapter from this
 * factory, for three kinds of type: those listed in ExcludedTypes.TYPES, array types, and types
 * not assignable to Collection. For a collection, it resolves the element type, asks the context
 * for that type's adapter, and gets a constructor from ObjectConstructorProvider. These are
 * combined into a CollectionTypeAdapter.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;

public class CollectionAdapterFactory implements JsonTypeAdapterFactory{

    public final ObjectConstructorProvider constructorConstructor;

    public CollectionAdapterFactory(ObjectConstructorProvider constructorConstructor) {
        super();
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> ValueAdapter<T> create(SerializerRegistry context, TypeKey<T> typeToken) {
        Type type = typeToken.type;
        Class<? super T> rawType = typeToken.rawType;

        if (ExcludedTypes.TYPES.contains(rawType)) {
            return null;
        }
        Type tokenType = typeToken.type;
        // Both array forms are excluded: a GenericArrayType such as List<String>[] and a Class
        // whose isArray() is true, such as String[].
        if ((!(tokenType instanceof GenericArrayType)) &&
                (!(((tokenType instanceof Class))
                        && (((Class) tokenType).isArray())))) {
            if (!Collection.class.isAssignableFrom(rawType)) {
                return null;
            } else {
                Type tt = type;
                Type elementType = GenericTypeResolver.getCollectionElementType(tt, rawType);
                ValueAdapter elementTypeAdapter = context.getAdapter(new TypeKey<>(elementType));
                final ConstructorHandle constructor = constructorConstructor.get(typeToken);
                CollectionTypeAdapter adapter = new CollectionTypeAdapter<>(context, elementType, elementTypeAdapter, constructor);
                // typeToken is stored and delegate cleared on the new adapter before it is
                // returned.
                adapter.typeToken = typeToken;
                adapter.delegate = null;
                return adapter;
            }
        }
        return null;
    }
}
