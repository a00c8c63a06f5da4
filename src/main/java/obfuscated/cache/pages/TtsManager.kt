/*
 * Creating the manager starts the engine, which later calls onInit on this object; ready stays
 * false, and no language is set, until that call reports success.
 */
package obfuscated.cache.pages

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Speaks Korean through Android's TextToSpeech; ready turns true once the engine has started.
 */
class TtsManager(context: Context) : TextToSpeech.OnInitListener {
    var ready = false
        private set

    private val tts = TextToSpeech(context, this)

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Set only on success, since the engine takes no settings before it has started.
            tts.language = Locale.KOREAN
            ready = true
        }
    }

    fun speak(text: String) {
        // QUEUE_FLUSH drops whatever is still being spoken; the text doubles as the utterance id.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
    }

    fun destroy() {
        // ready goes false first, so callers that check it stop speaking before the engine shuts
        // down.
        ready = false
        tts.stop()
        tts.shutdown()
    }
}
