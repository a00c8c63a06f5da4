/*
 * Gathers sharing, ad and bundle utilities under one deprecated class: its instance methods let it
 * act as a task continuation, a list factory, a release consumer and a flag reader, while the
 * companion holds static helpers. The sharing path builds a feed template from a card history
 * record or from preference-driven defaults. It tags the template with the stored ad id and sends
 * it through the Kakao share client when app sharing is available, or through the web sharer in a
 * browser otherwise. The other companion functions convert ad size specs both ways, read typed
 * bundle values, grow inline lists, record timings and refresh debug logging.
 */
package obfuscated.cache.pages

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings

import com.pritedex.cardreader.model.bean.CardHistory
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.text.NumberFormat

@Deprecated("")
class ShareHelper : SuccessContinuation<Any?, Bundle?>, ObjectFactory, ValueConsumer, ValueSource {

    /**
     * As a task continuation, the incoming result must be a Bundle or null; any other type makes
     * the cast throw ClassCastException.
     */
    override fun then(result: Any?): Task<Bundle?> {
        val bundle = result as Bundle?
        // A bundle carrying a messenger is treated as no result
        return if (bundle != null && bundle.containsKey("google.messenger")) Tasks.forResult(null)
        else Tasks.forResult(bundle)
    }

    /**
     * Each call returns a fresh, empty mutable list, so no two callers share one.
     */
    override fun create(): Any = ArrayList<Any?>()

    /**
     * Every value passed here must implement Releasable; anything else fails the cast before
     * release runs.
     */
    override fun accept(value: Any?) {
        (value as Releasable).release()
    }

    override fun get(): Any? {
        // Fetches the flag values from the shared registry's supplier again on every call.
        return (FlagRegistry.instance.supplier.provide() as FlagValues).read()
    }

    companion object {
        @JvmStatic
        fun buildFeedTemplate(title: String, description: String, imageUrl: String, webUrl: String,
                              mobileWebUrl: String, buttonTitle: String): FeedTemplate {
            // The card link and the single button carry the same web and mobile web URLs, so
            // tapping either opens the same page.
            return FeedTemplate(
                content = Content(
                    title = title,
                    imageUrl = imageUrl,
                    link = Link(webUrl = webUrl, mobileWebUrl = mobileWebUrl),
                    description = description
                ),
                buttons = listOf(Button(title = buttonTitle, link = Link(
                    webUrl = webUrl, mobileWebUrl = mobileWebUrl
                )))
            )
        }

        @JvmStatic
        fun shareCardHistory(context: Context, callback: ResultCallback, history: CardHistory?) {
            // The share link carries the stored ad id as a query parameter, empty when none is
            // saved, and also this app's package name.
            val url: String = "https://share.example/market.jsp?id=" +
                    PrefUtil.getPreferences().getString("AdIdNo", "") +
                    "&channel=config&package_name=${context.packageName}"
            // Grouping follows the default locale; in an English locale 1234567 formats as
            // 1,234,567 before the currency suffix is appended.
            val comma: NumberFormat = NumberFormat.getNumberInstance()
            @Suppress("NAME_SHADOWING") val template: FeedTemplate
            // With a history record, the card uses the company as its title and the serial plus
            // the formatted current amount as its description.
            if (history != null) {
                val title = history.compony
                val description: String =
                    "${history.serial}\n${comma.format(history.nowMoney)} 원"
                val imageUrl: String = PrefUtil.getPreferences()
                    .getString("KakaoImage", "https://share.example/tutorial/img/share.jpg")!!
                template = buildFeedTemplate(
                    title = title,
                    description = description,
                    imageUrl = imageUrl,
                    webUrl = url,
                    mobileWebUrl = url,
                    buttonTitle = "확인하기"
                )
            } else {
                // Without a record, the title, description and image come from preferences, and
                // each falls back to a built-in default.
                val title: String = PrefUtil.getPreferences().getString("KakaoTitle", "우리, 친구해요~")!!
                val description: String = PrefUtil.getPreferences().getString("KakaoDesc",
                    "광고 NO! 무제한 다운 받기 팁!\n슬기로운 찐친구 인지 공유하기~♥\n")!!
                val imageUrl: String =
                    PrefUtil.getPreferences().getString("KakaoImage", "https://share.example/tutorial/img/share.jpg")!!
                template = buildFeedTemplate(
                    title = title,
                    description = description,
                    imageUrl = imageUrl,
                    webUrl = url,
                    mobileWebUrl = url,
                    buttonTitle = "다운로드"
                )
            }

            // The same ad id is sent again as a share parameter, together with a fixed source-page
            // marker.
            val adId: String = PrefUtil.getPreferences().getString("AdIdNo", "")!!
            val params: Map<String, String> = mapOf("ad_id" to adId, "from_page" to "config")

            // Only the app path hands the callback to the client; the browser path below never
            // invokes it.
            if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
                ShareClient.instance.shareDefault(context, template, params, ShareCallback(callback, context))
            }
            else {
                // KakaoTalk is not installed: open the web sharer in a browser
                val sharerUrl: Uri = WebSharerClient.instance.makeDefaultUrl(template)

                try {
                    // Tries a custom tab in the default browser first.
                    KakaoCustomTabsClient.openWithDefault(context, sharerUrl)
                }
                catch (e: UnsupportedOperationException) {
                    // The default browser does not support custom tabs; use any browser
                    try {
                        // If no activity can open the URL either, the exception is caught and the
                        // share ends with nothing shown.
                        KakaoCustomTabsClient.open(context, sharerUrl)
                    }
                    catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }

        /**
         * Kotlin's default lazy mode is synchronized, so the initializer runs at most once even
         * when several threads read the value at the same time.
         */
        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        /**
         * Adds [element] to a list held inline: `null` for none, the element itself for one,
         * or an [ArrayList] for more.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun appendToInlineList(holder: Any?, element: Any?): Any? {
            // Example: null plus a gives a; a plus b gives a new list [a, b]; that list plus c
            // appends in place and returns the same list.
            var result = holder
            if (result == null) {
                result = element
            } else if (result is ArrayList<*>) {
                (result as ArrayList<Any?>).add(element)
            } else {
                val list = ArrayList<Any?>(4)
                list.add(result)
                list.add(element)
                result = list
            }
            return result
        }

        /** Reads [key] from [bundle], failing when the stored value is not of [type]. */
        @JvmStatic
        fun getTypedValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            // A missing key and a key stored with null both yield the default.
            val value = bundle.get(key)
            if (value == null) {
                return defaultValue
            }
            // Subclasses pass the check, so an Integer satisfies Number; a String stored where
            // Long is expected throws.
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.canonicalName, value.javaClass.canonicalName))
            }
            return value
        }

        @JvmStatic
        fun buildAdSizeInfo(context: Context, specs: List<SizeSpec>): AdSizeInfo {
            // The sizes keep the order of the specs, and fluid specs ignore their width and
            // height.
            val sizes = ArrayList<AdDimension>()
            for (spec in specs) {
                if (spec.fluid) {
                    sizes.add(AdDimension.FLUID)
                    continue
                }
                sizes.add(AdDimension(spec.width, spec.height))
            }
            return AdSizeInfo(context, sizes.toTypedArray())
        }

        /** Refreshes ad debug logging when developer settings are on and logging is not yet enabled. */
        @JvmStatic
        fun updateDebugLogging(context: Context) {
            // When the flag is off, the settings read is skipped, developer mode stays false and
            // the method returns early.
            val flagEnabled = DebugFlags.logging.value() as Boolean
            var developerMode = false
            if (flagEnabled) {
                try {
                    // A failed settings read is logged and treated as developer mode off.
                    if (Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                        developerMode = true
                    }
                } catch (e: Exception) {
                    AdLog.warn("Fail to determine debug setting.", e)
                }
            }
            if (!developerMode) {
                return
            }
            // The enablement is read while holding its lock; when it is already on, no update is
            // started.
            val enabled = synchronized(DebugLogState.lock) { DebugLogState.enabled }
            if (!enabled) {
                // Failures of the returned future are only logged and are not reported back to the
                // caller.
                val future = DebugLogUpdater(context).updateEnablement()
                AdLog.info("Updating ad debug logging enablement.")
                FutureUtil.logOnFailure(future, "AdDebugLogUpdater.updateEnablement")
            }
        }

        @JvmStatic
        fun recordTiming(recorder: TimingRecorder, mark: TimingMark?, vararg labels: String) {
            // Without a mark, nothing is recorded.
            if (mark == null) {
                return
            }
            // The timestamp comes from elapsedRealtime, which counts from boot, includes deep
            // sleep and ignores wall-clock changes.
            recorder.record(mark, SystemClock.elapsedRealtime(), *labels)
        }

        @JvmStatic
        fun areEqual(first: String?, second: Any?): Boolean {
            // Returns true for the same reference, both null included, or for values equal by
            // equals; a null first with a non-null second gives false.
            if (first !== second) {
                if (first == null) {
                    return false
                }
                if (first != second) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            // Only Double and Long keep their numeric type; anything else, an Int included, is
            // stored as its string, so 5 becomes 5 in text form.
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        @JvmStatic
        fun toSizeSpec(info: AdSizeInfo): SizeSpec {
            // Fluid sizes map to the fixed spec (-3, 0, true); buildAdSizeInfo checks only the
            // fluid flag, so such a spec converts back to FLUID.
            if (info.fluid) {
                return SizeSpec(-3, 0, true)
            }
            return SizeSpec(info.width, info.height, false)
        }

        @JvmField
        val RESUME_TOKEN = Symbol("RESUME_TOKEN")

        /**
         * ShareHelper has no fields, so these three instances behave the same.
         */
        @JvmField
        val instance = ShareHelper()

        @JvmField
        val secondInstance =
            ShareHelper()

        @JvmField
        val threadPolicy = Pool(1)

        @JvmField
        val thirdInstance =
            ShareHelper()
    }
}
