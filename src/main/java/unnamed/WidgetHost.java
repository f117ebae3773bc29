/*
 * Contract for a host-bound component with start and stop lifecycle, session creation, token
 * release, and per-token flag and state queries.
 */
package unnamed;

public interface WidgetHost {
    public interface Token {
    }
    public void attachHost(uk host);
    public vk createSession(fg id, pk request, pk heuristic, pk flags);
    public void release(uj token);
    public int getFlagsFor(Token token);
    public void onStart();
    public void onStop();
    public int getStateFor(Token token);
}
