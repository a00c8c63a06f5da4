/*
 * Retrofit calls exactly one method when ServerApi.requestByPackage ends. On success the listed
 * keys are copied as text and StartDelay as a long in a single edit, and then the notice is put on
 * the screen directly. Every other path posts what -1 to MainActivity's handler, with the server's
 * message as obj when a body came back and null otherwise.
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
 * Answers ServerApi.requestByPackage: stores the app's settings that the screens read later and shows
 * the notice. A failed request or an answer without result "Y" goes to handleMessage(-1).
 */
public final class SettingsCallback implements Callback<HashMap> {
    /**
     * Stored as strings, so readers use getString, as AdsTest does for HouseAdUrl; a key missing
     * from an answer keeps its earlier value.
     */
    private static final String[] KEYS = {"ShowBanner", "AdPriority", "Version", "KakaoTitle", "KakaoDesc",
            "KakaoImage", "HouseAdImage", "HouseAdUrl", "AlarmYn", "Notice"};

    private final MainActivity activity;

    public SettingsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HashMap> call, Response<HashMap> response) {
        HashMap body = response.body();
        if (body == null || !"Y".equals(body.get("result"))) {
            // A null body has no message, so the handler gets the same null obj as after a network
            // failure.
            Object message = body == null ? null : body.get("message");
            activity.handler.sendMessage(Message.obtain(activity.handler, -1, message));
            return;
        }
        SharedPreferences.Editor editor = PrefUtil.getPreferences().edit();
        for (String key : KEYS) {
            if (body.get(key) != null) {
                editor.putString(key, body.get(key).toString());
            }
        }
        // Kept as a long for PrefUtil.getStartDelay, e.g. an answer StartDelay of 1500 is stored
        // as 1500L.
        if (body.get("StartDelay") != null) {
            editor.putLong("StartDelay", Long.parseLong(body.get("StartDelay").toString()));
        }
        // One apply after all the puts stores the whole answer together.
        editor.apply();
        // Skipped when the activity has no noticeText view; the Notice key is stored above either
        // way.
        if (body.get("Notice") != null && activity.noticeText != null) {
            activity.noticeText.setText(body.get("Notice").toString());
        }
    }

    @Override
    public void onFailure(Call<HashMap> call, Throwable t) {
        activity.handler.sendMessage(Message.obtain(activity.handler, -1, null));
    }
}
