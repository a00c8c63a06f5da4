// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

public final class AdEventHub {
    public AdEventHub(ClickListenerSet click, ImpressionListenerSet impression, LoadListenerSet load, OpenListenerSet open, ViewabilityListenerSet viewability, RewardListenerSet reward) {
    }
}
