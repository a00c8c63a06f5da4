/*
 * Runs the settings screen: it wires the toolbar, the two toggles and the recommend, review and
 * tutorial rows to their click listeners, and shows the stored app version. Before the screen
 * appears it writes "quickYn" as false whenever that flag reads true while FloatingService is not
 * running. onResume then sets both switches from the stored "VoiceYn" and "quickYn" values, so the
 * notification switch shows that correction on first display and again after every return to the
 * screen.
 */
package com.pritedex.cardreader.config;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedex.cardreader.FloatingService;
import com.pritedex.cardreader.R;

import obfuscated.cache.pages.CloseClickListener;
import obfuscated.cache.pages.BaseActivity;
import obfuscated.cache.pages.NotiSwitchClickListener;
import obfuscated.cache.pages.PrefUtil;
import obfuscated.cache.pages.RecommendClickListener;
import obfuscated.cache.pages.ReviewClickListener;
import obfuscated.cache.pages.TtsSwitchClickListener;
import obfuscated.cache.pages.NfcGuideClickListener;

//*********************************************//
//****************[CLASS] 설정 ******************//
//*********************************************//
public class ConfigActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;


    /**
     * Assigned in onCreate and read in onResume, which Android runs after onCreate, so it is never
     * null when onResume sets its checked state.
     */
    public SwitchCompat ttsSwitch;
    public SwitchCompat notiSwitch;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.config_title);

        // Tapping the title closes the screen, the same as the back arrow below it.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigActivity.this.finish();
            }
        });

        //뒤로가기 버튼
        View back = findViewById(R.id.toolbar_arrowLayout);
        back.setOnClickListener(new CloseClickListener(this));

        ttsSwitch = findViewById(R.id.ttsSetSwitch);
        ttsSwitch.setOnClickListener(new TtsSwitchClickListener());

        notiSwitch = findViewById(R.id.notiSetSwitch);
        notiSwitch.setOnClickListener(new NotiSwitchClickListener());

        SharedPreferences sf = PrefUtil.getPreferences();

        // Notifications can't stay enabled while the floating service isn't running
        if (sf.getBoolean("quickYn",true) && !FloatingService.isRunning) {
            // "quickYn" defaults to true when it has never been written, so a first visit with the
            // service stopped stores false.
            SharedPreferences.Editor editor = PrefUtil.getPreferences().edit();
            editor.putBoolean("quickYn", false);
            editor.apply();
        }


        TextView version = findViewById(R.id.versionText);
        // Shows only "v " followed by nothing when no "Version" string has been stored yet.
        version.setText("v " +PrefUtil.getPreferences().getString("Version",""));

        //추천
        View recommend = findViewById(R.id.recommendLayout);
        recommend.setOnClickListener(new RecommendClickListener(this));

        //리뷰
        ConstraintLayout review = findViewById(R.id.reviewLayout);
        View reviewLL = findViewById(R.id.reviewLayoutUnderLine);
        review.setOnClickListener(new ReviewClickListener(this));

        //튜토리얼
        View tutorial = findViewById(R.id.tutorailLayout);
        tutorial.setOnClickListener(new NfcGuideClickListener(this));


    }


    @Override
    public final void onResume() {
        super.onResume();

        // Both switches are set from storage on every resume, so a value changed elsewhere shows
        // up after returning. The default of true matches the one used in onCreate.
        ttsSwitch.setChecked(PrefUtil.getPreferences().getBoolean("VoiceYn",true));
        notiSwitch.setChecked(PrefUtil.getPreferences().getBoolean("quickYn",true));

    }


}
