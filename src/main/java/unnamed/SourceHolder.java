package unnamed;

public class SourceHolder {
    public final ConfigSource source;

    /**
     * Stores the given source as is; null is not rejected here.
     */
    public SourceHolder(ConfigSource source) {
        this.source = source;
    }
}
