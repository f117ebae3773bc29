/*
 * Holds static pool state whose size limit comes from a system property, read once when the class
 * loads.
 */
package unnamed;

public final class JsonCharPool {

    public static int charsTotal;
    public static final JsonCharPool INSTANCE = new JsonCharPool();
    public static final int POOL_SIZE;
    public static final ObjectDeque<char[]> POOL;

    static {
        POOL = new ObjectDeque<>();
        Object obj_t;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(\"kotlinx.ser\u2026lization.json.pool.size\")");
            obj_t = StringUtils.toIntOrNull(property);
        } catch (Throwable th) {
            obj_t = CollectionUtils.createFailure(th);
        }
        // A missing property throws in the not-null check and is caught; that failure and a null
        // parse result both end at the 1048576 default, while "4096" gives 4096.
        Integer num = (Integer) (obj_t instanceof Result.Failure ? null : obj_t);
        POOL_SIZE = num != null ? num.intValue() : 1048576;
    }
}
