/*
 * Animator update listener that drives a WaveSideBar's animation progress and redraws it on each
 * frame. It commits the touched letter as selected only once the animation finishes.
 */
package unnamed

import android.animation.ValueAnimator
import cn.dortaza.android.ui.widget.WaveSideBar

/**
 * WaveSideBarAnimationListener
 * 字母列表动画的更新监听
 */
class WaveSideBarAnimationListener(private val sideBar: WaveSideBar) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        sideBar.animProgress = animation.animatedValue as Float
        // 动画结束时才更新选中字母并回调
        if (sideBar.animProgress == 1f && sideBar.lastIndex != sideBar.touchIndex && sideBar.touchIndex in 0 until sideBar.letters!!.size) {
            sideBar.selectedIndex = sideBar.touchIndex
            sideBar.listener?.onLetterChanged(sideBar.letters!![sideBar.touchIndex])
        }
        sideBar.invalidate()
    }
}
