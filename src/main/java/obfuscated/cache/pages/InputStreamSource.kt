package obfuscated.cache.pages

import java.io.IOException
import java.io.InputStream
import okio.Buffer
import okio.Segment
import okio.SegmentPool
import okio.Source
import okio.Timeout

class InputStreamSource(
    val input: InputStream,
    val timeout: Timeout
) : Source {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero count returns before the negative check and before the timeout check.
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        try {
            // 시간 초과 또는 인터럽트 여부를 확인합니다.
            timeout.throwIfReached()

            val tail: Segment = sink.writableSegment(1)
            // It fills at most the tail segment's free space, so one call can return fewer bytes
            // than requested.
            val maxToCopy = minOf(byteCount, Segment.SIZE - tail.limit).toInt()

            val bytesRead: Int = input.read(tail.data, tail.limit, maxToCopy)

            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // 빈 Segment는 즉시 재사용할 수 있도록 해야 함
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1L
            }

            // The segment limit and the buffer size must grow together by the same count.
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only this particular assertion is turned into an IOException. Other assertion errors
            // are rethrown unchanged.
            if (e.isAndroidGetsnameAssertionError()) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
