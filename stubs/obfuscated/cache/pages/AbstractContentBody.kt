// Stand-in for a type of the HTTP client library that only the library fragments use.
package obfuscated.cache.pages

abstract class AbstractContentBody {
    abstract val contentType: ContentType

    abstract fun contentLength(): Long

    abstract fun writeTo(sink: DataSink)
}
