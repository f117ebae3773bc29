package unnamed;

import android.app.Activity;
import android.content.Intent;

/** One platform's sign-in, run by the sign-in activity: send the request, read the answer. */
public abstract class LoginHandler {
    public ThirdLoginListener listener;
    public boolean fetchUserInfo;

    public LoginHandler(Activity activity, ThirdLoginListener listener, boolean fetchUserInfo) {
        this.listener = listener;
        this.fetchUserInfo = fetchUserInfo;
    }

    public abstract void login(Activity activity, ThirdLoginListener listener, boolean fetchUserInfo);

    /** The platform's answer came back to the sign-in activity. */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void detach() {
    }
}
