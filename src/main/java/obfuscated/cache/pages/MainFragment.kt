/*
 * Main screen. On view creation it inflates the binding, makes a new TtsManager, sets up a
 * horizontal ViewPager2 of card histories and a history list, asks the view model for history, and
 * attaches observers for status, errors, history, card info, balance, loading and messages.
 * Selecting a page passes that card to the view model and stores its history as JSON and its
 * serial in preferences. speakMessage retries every 100 ms until the speech engine is ready, and
 * onDestroyView cancels those retries before shutting the engine down.
 */
package obfuscated.cache.pages

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.pritedex.cardreader.R
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.remote.OnPageChangedListener

class MainFragment : Fragment(), OnPageChangedListener {
    /**
     * Lazy, so it is first built inside onCreateView after mainBinding is assigned; touching it
     * earlier would hit the uninitialized lateinit.
     */
    private val pagerAdapter by lazy { CardHistoryAdapter(requireContext(), mainBinding.mainViewPager) }
    private val ttsLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }
    private val speechLiveData: MutableLiveData<Any?> by lazy { ttsLiveData }
    val historyAdapter by lazy { HistoryAdapter() }
    /**
     * Scoped through ViewModelProvider to this fragment, so the same MainViewModel outlives a
     * recreated view.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    /**
     * A new engine per view, since onDestroyView shuts the last one down.
     */
    private lateinit var tts: TtsManager
    /**
     * Bound to the main looper, so retries run on the UI thread that created tts.
     */
    private val speechRetryHandler = Handler(Looper.getMainLooper())

    fun speakMessage(balance: String) {
        // Voice counts as on when VoiceYn has never been saved.
        val voiceOn = PrefUtil.getPreferences().getBoolean("VoiceYn", true)
        if (!voiceOn) {
            return
        }
        // The balance text gets a fixed Korean suffix before it is spoken.
        val speakString = balance + " 원 남았습니다."
        if (tts.ready) {
            tts.speak(speakString)
            return
        }
        // Speech engine not ready yet, try again shortly
        speechRetryHandler.postDelayed({ speakMessage(balance) }, 100)
    }

    lateinit var mainBinding: FragmentMainBinding

    override fun onDestroyView() {
        // Pending retries are removed first, so none can call speak on the engine destroyed next.
        speechRetryHandler.removeCallbacksAndMessages(null)
        tts.destroy()
        super.onDestroyView()
    }

    override fun onPageChanged(item: CardHistory) {
        mainViewModel().updateLastHistory(item)
        val cardHistory = JsonConverter().toJson(item)
        PrefUtil.getPreferences().edit().putString("cardHistory", cardHistory).apply()
        val serial = item.serial
        PrefUtil.getPreferences().edit().putString("serial", serial).apply()
    }

    fun mainViewModel(): MainViewModel {
        return viewModel
    }

    fun historyPagerAdapter(): CardHistoryAdapter {
        return pagerAdapter
    }

    /**
     * Each value is one card's readings, for MainActivity to open the history screen with.
     */
    @JvmField
    val cardHistoriesLiveData = lazy { MutableLiveData<List<CardHistory>>() }

    /**
     * Whether the device's NFC is on, as MainActivity saw it on its last resume.
     */
    @JvmField
    var nfcEnabled = true

    fun setNfcEnabled(enabled: Boolean) {
        nfcEnabled = enabled
    }

    /**
     * With no cards, the info layout is shown and its button gets a fresh listener on each call.
     */
    fun setEmptyState(hasCards: Boolean) {
        if (hasCards) {
            mainBinding.infoLayout.visibility = View.GONE
            return
        }
        mainBinding.infoLayout.visibility = View.VISIBLE
        mainBinding.infoButton.setOnClickListener(InfoClickListener(this))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main,
            container,
            false
        )
        tts = TtsManager(requireContext())
        mainBinding.viewModel = mainViewModel()
        mainBinding.lifecycleOwner = this
        mainBinding.historyRecyclerView.adapter = historyAdapter
        mainBinding.mainViewPager.adapter = historyPagerAdapter()
        mainBinding.mainViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mainBinding.mainViewPager.offscreenPageLimit = 1
        val offsetPx: Float = requireContext().resources
            .getDimensionPixelOffset(R.dimen.pageMargin).toFloat()
        val pageMarginPx: Float =
            requireContext().resources.getDimensionPixelOffset(R.dimen.offset).toFloat()
        val pageTransformer: ViewPager2.PageTransformer = CardPageTransformer(pageMarginPx, offsetPx)
        mainBinding.mainViewPager.setPageTransformer(pageTransformer)
        // History is requested before the observers attach; LiveData hands its latest value to an
        // observer once that observer becomes active, so an early result is still delivered.
        mainViewModel().fetchHistory()
        mainBinding.readButton.setOnClickListener(ReadClickListener(this))
        // launchWhenCreated defers attaching the status observer until the view lifecycle is at
        // least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.statusLiveData.observe(viewLifecycleOwner, StatusObserver(this@MainFragment))
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.historyLiveData.observe(viewLifecycleOwner, HistoryObserver(this))
        viewModel.cardInfoLiveData.observe(viewLifecycleOwner, CardInfoObserver(this))
        viewModel.balanceLiveData.observe(viewLifecycleOwner, BalanceObserver(this))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, LoadingObserver(this))
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions without an item give null and are ignored, so onPageChanged runs only
                // for real entries.
                val item = pagerAdapter.getItem(position)
                item?.apply {
                    onPageChanged(this)
                }
            }
        }
        mainBinding.mainViewPager.registerOnPageChangeCallback(pageChangeCallback)
        mainBinding.historyButton.setOnClickListener(HistoryClickListener(this))
        mainBinding.settingButton.setOnClickListener(SettingClickListener(this))
        viewModel.messageLiveData.observe(viewLifecycleOwner, MessageObserver(this))
        return mainBinding.root
    }
}
