/*
 * Builds a new CameraFragment on each invoke; resolvePage registers INSTANCE under the route key
 * qrcode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QrCodeFactory extends Lambda implements Function0 {
    public static final QrCodeFactory INSTANCE = new QrCodeFactory();

    @Override
    public Object invoke() {
        return new CameraFragment();
    }

    public QrCodeFactory() {
        super(0);
    }
}
