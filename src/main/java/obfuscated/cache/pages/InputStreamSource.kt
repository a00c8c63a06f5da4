package obfuscated.cache.pages

import java.io.IOException
import java.io.InputStream
import okio.Buffer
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

            // okio keeps Segment and Buffer.writableSegment internal, so this reads through a plain array
            val buffer = ByteArray(8192)
            // It reads at most one array's worth, so one call can return fewer bytes than requested.
            val maxToCopy = minOf(byteCount, buffer.size.toLong()).toInt()

            val bytesRead: Int = input.read(buffer, 0, maxToCopy)

            if (bytesRead == -1) {
                return -1L
            }

            sink.write(buffer, 0, bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only this particular assertion is turned into an IOException. Other assertion errors
            // are rethrown unchanged.
            if (e.cause != null && e.message?.contains("getsockname failed") == true) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
