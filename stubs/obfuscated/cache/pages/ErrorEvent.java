// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use: an ad
// error report.
package obfuscated.cache.pages;

public final class ErrorEvent {
    public ErrorEvent(int code, ErrorDetail detail, int subCode) {
    }
}
