/*
 * Builds a fresh, enabled ChannelConfig with a fixed channel id and name, the platform down-arrow
 * icon and no notification.
 */
package unnamed;

public class ChannelConfigFactory {

    public final ChannelConfig createChannelConfig() {
        ChannelConfig config = new ChannelConfig(null);
        config.channelId = "filedownloader_channel";
        config.channelName = "Filedownloader";
        config.iconResId = android.R.drawable.arrow_down_float;
        config.enabled = true;
        config.notification = null;
        return config;
    }
}
