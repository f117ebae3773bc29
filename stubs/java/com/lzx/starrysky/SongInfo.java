// Stand-in for StarrySky's SongInfo (com.lzx.starrysky, not served): one playable item.
package com.lzx.starrysky;

import android.graphics.Bitmap;

public class SongInfo {
    public String songId = "";
    public String songUrl = "";
    public String songName = "";
    public String artist = "";
    public String songCover = "";
    public Bitmap coverBitmap;
    public long duration = -1;

    public SongInfo() {
    }

    public SongInfo(String songId, String songUrl) {
        this.songId = songId;
        this.songUrl = songUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SongInfo)) return false;
        SongInfo other = (SongInfo) o;
        return songId.equals(other.songId) && songUrl.equals(other.songUrl);
    }

    @Override
    public int hashCode() {
        return songId.hashCode() * 31 + songUrl.hashCode();
    }

    @Override
    public String toString() {
        return "SongInfo(songId=" + songId + ", songUrl=" + songUrl + ", songName=" + songName + ")";
    }
}
