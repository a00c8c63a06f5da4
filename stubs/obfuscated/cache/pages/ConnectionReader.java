// Stand-in for okhttp's Http2Connection.ReaderRunnable as the library fragments reach it (its outer instance and listener are not public in okhttp).
package obfuscated.cache.pages;

import okhttp3.internal.http2.Settings;

public class ConnectionReader {
    public Connection this$0;

    public static class Connection {
        public Listener listener;
    }

    public interface Listener {
        void onSettings(Connection connection, Settings settings);
    }
}
