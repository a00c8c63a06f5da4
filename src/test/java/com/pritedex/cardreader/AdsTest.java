/*
 * Robolectric tests that start MainActivity against a local AppServer fed from a temporary
 * properties file, then check which banner each screen shows and what back press does with and
 * without ad fields. startMain points cardreader.server_url at the new server before
 * AppInitializer.init and writes ShowBanner and AdPriority before the activity is built;
 * stopServer undoes both the server and the property after each test. Ad fields reach the activity
 * either through the server's params answer or, in adMessage, through the same kind of message
 * ParamsCallback posts.
 */
package com.pritedex.cardreader;

import static com.pritedex.cardreader.ScreenStepsKt.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.ads.AdView;
import com.pritedex.cardreader.ui.NfcLocationActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import appserver.AppServer;
import obfuscated.cache.pages.AppInitializer;
import obfuscated.cache.pages.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Banner ads on the main and NFC-guide screens, and the back-press ad dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Tests compare these with the model Glide was given and with the data of the intent that a
     * click starts.
     */
    private static final String IMG = "http://127.0.0.1:9/ad.png", URL = "http://127.0.0.1:9/ad";

    /** Starts the server stand-in answering with the given "Key=value" lines, and the banner settings. */
    private MainActivity startMain(String showBanner, String adPriority, String... record) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = File.createTempFile("server", ".properties");
        data.deleteOnExit();
        // Version=1.0 is always written; each record line gets the package name in front, e.g.
        // ad_uid=7 becomes the package name, a dot and ad_uid=7.
        StringBuilder lines = new StringBuilder(app.getPackageName() + ".Version=1.0\n");
        for (String line : record) lines.append(app.getPackageName()).append('.').append(line).append('\n');
        Files.write(data.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
        // The server reports its own port; the property is cleared again in stopServer, so the
        // next test starts without it.
        System.setProperty("cardreader.server_url", "http://127.0.0.1:" + AppServer.start(data) + "/");
        AppInitializer.init(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // commit writes synchronously, so the activity built on the next line reads these values.
        PrefUtil.getPreferences().edit().putString("ShowBanner", showBanner).putString("AdPriority", adPriority).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        AppServer.stop();
        System.clearProperty("cardreader.server_url");
    }


    /** The model of the Glide request that the image view shows. */
    private static Object glideModel(ImageView view) throws Exception {
        // A new target on the same view finds the request Glide stored on it, and the private
        // model field, read by reflection, holds what was passed to load.
        Object request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static String viewed(Activity activity) {
        // Each call takes one intent off the shadow's queue of started activities and fails unless
        // it is ACTION_VIEW.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void serverAdsShowAsHouseBannerAndBackPressDialog() throws Exception {
        MainActivity main = startMain("Y", "house", "HouseAdImage=http://127.0.0.1:9/house.png",
                "HouseAdUrl=http://127.0.0.1:9/house", "ad_image_url=" + IMG, "ad_url=" + URL, "ad_uid=7");
        // Waits for both answers: the params answer fills adParams with the three ad fields, and
        // the settings answer stores HouseAdUrl.
        await(() -> main.adParams.size() == 3 && PrefUtil.getPreferences().getString("HouseAdUrl", null) != null);
        ViewGroup mainHouse = main.findViewById(R.id.houseAdLayout);
        assertTrue(mainHouse.getVisibility() == View.VISIBLE && mainHouse.getChildAt(0) instanceof ImageView);

        // Built after the settings are stored, so the guide screen reads the same house ad image
        // and link.
        NfcLocationActivity guide = Robolectric.buildActivity(NfcLocationActivity.class).setup().get();
        ImageView house = (ImageView) ((ViewGroup) guide.findViewById(R.id.houseAdLayout)).getChildAt(0);
        assertEquals("http://127.0.0.1:9/house.png", glideModel(house));
        house.performClick();
        assertEquals("http://127.0.0.1:9/house", viewed(guide));

        // With ad fields stored, back press shows the dialog instead of finishing; clicking its
        // image opens the ad link and closes the dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView ad = dialog.findViewById(R.id.ad_image);
        assertEquals(IMG, glideModel(ad));
        ad.performClick();
        assertEquals(URL, viewed(main));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerFollowsShowBannerAndAdPriorityOnBothScreens() throws Exception {
        // Each case is a ShowBanner and AdPriority pair, and both screens must agree, e.g. Y with
        // admob expects an AdView in the admob layout and nothing in the house layout.
        String[][] cases = {{"Y", "admob"}, {"N", "admob"}};
        for (String[] c : cases) {
            // startMain runs again for every case, so each case starts a server and rewrites the
            // settings before both screens are built.
            Activity[] screens = {startMain(c[0], c[1]), Robolectric.buildActivity(NfcLocationActivity.class).setup().get()};
            for (Activity screen : screens) {
                ViewGroup admob = screen.findViewById(R.id.admobMainBannerLayout);
                ViewGroup house = screen.findViewById(R.id.houseAdLayout);
                String at = c[0] + c[1] + " on " + screen.getClass().getSimpleName();
                boolean shown = c[0].equals("Y");
                boolean isAdmob = shown && c[1].equals("admob");
                assertEquals(at, isAdmob, admob.getVisibility() == View.VISIBLE && admob.getChildAt(0) instanceof AdView);
                assertEquals(at, shown && !isAdmob, house.getVisibility() == View.VISIBLE && house.getChildAt(0) instanceof ImageView);
                // One banner view in total when shown and none when hidden, e.g. N with admob
                // expects both layouts empty.
                assertEquals(at, shown ? 1 : 0, admob.getChildCount() + house.getChildCount());
            }
        }
    }

    /**
     * Builds the message ParamsCallback would post, what 10 with the three ad fields, so the test
     * needs no params answer from the server.
     */
    private static Message adMessage(MainActivity main) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("ad_image_url", IMG);
        fields.put("ad_url", URL);
        fields.put("ad_uid", "7");
        return Message.obtain(main.handler, 10, fields);
    }

    @Test
    public void dialogCancelClosesOnlyDialogAndOkClosesActivity() throws Exception {
        MainActivity main = startMain("N", "admob");
        // Calling handleMessage directly puts the fields in place without waiting for the looper.
        main.handleMessage(adMessage(main));

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes only the dialog: the activity keeps running and starts nothing.
        dialog.findViewById(R.id.custom_alert_cancelBt).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // OK finishes the activity and clears adParams, and unlike the ad image it opens no link.
        dialog.findViewById(R.id.custom_alert_okBt).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertTrue(main.adParams.isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backWithoutAdFieldsClosesActivity() throws Exception {
        // The answer carries AdIdNo but no ad fields.
        MainActivity main = startMain("N", "admob", "AdIdNo=3");
        await(() -> "3".equals(PrefUtil.getPreferences().getString("AdIdNo", null)));
        // ParamsCallback stores AdIdNo before posting its message, so once AdIdNo is seen, idling
        // the main looper delivers that message before back press.
        ShadowLooper.idleMainLooper();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Without ad fields no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
