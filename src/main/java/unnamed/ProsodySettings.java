/*
 * Describes a "prosody" markup element with six String properties: rate, pitch, contour, duration,
 * volume and range. Each delegate field refers to the inherited attributes map. The static block
 * records one Kotlin property reference per property, in that order.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.Objects;

public final class ProsodySettings extends MarkupElement {
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Each delegate field is assigned the one before it, so all six refer to the same map object
     * as attributes.
     */
    public final HashMap rateDelegate = attributes;
    public final HashMap pitchDelegate = rateDelegate;
    public final HashMap contourDelegate = pitchDelegate;
    public final HashMap durationDelegate = contourDelegate;
    public final HashMap volumeDelegate = durationDelegate;
    public final HashMap rangeDelegate = volumeDelegate;

    static {
        // The references are stored in declared order, rate at index 0 through range at 5, each
        // named with a getter signature that returns String.
        KProperty[] properties = new KProperty[6];
        PropertyReference1Impl rate = new PropertyReference1Impl(ProsodySettings.class, "rate", "getRate()Ljava/lang/String;", 0);
        ReflectionFactory factory = ReflectionSupport.factory;
        // The factory is only checked for null here; each reference is stored as built.
        Objects.requireNonNull(factory);
        properties[0] = rate;
        PropertyReference1Impl pitch = new PropertyReference1Impl(ProsodySettings.class, "pitch", "getPitch()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[1] = pitch;
        PropertyReference1Impl contour = new PropertyReference1Impl(ProsodySettings.class, "contour", "getContour()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[2] = contour;
        PropertyReference1Impl duration = new PropertyReference1Impl(ProsodySettings.class, "duration", "getDuration()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[3] = duration;
        PropertyReference1Impl volume = new PropertyReference1Impl(ProsodySettings.class, "volume", "getVolume()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[4] = volume;
        PropertyReference1Impl range = new PropertyReference1Impl(ProsodySettings.class, "range", "getRange()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        properties[5] = range;
        delegatedProperties = properties;
    }

    public ProsodySettings() {
        // Passes "prosody" as the element name.
        super("prosody", null, 2);
    }
}
