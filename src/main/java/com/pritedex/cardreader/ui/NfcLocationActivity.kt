/*
 * Shows five drawable images in a list and, depending on stored preferences, a banner ad. The
 * layout is set first, then the list and the close button are wired. Finally, the "ShowBanner" and
 * "AdPriority" preferences decide whether a banner appears and which kind.
 */
package com.pritedex.cardreader.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritedex.cardreader.R
import obfuscated.cache.pages.AdBannerController
import obfuscated.cache.pages.BaseActivity
import obfuscated.cache.pages.LocationAdapter
import obfuscated.cache.pages.CloseClickListener
import obfuscated.cache.pages.PrefUtil

class NfcLocationActivity : BaseActivity() {

    private lateinit var locationRv: RecyclerView
    private lateinit var toolbarRightLayout : ConstraintLayout

    private val adapter : LocationAdapter by lazy { LocationAdapter(this) }

    companion object{
        private const val zeroValue = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which return null until a layout is set.
        setContentView(R.layout.activity_nfc_location)

        locationRv = findViewById<RecyclerView>(R.id.location_Rv)
        toolbarRightLayout = findViewById<ConstraintLayout>(R.id.toolbar_rightLayout)

        locationRv.adapter = adapter

        // The adapter receives drawable resource ids and shows them in this order.
        val list = listOf<Int>(R.drawable.nfc_1,R.drawable.nfc_2, R.drawable.nfc_3,R.drawable.nfc_4, R.drawable.nfc_5)

        adapter.items = list

        toolbarRightLayout.setOnClickListener(CloseClickListener(this))

        val SUCCESS = "Y"
        // A missing "ShowBanner" key falls back to "N", so no banner is shown unless "Y" was
        // stored.
        if(TextUtils.equals(SUCCESS, PrefUtil.getPreferences().getString("ShowBanner", "N"))) {
            // 애드몹 배너 광고 표시 관련 코드
            val mAdmobMainBannerLayout = findViewById<LinearLayout>(R.id.admobMainBannerLayout)
            val mHouseAdLayout = findViewById<LinearLayout>(R.id.houseAdLayout)
            val adBannerController = AdBannerController(this, mAdmobMainBannerLayout, mHouseAdLayout)
            // A missing key defaults to "admob"; any other stored value shows the house ad
            // instead.
            if (TextUtils.equals("admob", PrefUtil.getPreferences().getString("AdPriority", "admob"))) {
                adBannerController.showAdmob()
            } else {
                // 하우스 배너 광고 표시 관련 코드
                adBannerController.showHouseAd()
            }
        }
    }
}
