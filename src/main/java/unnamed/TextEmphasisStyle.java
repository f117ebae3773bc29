package unnamed;

import java.util.regex.Pattern;

/**
 * Specifies a text emphasis style: its mark, fill and position.
 */
public final class TextEmphasisStyle {
    /** Align option keywords. */
    public static final ImmutableSet<String> ALIGN_OPTIONS = ImmutableSet.construct(2, "auto", "none");
    /** Mark option keywords. */
    public static final ImmutableSet<String> MARK_OPTIONS = ImmutableSet.of("dot", "sesame", "circle");
    /** Fill option keywords. */
    public static final ImmutableSet<String> FILL_OPTIONS = ImmutableSet.construct(2, "filled", "open");
    /** Position option keywords. */
    public static final ImmutableSet<String> POSITION_OPTIONS = ImmutableSet.of("after", "before", "outside");
    /**
     * Stored as given; the constructor checks no range.
     */
    public final int mark;
    public final int fill;
    public final int position;
    /**
     * Splits style strings on runs of whitespace.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    public TextEmphasisStyle(int mark, int fill, int position) {
        super();
        this.mark = mark;
        this.fill = fill;
        this.position = position;
    }
}
