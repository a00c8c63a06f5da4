/*
 * Background task that turns its JSON payload into a string and pushes it to the web views of
 * matching measurement sessions before the base class delivers it. doInBackground produces the
 * string off the main thread. Both onPostExecute and deliver run notifyViewHierarchy first and
 * then the base deliver.
 */
package obfuscated.cache.pages;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class ImpressionTask extends SessionUpdateTask {
    public ImpressionTask(TaskListener listener, HashSet sessionIds, JSONObject payload, long timestamp) {
        super(listener, sessionIds, payload, timestamp);
    }

    @Override
    public final void deliver(String json) {
        notifyViewHierarchy(json);
        super.deliver(json);
    }

    public final void notifyViewHierarchy(String json) {
        SessionRegistry registry = SessionRegistry.instance;
        // With no registry instance no session is touched, but the callers still go on to the base
        // delivery.
        if (registry != null) {
            for (Object item : Collections.unmodifiableCollection(registry.sessions)) {
                MeasurementSession session = (MeasurementSession) item;
                if (this.sessionIds.contains(session.id)) {
                    SessionViewState viewState = session.viewState;
                    // A session is updated only if its id is in this task's set, the task
                    // timestamp is at or after lastUpdate, and state is not yet 3. Setting state
                    // to 3 before the script call means a later task skips that session unless its
                    // state is reset.
                    if (this.timestamp >= viewState.lastUpdate && viewState.state != 3) {
                        viewState.state = 3;
                        ScriptInvoker.invoke(viewState.getWebView(), "setNativeViewHierarchy", json);
                    }
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        return this.payload.toString();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String json = (String) obj;
        notifyViewHierarchy(json);
        // Calls super.deliver directly, because this.deliver would run notifyViewHierarchy a
        // second time.
        super.deliver(json);
    }
}
