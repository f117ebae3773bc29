/*
 * Exposes one shared NamedSymbol labelled RESUME_TOKEN as a constant.
 */
package unnamed;

public final class ResumeTokenHolder {
    public static final NamedSymbol resumeToken = new NamedSymbol("RESUME_TOKEN");
}
