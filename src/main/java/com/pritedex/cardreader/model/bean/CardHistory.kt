package com.pritedex.cardreader.model.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One reading of a card, a row of HISTORY_TB. compony is the issuer ("티머니"), cardName the
 * nickname, cardType the holder category, serial the card number; an id of 0 lets SQLite assign it.
 * Serializable because DetailsActivity receives a list of them in a Bundle.
 */
@Entity(tableName = "HISTORY_TB")
data class CardHistory(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val compony: String,
    val cardName: String,
    val cardType: String,
    val serial: String,
    val date: String,
    val state: String,
    @ColumnInfo(name = "ChangeMoney") val changeMoney: Int,
    @ColumnInfo(name = "NowMoney") val nowMoney: Int
) : Serializable
