// Stand-in for the Kakao SDK's SharingResult: the intent that starts KakaoTalk's share.
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(val intent: Intent)
