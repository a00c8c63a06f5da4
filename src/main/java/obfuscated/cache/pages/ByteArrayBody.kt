/*
 * Serves a byte-array slice as a content body: its length is byteCount, and writeTo copies only
 * that slice.
 */
package obfuscated.cache.pages

class ByteArrayBody(
        override val contentType: ContentType,
        private val content: ByteArray,
        private val offset: Int,
        private val byteCount: Int
) : AbstractContentBody() {
    override fun contentLength(): Long = byteCount.toLong()

    override fun writeTo(sink: DataSink) {
        sink.write(content, offset, byteCount)
    }
}
