package unnamed;

/** Texts of a confirm bubble: its message and what the two buttons do. */
public final class BubbleConfig {
    public String message;
    public Runnable onConfirm;
    public Runnable onCancel;
}
