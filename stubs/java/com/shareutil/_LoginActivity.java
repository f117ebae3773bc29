// Stands in for ShareUtil's sign-in activity (com.shareutil, not served): an activity that runs
// one platform's sign-in and hands the platform's answer, delivered back to it as a new intent or
// an activity result, to that sign-in. The app installs how a sign-in starts (starter) together
// with its share configuration.
package com.shareutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class _LoginActivity extends Activity {
    /** The "share_activity_type" of a sign-in. */
    public static final int TYPE_LOGIN = 799;

    /** One running sign-in. */
    public interface Session {
        void onResult(int requestCode, int resultCode, Intent data);

        void detach();
    }

    /** Starts a sign-in from this activity; null when there is nothing to sign in with. */
    public interface Starter {
        Session start(Activity activity);
    }

    public static Starter starter;

    public Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Starter current = starter;
        if (getIntent().getIntExtra("share_activity_type", 0) == TYPE_LOGIN && current != null) {
            session = current.start(this);
        }
        if (session == null) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (session != null) {
            session.onResult(0, RESULT_OK, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (session != null) {
            session.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (session != null) {
            session.detach();
            session = null;
        }
    }
}
