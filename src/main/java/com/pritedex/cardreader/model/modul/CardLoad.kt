/*
 * Reads a contactless transit card over IsoDep from an ACTION_TECH_DISCOVERED intent. getCardInfo
 * connects to the tag, sends CardKey.SELECT_AID and turns the reply into an uppercase hex string
 * for setCardInfo. setCardInfo pulls the AID and card number out of that hex, asks CardType for a
 * rider label, and calls setCardBalance with the select command for that AID. setCardBalance reads
 * a four-byte balance and emits a CardInfo on cardInfo. Failures are not returned to the caller:
 * they are posted as ErrorMessageEvent, and getCardInfo closes the connection last, after the
 * whole chain has run.
 */
package com.pritedex.cardreader.model.modul

import android.annotation.SuppressLint
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import com.pritedex.cardreader.DefaultApplication
import com.pritedex.cardreader.R
import com.pritedex.cardreader.model.bean.CardInfo
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import obfuscated.app.lib.common.ErrorMessageEvent
import obfuscated.app.lib.common.EventDispatcher

class CardLoad {

    /**
     * With no replay, a CardInfo emitted while nothing collects is dropped; with collectors, emit
     * suspends setCardBalance until they receive it.
     */
    val cardInfo = MutableSharedFlow<CardInfo>(
        replay = 0
    )

    @Throws(IOException::class)
    private fun byteArrayToHexString(bytes: ByteArray): String {
        // Each byte becomes two uppercase hex digits, and negative bytes print as their unsigned
        // value, so byte -1 gives "FF".
        return bytes.joinToString("") { byte -> "%02X".format(byte) }
    }

    /**
     * Scans the hex reply for tag 4F with a length byte of 07, 08 or 06, so the AID is 7, 8 or 6
     * bytes, and picks the balance command from that AID.
     */
    private suspend fun setCardInfo(receiveString : String, intent: Intent) {
        var startIndex = -1
        var endIndex = -1
        var aidCheckString = ""
        var cardNumberString = ""
        startIndex = receiveString.indexOf("4F07")
        // All are searched up front; when several occur, the 07 form wins, then 08.
        val startIndex2 = receiveString.indexOf("4F08")
        val startIndex3 = receiveString.indexOf("4F06")

        // Fourteen hex characters are the seven AID bytes, so "4F07" at index 20 gives startIndex
        // 24 and endIndex 38.
        if (startIndex != -1) { // "4F07" was found
            startIndex += 4 // Skip "4F07"
            endIndex = startIndex + 14
        } else if (startIndex2 != -1) {
            startIndex = startIndex2 + 4 // Skip "4F08"
            endIndex = startIndex + 16
        } else if (startIndex3 != -1) {
            startIndex = startIndex3 + 4 // Skip "4F06"
            endIndex = startIndex + 12
        } else {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_5)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            return
        }
        if (startIndex != -1) {
            aidCheckString = receiveString.substring(startIndex, endIndex) // 14, 16 or 12 characters after "4F07", "4F08" or "4F06"
        }

        // The card number is the eight bytes after "1308" for this AID and after "1208" for the
        // others. Sixteen hex characters such as "1010203040506070" become "10 10 20 30 40 50 60
        // 70".
        if (aidCheckString == "A0000002450001") {
            startIndex = receiveString.indexOf("1308") + 4
            endIndex = startIndex + 16
            val cardNumber = receiveString.substring(startIndex, endIndex)
            cardNumberString = cardNumber.chunked(2).joinToString(" ")
        } else {
            startIndex = receiveString.indexOf("1208") + 4
            endIndex = startIndex + 16
            val cardNumber = receiveString.substring(startIndex, endIndex)
            cardNumberString = cardNumber.chunked(2).joinToString(" ")
        }

        // A fresh CardType per read means its remembered label starts at the default and does not
        // carry over from an earlier card.
        val cardTypeMatcher = CardType()
        var resultStr = cardTypeMatcher.cardMatch(receiveString)

        if (resultStr.isEmpty()) {
            resultStr = "일반형"
        }

        // Each listed AID supplies its own select command and display name, and one AID is checked
        // again in setCardBalance for its balance command. Any AID not listed posts the same error
        // 1_5 as a reply with no 4F tag.
        when (aidCheckString) {
            "A0000000041010" -> setCardBalance(
                CardKey.SELECT_ONEPASS,
                "원패스",
                cardNumberString,
                intent,
                resultStr,
                aidCheckString
            )

            "D4100000030001" -> setCardBalance(
                CardKey.SELECT_TMONEY,
                "티머니",
                cardNumberString,
                intent,
                resultStr,
                aidCheckString
            )

            "D4100000140001" -> {
                setCardBalance(
                    CardKey.SELECT_CASHBEE,
                    "캐시비",
                    cardNumberString,
                    intent,
                    resultStr,
                    aidCheckString
                )
            }

            "A0000002450001" -> {
                setCardBalance(
                    CardKey.SELECT_HIPASS,
                    "하이패스",
                    cardNumberString,
                    intent,
                    resultStr,
                    aidCheckString
                )
            }

            "A00000022801" -> {
                setCardBalance(
                    CardKey.SELECT_ONEPAY,
                    "한페이",
                    cardNumberString,
                    intent,
                    resultStr,
                    aidCheckString
                )
            }

            "D410000029000001" -> {
                setCardBalance(
                    CardKey.SELECT_RAILPLUS,
                    "레일플러스",
                    cardNumberString,
                    intent,
                    resultStr,
                    aidCheckString
                )
            }

            else -> {
                val context = DefaultApplication.instance
                val errorMessage = context.getString(R.string.error_cardcheck1_5)
                EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            }
        }
    }

    /**
     * Does nothing unless the intent is ACTION_TECH_DISCOVERED. Any failure is printed and
     * rethrown, so nothing is emitted and getCardInfo reports it.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun setCardBalance(selectBalance: ByteArray, cardType: String, cardNumber: String, intent: Intent, resultStr : String, aidCheckString :String) {
        if (intent.action == NfcAdapter.ACTION_TECH_DISCOVERED) {
            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val currentDateTime = LocalDateTime.now().format(dateTimeFormatter)
            // The IsoDep is taken from the intent's tag rather than from getCardInfo, so
            // transceive relies on that tag still being connected by the caller.
            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                val isoDep = IsoDep.get(tag)
            try {
                // The select reply is discarded; only the balance reply below is parsed.
                isoDep.transceive(selectBalance)
                val response: ByteArray
                // This AID, also matched in setCardInfo, needs its own balance command instead of
                // the shared one.
                if (aidCheckString == "A0000002450001") {
                    response = isoDep.transceive(CardKey.HIPASS_SELECT_BALANCE)
                } else {
                    response = isoDep.transceive(CardKey.SELECT_BALANCE)
                }
            // A reply shorter than four bytes emits nothing and raises no error.
            if (response.size >= 4) {
                val byte1 = response[0].toInt() and 0xFF
                val byte2 = response[1].toInt() and 0xFF
                val byte3 = response[2].toInt() and 0xFF
                val byte4 = response[3].toInt() and 0xFF

                // The first four bytes are read big-endian, so 00 01 86 A0 gives 0x000186A0 =
                // 100000. A first byte of 0x80 or more makes the Int negative.
                val result = (byte1 shl 24) or (byte2 shl 16) or (byte3 shl 8) or byte4
                cardInfo.emit(
                    CardInfo(
                    cardType,
                    cardNumber,
                    result,
                    currentDateTime,
                    resultStr
                )
                    )
            }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * Errors: 1_4 wrong action, 1_2 tag lost at connect or close, 1_3 other connect or close
     * failure, 1_1 select, balance read or parse failure. Close is attempted whenever connect succeeded.
     */
    suspend fun getCardInfo(intent: Intent) {
        if (intent.action != NfcAdapter.ACTION_TECH_DISCOVERED) {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_4)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            return
        }
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        val isoDep: IsoDep
        try {
            isoDep = IsoDep.get(tag)
            isoDep.connect()
        } catch (e: TagLostException) {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_2)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            e.printStackTrace()
            return
        } catch (e: Exception) {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_3)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            e.printStackTrace()
            return
        }
        // This is set only after setCardInfo returns. Any exception from the AID select, from
        // setCardInfo or from setCardBalance therefore yields error 1_1. An unknown AID posts 1_5
        // inside setCardInfo and still counts as success here.
        var transceiveSuccess = false
        try {
            val response = isoDep.transceive(CardKey.SELECT_AID)
            // The formatting matches byteArrayToHexString, so setCardInfo can search for uppercase
            // markers such as "4F07".
            val hexString = response.joinToString("") { byte -> "%02X".format(byte) }
            setCardInfo(hexString, intent)
            transceiveSuccess = true
        } catch (e: Exception) {
            // ignore
        }
        if (!transceiveSuccess) {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_1)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
        }
        // Close runs after both success and failure so the tag is released. A close error is
        // posted on its own and can follow an earlier 1_1.
        try {
            isoDep.close()
        } catch (e: TagLostException) {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_2)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            e.printStackTrace()
        } catch (e: Exception) {
            val context = DefaultApplication.instance
            val errorMessage = context.getString(R.string.error_cardcheck1_3)
            EventDispatcher.getDefault().post(ErrorMessageEvent(errorMessage))
            e.printStackTrace()
        }
    }
}
