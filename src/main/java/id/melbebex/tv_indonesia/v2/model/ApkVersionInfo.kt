package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

/**
 * APK version information from API.
 */
data class ApkVersionInfo(
    @SerializedName("version_code")
    val versionCode: String = "0",
    @SerializedName("version_name")
    val versionName: String = "",
    @SerializedName("whats_new")
    val whatsNew: String = "",
    @SerializedName("apk_url")
    val apkUrl: String = "",
    @SerializedName("is_skipable")
    val isSkipable: Boolean = true
)
