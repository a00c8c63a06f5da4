package obfuscated.cache.pages

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * [SavedStateRegistry]를 가진 [LifecycleOwner]입니다.
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * [SavedStateRegistry]를 반환합니다.
     */
    val savedStateRegistry: SavedStateRegistry
}
