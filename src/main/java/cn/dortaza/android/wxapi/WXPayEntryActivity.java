/*
 * Receives callbacks from the WeChat Open SDK. On creation, and again on each new intent, the
 * activity passes its intent to an IWXAPI instance, which calls back onReq or onResp with this
 * activity as the handler. onResp logs the error code and error string, and for responses of type
 * 5 it shows a dialog whose message is the app_tip string formatted with that code.
 */
package cn.dortaza.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.dortaza.android.R;
import androidx.appcompat.app.AlertDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //APP_ID 填写你的应用ID
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Intent intent = getIntent();
        // The launch intent must go through handleIntent so that the callback arriving with this
        // first start is delivered.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are accepted and then ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode
                + "," + "resp.errStr" + resp.errStr + resp.checkArgs());

        /*
          微信支付结果通知事件
         */
        if (resp.getType() == 5) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("title");
            // errCode is turned into a String and filled into the app_tip resource. The number is
            // shown as received, with no mapping.
            String content = getString(R.string.app_tip, String.valueOf(resp.errCode));
            builder.setMessage(content);
            builder.show();

        }
    }
}
