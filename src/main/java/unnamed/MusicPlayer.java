package unnamed;

import com.lzx.starrysky.SongInfo;

/**
 * 播放器接口
 */
public interface MusicPlayer {

    /**
     * 设置状态监听器
     *
     * @param playerListener PlayerListener
     */
    void setListener(PlayerListener playerListener);

    /**
     * 获取正在播放的歌曲
     *
     * @return SongInfo
     */
    SongInfo getCurrentSong();

    /**
     * 获取正在播放的歌曲的索引
     *
     * @return int 索引
     */
    int getCurrentIndex();

    /**
     * 获取播放模式
     *
     * @return int
     */
    int getPlayMode();

    /**
     * 是否处于播放状态
     *
     * @return true 正在播放, false 不是播放状态
     */
    boolean isPlaying();

    /**
     * 播放音乐
     */
    void play();

    /**
     * 播放音乐
     *
     * @param songInfo songInfo
     */
    void playSong(SongInfo songInfo, boolean continuePlayWhenPlayError);

    /**
     * 暂停播放音乐
     */
    void pause();

    /**
     * Stops playback. It is declared apart from pause above and release below, and is the only
     * control method here without its own doc comment.
     */
    void stop();

    /**
     * 快进到 position 位置
     *
     * @param position
     */
    void seekTo(long position);

    /**
     * 获取正在播放的歌曲时长
     *
     * @return long 时长
     */
    long getDuration();

    /**
     * 获取当前歌曲的进度
     *
     * @return long 进度
     */
    long getPosition();

    /**
     * 释放
     */
    void release();


    /**
     * 设置播放源
     *
     * @param url 播放地址
     */
    void setSource(String url);

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    void setVolume(boolean flag, float volume);

    /**
     * Callbacks reported through the listener set by setListener. onError names the song that
     * failed, and onSongChanged passes whether a next song exists and the new index.
     */
    interface PlayerListener {
        /** 准备就绪 */
        void onPrepared();

        /** 对播放完成的回调 */
        void onCompletion();

        /** 播放错误的回调 */
        void onError(SongInfo songInfo, String error);

        /**
         * 播放状态的改变
         */
        void onStateChanged(FocusInfo focusInfo);

        /**
         * 音乐切换回调
         */
        void onSongChanged(SongInfo songInfo, boolean hasNext, int curIndex);
    }

}
