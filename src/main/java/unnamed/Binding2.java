package unnamed;

/*
 * Holds a host, a config and an item provider.
 */
public class Binding2 {
    public final Host host;
    public final Config config;
    public ItemProvider itemProvider;
    /**
     * The flag is not kept, and itemProvider is left unset (null) here.
     */
    public Binding2(Host host, VideoFrameConfig.FrameFlag flag, Config config) {
        this.host = host;
        this.config = config;
    }


}
