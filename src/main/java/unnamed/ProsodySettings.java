package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class ProsodySettings extends MarkupElement {
    public static final DelegatedProperty<Object>[] delegatedProperties;
    /**
     * All six delegate fields refer to the one attributes map, so every property reads and writes
     * the same map under its own name.
     */
    public final HashMap rateDelegate = attributes;
    public final HashMap pitchDelegate = rateDelegate;
    public final HashMap contourDelegate = pitchDelegate;
    public final HashMap durationDelegate = contourDelegate;
    public final HashMap volumeDelegate = durationDelegate;
    public final HashMap rangeDelegate = volumeDelegate;

    static {
        // Slot order is rate, pitch, contour, duration, volume, range; each index must stay
        // matched to its property.
        DelegatedProperty[] properties = new DelegatedProperty[6];
        NamedPropertyReference rate = new NamedPropertyReference(ProsodySettings.class, "rate", "getRate()Ljava/lang/String;", 0);
        ReflectionProvider factory = ReflectionSupport.factory;
        // If ReflectionSupport.factory is null, class initialization fails with a
        // NullPointerException.
        Objects.requireNonNull(factory);
        properties[0] = rate;
        NamedPropertyReference pitch = new NamedPropertyReference(ProsodySettings.class, "pitch", "getPitch()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[1] = pitch;
        NamedPropertyReference contour = new NamedPropertyReference(ProsodySettings.class, "contour", "getContour()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[2] = contour;
        NamedPropertyReference duration = new NamedPropertyReference(ProsodySettings.class, "duration", "getDuration()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[3] = duration;
        NamedPropertyReference volume = new NamedPropertyReference(ProsodySettings.class, "volume", "getVolume()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[4] = volume;
        NamedPropertyReference range = new NamedPropertyReference(ProsodySettings.class, "range", "getRange()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[5] = range;
        delegatedProperties = properties;
    }

    public ProsodySettings() {
        super("prosody", null, 2);
    }
}
