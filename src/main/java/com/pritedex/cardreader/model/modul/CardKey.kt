/*
 * Every command is built once, when the object is first used, and each one is a public mutable
 * array that all callers share, so no caller may write into it. The SELECT commands come from
 * selectByName with a hex AID. The two balance commands are written out byte by byte and hold the
 * same five bytes.
 */
package com.pritedex.cardreader.model.modul

/**
 * The APDUs CardLoad sends (protocol bytes of ISO 7816-4 and KS X 6924).
 *
 * SELECT_AID selects the directory application of the Korean nationally compatible transit card,
 * A0000004520001: its FCI names the card's purse application in tag 4F (e.g. 4F 07 D4100000030001)
 * and carries the 8-byte card number in tag 12 (13 on Hi-pass cards), which is what CardLoad reads
 * from the reply. The other SELECTs pick the purse application by that AID, and the balance reads
 * are the KS X 6924 GET BALANCE (90 4C 00 00 04), answered by a 4-byte big-endian amount.
 */
object CardKey {

    /** SELECT by name: 00 A4 04 00 Lc <AID> 00 (Le 00: the whole FCI). */
    private fun selectByName(aidHex: String): ByteArray {
        // Each pair of hex digits becomes one byte: "A0000004520001" gives A0 00 00 04 52 00 01. A
        // character that is not hex throws NumberFormatException.
        val aid = aidHex.chunked(2).map { it.toInt(16).toByte() }
        // Header, then Lc (the AID length), the AID and a trailing Le of 00. For a seven-byte AID
        // this gives 5 + 7 + 1 = 13 bytes.
        return byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, aid.size.toByte()) + aid + 0x00
    }

    val SELECT_AID = selectByName("A0000004520001")
    val SELECT_TMONEY = selectByName("D4100000030001")
    val SELECT_CASHBEE = selectByName("D4100000140001")
    val SELECT_RAILPLUS = selectByName("D410000029000001")
    val SELECT_HIPASS = selectByName("A0000002450001")
    val SELECT_ONEPASS = selectByName("A0000000041010")
    val SELECT_ONEPAY = selectByName("A00000022801")

    /** GET BALANCE: CLA 90, INS 4C, P1 P2 00 00, Le 04. */
    val SELECT_BALANCE = byteArrayOf(0x90.toByte(), 0x4C, 0x00, 0x00, 0x04)

    /** Hi-pass purses answer the same GET BALANCE after their own SELECT. */
    val HIPASS_SELECT_BALANCE = byteArrayOf(0x90.toByte(), 0x4C, 0x00, 0x00, 0x04)
}
