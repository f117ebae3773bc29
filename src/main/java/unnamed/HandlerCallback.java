/*
 * Wraps a dsbridge CompletionHandler as a one-argument Kotlin function: each invoke casts its
 * argument to String, rejects null and completes the handler with it. ExtraFragment.onAjaxRequest
 * passes one to its search request.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wendu.dsbridge.CompletionHandler;

public final class HandlerCallback extends Lambda implements Function1 {
    public final CompletionHandler<String> $handler;

    public HandlerCallback(CompletionHandler<String> handler) {
        super(1);
        this.$handler = handler;
    }

    @Override
    public Object invoke(Object value) {
        String it = (String) value;
        Intrinsics.checkNotNullParameter(it, "it");
        this.$handler.complete(it);
        return Unit.INSTANCE;
    }
}
