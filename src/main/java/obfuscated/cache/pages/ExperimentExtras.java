/*
 * Writes request extras in one of two ways, chosen by mode. Mode 0 reads a RenderModeState and
 * sets render_in_browser and disable_ml on a Bundle. Any other mode joins a list of experiment ids
 * into the "eid" field of a JSONObject. The payload and the value must have the types the mode
 * expects, or the casts throw.
 */
package obfuscated.cache.pages;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentExtras implements SignalConsumer {
    public final int mode;
    public final Object payload;
    public ExperimentExtras(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void apply(Object value) {
        switch (mode) {
            case 0:
                Bundle bundle = (Bundle) value;
                RenderModeState state = (RenderModeState) this.payload;
                // A null state leaves the bundle untouched.
                if (state != null) {
                    boolean disableMl;
                    boolean renderInBrowser;
                    synchronized (state.lock) {
                        state.refresh();
                        // Each read takes the state's lock and calls refresh first.
                        // render_in_browser is true only when the refreshed mode is 2.
                        int renderMode = state.renderMode;
                        disableMl = true;
                        renderInBrowser = renderMode == 2;
                    }

                    bundle.putBoolean("render_in_browser", renderInBrowser);
                    RenderModeState current = (RenderModeState) this.payload;
                    synchronized (current.lock) {
                        current.refresh();
                        // disable_ml stays true only when a second, separately locked read finds
                        // mode 3, so the two flags may come from different refreshes.
                        if (current.renderMode != 3) {
                            disableMl = false;
                        }
                    }

                    bundle.putBoolean("disable_ml", disableMl);
                }

                return;
            default:
                JSONObject object = (JSONObject) value;
                try {
                    // For example, ids [a, b] are stored as "a,b". A JSONException is logged and
                    // leaves the field unset.
                    object.put("eid", TextUtils.join(",", (List) this.payload));
                } catch (JSONException e) {
                    AdLogger.warn("Failed putting experiment ids.");
                }
        }
    }
}
