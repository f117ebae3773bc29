/*
 * Shared Function0 whose invoke returns AudioPlayerHolder.getInstance(). LazyPlayerController
 * passes INSTANCE to lazyOf to reach the player.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerSupplier extends Lambda implements Function0 {
    public static final PlayerSupplier INSTANCE = new PlayerSupplier();

    public PlayerSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return AudioPlayerHolder.getInstance();
    }
}
