package unnamed;

/** A JSON request body. */
public final class JsonBody {
    public final String json;

    public JsonBody(String json) {
        this.json = json;
    }
}
