/*
 * Popup menu for a long press in a web view. populateMenu chooses entries from the hit type in
 * LongPressInfo, attaches them to the popup's RecyclerView and measures the content. showAt then
 * places the popup near the last touch point, using that measured width. The RecyclerView is
 * looked up from the content view only when first needed, through a lazy delegate, and
 * populateMenu must run before showAt so that contentWidth is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;

import java.util.ArrayList;
import java.util.List;

public final class LongPressPopup extends BasePopup {
   /**
    * Set by populateMenu from an unconstrained measure; showAt reads contentWidth to decide
    * whether to flip the popup left.
    */
   public int contentHeight;
   public int contentWidth;
   public String currentUrl;
   public final LongPressInfo longPressInfo;
   public final Lazy recyclerView$delegate;

   @Override
   public int getMenuLayoutId() {
      // Applying the animation style is a side effect of this layout-id lookup.
      setAnimationStyle(2131951630);
      return R.layout.popup_long_press;
   }

   @Override
   public void onDismiss() {
   }

   @Override
   public void populateMenu() {
      List<String> options = new ArrayList<>();
      LongPressInfo info = this.longPressInfo;
      LongPressInfo.HitType type = info.type;
      boolean imageOptions;
      // LINK gets the three link entries. IMAGE with a URL gets those plus the four image entries,
      // and IMAGE without a URL gets only the image entries. Any other type leaves the list empty.
      if (type == LongPressInfo.HitType.LINK) {
         options.add("新窗口打开");
         options.add("复制链接");
         options.add("分享链接");
         imageOptions = false;
      } else {
         if (type == LongPressInfo.HitType.IMAGE && info.imageUrl != null) {
            options.add("新窗口打开");
            options.add("复制链接");
            options.add("分享链接");
            imageOptions = true;
         } else {
            imageOptions = type == LongPressInfo.HitType.IMAGE && info.imageUrl == null;
         }
      }

      if (imageOptions) {
         options.add("打开图片");
         options.add("分享图片");
         options.add("识别图片");
         options.add("复制图片地址");
      }

      MenuAdapter adapter = new MenuAdapter(this.context, options);
      // Taps on menu entries are routed back to this popup through LongPressMenuListener.
      adapter.listener = new LongPressMenuListener(this);
      ((RecyclerView) this.recyclerView$delegate.getValue()).setAdapter(adapter);
      // Mode 0 is UNSPECIFIED, so the content is measured at its natural size with no limit; the
      // result fills the size fields used by showAt.
      int wSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int hSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      this.getContentView().measure(wSpec, hSpec);
      this.contentHeight = this.getContentView().getMeasuredHeight();
      this.contentWidth = this.getContentView().getMeasuredWidth();
   }

   public final void showAt(TranslateActionWebView wv, int screenWidth, int anchorY) {
      // A null web view shows nothing and leaves currentUrl unchanged.
      if (wv != null) {
         this.currentUrl = wv.getUrl();
         int motionX = wv.getLastMotionX();
         int x;
         // The popup flips left when it would run past the screen edge: touch x 900, width 300 and
         // screen 1080 give 1200 > 1080, so x = 600.
         if (motionX + this.contentWidth > screenWidth) {
            x = wv.getLastMotionX() - this.contentWidth;
         } else {
            x = wv.getLastMotionX();
         }

         int bottom = wv.getLastMotionY() + this.contentHeight;
         // The popup's top is placed a fixed 200 px below the last touch y.
         int y = wv.getLastMotionY() + 200;
         // 8388659 = Gravity.TOP | Gravity.START
         this.showAtLocation(wv, 8388659, x, y);
      }

   }

   public LongPressPopup(LongPressInfo longPress, Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(longPress, "longPress");
      this.longPressInfo = longPress;
      final class RecyclerViewLookup extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            return (RecyclerView) LongPressPopup.this.getContentView().findViewById(R.id.recyclerView);
         }

         RecyclerViewLookup() {
            super(0);
         }
      }

      this.recyclerView$delegate = CommonUtilsKt.lazyOf(new RecyclerViewLookup());
   }
}
