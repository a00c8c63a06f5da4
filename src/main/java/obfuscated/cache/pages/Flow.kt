package obfuscated.cache.pages

import kotlinx.coroutines.flow.FlowCollector

/**
 * It is covariant in T, so a flow of a subtype can be used as a flow of its supertype.
 */
public interface Flow<out T> {

    /**
     * 주어진 [collector]로 이 플로우의 값을 수집합니다.
     */
    public suspend fun collect(collector: FlowCollector<T>)
}
