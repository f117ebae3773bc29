/*
 * A string value with a formatted flag. equals needs the same runtime class, the same flag and an
 * equal body. toString gives the body unchanged when the value is unformatted, and otherwise the
 * text that tv4.a writes for it into a builder.
 */
package unnamed;

public final class TextContent extends pu4 {
    public final String body;
    public final boolean formatted;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && xg4.a(mh4.a(TextContent.class), mh4.a(other.getClass()))) {
            TextContent content = (TextContent)other;
            if (this.formatted != content.formatted) {
                return false;
            } else {
                return xg4.a(this.body, content.body);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Boolean hashes are 1231 for true and 1237 for false, so a formatted "a" hashes to 31 *
        // 1231 + 97 = 38258.
        int result = Boolean.valueOf(this.formatted).hashCode();
        return 31 * result + this.body.hashCode();
    }

    @Override
    public String toString() {
        Object result;
        if (this.formatted) {
            StringBuilder builder = new StringBuilder();
            StringBuilder out = builder;
            tv4.a(out, this.body);
            String text = builder.toString();
            xg4.e(text, "StringBuilder().apply(builderAction).toString()");
            result = text;
        } else {
            result = this.body;
        }

        return (String)result;
    }

    @Override
    public String d() {
        return this.body;
    }

    @Override
    public boolean h() {
        return this.formatted;
    }

    public TextContent(Object body, boolean formatted) {
        super((sg4)null);
        xg4.f(body, "body");
        this.formatted = formatted;
        // Any object is stored as its toString, so an Integer 5 and the string "5" give equal
        // contents.
        this.body = body.toString();
    }
}
