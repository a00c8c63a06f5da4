// Stand-in for a type of the HTTP client library that only the library fragments use.
package obfuscated.cache.pages;

public class ContentType {
}
