/*
 * Single-method callback that receives a CardHistory item through onPageChanged.
 */
package com.pritedex.cardreader.model.remote

import com.pritedex.cardreader.model.bean.CardHistory

public interface OnPageChangedListener {
    fun onPageChanged(item: CardHistory)
}
