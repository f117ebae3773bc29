/*
 * Unchecked exception taking a message, a cause, or both, so throwers need no throws clause.
 */
package unnamed;

public class DataException extends RuntimeException {

	public DataException(String msg) {
		super(msg);
	}

	public DataException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

	public DataException(Throwable throwable) {
		super(throwable);
	}

}
