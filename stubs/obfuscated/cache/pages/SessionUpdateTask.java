// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class SessionUpdateTask extends AsyncTask {
    public final HashSet sessionIds;
    public final JSONObject payload;
    public final long timestamp;

    public SessionUpdateTask(TaskListener listener, HashSet sessionIds, JSONObject payload, long timestamp) {
        this.sessionIds = sessionIds;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public void deliver(String str) {
    }
}
