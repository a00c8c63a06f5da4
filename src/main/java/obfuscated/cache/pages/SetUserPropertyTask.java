/*
 * Holds a user property's name, origin, value and on-device flag, and when executed hands them to
 * the measurement service of its client. The constructor passes true to ServiceTask. execute reads
 * the client's service only when it runs, so it uses whatever service the client holds at that
 * moment.
 */
package obfuscated.cache.pages;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SetUserPropertyTask extends ServiceTask {
    public final String name;
    public final String origin;
    public final Object propertyValue;
    public final MeasurementClient client;
    public final boolean setOnDevice;

    public SetUserPropertyTask(MeasurementClient client, String name, String origin, Object propertyValue, boolean setOnDevice) {
        super(client, true);
        this.client = client;
        this.name = name;
        this.origin = origin;
        this.propertyValue = propertyValue;
        this.setOnDevice = setOnDevice;
    }

    @Override
    public final void execute() {
        MeasurementProxy service = this.client.service;
        // checkNotNull throws NullPointerException if the client has no service when the task
        // runs, before any call is made.
        Preconditions.checkNotNull(service);
        // The raw value goes inside an ObjectWrapper, together with the inherited timestamp and the
        // on-device flag.
        service.setUserProperty(this.name, this.origin, ObjectWrapper.wrap(this.propertyValue), this.setOnDevice, this.timestamp);
    }
}
