/*
 * Gson maps CardHistory's fields by reflection in both directions; ShareClickListener uses
 * fromJson on the cardHistory preference when sharing.
 */
package obfuscated.cache.pages

import com.google.gson.Gson
import com.pritedex.cardreader.model.bean.CardHistory

/**
 * Writes a card's reading as JSON and reads it back.
 */
class JsonConverter {
    private val gson = Gson()

    fun toJson(item: CardHistory): String = gson.toJson(item)

    fun fromJson(json: String): CardHistory = gson.fromJson(json, CardHistory::class.java)
}
