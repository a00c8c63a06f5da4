package com.pritedex.cardreader;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import obfuscated.cache.pages.ApiClient;
import obfuscated.cache.pages.AlarmScheduler;
import obfuscated.cache.pages.AppInitializer;
import obfuscated.cache.pages.DelayedServiceStarter;
import obfuscated.cache.pages.ServerApi;
import obfuscated.cache.pages.PrefUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmListenerService extends FirebaseMessagingService {
    public static final int DEFAULT_CODE = 0;
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Reports the OS level, the stored FCM token, the referral member and channel, and the model
     * and manufacturer. Missing prefs are sent as empty strings.
     */
    public static void sendDeviceInfo() {
        HashMap<String, String> hashMap = ApiClient.createParamMap();
        hashMap.put("os_v", Build.VERSION.SDK_INT + "");
        hashMap.put("message_key", PrefUtil.getPreferences().getString("NewFcmToken", ""));
        hashMap.put("recommend", PrefUtil.getPreferences().getString("RecommendMember", ""));
        hashMap.put("channel", PrefUtil.getPreferences().getString("RecommendChannel", ""));

        try {
            hashMap.put("phone_model", android.os.Build.MODEL);
            hashMap.put("manufacturer", android.os.Build.MANUFACTURER);
        } catch (Exception e) {
            // ignore.
        }

        // The response body is ignored and a failure is only printed, with no retry.
        ApiClient.client
                .create(ServerApi.class)
                .sendDeviceInfo(hashMap)
                .enqueue(
                        new Callback<HashMap>() {
                            @Override
                            public final void onFailure(Call<HashMap> call, Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public final void onResponse(Call<HashMap> call, Response<HashMap> response) {
                            }
                        }
                );
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        BaseBundle data = message.toIntent().getExtras();
        String from = data.getString("from");

        // getData() builds this same map from the bundle and keeps it, so it is never null here.
        if (message.getData() == null) {
            // Collect the string extras of the bundle, skipping Firebase's own keys.
            ArrayMap<String, String> map = new ArrayMap<>();

            // Only String values are kept; other types are dropped even under allowed keys.
            for(String key : data.keySet()) {
                Object obj = data.get(key);

                if (obj instanceof String) {
                    String value = (String) obj;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, value);
                    }
                }
            }

            message.getData().putAll(map);
        }

        Map<String, String> remoteData = message.getData();
        Log.e(TAG, "data = " + remoteData);

        String title = null;
        String messageBody = null;
        String imageUrl = null;
        String pushType = null;
        String memberSrno = null;

        // Each field stays null when its key is absent from the data.
        if (remoteData.getOrDefault("title", null) != null) {
            title = remoteData.getOrDefault("title", null);
        }

        if (remoteData.getOrDefault("message", null) != null) {
            messageBody = remoteData.getOrDefault("message", null);
        }

        if (remoteData.getOrDefault("image_url", null) != null) {
            imageUrl = remoteData.getOrDefault("image_url", null);
        }

        if (remoteData.getOrDefault("push_type", null) != null) {
            pushType = remoteData.getOrDefault("push_type", null);
        }

        if (remoteData.getOrDefault("target_uid", null) != null) {
            memberSrno = remoteData.getOrDefault("target_uid", null);
        }

        // Any exception while initializing or toggling the alarm is swallowed, so the delayed
        // start below still runs.
        try {
            AppInitializer.init(this);

            // An unset AlarmYn counts as "Y"; the isScheduled checks mean scheduling or cancelling
            // happens only when the state differs.
            if (TextUtils.equals("Y", PrefUtil.getPreferences().getString("AlarmYn", "Y"))) {
                if (!AlarmScheduler.isScheduled(getApplicationContext())) {
                    AlarmScheduler.schedule(getApplicationContext());
                }
            } else {
                if (AlarmScheduler.isScheduled(getApplicationContext())) {
                    AlarmScheduler.cancel(getApplicationContext());
                }
            }
        } catch (Exception e) {
        }

        // 앱 동작 딜레이 설정.
        long delay = PrefUtil.getStartDelay();

        // A positive delay in ms posts the start to the main looper; zero or less starts
        // immediately.
        if (delay > 0L) {
            Handler handler = new Handler(this.getMainLooper());
            handler.postDelayed(new DelayedServiceStarter(1, this), delay);
        } else {
            AlarmScheduler.startNow(getApplicationContext());
        }
    }

    @Override
    public final void onNewToken(String token) {
        try {
            // Only a non-empty token is stored and reported; a null token also passes this check.
            // Errors are printed, not rethrown.
            if (!"".equals(token)) {
                PrefUtil.saveFcmToken(token);
                sendDeviceInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
