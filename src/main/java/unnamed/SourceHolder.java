package unnamed;

public class SourceHolder {
    public final ConfigSource source;

    /**
     * Stores the given source as is; null is not rejected here.
     */
    public SourceHolder(ConfigSource source) {
        this.source = source;
    }

    /** The source as the load-more adapter that SubjectListFragment gives it. */
    public PagingAdapter getPagingAdapter() {
        return (PagingAdapter) source;
    }
}
