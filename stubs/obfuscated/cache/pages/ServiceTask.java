// Stand-in for a type of Google's measurement (analytics) client that only the library fragments use.
package obfuscated.cache.pages;

public abstract class ServiceTask {
    public long timestamp;

    public ServiceTask(MeasurementClient client, boolean flag) {
    }

    public abstract void execute();
}
