package cn.dortaza.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.dortaza.android.R;
import unnamed.AlertDialog;
import unnamed.ApiResponse;
import unnamed.BaseRequest;
import unnamed.EventHandler;
import unnamed.IvyWXApi;
import unnamed.WXApi;
import unnamed.WXApiImpl;

public class WXPayEntryActivity extends Activity implements EventHandler {

    public WXApi wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //APP_ID 填写你的应用ID
        wxApi = IvyWXApi.create(this, "YOUR_WX_APP_ID");
        // The launching intent is handed to the API with this activity as the EventHandler that
        // receives onReq and onResp.
        Intent intent = getIntent();
        ((WXApiImpl) wxApi).handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This replaces the stored intent, so later getIntent() calls see this redelivery and not
        // the one that started the activity.
        setIntent(intent);
        ((WXApiImpl) wxApi).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseRequest req) {
    }

    @Override
    public void onResp(ApiResponse resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errorCode
                + "," + "resp.errStr" + resp.errorMessage + resp.isSuccess());

        /*
          微信支付结果通知事件
         */
        if (resp.getType() == 5) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("title");
            String content = getString(R.string.app_tip, String.valueOf(resp.errorCode));
            builder.P.mMessage = content;
            builder.show();

        }
    }
}
