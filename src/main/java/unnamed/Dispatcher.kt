/*
 * Declares an abstract continuation interceptor stored under the ContinuationInterceptor key.
 * Intercepting wraps each continuation in a DispatchedContinuation bound to this instance, and
 * releasing casts it back and calls release, so these two overrides must stay paired. Subclasses
 * supply dispatch. The polymorphic get and minusKey let the Key companion find or remove a
 * Dispatcher through either key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
public abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {

    /**
     * The safe cast makes lookups by this key return null when the context holds some other
     * ContinuationInterceptor.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        { it as? Dispatcher })

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Defaults to true, so every continuation is sent through dispatch unless a subclass overrides
     * it.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    public open fun limitedParallelism(parallelism: Int): Dispatcher {
        checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Every continuation intercepted here is wrapped in a DispatchedContinuation.
        (continuation as DispatchedContinuation<*>).release()
    }

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public override fun toString(): String = "$classSimpleName@$hexAddress"

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)
}
