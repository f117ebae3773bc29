/*
 * A one-argument callback: a non-null Throwable makes it pass a CancellationException with the
 * same message to continuation.P, and a null argument changes nothing.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelOnErrorLambda extends zg4 implements ag4 {
	public final km4 continuation;

	@Override
	public Object a(Object p1) {
		Throwable it = (Throwable)p1;
		if (it != null) {
			this.continuation.P(new CancellationException(it.getMessage()));
		}
		return qd4.a;
	}

	public CancelOnErrorLambda(km4 continuation) {
		super(1);
		this.continuation = continuation;
	}
}
