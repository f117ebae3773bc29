package cn.dortaza.android

import android.content.Intent
import android.os.Looper
import android.widget.Button
import cn.dortaza.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RootTabFragment
import unnamed.TermFragment
import unnamed.mainView

/** The terms page on the first start; accepting it opens the main page; later starts go straight there. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** A fresh install: Robolectric keeps external storage, where the terms file lives, across the tests of one run. */
    @Before
    fun freshInstall() {
        RuntimeEnvironment.getApplication().externalCacheDir?.deleteRecursively()
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun visiblePage(activity: MainActivity) =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    @Test
    fun termsOnFirstStartThenRoot() {
        val first = start()
        assertEquals(TermFragment::class.java, visiblePage(first)?.javaClass)

        first.findViewById<Button>(R.id.btn_term_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(first.supportFragmentManager.findFragmentByTag("term"))
        assertEquals(RootTabFragment::class.java, visiblePage(first)?.javaClass)

        val second = start()
        assertNull(second.supportFragmentManager.findFragmentByTag("term"))
        assertEquals(RootTabFragment::class.java, visiblePage(second)?.javaClass)
    }

    @Test
    fun activityMadeAgainWithItsPagesIsTheOneTheAppCallsBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().findViewById<Button>(R.id.btn_term_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A rotation: the activity is made again and its pages are restored.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(controller.get(), controller.get().getAppHelper().mainView)
    }
}
