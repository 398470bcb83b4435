package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Root response for v2 API config.
 */
data class ConfigResponseV2(
    @SerializedName("apk_version_info")
    val apkVersionInfo: ApkVersionInfo? = null,
    @SerializedName("v2_config")
    val v2Config: V2Config? = null
)
