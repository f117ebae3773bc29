/*
 * Abstract value whose toString returns getContent. Subclasses supply the content and isLiteral;
 * the marker-taking constructor just delegates to the no-argument one.
 */
package unnamed;

@aq4(with = ValueHolder.class)
public abstract class JsonValueBase extends yt4 {
    public JsonValueBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract String getContent();

    public abstract boolean isLiteral();

    public JsonValueBase() {
        super(null);
    }

    @Override
    public String toString() {
        return getContent();
    }
}
