/*
 * IntentService whose worker thread is named "upload"; onHandleIntent takes each queued Intent and
 * performs no action.
 */
package cn.dortaza.android.service;

import android.app.IntentService;
import android.content.Intent;

public final class UploadService extends IntentService {
    public UploadService() {
        super("upload");
    }

    @Override
    public void onHandleIntent(Intent data) {
    }
}
