package id.melbebex.tv_indonesia.v2.model

import json.JsonField

/**
 * Root response for v2 API config.
 */
data class ConfigResponseV2(
    @JsonField("apk_version_info")
    val apkVersionInfo: ApkVersionInfo? = null,
    @JsonField("v2_config")
    val v2Config: V2Config? = null
)
