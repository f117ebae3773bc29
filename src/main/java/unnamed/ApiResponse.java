/*
 * Base for responses read from a Bundle: readFromBundle fills the error code and message from
 * fixed keys, and each subclass decides whether the response succeeded and which type it reports.
 */
package unnamed;

import android.os.Bundle;

/**
 * api response
 *
 */
public abstract class ApiResponse {

    /** 错误码 */
    public int errorCode;

    /** 错误信息 */
    public String errorMessage;

    /** 从 Bundle 读取响应字段 */
    public void readFromBundle(Bundle bundle) {
        errorCode = bundle.getInt("_wxapi_baseresp_errcode");
        errorMessage = bundle.getString("_wxapi_baseresp_errstr");
        bundle.getString("_wxapi_baseresp_transaction");
        bundle.getString("_wxapi_baseresp_openId");
    }

    public abstract boolean isSuccess ();

    /** 返回类型 */
    public abstract int getType();

}
