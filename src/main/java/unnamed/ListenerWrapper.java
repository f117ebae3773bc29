/*
 * Implements RequestDispatcher.ResultListener and keeps the Request it was built with.
 */
package unnamed;

public class ListenerWrapper implements RequestDispatcher.ResultListener {
  public final Request source;
  public ListenerWrapper(Request request) {
    source = request;
  }
}
