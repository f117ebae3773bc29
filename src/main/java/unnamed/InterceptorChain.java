package unnamed;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** The interceptors in force, each with its name; run in order before a song plays. */
public final class InterceptorChain {
    public final List<Pair<Interceptor, String>> interceptors = new ArrayList<>();

    public SongInfo proceed(SongInfo songInfo) {
        SongInfo current = songInfo;
        for (Pair<Interceptor, String> pair : new ArrayList<>(interceptors)) {
            if (current == null) {
                return null;
            }
            current = pair.getFirst().process(current);
        }
        return current;
    }
}
