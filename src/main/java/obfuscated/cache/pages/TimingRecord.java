/*
 * Records a name and the moment of construction as elapsed realtime.
 */
package obfuscated.cache.pages;

import android.os.SystemClock;

public final class TimingRecord {
    public final String name;
    public final long startTime;

    public TimingRecord(TimedSource source) {
        // Without an explicit name, the name of the source's descriptor is used.
        this(source, source.getDescriptor().getName());
    }

    public TimingRecord(TimedSource source, String name) {
        this.name = name;
        // Fails early when no clock is available.
        ((ClockWrapper) source.getClock()).getClass();
        // elapsedRealtime counts from boot including deep sleep, so later differences ignore
        // wall-clock changes.
        this.startTime = SystemClock.elapsedRealtime();
    }
}
