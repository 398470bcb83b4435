/*
 * Several unrelated single-argument actions share one function object, and kind picks the branch
 * and how target and arg are cast. A target or arg of the wrong type for its kind throws
 * ClassCastException, and the branches that only have side effects return Unit.
 */
package app.tvlist

import android.content.Intent
import id.melbebex.tv_indonesia.v2.model.TvChannelV2
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity
import app.ads2.AdsManager

// One class shared by several single-argument lambdas, selected by kind
class PlayerActionLambda(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        // Opens PlayerActivity for the chosen channel, passing its id, name and paid flag along
        // with the ad key, share text and share URL from the main screen's config.
        0x00 -> {
            val selectedChannel = arg as TvChannelV2
            val mainRef = target as MainActivity
            mainRef.startActivity(
                Intent(mainRef, PlayerActivity::class.java).apply {
                    putExtra("live_tv_id", selectedChannel.liveTvId)
                    putExtra("tv_name", selectedChannel.tvName)
                    putExtra("is_paid", selectedChannel.isPaid)
                    putExtra("ironsource_key", mainRef.config.ironSourceAppKey)
                    putExtra("share_text", mainRef.config.shareText)
                    putExtra("share_url", mainRef.config.shareUrl)
                },
            )
        }
        // Switches the open player to another channel: it updates the id and name, reloads the
        // banner, shows an ad marked paid only when isPaid is "1", refreshes the other channels
        // and then connects.
        0x01 -> {
            val selectedChannel = arg as TvChannelV2
            val playerRef = target as PlayerActivity
            playerRef.liveTvId = selectedChannel.liveTvId
            playerRef.tvName = selectedChannel.tvName
            playerRef.binding.channelNameText.text = selectedChannel.tvName
            playerRef.loadBanner()
            AdsManager.show(playerRef, selectedChannel.isPaid == "1")
            playerRef.refreshOtherChannels()
            playerRef.connectChannel(selectedChannel.liveTvId)
            Unit
        }
        // The identity check avoids printing a collection inside itself; a null arg gives "null".
        0x02 -> if (target === arg) "(this Collection)" else arg.toString()
        // The IntRange end is inclusive, so "abcdef" with 1..3 yields "bcd".
        0x03 -> {
            (target as CharSequence).substring(arg as IntRange)
        }
        0x04 -> {
            (target as r3.d_2).b()
            Unit
        }
        else -> {
            (target as u3.g_2).k = true
            Unit
        }
    }
}
