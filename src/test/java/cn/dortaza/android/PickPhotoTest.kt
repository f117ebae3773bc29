/*
 * Drives a gallery pick from "my documents" through to the crop page using Robolectric's shadows.
 * A content URI is registered with three bytes, the 相册 menu row starts the picker, and the test
 * returns RESULT_OK with that URI as the chosen photo. The crop page's cropFileSavePath must name
 * a file holding those same three bytes.
 */
package cn.dortaza.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BaseFragmentPage
import unnamed.CropFragment
import unnamed.HomeFragment
import java.io.File

/** A photo picked from the gallery on "my documents" opens the crop page with a copy of it. */
@RunWith(RobolectricTestRunner::class)
class PickPhotoTest {

    @Test
    fun pickedPhotoReachesTheCropPage() {
        val activity = AppTestSupport.start()
        val photo = Uri.parse("content://media.example/images/photo.png")
        // The registered stream supplies the bytes that the copied file is later compared with.
        shadowOf(activity.contentResolver).registerInputStream(photo, byteArrayOf(9, 8, 7).inputStream())
        activity.openScreen("UserDocument", null)
        val home = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }

        // The page's add button shows its menu; the 相册 item starts the picker.
        AppTestSupport.popupRows(home.requireView().findViewById(R.id.home_add)).first { it.findViewById<TextView>(R.id.view_title)?.text == "相册" }.performClick()
        // Takes the pending picker request, which receiveResult then answers as if the user had
        // chosen the photo.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        // The crop page opens only after the result is handled, so the test waits for it.
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.visiblePage(activity) is CropFragment })
        val path = (AppTestSupport.visiblePage(activity) as BaseFragmentPage).getStringParam("cropFileSavePath")!!
        assertArrayEquals(byteArrayOf(9, 8, 7), File(path).readBytes())
    }
}
