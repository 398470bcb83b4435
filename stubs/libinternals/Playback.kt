/* Stand-in for the player library's engine interface that ClickHandler2 names. */
package playback

import tracks.TrackParameters

interface PlaybackEngine {
    fun currentTrackParameters(): TrackParameters
    fun applyTrackParameters(parameters: TrackParameters)
}
