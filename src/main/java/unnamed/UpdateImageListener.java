package unnamed;

import android.util.Log;

/**
 * Hears how an image upload to object storage ended. The upload runs in the background, so both
 * outcomes are only logged.
 */
public final class UpdateImageListener implements OnHttpListener<String> {

    @Override
    public void onSucceed(String result) {
        Log.i("UpdateImage", "upload done " + result);
    }

    @Override
    public void onFail(Exception e) {
        Log.e("UpdateImage", "upload failed: " + e.getMessage(), e);
    }
}
