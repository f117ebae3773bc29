/*
 * Builds and keeps current a music service's notification, made of collapsed and expanded
 * RemoteViews that show the song, the play/pause state and a cover. Their buttons fire broadcasts
 * that this same object receives. The playback callbacks store songInfo, playbackState and the
 * pressed flags, then call buildNotification, which rebuilds everything from those fields and
 * posts it under id 412. The first song change while isForeground is false registers this receiver
 * and sets the flag, and onPlaybackStopped reverses both and drops the progress timer. The context
 * must be a MusicService, because several paths cast it.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.widget.RemoteViews
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.service.MusicService
import com.lzx.starrysky.utils.TimerTaskManager
import java.util.concurrent.CountDownLatch

/**
 * 音乐通知栏（Notification 版本），同时接收通知按钮的广播
 */
class MusicNotificationController(
    val context: Context,
    // 通知的配置类
    var config: NotificationConfig
) : BroadcastReceiver(), PlaybackListener {

    /** 当前播放的音频实体类 */
    var songInfo: SongInfo? = null
    /** 定时器，用于定时更新进度条 */
    var mProgressTimer: TimerTaskManager? = null
    /** 用来判断当前是否在前台 */
    var isForeground = false
    /** 消息通知管理类 */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /** 当前应用的包名 全称 */
    val packageName: String = context.applicationContext.packageName
    /** 前台通知的 Notification 实体 */
    var notification: Notification? = null
    /** 前台通知的 RemoteViews 实体，未展开 */
    var collapsedRemoteViews: RemoteViews? = null
    /** 前台通知的 RemoteViews 实体，展开 */
    var expandedRemoteViews: RemoteViews? = null
    /** 当前播放状态 */
    var playbackState: String = "IDLE"
    /** 表示用户按下了下一首 */
    var nextPressed: Boolean = false
    /** 表示用户按下了上一首 */
    var prevPressed: Boolean = false

    /**
     * Shared theme cache: buildNotification locks on it and fills its themeState only once.
     */
    val themeHolder = NotificationThemeHolder()

    /**
     * Each PendingIntent is created once in init and bound again to every RemoteViews built later.
     */
    lateinit var playOrPausePI: PendingIntent
    lateinit var playPI: PendingIntent
    lateinit var pausePI: PendingIntent
    lateinit var stopPI: PendingIntent
    lateinit var nextPI: PendingIntent
    lateinit var prevPI: PendingIntent
    lateinit var favoritePI: PendingIntent

    lateinit var lyricsPI: PendingIntent
    lateinit var downloadPI: PendingIntent
    lateinit var closePI: PendingIntent

    // 上次点击通知按钮的时间
    var lastActionTime: Long = 0

    /**
     * All ten intents share request code 100 and differ only in their action string. cancelAll
     * removes every notification this app currently has posted before any new one appears.
     */
    init {
        playOrPausePI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.play_or_pause"
        )
        playPI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.play"
        )
        pausePI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.pause"
        )
        stopPI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.stop"
        )
        nextPI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.next"
        )
        prevPI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.prev"
        )
        favoritePI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.favorite"
        )
        lyricsPI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.lyrics"
        )
        downloadPI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.download"
        )
        closePI = createBroadcastIntent(
            context,
            100,
            "com.lzx.starrysky.close"
        )
        notificationManager.cancelAll()
    }

    /**
     * A new songId forces a rebuild. While not in the foreground, a further build supplies the
     * notification used for registration.
     */
    override fun onSongChanged(info: SongInfo?, playbackState: String) {
        this.playbackState = playbackState
        // The comparison is by songId, so the same song reported again skips this rebuild, and two
        // null ids count as equal.
        if (songInfo?.songId != info?.songId) {
            songInfo = info
            buildNotification()
        }

        if (!isForeground) {
            val note = buildNotification()
            // note is null only while songInfo is null, so nothing is registered and isForeground
            // stays false until a song is known.
            if (note != null) {
                // 注册广播接收者
                val filter = IntentFilter()
                filter.addAction("com.lzx.starrysky.next")
                filter.addAction("com.lzx.starrysky.pause")
                filter.addAction("com.lzx.starrysky.play")
                filter.addAction("com.lzx.starrysky.prev")
                filter.addAction("com.lzx.starrysky.play_or_pause")
                filter.addAction("com.lzx.starrysky.close")
                context.registerReceiver(this, filter)
                (context as MusicService).a(412, note)
                isForeground = true
            }
        }

        // A zero id is taken to mean the layout has no progress bar, and then the timer is never
        // created or driven.
        val resId = getResourceId(context, "pro_notifyProgressBar", "id")
        if (mProgressTimer == null && resId != 0) {
            mProgressTimer = TimerTaskManager()
            mProgressTimer?.h = ProgressUpdateListener(this)
        }

        val musicPlayer = (context as MusicService).f?.getPlayer()
        if (musicPlayer != null && musicPlayer.isPlaying) {
            // 更新进度条
            if (mProgressTimer != null && !mProgressTimer!!.i && resId != 0) {
                mProgressTimer?.c()
            }
        }
    }

    // ==========播放器监听==========
    override fun onPlayerStateChanged(info: SongInfo?, state: String, isNextPressed: Boolean, isPrevPressed: Boolean) {
        // These are stored before the rebuild because buildNotification reads every one of them.
        nextPressed = isNextPressed
        prevPressed = isPrevPressed
        playbackState = state
        songInfo = info
        // BUFFERING and any other state leave the timer untouched.
        when (state) {
            "IDLE",
            "ERROR",
            "PAUSE" -> {
                if (getResourceId(context, "pro_notifyProgressBar", "id") != 0) {
                    mProgressTimer?.d()
                }
            }
            "PLAYING" -> {
                if (getResourceId(context, "pro_notifyProgressBar", "id") != 0) {
                    mProgressTimer?.c()
                }
            }
        }
        // IDLE tears the notification down. Every other state rebuilds it, and all states except
        // BUFFERING post it again under 412 after buildNotification has already posted it.
        if (state == "IDLE") {
            onPlaybackStopped()
        } else {
            val notification = buildNotification()
            if (notification != null && state != "BUFFERING") {
                notificationManager?.notify(412, notification)
            }
        }
    }

    /**
     * Only the first call after going foreground cancels, unregisters and calls
     * stopForeground(true); later calls skip that block. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and that exception is
     * printed, not propagated.
     */
    override fun onPlaybackStopped() {
        if (isForeground) {
            isForeground = false
            try {
                if (notificationManager != null) {
                    notificationManager!!.cancel(412)
                }
                context.unregisterReceiver(this)
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace()
            }
            (context as MusicService).stopForeground(true)
        }
        // Clearing the field lets the next onSongChanged create a fresh timer.
        if (getResourceId(context, "pro_notifyProgressBar", "id") != 0) {
            mProgressTimer?.b()
            mProgressTimer = null
        }
    }

    // 接收 Token token
    override fun onSessionTokenChanged(token: MediaSessionCompat.Token?) {
    }

    /**
     * 构建 Notification
     */
    fun buildNotification(): Notification? {
        // With no song, nothing is built or posted, and the null result makes callers skip
        // registration and posting.
        if (songInfo == null) return null
        var smallIconRes = config.iconResId
        // A value of -1 in the config means no icon was chosen, so a fixed resource is used.
        if (smallIconRes == -1) {
            smallIconRes = 2131231257
        }
        // Channels exist from Android O onward. This one is created once at low importance and
        // then found by its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("com.lzx.starrysky.MUSIC_CHANNEL_ID") == null) {
                val channel = NotificationChannel(
                    "com.lzx.starrysky.MUSIC_CHANNEL_ID",
                    context.getString(2131886602),
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.description = context.getString(2131886603)
                notificationManager.createNotificationChannel(channel)
            }
        }
        val builder = NotificationBuilderCompat(context, "com.lzx.starrysky.MUSIC_CHANNEL_ID")
        // 配置默认的 通知 Flag
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
        // 配置 Notification 图标
        builder.notification.icon = smallIconRes
        // 配置 Notification 优先级
        builder.priority = Notification.PRIORITY_HIGH
        // 配置 Notification 标题
        builder.setContentTitle(songInfo?.songName)
        // 配置 Notification 副标题
        builder.setContentText(songInfo?.artist)
        // 配置通知的点击 Intent
        val targetClass: Class<*>? = findClass(null)
        if (targetClass != null) {
            builder.contentIntent = ContentIntentFactory.create(
                context,
                config,
                songInfo,
                null,
                targetClass
            )
        }
        // 开始构造 Notification RemoteViews
        collapsedRemoteViews = createRemoteViews(false)
        expandedRemoteViews = createRemoteViews(true)
        builder.customContentView = collapsedRemoteViews
        builder.customBigContentView = expandedRemoteViews
        // While not in the foreground, this calls stopForeground(true) on the service before the
        // notification is built.
        if (!isForeground) {
            (context as MusicService).stopForeground(true)
        }
        // The notification is marked ongoing only while PLAYING; paused, buffering and error
        // states leave it dismissible.
        builder.setFlag(
            Notification.FLAG_ONGOING_EVENT,
            playbackState == "PLAYING"
        )
        notification = builder.build()
        // The built notification also gets both views assigned directly.
        if (notification != null) {
            notification!!.contentView = collapsedRemoteViews
        }
        if (notification != null) {
            notification!!.bigContentView = expandedRemoteViews
        }
        // 判断通知栏是否为深色主题
        var isDarkNotificationTheme: Boolean
        // Theme detection happens once per themeHolder: the first caller creates themeState and
        // runs ThemeLoadTask, and later callers only read the cached isDark. On the main thread
        // the task runs inline. Elsewhere it goes to the shared executor, and this thread waits on
        // a one-count latch handed to the task while still holding the lock, so concurrent
        // builders wait as well. An interrupted wait is printed, and a null state is read as
        // light.
        synchronized(themeHolder) {
            if (themeHolder.themeState == null) {
                themeHolder.themeState = NotificationThemeHolder.ThemeState()
                val executor = ExecutorHolder.instance
                val isMainThread = Looper.getMainLooper() == Looper.myLooper()
                var latch: CountDownLatch? = null
                if (!isMainThread) {
                    latch = CountDownLatch(1)
                }
                val task = ThemeLoadTask(
                    themeHolder,
                    context,
                    notification!!,
                    latch
                )
                if (isMainThread) {
                    task.run()
                } else {
                    executor.execute(task)
                    try {
                        latch?.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            isDarkNotificationTheme =
                (themeHolder.themeState?.isDark ?: false)
        }

        // A null coverBitmap is resolved further down.
        var cover = songInfo!!.coverBitmap
        val artist = songInfo!!.artist ?: ""
        val songName = songInfo!!.songName ?: ""

        /************************ 未展开状态 UI ****************************************************/
        val txtNotifySongNameId = getResourceId(context, "txt_notifySongName", "id")
        collapsedRemoteViews?.setTextViewText(txtNotifySongNameId, songName)
        val txtNotifyArtistNameId = getResourceId(context, "txt_notifyArtistName", "id")
        collapsedRemoteViews?.setTextViewText(txtNotifyArtistNameId, artist)
        // 修改播放图标
        val imgNotifyPlayOrPauseId = getResourceId(context, "img_notifyPlayOrPause", "id")
        // BUFFERING shows the pause icon just as PLAYING does, matching onReceive, which also
        // treats both states as playing.
        if (playbackState == "PLAYING" ||
            playbackState == "BUFFERING") {
            val pauseResId =
                if (isDarkNotificationTheme)
                    getResourceId(context,"notify_btn_dark_pause_selector", "drawable")
                else
                    getResourceId(context,"notify_btn_light_pause_selector", "drawable")
            collapsedRemoteViews?.setImageViewResource(imgNotifyPlayOrPauseId, pauseResId)
        } else {
            val playResId =
                if (isDarkNotificationTheme)
                    getResourceId(context,"notify_btn_dark_play_selector", "drawable")
                else
                    getResourceId(context,"notify_btn_light_play_selector", "drawable")
            collapsedRemoteViews?.setImageViewResource(imgNotifyPlayOrPauseId, playResId)
        }
        /************************ 展开状态 UI *******************************************************/
        expandedRemoteViews?.setTextViewText(txtNotifySongNameId, songName)
        // The expanded view reuses the ids looked up for the collapsed one, for these texts and
        // for the play/pause icon below.
        expandedRemoteViews?.setTextViewText(txtNotifyArtistNameId, artist)
        // 修改播放图标
        if (playbackState == "PLAYING" ||
            playbackState == "BUFFERING") {
            val pauseResId =
                if (isDarkNotificationTheme)
                    getResourceId(context,"notify_btn_dark_pause_selector", "drawable")
                else
                    getResourceId(context,"notify_btn_light_pause_selector", "drawable")
            expandedRemoteViews?.setImageViewResource(imgNotifyPlayOrPauseId, pauseResId)
        } else {
            val playResId =
                if (isDarkNotificationTheme)
                    getResourceId(context,"notify_btn_dark_play_selector", "drawable")
                else
                    getResourceId(context,"notify_btn_light_play_selector", "drawable")
            expandedRemoteViews?.setImageViewResource(imgNotifyPlayOrPauseId, playResId)
        }
        // Favorite, lyrics and download always use their normal drawables and are set only on the
        // expanded view.
        val favoriteResId =
            pickDrawable(isDarkNotificationTheme, "notify_btn_dark_favorite_normal", "notify_btn_light_favorite_normal")
        val lyricsResId =
            pickDrawable(isDarkNotificationTheme, "notify_btn_dark_lyrics_normal", "notify_btn_light_lyrics_normal")
        val downloadResId =
            pickDrawable(isDarkNotificationTheme, "notify_btn_dark_download_normal", "notify_btn_light_download_normal")
        expandedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyFavorite", "id"), favoriteResId)
        expandedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyLyrics", "id"), lyricsResId)
        expandedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyDownload", "id"), downloadResId)
        // The pressed flags from the last onPlayerStateChanged select the pressed drawable;
        // otherwise the selector is used, in both views.
        val nextResId =
            if (nextPressed)
                pickDrawable(isDarkNotificationTheme,"notify_btn_dark_next_pressed", "notify_btn_light_next_pressed")
            else
                pickDrawable(isDarkNotificationTheme,"notify_btn_dark_next_selector", "notify_btn_light_next_selector")
        val prevResId =
            if (prevPressed)
                pickDrawable(isDarkNotificationTheme,"notify_btn_dark_prev_pressed", "notify_btn_light_prev_pressed")
            else
                pickDrawable(isDarkNotificationTheme,"notify_btn_dark_prev_selector", "notify_btn_light_prev_selector")
        collapsedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyNext", "id"), nextResId)
        expandedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyNext", "id"), nextResId )
        collapsedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyPre", "id"), prevResId)
        expandedRemoteViews?.setImageViewResource(getResourceId(context,"img_notifyPre", "id"), prevResId)

        // 更换图片
        var needLoadNetCover = false
        // 没有封面图时：有封面地址则从网络加载，否则使用默认图片
        if (cover == null) {
            // Example: no bitmap and an empty songCover gives the bundled default. No bitmap with
            // a non-empty songCover leaves cover null, so the notification is first posted without
            // an image and the address is then passed to the image loader.
            if (songInfo == null || songInfo!!.songCover.isNullOrEmpty()) {
                // 使用默认的图片
                cover = BitmapFactory.decodeResource(context.resources, DEFAULT_COVER_RES_ID)
            } else {
                needLoadNetCover = true
            }
        }
        if (cover != null) {
            collapsedRemoteViews?.setImageViewBitmap(getResourceId(context, "img_notifyIcon", "id"), cover)
            expandedRemoteViews?.setImageViewBitmap(getResourceId(context, "img_notifyIcon", "id"), cover)
        }
        // Posted on every build that gets this far, including builds started from onSongChanged,
        // before any network cover arrives.
        notificationManager?.notify(412, notification)
        if (needLoadNetCover) {
            // Nothing is loaded when no image loader is registered. CoverLoadCallback receives
            // this controller and the notification just posted.
            if (songInfo!!.songCover != null && ImageLoaderRegistry.imageLoader() != null) {
                ImageLoaderRegistry.imageLoader()!!.load(
                    songInfo!!.songCover,
                    CoverLoadCallback(this, notification!!)
                )
            }
        }
        return notification
    }
    /**
     * 创建 RemoteViews
     */
    fun createRemoteViews(isExpanded: Boolean): RemoteViews {
        // 实例化 remoteViews
        val remoteViews: RemoteViews =
            if (isExpanded)
                // A fresh RemoteViews is made on every build, so the ten click bindings below are
                // applied again each time.
                RemoteViews(packageName, getResourceId(context,"view_notify_big_play", "layout"))
            else
                RemoteViews(packageName, getResourceId(context,"view_notify_play", "layout"))
        // 播放按钮
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyPlay", "id"), playPI)
        // 暂停按钮
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyPause", "id"), pausePI)
        // 停止
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyStop", "id"), stopPI)
        // 喜欢
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyFavorite", "id"), favoritePI)
        // 歌词
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyLyrics", "id"), lyricsPI)
        // 下载
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyDownload", "id"), downloadPI)
        // 下一首
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyNext", "id"), nextPI)
        // 上一首
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyPre", "id"), prevPI)
        // 关闭 Notification
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyClose", "id"), closePI)
        // 播放暂停
        remoteViews.setOnClickPendingIntent(getResourceId(context,"img_notifyPlayOrPause", "id"), playOrPausePI)
        return remoteViews
    }

    /**
     * Chooses between two drawable names by theme and returns the raw lookup result.
     */
    fun pickDrawable(
        isDark: Boolean,
        darkKey: String,
        lightKey: String
    ): Int {
        return if (isDark)
            getResourceId(context, darkKey, "drawable")
        else
            getResourceId(context, lightKey, "drawable")
    }

    // 接收到 Receiver
    override fun onReceive(context: Context?, intent: Intent?) {
        // Taps within 1000 ms of the last handled one are dropped; because lastActionTime starts
        // at 0, the first tap always passes. An action with no matching branch still resets the
        // window.
        if (intent == null) return
        val action = intent.action ?: return
        val time = System.currentTimeMillis()
        if (time - lastActionTime <= 1000) {
            return
        }

        // A dynamically registered receiver gets the context it was registered with, which here is
        // the MusicService.
        val musicService = context as MusicService
        val startHelper = musicService.f
        val musicPlayer: MusicPlayer? = startHelper?.getPlayer()

        when (action) {
            "com.lzx.starrysky.play_or_pause" -> {
                // Example: with playbackState BUFFERING and a player not yet reporting isPlaying,
                // the tap does nothing, because pauseIfPlaying checks the player and not
                // playbackState.
                if (playbackState == "PLAYING" || playbackState == "BUFFERING") {
                    pauseIfPlaying(musicPlayer)
                } else {
                    // Otherwise the player's current song is played; with no player or no current
                    // song, nothing happens.
                    val song = musicPlayer?.getCurrentSong()
                    if (song != null) musicPlayer?.playSong(song, true)
                }
            }
            "com.lzx.starrysky.play" -> {
                val song = musicPlayer?.getCurrentSong()
                if (song != null) musicPlayer?.playSong(song, true)
            }
            "com.lzx.starrysky.pause" -> {
                pauseIfPlaying(musicPlayer)
            }
            "com.lzx.starrysky.next" -> {
                musicPlayer?.release()
            }
            "com.lzx.starrysky.prev" -> {
                musicPlayer?.play()
            }
            "com.lzx.starrysky.close" -> {
                // This ends foreground mode and unregisters this receiver, so no further taps
                // arrive until onSongChanged registers it again.
                onPlaybackStopped()
            }
        }
        lastActionTime = time
    }

    /**
     * 正在播放时暂停
     */
    fun pauseIfPlaying(musicPlayer: MusicPlayer?) {
        // A null player, or one that is not playing, is left alone.
        if (musicPlayer != null && musicPlayer.isPlaying) {
            musicPlayer.pause()
        }
    }

    companion object {
        /**
         * Bitmap shown when a song has neither a cover bitmap nor a cover address.
         */
        private const val DEFAULT_COVER_RES_ID = 2131230918
    }

}
