/*
 * Loads the app configuration and the channel categories at the same time. It applies the config
 * to banners, ads and module chips, checks for an app update, and then rebuilds the category list
 * and the flat channel list shown in MainActivity. Any exception ends in a short toast, and the
 * swipe-refresh spinner always stops.
 */
package app.tvlist

import android.widget.Toast
import app.ads2.AdsManager
import app.imageloader.ChannelCache
import app.network.ApiHolder
import id.melbebex.tv_indonesia.v2.model.TvCategoryV2
import id.melbebex.tv_indonesia.v2.model.TvChannelV2
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.ArrayList
import java.util.LinkedHashMap

suspend fun CoroutineScope.loadMainConfig(activity: MainActivity) {
    try {
        // Both requests start before either is awaited, so they run in parallel; an exception from
        // either one is held in its result, surfaces at its await and lands in the catch without
        // failing the calling scope.
        val configDeferred = async { runCatching { ApiHolder.api.getConfig() } }
        val categoriesDeferred = async { runCatching { ApiHolder.api.getCategories() } }

        val resp = configDeferred.await().getOrThrow()
        val groupedRaw = categoriesDeferred.await().getOrThrow()

        // When v2Config is null, the config, banners, ad setup and chips stay unchanged, but the
        // update check and the category rebuild still run.
        resp.v2Config?.let { cfg ->
            activity.config = cfg
            // An empty banner list keeps whatever banners ChannelCache already holds.
            if (cfg.playerBanners.isNotEmpty()) {
                ChannelCache.playerBanners = cfg.playerBanners
            }
            // Falls back to the built-in app key when the config has none
            val ironSourceAppKey = cfg.ironSourceAppKey
            AdsManager.init(
                activity,
                if (ironSourceAppKey.isBlank()) "YOUR_IRONSOURCE_APP_KEY" else ironSourceAppKey,
                cfg.adCooldownSeconds
            )
            activity.updateModuleChips()
        }
        ApiHolder.checkForUpdate(activity, resp.apkVersionInfo)

        // Merge categories that share the same title
        val grouped = LinkedHashMap<String, ArrayList<TvChannelV2>>()
        // LinkedHashMap keeps titles in the order they first appear: A:[x], B:[y], A:[z] becomes
        // A:[x, z], B:[y].
        groupedRaw.forEach { category ->
            grouped.getOrPut(category.title) { arrayListOf() }.addAll(category.channels)
        }

        val mergedCategories = mutableListOf<TvCategoryV2>()
        for ((judulKategori, daftarChannel) in grouped) {
            mergedCategories.add(TvCategoryV2(judulKategori, judulKategori, channels = daftarChannel))
        }

        activity.categories = mergedCategories

        // Channels are flattened in category order without removing duplicates, so a channel
        // listed under two titles appears twice.
        val channels = mutableListOf<TvChannelV2>()
        for (category in activity.categories) {
            channels.addAll(category.channels)
        }
        ChannelCache.channels = channels

        // The current search text is trimmed and reapplied so the refreshed list stays filtered;
        // null text becomes an empty query.
        val query = activity.binding.etSearch.text?.toString()?.trim().orEmpty()
        activity.updateChannelList(query)
    } catch (e: Exception) {
        Toast.makeText(activity, "Gagal memuat data: ${e.message}", Toast.LENGTH_SHORT).show()
    } finally {
        activity.binding.swipeRefresh.isRefreshing = false
    }
}
