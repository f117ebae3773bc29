/*
 * A Runnable whose run method does nothing.
 */
package cn.dortaza.android.ui.widget;

public class CustomSlidingDrawerTask implements Runnable {

	@Override
	public void run() {
	}
}
