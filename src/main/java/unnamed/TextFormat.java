package unnamed;

/** The text formats of the note editor's toolbar, with the name the Quill editor gives each. */
public enum TextFormat {
    BOLD("bold"),
    ITALIC("italic"),
    STRIKE("strike"),
    UNDERLINE("underline");

    /** The format name in Quill (quill.format(name, value)). */
    public final String quillName;

    TextFormat(String quillName) {
        this.quillName = quillName;
    }
}
