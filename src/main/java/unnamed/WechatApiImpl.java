/*
 * Wraps another IWXAPI and passes each interface call straight to it, returning its result
 * unchanged. It also keeps the context, app id and checkSignature flag given at construction, in
 * public fields that other code can read or replace. detach is the one call with a step of its
 * own: it records the detach in detached before passing it on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;

/**
 * The WeChat API the sign-in handler works with: the SDK's own API, plus the app id, context and
 * flags the handler reads while it builds a request itself.
 */
public class WechatApiImpl implements IWXAPI {
    public Context context;
    public String appId;
    public boolean checkSignature;
    /**
     * False until detach runs, and no code here ever sets it back.
     */
    public boolean detached;
    public final IWXAPI api;

    public WechatApiImpl(Context context, String appId, IWXAPI api, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.api = api;
        this.checkSignature = checkSignature;
    }

    @Override
    public boolean registerApp(String appId) {
        // The appId argument goes to the wrapped api; the appId field is neither read nor updated
        // here.
        return api.registerApp(appId);
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return api.registerApp(appId, flags);
    }

    @Override
    public void unregisterApp() {
        api.unregisterApp();
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    @Override
    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    @Override
    public int getWXAppSupportAPI() {
        return api.getWXAppSupportAPI();
    }

    @Override
    public boolean openWXApp() {
        return api.openWXApp();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return api.sendReq(req);
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return api.sendResp(resp);
    }

    @Override
    public void detach() {
        // Set first, so the flag is true even if the wrapped detach throws.
        detached = true;
        api.detach();
    }

    @Override
    public void setLogImpl(ILog log) {
        api.setLogImpl(log);
    }
}
