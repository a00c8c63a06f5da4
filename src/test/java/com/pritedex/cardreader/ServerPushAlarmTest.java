/*
 * Exercises the app's network, push and alarm paths under Robolectric without the ScreenTest base.
 * Each test writes its own properties file, starts AppServer on it and points the app at that port
 * before AppInitializer.init. Server tests check that start-up replies reach preferences and
 * screens, or that a failed request leaves the activity open with its error dialog. Push tests
 * call FcmListenerService directly with a token or a built RemoteMessage, then check preferences,
 * the devices AppServer recorded, scheduled alarms and started services. The alarm test drives
 * AlarmWakeupReceiver by hand and inspects the next alarm through ShadowAlarmManager.
 */
package com.pritedex.cardreader;

import static com.pritedex.cardreader.ScreenStepsKt.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pritedex.cardreader.config.ConfigActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;
import obfuscated.cache.pages.AlarmScheduler;
import obfuscated.cache.pages.AppInitializer;
import obfuscated.cache.pages.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app server (stand-in on this machine), push messages, the alarm and FloatingService. */
@RunWith(RobolectricTestRunner.class)
public class ServerPushAlarmTest {
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The temporary file is deleted when the JVM exits; every key inside it is prefixed with
        // the package name and a dot.
        File data = File.createTempFile("server", ".properties");
        data.deleteOnExit();
        String p = app.getPackageName() + ".";
        // The values written here are the ones startupRequestsStoreSettingsThatScreensShow reads
        // back from preferences, adParams and the screens.
        Files.write(data.toPath(), (p + "ShowBanner=Y\n" + p + "AdPriority=house\n" + p + "Version=2.3\n"
                + p + "KakaoTitle=친구\n" + p + "Notice=공지 사항\n" + p + "HouseAdImage=http://h/i.png\n"
                + p + "AdIdNo=77\n" + p + "RecommendMember=m1\n" + p + "ad_url=http://a/\n" + p + "ad_uid=5\n")
                .getBytes(StandardCharsets.UTF_8));
        // The property is set before init so the app's clients use this test's port.
        System.setProperty("cardreader.server_url", "http://127.0.0.1:" + AppServer.start(data) + "/");
        AppInitializer.init(app);
    }

    @After
    public void stopServer() {
        // Unlike ScreenTest, this class drops no database, since its tests write none.
        AppServer.stop();
        System.clearProperty("cardreader.server_url");
    }


    private static RemoteMessage dataMessage() {
        Bundle b = new Bundle();
        // Each data key gets its own name plus "1" as its value, so "title" maps to "title1"; the
        // message carries only data fields.
        for (String k : new String[]{"title", "message", "image_url", "push_type", "target_uid"}) b.putString(k, k + "1");
        b.putString("from", "sender");
        return new RemoteMessage(b);
    }

    /**
     * Pops the next service start; null when no service start remains.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedService();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    // --- Server ---

    @Test
    public void startupRequestsStoreSettingsThatScreensShow() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each value is awaited or checked against the file written in startServer, so a key the
        // app drops or renames fails here.
        await(() -> "m1".equals(PrefUtil.getPreferences().getString("RecommendMember", null)) && main.adParams.size() == 2);
        await(() -> "2.3".equals(PrefUtil.getPreferences().getString("Version", null)));
        assertEquals("house", PrefUtil.getPreferences().getString("AdPriority", null));
        assertEquals("Y", PrefUtil.getPreferences().getString("ShowBanner", null));
        assertEquals("친구", PrefUtil.getPreferences().getString("KakaoTitle", null));
        assertEquals("http://h/i.png", PrefUtil.getPreferences().getString("HouseAdImage", null));
        assertEquals("77", PrefUtil.getPreferences().getString("AdIdNo", null));
        assertEquals("공지 사항", main.noticeText.getText().toString());
        // ad_uid from the file reaches adParams as the string "5".
        assertEquals("5", main.adParams.get("ad_uid"));
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // A separate ConfigActivity reads the same stored Version and shows it after "v ".
        assertEquals("v 2.3", ((TextView) config.findViewById(R.id.versionText)).getText().toString());
    }

    @Test
    public void serverDownLeavesAppRunningWithItsMessage() throws Exception {
        // The server is stopped before the activity starts, so every start-up request fails.
        AppServer.stop();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String text = app.getString(R.string.comm_error);
        // The dialog is matched by its visible text, found by walking its decor view.
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog(), text));
        assertFalse(main.isFinishing());
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog.isShowing() && find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search: true on the first TextView whose text equals text exactly, false when no
     * child matches.
     */
    private static boolean find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    // --- Push ---

    @Test
    public void newTokenIsStoredAndSentWithDeviceFields() throws Exception {
        // The stored recommendation is expected in the registration sent with the new token.
        PrefUtil.getPreferences().edit().putString("RecommendMember", "m9").commit();
        Robolectric.setupService(FcmListenerService.class).onNewToken("token-1");
        assertEquals("token-1", PrefUtil.getPreferences().getString("NewFcmToken", null));
        // Registration runs off the main thread, and AppServer.devices records each request's
        // fields as a map.
        await(() -> AppServer.devices.size() == 1);
        Map<String, String> device = AppServer.devices.get(0);
        assertEquals("token-1", device.get("message_key"));
        assertEquals(app.getPackageName(), device.get("package_name"));
        assertEquals("m9", device.get("recommend"));
        // Channel is sent as an empty string rather than left out.
        assertEquals("", device.get("channel"));
        // Only the presence of these fields is checked, since their values depend on the device
        // Robolectric reports.
        for (String k : new String[]{"os_v", "phone_model", "manufacturer"}) assertNotNull(k, device.get(k));
    }

    @Test
    public void dataMessageKeepsAlarmAndStartsFloatingServiceNow() {
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(dataMessage());
        // Scheduling the alarm is a side effect of any data message.
        assertTrue(AlarmScheduler.isScheduled(app));
        // With no StartDelay stored, the floating service starts immediately.
        assertEquals(FloatingService.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dataMessageStartsFloatingServiceAfterStartDelay() {
        // StartDelay is in milliseconds, so 3000 means a three-second wait.
        PrefUtil.getPreferences().edit().putLong("StartDelay", 3000L).commit();
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(dataMessage());
        // After 2 s of looper time nothing has started; one more second reaches 3 s and the posted
        // start runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(FloatingService.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void alarmYnNCancelsScheduledAlarm() {
        // The alarm is scheduled first so that its cancellation can be observed.
        AlarmScheduler.schedule(app);
        PrefUtil.getPreferences().edit().putString("AlarmYn", "N").commit();
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(dataMessage());
        assertFalse(AlarmScheduler.isScheduled(app));
        // Both the scheduler's own check and the alarm manager must show no alarm.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    // --- Alarm and service ---

    @Test
    public void wakeupReceiverStartsServiceAndSchedulesNext() {
        // The time is captured before the receiver runs, so the next trigger must lie after it.
        long now = System.currentTimeMillis();
        new AlarmWakeupReceiver().onReceive(app, new Intent(app, AlarmWakeupReceiver.class));
        assertEquals(FloatingService.class.getName(), nextStarted().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertTrue(next.triggerAtTime > now);
        // The next alarm's PendingIntent targets the same receiver, so each wakeup schedules the
        // next one.
        assertEquals(AlarmWakeupReceiver.class.getName(),
                shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(AlarmScheduler.isScheduled(app));
    }
}
