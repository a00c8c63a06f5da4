/*
 * Retrofit calls exactly one of the two methods when ServerApi.requestWithParams finishes. Only an
 * answer whose result is the text Y is used: its member fields are written to the shared
 * preferences first, and the whole map is then posted to MainActivity's handler as what 10, so by
 * the time handleMessage runs the fields are already stored.
 */
package obfuscated.cache.pages;

import android.content.SharedPreferences;
import android.os.Message;

import com.pritedex.cardreader.MainActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ServerApi.requestWithParams: stores the member fields (AdIdNo, RecommendMember,
 * RecommendChannel) and hands the answer to handleMessage(10), which keeps its back-press ad fields.
 * A failure is only printed; the settings request reports the server being down.
 */
public final class ParamsCallback implements Callback<HashMap> {
    /**
     * Only these keys are copied; the ad fields reach MainActivity only through the posted map.
     */
    private static final String[] KEYS = {"AdIdNo", "RecommendMember", "RecommendChannel"};

    private final MainActivity activity;

    public ParamsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HashMap> call, Response<HashMap> response) {
        HashMap body = response.body();
        // A null body, as Retrofit gives for an error status, or any other result is dropped
        // without a message, unlike SettingsCallback, which posts what -1.
        if (body == null || !"Y".equals(body.get("result"))) {
            return;
        }
        SharedPreferences.Editor editor = PrefUtil.getPreferences().edit();
        for (String key : KEYS) {
            // A key absent from the answer leaves its stored value in place; present values are
            // stored as text through toString.
            if (body.get(key) != null) {
                editor.putString(key, body.get(key).toString());
            }
        }
        editor.apply();
        // sendMessage queues the message, so handleMessage runs later on the handler's thread,
        // after apply has already updated the in-memory preferences.
        activity.handler.sendMessage(Message.obtain(activity.handler, 10, body));
    }

    @Override
    public void onFailure(Call<HashMap> call, Throwable t) {
        t.printStackTrace();
    }
}
