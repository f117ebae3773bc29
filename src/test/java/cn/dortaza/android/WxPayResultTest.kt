/*
 * Builds the intent that WeChat sends back after a payment: a PayResp written into a Bundle, plus
 * the token, content, version, package, checksum and command-type extras. It then starts the pay
 * entry activity with that intent. The test expects the activity to show a dialog whose message is
 * app_tip filled in with the response's error code as text.
 */
package cn.dortaza.android

import android.content.Intent
import android.os.Bundle
import cn.dortaza.android.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import org.junit.Assert.assertTrue

/** WXPayEntryActivity, started by WeChat with a pay response, shows its result code. */
@RunWith(RobolectricTestRunner::class)
class WxPayResultTest {

    @Test
    fun showsThePayResultItIsHanded() {
        val context = RuntimeEnvironment.getApplication()
        val resp = PayResp()
        resp.errCode = -2
        resp.prepayId = "wx-prepay-1"
        val extras = Bundle()
        // toBundle writes the response fields into extras, and putExtras below copies them into
        // the intent.
        resp.toBundle(extras)
        // What WeChat's app puts in the intent it sends back (the SDK checks the token and the checksum).
        val content = "weixin://pay"
        val intent = Intent(context, WXPayEntryActivity::class.java)
            .putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 5)

        // setup() runs the activity through create, start and resume, so it handles the intent as
        // on a real launch. idle() then runs any posted work, so the dialog is up.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
        AppTestSupport.idle()

        // Gives the most recently shown dialog, or null if none was shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)
        assertEquals(context.getString(R.string.app_tip, "-2"), message.text.toString())
    }
}
