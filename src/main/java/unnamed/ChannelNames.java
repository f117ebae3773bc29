package unnamed;

/** Distribution channel names reported with the app. */
public final class ChannelNames {
    /** The build's own channel when no store channel is set. */
    public static final String DEFAULT = "official";

    private ChannelNames() {
    }
}
