/*
 * A keyed, immutable context in which each ContextElement is a one-entry context. An element folds
 * over itself, finds itself by its key and removes itself to EmptyContext. The plus operator folds
 * the other context's elements into this one through ContextCombiner.
 */
package unnamed

interface Context2 {
    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    fun minusKey(key: ContextKey<*>): Context2

    operator fun plus(context: Context2): Context2 =
        if (context === EmptyContext) this else context.fold(this, ContextCombiner)

    interface ContextKey<E : ContextElement>

    interface ContextElement : Context2 {
        val key: ContextKey<*>

        override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
            operation(initial, this)

        @Suppress("UNCHECKED_CAST")
        override fun <E : ContextElement> get(key: ContextKey<E>): E? =
            if (this.key == key) { this as E } else { null }

        override fun minusKey(key: ContextKey<*>): Context2 =
            if (this.key == key) EmptyContext else this
    }
}
