/*
 * ShareCallback calls onResult at most once, then onComplete in every case, errors included.
 */
package obfuscated.cache.pages;

/**
 * Receives what a share reports: each result to show, then its completion.
 */
public interface ResultCallback {
    void onResult(String result);

    void onComplete();
}
