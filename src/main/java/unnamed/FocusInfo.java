/*
 * Value holder combining a song, an audio focus state, a player command and a volume. It has
 * field-by-field equals, a matching hashCode and a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.lzx.starrysky.SongInfo;

/**
 * 焦点信息
 */
public final class FocusInfo {

    public SongInfo songInfo;
    public int audioFocusState;
    public int playerCommand;
    public float volume;

    public FocusInfo(SongInfo songInfo, int audioFocusState, int playerCommand, float volume) {
        this.songInfo = songInfo;
        this.audioFocusState = audioFocusState;
        this.playerCommand = playerCommand;
        this.volume = volume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FocusInfo)) return false;

        FocusInfo other = (FocusInfo) o;

        // Null-safe: two null songs count as equal.
        if (!Intrinsics.areEqual(this.songInfo, other.songInfo)) return false;
        if (this.audioFocusState != other.audioFocusState) return false;
        if (this.playerCommand != other.playerCommand) return false;
        // Compares boxed Floats with equals, so NaN equals NaN, while 0.0f and -0.0f are treated
        // as different.
        if (!Intrinsics.areEqual(Float.valueOf(this.volume), Float.valueOf(other.volume))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        SongInfo songInfo = this.songInfo;
        // A null song contributes 0. Each later field is folded in with factor 31.
        int result = (songInfo == null ? 0 : songInfo.hashCode()) * 31;
        result = StringBuilderFactory.combineHash(audioFocusState, result, 31);
        result = StringBuilderFactory.combineHash(playerCommand, result, 31);
        // Float.hashCode follows the same Float equality used in equals, so equal objects hash
        // alike.
        return Float.hashCode(volume) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.newBuilder("FocusInfo(songInfo=");
        sb.append(songInfo);
        sb.append(", audioFocusState=");
        sb.append(audioFocusState);
        sb.append(", playerCommand=");
        sb.append(playerCommand);
        sb.append(", volume=");
        sb.append(volume);
        sb.append(')');
        return sb.toString();
    }
}
