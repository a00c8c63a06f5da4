/*
 * Derives a rider label from the card's hex reply by finding a fixed marker and reading the two
 * hex digits right after it. Markers are tried in the order cashbee, tmoney, railplus, and only
 * the first one found decides the label.
 */
package com.pritedex.cardreader.model.modul

class CardType {

    private val cashbeePattern = "19F1003E300344501"
    private val tmoneyPattern = "10100102"
    private val railplusPattern = "9F1003EA00344501"

    /**
     * This holds the last label, so on the same instance a string with no marker returns the
     * previous result rather than "일반형".
     */
    var cardType: String = "일반형"

    fun cardMatch(joinString: String): String {
        when {
            joinString.contains(cashbeePattern) -> {
                val startIndex = joinString.indexOf(cashbeePattern) + cashbeePattern.length
                val cashbeeString = joinString.substring(startIndex, startIndex + 2)
                cardType = if (cashbeeString == "02") "어린이" else "일반형"
            }
            joinString.contains(tmoneyPattern) -> {
                // For example, "10100102" at index 10 gives startIndex 18, so characters 18 and 19
                // are compared.
                val startIndex = joinString.indexOf(tmoneyPattern) + tmoneyPattern.length
                val tmoneyString = joinString.substring(startIndex, startIndex + 2)
                cardType = if (tmoneyString == "06") "어린이" else "일반형"
            }
            joinString.contains(railplusPattern) -> {
                val startIndex = joinString.indexOf(railplusPattern) + railplusPattern.length
                val railplusString = joinString.substring(startIndex, startIndex + 2)
                cardType = when (railplusString) {
                    "03" -> "청소년"
                    "02" -> "어린이"
                    else -> "일반형"
                }
            }
        }
        return cardType
    }
}
