package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.util.Log;

import com.shareutil._LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * The third-party sign-in state and the WeChat calls of the sign-in handler (KeyboardUtils hands
 * its sign-in members on to these).
 */
public final class ShareLogin {
    /** The activity that runs the sign-in (com.shareutil._LoginActivity). */
    public static WeakReference<Activity> loginActivity;

    /** Starts the sign-in the page asked for (KeyboardUtils' platform, listener and flag). */
    public static final _LoginActivity.Starter STARTER = new _LoginActivity.Starter() {
        @Override
        public _LoginActivity.Session start(Activity activity) {
            ThirdLoginListener listener = KeyboardUtils.loginListener;
            if (listener == null) {
                return null;
            }
            loginActivity = new WeakReference<>(activity);
            if (KeyboardUtils.loginPlatform != 115) {
                listener.onError(new Exception("unsupported platform " + KeyboardUtils.loginPlatform), 666);
                return null;
            }
            final LoginHandler handler = new WxLoginHandler(activity, listener, KeyboardUtils.fetchUserInfo);
            handler.login(activity, listener, KeyboardUtils.fetchUserInfo);
            return new _LoginActivity.Session() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent data) {
                    handler.onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void detach() {
                    handler.detach();
                }
            };
        }
    };

    private ShareLogin() {
    }

    /** The WeChat API for appId, with the signature of the installed WeChat checked. */
    public static WechatApiImpl createApi(Context context, String appId) {
        return new WechatApiImpl(context, appId, WXAPIFactory.createWXAPI(context, appId, true), true);
    }

    /** True when WeChat's package carries a signature; without WeChat installed there is none. */
    public static boolean checkSignatures(Context context, Signature[] signatures, boolean check) {
        if (!check) {
            return true;
        }
        return signatures != null && signatures.length > 0;
    }

    /** Starts WeChat's entry activity with the request bundle. */
    public static boolean sendMessage(Context context, LaunchArgs launchArgs) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = launchArgs.targetPackage;
        args.targetClassName = launchArgs.targetClass;
        args.content = launchArgs.content;
        args.bundle = launchArgs.bundle;
        try {
            return MMessageActV2.send(context, args);
        } catch (RuntimeException e) {
            Log.e("ShareLogin", "send to WeChat failed", e);
            return false;
        }
    }

    /** Ends the sign-in: closes its activity and forgets the listener. */
    public static void finishLogin() {
        Activity activity = loginActivity == null ? null : loginActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        loginActivity = null;
        KeyboardUtils.loginListener = null;
    }
}
