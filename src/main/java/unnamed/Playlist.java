package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The lines the shared player goes through: audio sources and their texts, by index. */
public final class Playlist {
    public final List<String> lines = new ArrayList<>();
    public final List<String> lineTexts = new ArrayList<>();
    public int index = -1;

    public String current() {
        return index >= 0 && index < lines.size() ? lines.get(index) : null;
    }
}
