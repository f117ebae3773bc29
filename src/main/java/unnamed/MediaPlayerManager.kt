/*
 * Process-wide singleton handing out one lazily created MediaPlayer; getInstance creates the only
 * manager, and the player getter creates the player on first access and returns that same one
 * afterwards.
 */
package unnamed

import android.media.MediaPlayer

class MediaPlayerManager private constructor() {
    @get:Synchronized
    val player: MediaPlayer
        get() {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            return mediaPlayer as MediaPlayer
        }

    companion object {
        private var instance: MediaPlayerManager? = null

        // 所有实例共用同一个 MediaPlayer
        private var mediaPlayer: MediaPlayer? = null

        @Synchronized
        fun getInstance(): MediaPlayerManager {
            if (instance == null) {
                instance = MediaPlayerManager()
            }
            return instance as MediaPlayerManager
        }
    }
}
