/*
 * Passes a message, a cause, or both unchanged to BaseException.
 */
package unnamed;

public class ChainedException extends BaseException {
  public ChainedException(String msg) {
    super(msg);
  }

  public ChainedException(String msg, Throwable t) {
    super(msg, t);
  }

  public ChainedException(Throwable t) {
    super(t);
  }
}
