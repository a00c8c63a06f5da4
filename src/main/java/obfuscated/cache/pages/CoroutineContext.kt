/*
 * Defines a context as a set of elements looked up by Key, where a lone Element acts as a
 * one-entry context. Get, fold and minusKey on a single element compare its key directly. plus
 * folds the right-hand context into the left one element at a time through PlusAccumulator,
 * building CombinedContext chains, and during that merge any ContinuationInterceptor is lifted to
 * the outer position.
 */
package obfuscated.cache.pages

interface CoroutineContext {
    operator fun <E : Element> get(key: Key<E>): E?
    fun <R> fold(initial: R, operation: Function2<R, Element, R>): R
    operator fun plus(context: CoroutineContext): CoroutineContext
    fun minusKey(key: Key<*>): CoroutineContext

    interface Key<E : Element>
    interface Element : CoroutineContext {
        val key: Key<*>

        override operator fun <E : Element> get(key: Key<E>): E? {
            return ElementDefaults.get(this, key)
        }

        override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
            return ElementDefaults.fold(this, initial, operation)
        }

        override operator fun plus(context: CoroutineContext): CoroutineContext {
            return ElementDefaults.plus(this, context)
        }

        override fun minusKey(key: Key<*>): CoroutineContext {
            return ElementDefaults.minusKey(this, key)
        }

        object ElementDefaults {
            operator fun <E : Element> get(
                element: Element,
                key: Key<E>
            ): E? {
                // Returns this element only when its key equals the requested key, and null for
                // any other key.
                return if (element.key != key) null else element as E
            }

            fun <R> fold(
                element: Element,
                initial: R,
                operation: Function2<R, Element, R>
            ): R {
                return operation.invoke(initial, element)
            }

            fun plus(
                element: CoroutineContext.Element,
                context: CoroutineContext
            ): CoroutineContext {
                return CoroutineContextDefaults.plus(element, context)
            }

            fun minusKey(
                element: CoroutineContext.Element,
                key: Key<*>
            ): CoroutineContext {
                // Removing its own key leaves EmptyContext, and any other key returns the element
                // unchanged.
                return if (element.key == key) EmptyContext else element
            }
        }
    }

    object CoroutineContextDefaults {
        fun plus(base: CoroutineContext, context: CoroutineContext): CoroutineContext {
            // Adding EmptyContext returns base untouched and skips the fold entirely.
            return if (context === EmptyContext) {
                base
            } else context.fold(base, PlusAccumulator)
        }

        internal object PlusAccumulator :
            kotlin.jvm.internal.Lambda<CoroutineContext>(2), Function2<CoroutineContext, Element, CoroutineContext> {
            override fun invoke(acc: CoroutineContext, element: Element): CoroutineContext {
                // Any existing element with the same key is dropped first, so the incoming element
                // replaces it and no key appears twice.
                val removed = acc.minusKey(element.key)
                return if (removed === EmptyContext) {
                    element
                } else {
                    // Keep the interceptor outermost so it is found quickly
                    val interceptor = removed[ContinuationInterceptor.Key]
                    // Example: acc holds A plus interceptor I, and element B arrives: left is A,
                    // giving CombinedContext(I, CombinedContext(B, A)); with no interceptor the
                    // result is CombinedContext(element, removed).
                    interceptor?.let {
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        if (left === EmptyContext) {
                            CombinedContext(it, element)
                        } else {
                            CombinedContext(
                                it,
                                CombinedContext(
                                    element,
                                    left
                                )
                            )
                        }
                    }
                        ?: CombinedContext(element, removed)
                }
            }

        }
    }
}
