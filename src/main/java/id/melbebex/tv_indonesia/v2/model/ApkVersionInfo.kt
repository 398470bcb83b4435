package id.melbebex.tv_indonesia.v2.model

import json.JsonField

/**
 * APK version information from API.
 */
data class ApkVersionInfo(
    @JsonField("version_code")
    val versionCode: String = "0",
    @JsonField("version_name")
    val versionName: String = "",
    @JsonField("whats_new")
    val whatsNew: String = "",
    @JsonField("apk_url")
    val apkUrl: String = "",
    @JsonField("is_skipable")
    val isSkipable: Boolean = true
)
