/*
 * Main screen of an NFC card reader: onCreate builds the views, hosts MainFragment and starts two
 * server requests whose callbacks receive this activity. It also registers the activity with an
 * EventDispatcher by scanning its public @Subscribe methods through reflection. While the activity
 * is resumed, foreground dispatch routes scanned tags to onNewIntent, which closes any open dialog
 * and hands the intent to the fragment's view model in a coroutine. Two fields carry state between
 * steps: the overlay-permission result sets overlayGranted, which onResume reads before prompting
 * about battery optimization. handleMessage fills adParams, which onBackPressed reads to choose
 * between an ad dialog and finishing.
 */
package com.pritedex.cardreader;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.Glide;
import com.pritedex.cardreader.ui.DetailsActivity;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import obfuscated.cache.pages.AdImageClickListener;
import obfuscated.cache.pages.BaseActivity;
import obfuscated.cache.pages.MessageDialog;
import obfuscated.cache.pages.AdCancelClickListener;
import obfuscated.cache.pages.AdOkClickListener;
import obfuscated.app.lib.common.AdDialogHelper;
import obfuscated.app.lib.common.SubscribedMethod;
import obfuscated.cache.pages.AlarmScheduler;
import obfuscated.cache.pages.PrefUtil;
import obfuscated.app.lib.common.SubscriberMethodLookup;
import obfuscated.cache.pages.ServerApi;
import obfuscated.cache.pages.MainFragment;
import obfuscated.cache.pages.MainViewModel;
import obfuscated.cache.pages.AdBannerController;
import obfuscated.cache.pages.AppInitializer;
import obfuscated.cache.pages.TutorialClickListener;
import obfuscated.app.lib.common.ErrorMessageEvent;
import obfuscated.cache.pages.ShareClickListener;
import obfuscated.cache.pages.MainViewModelIntentTask;
import obfuscated.cache.pages.OverlayPermissionClickListener;
import obfuscated.cache.pages.ApiClient;
import obfuscated.cache.pages.BatteryPermissionCallback;
import obfuscated.cache.pages.SettingsCallback;
import obfuscated.cache.pages.ParamsCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import obfuscated.app.lib.common.EventDispatcher;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that owns NFC foreground dispatch for the app and relays scan intents, server messages
 * and dispatcher events to the UI.
 */
public class MainActivity extends BaseActivity {
    /**
     * Tech lists for enableForegroundDispatch: each inner array is one alternative, and a tag
     * matches if it supports every tech in any one inner array, so a tag with any one of these six
     * techs matches.
     */
    public final String[][] techLists;
    final public static int DEFAULT_CODE = 0;
    public MainFragment mainFragment;
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public IntentFilter[] intentFilters;

    public ConstraintLayout overlayPermissionLayout;
    /**
     * Filled only by handleMessage case 10; a non-empty map makes the back key open the ad dialog
     * instead of finishing.
     */
    public final HashMap<String, String> adParams = new HashMap<>();
    public ImageView noticeIcon;

    public MainActivity() {
        // Each tech is wrapped in its own one-element array, so the techs are alternatives rather
        // than requirements that must all hold at once.
        this.techLists = new String[][]{{IsoDep.class.getName()}, {MifareClassic.class.getName()}, {MifareUltralight.class.getName()}, {NfcA.class.getName()}, {NfcF.class.getName()}, {NfcV.class.getName()}};
    }

    public FragmentTransaction fragmentTransaction;
    public TextView noticeText;
    public ImageView tutorialImage;
    public ConstraintLayout tutorialLayout, noticeLayout, toolbarRightLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Returns null on a device without NFC; onResume then shows a toast and finishes, and
        // onPause skips dispatch when the adapter is null.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        ConstraintLayout permissionLayout = findViewById(R.id.permission_Layout);
        ConstraintLayout bt_permission = findViewById(R.id.permission_Button);
        toolbarRightLayout = findViewById(R.id.toolbar_rightLayout);
        tutorialImage = findViewById(R.id.tutorial);
        tutorialLayout = findViewById(R.id.tutorialLayout);
        noticeLayout = findViewById(R.id.notice_Layout);
        // The preference defaults to true, so the notice bar shows until "quickYn" is stored as
        // false; onResume repeats this check so a change made elsewhere takes effect on return.
        if(PrefUtil.getPreferences().getBoolean("quickYn",true)){
            noticeLayout.setVisibility(View.VISIBLE);
        }else{
            noticeLayout.setVisibility(View.GONE);
        }

        noticeText = findViewById(R.id.notice_Text);

        // A marquee only scrolls while the view is selected, so all three calls are needed for the
        // one-line notice to scroll.
        noticeText.setSingleLine(true);
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setSelected(true);

        // Asynchronous request keyed by this app's package name; SettingsCallback gets this
        // activity to act on the reply later on the callback's own schedule.
        ApiClient.client.create(ServerApi.class).requestByPackage(getPackageName()).enqueue(new SettingsCallback(this));

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        mainFragment = new MainFragment();
        // commit() runs the replace asynchronously, but the fragment object itself is created
        // here, so the field is usable right away below.
        fragmentTransaction.replace(R.id.mainFrameLayout, mainFragment, null);
        fragmentTransaction.commit();

        TextView tutorialBt = findViewById(R.id.tutorialBt);
        tutorialBt.setOnClickListener(new TutorialClickListener(this));

        // FLAG_ACTIVITY_SINGLE_TOP makes a scanned tag reach this instance through onNewIntent
        // instead of starting a new one. The PendingIntent must be mutable because NFC dispatch
        // adds the tag extras to it.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        IntentFilter ndef = new IntentFilter("android.nfc.action.NDEF_DISCOVERED");

        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }

        // Foreground dispatch tries NDEF first, then TECH_DISCOVERED (checked against techLists),
        // then TAG_DISCOVERED as the catch-all; onNewIntent treats the last as a failed read.
        intentFilters = new IntentFilter[]{ndef, new IntentFilter("android.nfc.action.TECH_DISCOVERED"), new IntentFilter("android.nfc.action.TAG_DISCOVERED")};

        noticeIcon = findViewById(R.id.notice_icon);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        noticeIcon.startAnimation(animation);

        // The observer is bound to this activity's lifecycle, so it fires only while started. Each
        // emitted history list opens DetailsActivity, nested as "cardHistories" inside the
        // "bundle" extra. The cast requires the emitted list to be Serializable.
        mainFragment.cardHistoriesLiveData.getValue().observe(this, cardHistories -> {
            Intent intent = new Intent(getApplicationContext(),DetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardHistories", (Serializable) cardHistories);
            intent.putExtra("bundle",bundle);
            startActivity(intent);
        });

        toolbarRightLayout.setOnClickListener(new ShareClickListener(this));

        // Any exception from the initializer is swallowed so the rest of onCreate still runs.
        try {
            AppInitializer.init(this);
        }catch (Exception e){
        }

        try {
            // Parameter map from ApiClient plus the package name; a NullPointerException while
            // building or sending it is only printed, and startup goes on without this request.
            HashMap<String, String> params = ApiClient.createParamMap();
            params.put("package_name", getPackageName());

            ApiClient.client.create(ServerApi.class).requestWithParams(params).enqueue(new ParamsCallback(this));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Banner defaults to "N", so nothing shows until the stored value is exactly "Y";
        // AdPriority defaults to "admob", and any other stored value selects the house ad.
        String showBanner = PrefUtil.getPreferences().getString("ShowBanner", "N");
        if(TextUtils.equals("Y", showBanner)) {
            LinearLayout admobLayout = findViewById(R.id.admobMainBannerLayout);
            LinearLayout houseLayout = findViewById(R.id.houseAdLayout);
            AdBannerController bannerController = new AdBannerController(this, admobLayout, houseLayout);
            String adPriority = PrefUtil.getPreferences().getString("AdPriority", "admob");
            if(TextUtils.equals("admob", adPriority)) {
                bannerController.showAdmob();
            } else {
                bannerController.showHouseAd();
            }
        }

        // Keeps the alarm in line with the preference (default "Y"): it schedules only when none
        // is scheduled and cancels only when one exists, so repeated onCreate calls do not stack
        // alarms.
        String alarmYn = PrefUtil.getPreferences().getString("AlarmYn", "Y");
        if(TextUtils.equals("Y", alarmYn)) {
            boolean isScheduled = AlarmScheduler.isScheduled(getApplicationContext());
            if(!isScheduled) {
                AlarmScheduler.schedule(getApplicationContext());
            }
        } else {
            boolean isScheduled = AlarmScheduler.isScheduled(getApplicationContext());
            if(isScheduled) {
                AlarmScheduler.cancel(getApplicationContext());
            }
        }

        overlayPermissionLayout = findViewById(R.id.overlayPermissionLayout);

        // registerForActivityResult must run before the activity reaches STARTED, which is why the
        // launcher is created here in onCreate. The callback ignores the result code and re-reads
        // canDrawOverlays, setting overlayGranted for onResume.
        ActivityResultLauncher<Intent> overlayPermissionLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (Settings.canDrawOverlays(this)) {
                                overlayGranted = true;
                                overlayPermissionLayout.setVisibility(View.GONE);
                            } else {
                                overlayGranted = false;
                                overlayPermissionLayout.setVisibility(View.VISIBLE);
                            }
                        }
                );

        overlayPermissionLayout = findViewById(R.id.overlayPermissionLayout);

        ImageView overlay;
        overlay = findViewById(R.id.overlayGuideImage);

        TextView overlayPermissionBt = findViewById(R.id.overlayPermissionBt);
        // The button listener gets the launcher so it can start the permission screen and have the
        // callback above handle the return.
        overlayPermissionBt.setOnClickListener(new OverlayPermissionClickListener(this, overlayPermissionLauncher));

        // Picks the guide drawable by API level: autho11 on Android 11 (API 30, R) and above,
        // autho10 below it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
            Glide.with(this).load(R.drawable.autho11).into(overlay);
        } else {
            Glide.with(this).load(R.drawable.autho10).into(overlay);
        }

        // Only the granted case is handled here; otherwise overlayGranted stays false and the
        // layout keeps the visibility set by the XML.
        if (Settings.canDrawOverlays(this)) {
            overlayGranted = true;
            overlayPermissionLayout.setVisibility(View.GONE);
        }

        EventDispatcher eventBus = EventDispatcher.getDefault();

        // Reflectively asks android.os.Looper for its main looper; any reflective failure counts
        // as not running on Android.
        boolean hasMainLooper;
        try {
            hasMainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            hasMainLooper = false;
        }
        // On Android, the class AndroidComponentsImpl must be loadable, otherwise onCreate fails
        // with a RuntimeException before any subscription happens.
        if (hasMainLooper) {
            boolean androidComponentsAvailable = false;
            try {
                Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                androidComponentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!androidComponentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }

        // The runtime class is used, so the scan starts at the most derived class and walks upward
        // from there.
        Class<?> subscriberClass = getClass();

        // Collect the public single-argument methods annotated as event handlers, cached per class
        ConcurrentHashMap<Class<?>, List<SubscribedMethod>> methodCache = SubscriberMethodLookup.methodCache;
        // The cache is shared by all instances, so after the first successful scan each later
        // onCreate for the same class skips straight to subscribing.
        List<SubscribedMethod> list = methodCache.get(subscriberClass);
        if (list == null) {
            SubscriberMethodLookup.SearchState searchState;
            SubscriberMethodLookup.SearchState[] statePool = SubscriberMethodLookup.statePool;
            // Borrows a SearchState from the four-slot pool under the pool's lock, clearing the
            // slot so no other thread can take the same object; if every slot is empty, a new one
            // is made.
            synchronized (statePool) {
                searchState = null;
                for (int i = 0; i < 4; i++) {
                    SubscriberMethodLookup.SearchState pooled = statePool[i];
                    if (pooled != null) {
                        statePool[i] = null;
                        searchState = pooled;
                        break;
                    }
                }
            }
            if (searchState == null) {
                searchState = new SubscriberMethodLookup.SearchState();
            }
            ArrayList<SubscribedMethod> foundMethods = searchState.methods;
            // Resets the walk fields, since a pooled state may still hold skipSuperclasses from an
            // earlier scan.
            searchState.currentClass = subscriberClass;
            searchState.skipSuperclasses = false;
            while (true) {
                Class<?> currentClass = searchState.currentClass;
                if (currentClass != null) {
                    Method[] methods;
                    try {
                        // getDeclaredMethods can fail when a signature references a class that
                        // cannot be loaded. The fallback getMethods already includes inherited
                        // public methods, so skipSuperclasses is set to avoid scanning parents
                        // twice. A LinkageError there aborts with EventBusException.
                        methods = currentClass.getDeclaredMethods();
                    } catch (Throwable error) {
                        try {
                            methods = searchState.currentClass.getMethods();
                            searchState.skipSuperclasses = true;
                        } catch (LinkageError e) {
                            throw new EventBusException("Could not inspect methods of " + searchState.currentClass.getName() + ". Please make this class visible to EventBus annotation processor to avoid reflection.", e);
                        }
                    }
                    for (Method method : methods) {
                        int modifiers = method.getModifiers();
                        // 5192 is ABSTRACT | STATIC | BRIDGE | SYNTHETIC (1024 + 8 + 64 + 4096).
                        // Only public, concrete, non-static methods the compiler did not generate
                        // can be handlers.
                        if ((modifiers & Modifier.PUBLIC) != 0) {
                            if ((modifiers & 5192) == 0) {
                                Class<?>[] parameterTypes = method.getParameterTypes();
                                // The single parameter's type is the event type; for example,
                                // ErrorMessage(ErrorMessageEvent) subscribes to ErrorMessageEvent.
                                if (parameterTypes.length == 1) {
                                    Subscribe annotation = method.getAnnotation(Subscribe.class);
                                    if (annotation != null) {
                                        Class<?> eventType = parameterTypes[0];
                                        boolean added = true;
                                        HashMap<Class<?>, Object> methodsByEventType = searchState.methodsByEventType;
                                        // The first handler for an event type is stored as a
                                        // Method. On a second one, the earlier Method is checked
                                        // by checkAdd, and the map entry is replaced with
                                        // searchState as a marker so later handlers skip that
                                        // re-check. The new method then goes through checkAdd too.
                                        // If the earlier method is rejected, an
                                        // IllegalStateException is thrown.
                                        Object previous = methodsByEventType.put(eventType, method);
                                        if (previous == null) {
                                            added = true;
                                        } else {
                                            if (previous instanceof Method) {
                                                if (searchState.checkAdd((Method) previous, eventType)) {
                                                    methodsByEventType.put(eventType, searchState);
                                                } else {
                                                    throw new IllegalStateException();
                                                }
                                            }
                                            added = searchState.checkAdd(method, eventType);
                                        }
                                        if (added) {
                                            // Records thread mode, priority and sticky from the
                                            // annotation; ErrorMessage gets ThreadMode.MAIN and
                                            // the annotation defaults of priority 0 and not
                                            // sticky.
                                            ThreadMode threadMode = annotation.threadMode();
                                            foundMethods.add(new SubscribedMethod(method, eventType, threadMode, annotation.priority(), annotation.sticky()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After a getMethods fallback the walk ends at once. Otherwise it moves to the
                    // superclass and stops at the first one in java., javax., android. or
                    // androidx. packages. Object is in java., so getSuperclass is never reached
                    // with a null result.
                    if (searchState.skipSuperclasses) {
                        searchState.currentClass = null;
                    } else {
                        searchState.currentClass = searchState.currentClass.getSuperclass();
                        String name = searchState.currentClass.getName();
                        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                            searchState.currentClass = null;
                        }
                    }
                } else {
                    // The result is copied before the shared lists are cleared, so the cached list
                    // does not change when the pooled state is reused.
                    list = new ArrayList<>(foundMethods);
                    foundMethods.clear();
                    searchState.methodsByEventType.clear();
                    searchState.classesByMethodKey.clear();
                    searchState.keyBuilder.setLength(0);
                    searchState.currentClass = null;
                    searchState.skipSuperclasses = false;
                    SubscriberMethodLookup.SearchState[] releasePool = SubscriberMethodLookup.statePool;
                    // Returns the state to the first empty pool slot; when all four slots are full
                    // the state is dropped.
                    synchronized (releasePool) {
                        for (int i = 0; i < 4; i++) {
                            if (releasePool[i] == null) {
                                releasePool[i] = searchState;
                                break;
                            }
                        }
                    }
                    // An empty result throws, so this activity must keep at least one public
                    // @Subscribe method, such as ErrorMessage below.
                    if (list.isEmpty()) {
                        String message = "Subscriber " + subscriberClass + " and its super classes have no public methods with the @Subscribe annotation";
                        throw new EventBusException(message);
                    }
                    // Only non-empty results are cached, so a class without handlers throws on
                    // every scan instead of caching an empty list.
                    methodCache.put(subscriberClass, list);
                    break;
                }
            }
        }
        // Every handler is registered under the dispatcher's lock; an exception thrown above
        // leaves this activity with no subscriptions.
        synchronized (eventBus) {
            for (SubscribedMethod subscribedMethod : list) {
                eventBus.subscribe(this, subscribedMethod);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // TAG_DISCOVERED reaches here only when neither the NDEF filter nor the tech lists
        // matched, so it shows a failure toast through the application instance instead of
        // attempting a read.
        if ("android.nfc.action.TAG_DISCOVERED".equals(intent.getAction())) {
            Toast.makeText(DefaultApplication.instance, "카드 인식에 실패하였습니다, 다시시도 해주세요.", Toast.LENGTH_SHORT).show();
        }else{
            // Any dialog the fragment shows under the tag "myDialogTag" is closed before the new
            // scan is handled; the pattern variable makes the cast only when the fragment is a
            // DialogFragment.
            Fragment fragment = mainFragment.getChildFragmentManager().findFragmentByTag("myDialogTag");
            if (fragment instanceof DialogFragment dialog) {
                dialog.dismiss();
            }
            MainViewModel viewModel = mainFragment.mainViewModel();
            // The read runs in the view model's scope, so it is cancelled if that view model is
            // cleared. The task gets the view model and the raw intent, with null as its last
            // argument.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainViewModelIntentTask(viewModel, intent, null));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // getSystemService can return null, which the check below allows for by skipping the
        // prompt.
        PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);

        // The battery-optimization dialog is shown only after overlay permission is granted, and
        // again on every resume until the app is exempt.
        if(overlayGranted) {
            if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                String msg = getString(R.string.activity_batteryPemissionText);
                new MessageDialog(this).show(msg, new BatteryPermissionCallback(this));
            }
        }


        if (nfcAdapter != null) {
            // Foreground dispatch must be enabled while resumed and disabled in onPause. It is
            // enabled even when NFC is switched off, and then takes effect once the user turns NFC
            // on.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
            if (!nfcAdapter.isEnabled()) {
                // With NFC off, the fragment is told and the tutorial layout with its image is
                // shown; turning NFC on and returning hides it on the next resume.
                mainFragment.setNfcEnabled(false);
                tutorialLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.tutorial).into(tutorialImage);
            }else{
                mainFragment.setNfcEnabled(true);
                tutorialLayout.setVisibility(View.GONE);
            }

            if(PrefUtil.getPreferences().getBoolean("quickYn",true)){
                noticeLayout.setVisibility(View.VISIBLE);
            }else{
                noticeLayout.setVisibility(View.GONE);
            }


        } else {
            // No NFC hardware: the activity shows a toast and finishes, and onPause's null check
            // keeps the teardown from touching the adapter.
            Toast.makeText(this, "이 디바이스는 NFC를 지원하지않습니다.", Toast.LENGTH_LONG).show();
            finish();
        }



    }

    @Override
    public final void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Android requires this call before the activity leaves the foreground, pairing the
            // enable in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }


    /**
     * Written by onCreate and the overlay-permission callback, and read by onResume to gate the
     * battery prompt.
     */
    public boolean overlayGranted = false;

    @Override
    public final void handleMessage(Message msg) {
        try {
            // Case -1 expects a String in obj; a null or empty one falls back to the comm_error
            // resource. Case 10 expects a HashMap. Other codes are ignored, and a wrong obj type
            // ends in the outer catch.
            switch (msg.what) {
                case -1:
                    hideLoading();
                    String errorMessage = (String) msg.obj;
                    if (!TextUtils.isEmpty(errorMessage)) {
                        new MessageDialog(this).show(errorMessage, null);
                    } else {
                        String defMessage = getString(R.string.comm_error);
                        new MessageDialog(this).show(defMessage, null);
                    }
                    return;
                case 10:
                    // Copies only the three ad keys that are present, storing each value's
                    // toString(); keys already in adParams stay when a later message lacks them.
                    HashMap param = (HashMap) msg.obj;
                    if (param != null && param.get("ad_image_url") != null)
                        adParams.put("ad_image_url", param.get("ad_image_url").toString());
                    if (param != null && param.get("ad_url") != null) {
                        adParams.put("ad_url", param.get("ad_url").toString());
                    }
                    if (param != null && param.get("ad_uid") != null) {
                        adParams.put("ad_uid", param.get("ad_uid").toString());
                    }
                    Log.e(TAG, "adMap = " + adParams.toString());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // The map is non-empty after any case-10 message carrying at least one of the three keys.
        // In that case the back key opens the ad dialog and leaves finishing to its buttons.
        if (adParams != null && adParams.size() > 0) {
            // An anonymous implementation with no overrides; the same instance is passed to both
            // the cancel and the OK listener.
            var listener = new AdDialogHelper.OnAdClickListener() {};
            Dialog ad_dialog = new Dialog(this);
            ad_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad_dialog.setContentView(R.layout.dialog_ad);

            Window window = ad_dialog.getWindow();
            // The layout parameters are applied after setContentView: full width, wrapped height,
            // and a transparent window background so only the layout's own drawing shows.
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            ad_dialog.getWindow().setAttributes(winParams);
            ad_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView imageView = ad_dialog.findViewById(R.id.ad_image);
            // Glide loads the stored image URL, and the same ad_url is passed to the image and OK
            // listeners.
            Glide.with(this).load(adParams.get("ad_image_url")).into(imageView);

            String url = adParams.get("ad_url");
            imageView.setOnClickListener(new AdImageClickListener(ad_dialog, this, url));
            TextView bt_cancel = ad_dialog.findViewById(R.id.custom_alert_cancelBt);
            bt_cancel.setOnClickListener(new AdCancelClickListener(listener, ad_dialog));
            TextView bt_ok = ad_dialog.findViewById(R.id.custom_alert_okBt);
            bt_ok.setOnClickListener(new AdOkClickListener(listener, adParams, ad_dialog, this, url));

            // Cancelable, so the back key dismisses the dialog without finishing the activity.
            ad_dialog.setCancelable(true);
            ad_dialog.show();

        }else {
            finish();
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted the event, so the toasts
     * are safe to show. The method must stay public with one parameter for the reflective scan to
     * find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ErrorMessage(ErrorMessageEvent event) {
        String result = event.message;
        // A switch on a String throws NullPointerException for a null message, so the event must
        // carry one. Each known key maps to a toast with a code in the 10x, 20x or 30x range. The
        // "카드 인식 에러 1_5" key shows a message without a code, and unknown keys show nothing.
        switch (result) {
            case "잔액 조회 에러 1_1":
                Toast.makeText(this, "잔액 조회 실패하였습니다, 다시시도 해주세요.\n(에러코드201)", Toast.LENGTH_SHORT).show();
                break;
            case "잔액 조회 에러 1_2":
                Toast.makeText(this, "잔액 조회 실패하였습니다, 다시시도 해주세요.\n(에러코드202)", Toast.LENGTH_SHORT).show();
                break;
            case "잔액 조회 에러 1_3":
                Toast.makeText(this, "잔액 조회 실패하였습니다, 다시시도 해주세요.\n(에러코드203)", Toast.LENGTH_SHORT).show();
                break;
            case "잔액 조회 에러 1_4":
                Toast.makeText(this, "잔액 조회 실패하였습니다, 다시시도 해주세요.\n(에러코드204)", Toast.LENGTH_SHORT).show();
                break;
            case "데이터 저장 에러 1_1":
                Toast.makeText(this, "데이터 저장 실패하였습니다, 다시시도 해주세요.\n(에러코드301)", Toast.LENGTH_SHORT).show();
                break;
            case "데이터 저장 에러 1_2":
                Toast.makeText(this, "데이터 저장 실패하였습니다, 다시시도 해주세요.\n(에러코드302)", Toast.LENGTH_SHORT).show();
                break;
            case "데이터 저장 에러 1_3":
                Toast.makeText(this, "이미 카드가 찍혀있습니다 다시시도 해주세요.\n(에러코드304)", Toast.LENGTH_SHORT).show();
                break;
            case "데이터 저장 에러 1_4":
                Toast.makeText(this, "데이터 저장 실패하였습니다, 다시시도 해주세요.\n(에러코드305)", Toast.LENGTH_SHORT).show();
                break;
            case "카드 인식 에러 1_1":
                Toast.makeText(this, "카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드101)", Toast.LENGTH_SHORT).show();
                break;
            case "카드 인식 에러 1_2":
                Toast.makeText(this, "카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드102)", Toast.LENGTH_SHORT).show();
                break;
            case "카드 인식 에러 1_3":
                Toast.makeText(this, "교통카드만 인식이 가능합니다. 교통카드로 다시 시도해주세요.\n(에러코드103)", Toast.LENGTH_SHORT).show();
                break;
            case "카드 인식 에러 1_5":
                Toast.makeText(this, "지원하지 않는 카드입니다, 다시시도 해주세요.", Toast.LENGTH_SHORT).show();
                break;
            case "카드 인식 에러 1_4":
                Toast.makeText(this, "카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드104)", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }

}
