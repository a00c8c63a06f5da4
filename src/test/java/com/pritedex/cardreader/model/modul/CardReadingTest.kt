package com.pritedex.cardreader.model.modul

import android.content.Intent
import android.nfc.*
import android.nfc.NfcAdapter.*
import android.nfc.tech.IsoDep
import android.os.Bundle
import com.pritedex.cardreader.model.bean.CardInfo
import java.io.IOException
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.toList
import obfuscated.app.lib.common.*
import org.greenrobot.eventbus.ThreadMode
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Issue 4: CardLoad's parsing, commands and error events, and CardType's holder categories. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CardReadingTest.FakeIsoDep::class])
class CardReadingTest {
    /** Every IsoDep of the tag answers from one queue, since CardLoad gets a new one per step. */
    @Implements(IsoDep::class)
    class FakeIsoDep : ShadowIsoDep() {
        @Implementation override fun connect() { connectError?.let { throw it } }
        @Implementation public override fun transceive(data: ByteArray): ByteArray =
            replies.removeFirst().also { sent += data.joinToString("") { "%02X".format(it) } }
    }

    companion object {
        val replies = ArrayDeque<ByteArray>()
        val sent = mutableListOf<String>()
        var connectError: IOException? = null
    }

    private val events = mutableListOf<String>()

    fun onError(event: ErrorMessageEvent) { events += event.message }

    @Before
    fun setUp() {
        replies.clear(); sent.clear(); connectError = null
        EventDispatcher.getDefault().subscribe(this, SubscribedMethod(javaClass.getMethod("onError",
            ErrorMessageEvent::class.java), ErrorMessageEvent::class.java, ThreadMode.POSTING, 0, false))
    }

    /** Reads a tag answering replyHex in turn; gives what CardLoad emitted. */
    private fun read(vararg replyHex: String, action: String = ACTION_TECH_DISCOVERED) = runBlocking {
        replyHex.forEach { r -> replies += r.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            from(ByteArray::class.java, byteArrayOf(1)), from(IntArray::class.java, intArrayOf(3)),
            from(Array<Bundle>::class.java, arrayOf(Bundle())), from(Long::class.javaPrimitiveType, 0L))
        val load = CardLoad()
        val cards = mutableListOf<CardInfo>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { load.cardInfo.toList(cards) }
        load.getCardInfo(Intent(action).putExtra(EXTRA_TAG, tag))
        yield(); job.cancel()
        cards.map { listOf(it.cardName, it.cardSerial, it.cardBalance, it.cardType) }
    }

    @Test
    fun cardsAreReadFromTheDirectoryAndTheirPurse() {
        assertEquals(listOf(listOf("티머니", "10 10 01 02 01 23 45 67", 10000, "일반형")),
            read("6F134F07D410000003000112081010010201234567", "9000", "000027109000"))
        assertEquals(listOf("00A4040007A000000452000100", "00A4040007D410000003000100", "904C000004"), sent)
        assertEquals(listOf(listOf("캐시비", "01 23 45 67 89 01 23 45", 5000, "어린이")),
            read("6F1D4F07D410000014000112080123456789012345019F1003E30034450102", "9000", "000013889000"))
        assertEquals(listOf<String>(), events)
    }

    @Test
    fun failuresPostTheirErrorEvents() {
        fun errors(vararg replyHex: String, action: String = ACTION_TECH_DISCOVERED): List<String> {
            events.clear(); assertEquals(listOf<Any>(), read(*replyHex, action = action))
            return events.map { it.removePrefix("카드 인식 에러 ") }
        }
        assertEquals(listOf("1_5"), errors("6F134F07A000000003101012080000000000000001")) // unknown AID
        assertEquals(listOf("1_5", "1_1"), errors("6A82"))
        assertEquals(listOf("1_4"), errors(action = ACTION_TAG_DISCOVERED))
        connectError = TagLostException()
        assertEquals(listOf("1_2"), errors())
        connectError = IOException()
        assertEquals(listOf("1_3"), errors())
    }

    @Test
    fun holderCategoryIsTheByteAfterTheIssuerPattern() {
        val cases = mapOf("0010100102060000" to "어린이", "0010100102010000" to "일반형",
            "019F1003E30034450102" to "어린이", "9F1003EA0034450103" to "청소년",
            "9F1003EA0034450102" to "어린이", "9000" to "일반형")
        assertEquals(cases, cases.mapValues { CardType().cardMatch(it.key) })
    }
}
