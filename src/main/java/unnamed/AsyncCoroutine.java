package unnamed;

public final class AsyncCoroutine<T> extends BaseCoroutine<T> {
    public final Continuation<Unit> job;

    public AsyncCoroutine(Context2 context2, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        super(context2, false);
        // The body is created unstarted. onStart starts it, with this coroutine as completion.
        this.job = KotlinExtensions.createCoroutineUnintercepted(function2, this, this);
    }

    // Starts the lazily created coroutine body.
    @Override
    public void onStart() {
        KotlinExtensions.startCoroutineCancellable(this.job, this);
    }
}
