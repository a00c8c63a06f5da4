/*
 * Holds one container for each kind of banner. Each show method adds a new view to its own
 * container, starts that view's content loading and makes that container the only visible one.
 * Calling a show method again adds another view rather than replacing the first one.
 */
package obfuscated.cache.pages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows one banner at the bottom of a screen: AdMob's, or the house ad that the server's settings
 * name ("HouseAdImage", opening "HouseAdUrl").
 */
public final class AdBannerController {
    private final Activity activity;
    private final LinearLayout admobLayout;
    private final LinearLayout houseLayout;

    public AdBannerController(Activity activity, LinearLayout admobLayout, LinearLayout houseLayout) {
        this.activity = activity;
        this.admobLayout = admobLayout;
        this.houseLayout = houseLayout;
    }

    public void showAdmob() {
        AdView adView = new AdView(activity);
        admobLayout.addView(adView);
        // The container becomes visible at once, before any ad has arrived.
        adView.loadAd(new AdRequest.Builder().build());
        houseLayout.setVisibility(View.GONE);
        admobLayout.setVisibility(View.VISIBLE);
    }

    public void showHouseAd() {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        houseLayout.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image address is read from preferences on every call, so it reflects the last value
        // saved. Glide ties the load to the activity's lifecycle.
        Glide.with(activity).load(PrefUtil.getPreferences().getString("HouseAdImage", "")).into(image);
        String url = PrefUtil.getPreferences().getString("HouseAdUrl", "");
        // url is captured now, so a later change to HouseAdUrl does not reach this listener.
        image.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        admobLayout.setVisibility(View.GONE);
        houseLayout.setVisibility(View.VISIBLE);
    }
}
