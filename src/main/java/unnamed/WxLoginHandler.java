/*
 * Third-party login through the com.tencent.mm app's SDK: login builds an authorization request,
 * checks the installed app's signature and the request arguments, and launches the app's entry
 * activity with the request bundle. The reply comes back through onActivityResult, where an inner
 * handler maps the response's error code to the login listener's error, cancel or complete
 * callback. detach marks the SDK object detached and drops it, after which a result only reports
 * an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.OkHttpClient;

public class WxLoginHandler extends LoginHandler {

    public IWXAPI wechatApi;

    public WxLoginHandler(Activity activity, ThirdLoginListener loginCallback, boolean z) {
        super(activity, loginCallback, z);
        this.listener = loginCallback;
        this.wechatApi = KeyboardUtils.createApi(activity, WechatConfig.INSTANCE.appId);
        new OkHttpClient();
    }

    @Override
    public void login(Activity activity, ThirdLoginListener loginCallback, boolean z) {
        SendAuth.Req authRequest = new SendAuth.Req();
        authRequest.scope = "snsapi_userinfo";
        authRequest.state = String.valueOf(System.currentTimeMillis());
        WechatApiImpl api = (WechatApiImpl) this.wechatApi;
        // A detached SDK object cannot send; this throws, unlike the later failures, which only
        // log.
        if (api.detached) {
            throw new IllegalStateException("sendReq fail, WXMsgImpl has been detached");
        }
        Context context = api.context;
        boolean signatureValid;
        if (!api.checkSignature) {
            Log.d("MicroMsg.SDK.WXMsgImplComm", "ignore wechat app signature validation");
            signatureValid = true;
        } else {
            PackageInfo packageInfo;
            try {
                // 64: PackageManager.GET_SIGNATURES
                packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 64);
            } catch (Exception e) {
                packageInfo = null;
            }
            // A failed lookup or a missing package counts as a failed signature check.
            signatureValid = packageInfo != null && KeyboardUtils.checkSignatures(context, packageInfo.signatures, api.checkSignature);
        }
        // Each of these failures only logs, so the listener gets no callback for it.
        if (!signatureValid) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed");
        } else if (!authRequest.checkArgs()) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail");
        } else {
            Log.i("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = 1");
            Bundle bundle = new Bundle();
            authRequest.toBundle(bundle);
            LaunchArgs launchArgs = new LaunchArgs();
            launchArgs.bundle = bundle;
            // The launch target is a URI carrying the app id, plus the target app's package and
            // entry activity.
            launchArgs.content = "weixin://sendreq?appid=" + api.appId;
            launchArgs.targetPackage = "com.tencent.mm";
            launchArgs.targetClass = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
            KeyboardUtils.sendMessage(api.context, launchArgs);
        }
    }

    @Override
    public void detach() {
        super.detach();
        IWXAPI api = this.wechatApi;
        if (api != null) {
            WechatApiImpl apiImpl = (WechatApiImpl) api;
            Log.d("MicroMsg.SDK.WXApiImplV10", "detach");
            // Marking the object detached and clearing its context stops later sends through it.
            apiImpl.detached = true;
            apiImpl.context = null;
            this.wechatApi = null;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        IWXAPI api = this.wechatApi;
        // After detach no result can be parsed, so the listener gets an error with code 888 and
        // the login is finished.
        if (api == null) {
            this.listener.onError(new Exception("login error"), 888);
            KeyboardUtils.finishLogin();
            return;
        }
        IWXAPIEventHandler handler = new AuthResponseHandler();
        ((WechatApiImpl) api).handleIntent(intent, handler);
    }

    public class AuthResponseHandler implements IWXAPIEventHandler {
        public AuthResponseHandler() {
        }

        @Override
        public void onReq(BaseReq request) {
        }

        @Override
        public void onResp(BaseResp response) {
            // Only authorization responses of type 1 are handled; anything else is ignored without
            // finishing the login.
            if ((response instanceof SendAuth.Resp) && response.getType() == 1) {
                SendAuth.Resp authResponse = (SendAuth.Resp) response;
                int i = authResponse.errCode;
                // Error codes -5, -4 and -3 become errors 666, 777 and 555, -2 becomes a cancel,
                // and any other non-zero code becomes 888; each of these then finishes the login.
                if (i == -5) {
                    WxLoginHandler.this.listener.onError(new Exception("UnSupport"), 666);
                } else if (i == -4) {
                    WxLoginHandler.this.listener.onError(new Exception("auth denied"), 777);
                } else if (i == -3) {
                    WxLoginHandler.this.listener.onError(new Exception("sent failed"), 555);
                } else if (i == -2) {
                    WxLoginHandler.this.listener.onCancel();
                } else if (i != 0) {
                    WxLoginHandler.this.listener.onError(new Exception("auth error"), 888);
                } else {
                    // On code 0 the authorization code is passed on in a ShareResult built with
                    // 115, and the method returns before finishLogin.
                    WxToken authInfo = new WxToken();
                    authInfo.code = authResponse.code;
                    WxLoginHandler.this.listener.onComplete(new ShareResult(115, authInfo));
                    return;
                }
                KeyboardUtils.finishLogin();
            }
        }
    }
}
