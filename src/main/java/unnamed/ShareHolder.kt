package unnamed

import com.shareutil._LoginActivity

/**
 * Holds the share and sign-in configuration; setting it also names the WeChat app id and lets
 * the sign-in activity start sign-ins.
 */
object ShareHolder {
    @JvmStatic
    var config: ShareConfig = ShareConfig()
        set(value) {
            field = value
            value.wxId?.let { WechatConfig.INSTANCE.appId = it }
            _LoginActivity.starter = ShareLogin.STARTER
        }
}
