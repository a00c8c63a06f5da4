package com.pritedex.cardreader.model.modul

import org.junit.Assert.assertEquals
import org.junit.Test

/** CardType's holder categories (card reads and their errors run in MainActivityTest). */
class CardReadingTest {
    @Test
    fun holderCategoryIsTheByteAfterTheIssuerPattern() {
        val cases = mapOf("0010100102060000" to "어린이", "0010100102010000" to "일반형",
            "019F1003E30034450102" to "어린이", "9F1003EA0034450103" to "청소년",
            "9F1003EA0034450102" to "어린이", "9000" to "일반형")
        assertEquals(cases, cases.mapValues { CardType().cardMatch(it.key) })
    }
}
