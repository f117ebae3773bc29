/*
 * a(target) casts target to ol2, builds a "downstreamFormat" message from the stored listener and
 * eu1.f of request.c, and logs it at debug level under the ol2's b tag.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class DownstreamFormatListener implements sl2.a_2 {
	public final px1.a_2 listener;
	public final n92 request;

	public DownstreamFormatListener(px1.a_2 listener, n92 request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public final void a(Object target) {
		px1.a_2 eventTime = this.listener;
		n92 loadData = this.request;
		ol2 logger = (ol2)((px1)target);
		Objects.requireNonNull(logger);
		String message = logger.a(eventTime, "downstreamFormat", eu1.f(loadData.c), null);
		Log.d(logger.b, message);
	}
}
