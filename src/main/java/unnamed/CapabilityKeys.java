/*
 * Holds the typed key for an engine capability map; loading the class also calls
 * CollectionUtils.setOf with TimeoutFeature.PLUGIN.
 */
package unnamed;

import java.util.Map;

public final class CapabilityKeys {
	public static final TypedKey<Map<EngineCapability<?>, Object>> capabilitiesKey = new TypedKey("EngineCapabilities");

	static {
		CollectionUtils.setOf(TimeoutFeature.PLUGIN);
	}
}
