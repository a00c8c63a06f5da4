package obfuscated.cache.pages

import android.os.Bundle
import android.os.IBinder

/**
 * Stores [value] in [bundle] under [key].
 */
fun putBinder(bundle: Bundle, key: String, value: IBinder?) = bundle.putBinder(key, value)
