package obfuscated.cache.pages

import kotlinx.coroutines.DisposableHandle

/**
 * 작업에 등록되는 노드의 기본 클래스입니다.
 */
public abstract class JobNodeBase : CompletionHandlerBase(), DisposableHandle, Incomplete {

    lateinit var job: JobSupport

    /**
     * A single node standing as the job's state counts as active and has no list.
     */
    final override val isActive: Boolean
        get() = true

    final override val list: NodeList?
        get() = null

    /**
     * 작업의 상태에서 이 노드를 제거합니다.
     */
    final override fun dispose() {
        val currentJob = job
        // This retries until the state no longer holds this node or the swap to EMPTY_ACTIVE
        // succeeds.
        while (true) {
            val state = currentJob.state
            if (state !is JobNodeBase) {
                // 목록을 가진 상태라면 목록에서 이 노드를 제거합니다.
                if (state is Incomplete && state.list != null) {
                    remove()
                }
                return
            }
            // A different single node holds the state, so this node is already detached.
            if (state !== this) return
            // 상태가 이 노드이면 빈 활성 상태로 교체합니다.
            if (JobSupport.stateUpdater.compareAndSet(currentJob, state, EMPTY_ACTIVE)) return
        }
    }

    final override fun toString(): String = "${this::class.java.simpleName}@${this.hexAddress}[job@${job.hexAddress}]"
}
