package unnamed;

import java.net.Proxy;

/**
 * Class for proxy settings.
 */
public class ProxySettings {

    /**
     * Null until assigned; readers must handle the unset case.
     */
    public Proxy proxy;
}
