package com.pritedex.cardreader.model.bean

/**
 * One card read by CardLoad: issuer name, card number as hex pairs, balance in won, the read time
 * ("yyyy-MM-dd HH:mm:ss") and the holder category from CardType.
 */
data class CardInfo(
    val cardName: String,
    val cardSerial: String,
    val cardBalance: Int,
    val date: String,
    val cardType: String
)
