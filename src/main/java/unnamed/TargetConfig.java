/*
 * Config mix-in that declares the target name and class options and reads the name with a
 * caller-supplied default.
 */
package unnamed;

public interface TargetConfig<T> extends ReadableConfig {
   Config.Option<String> targetName = new ConfigOption<>("camerax.core.target.name", String.class, null);
   Config.Option<Class<?>> targetClass = new ConfigOption<>("camerax.core.target.class", Class.class, null);

   default String getTargetName(String valueIfMissing) {
      return this.retrieveOption(targetName, valueIfMissing);
   }
}
