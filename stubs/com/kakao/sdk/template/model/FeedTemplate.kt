// Stand-in for the Kakao SDK's feed template models, with the fields the app fills in.
package com.kakao.sdk.template.model

import android.net.Uri

data class Link(val webUrl: String? = null, val mobileWebUrl: String? = null)

data class Content(val title: String, val imageUrl: String, val link: Link, val description: String? = null)

data class Button(val title: String, val link: Link)

data class FeedTemplate(val content: Content, val buttons: List<Button> = emptyList()) {
    /**
     * The template as query parameters of [base], which is how the share stand-ins send it.
     */
    fun toUri(base: String, appKey: String): Uri {
        val builder = Uri.parse(base).buildUpon()
            .appendQueryParameter("app_key", appKey)
            .appendQueryParameter("title", content.title)
            .appendQueryParameter("description", content.description ?: "")
            .appendQueryParameter("image_url", content.imageUrl)
            .appendQueryParameter("link", content.link.webUrl ?: "")
        buttons.forEach { builder.appendQueryParameter("button", it.title) }
        return builder.build()
    }
}
