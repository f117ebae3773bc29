/*
 * Response built from a Bundle that reports type 26 and always reports success; shared fields are
 * loaded by the superclass readFromBundle.
 */
package unnamed;

import android.os.Bundle;

public final class OpenBusinessViewRequest extends ApiResponse {

    @Override
    public final boolean isSuccess() {
        return true;
    }

    @Override
    public final int getType() {
        return 26;
    }

    public OpenBusinessViewRequest(Bundle bundle) {
        super.readFromBundle(bundle);
        bundle.getString("_openbusinessview_ext_msg");
        bundle.getString("_openbusinessview_business_type");
    }
}
