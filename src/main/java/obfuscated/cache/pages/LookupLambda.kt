package obfuscated.cache.pages

import kotlin.jvm.internal.Lambda

/**
 * Defers the lookup until invoked. holder.resolver must be set by then, or invoke throws
 * NullPointerException.
 */
class LookupLambda(
    @JvmField val holder: Holder,
    @JvmField val keyProvider: KeyProvider,
    @JvmField val entry: Record
) : Lambda<Any?>(0), () -> Any? {

    /** Resolves the provider's keys against the entry's source name. */
    override fun invoke(): Any? =
        holder.resolver!!.resolve(keyProvider.keys(), entry.source.name)
}
