/*
 * Abstract base whose serialization the annotation delegates to SurrogateSerializer.
 */
package unnamed;

@Serializable(with = SurrogateSerializer.class)
public abstract class SerializableSurrogate {

    public SerializableSurrogate(DefaultConstructorMarker marker) {}

    public SerializableSurrogate() {}
}
