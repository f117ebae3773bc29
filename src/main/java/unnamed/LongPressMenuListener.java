/*
 * Acts on a tapped item of the long-press popup. It reads the popup's stored hit info and context,
 * picks a link address and an image address, dismisses the popup, then dispatches on the item's
 * title text. Opening, copying and sharing are static helpers that do nothing when given a null
 * address.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.dortaza.android.ui.main.MainActivity;

/** Carries out the item chosen in the long-press menu of a web page. */
public final class LongPressMenuListener implements MenuAdapter.OnItemClickListener {
    public final LongPressPopup popup;

    public LongPressMenuListener(LongPressPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(int position, String title) {
        LongPressInfo info = popup.longPressInfo;
        Context context = popup.context;
        // Each address falls back to the other, so a bare image gives link = imageUrl and a plain
        // link gives image = url. Only when both are null do the helpers return early.
        String link = info.url != null ? info.url : info.imageUrl;
        String image = info.imageUrl != null ? info.imageUrl : info.url;
        popup.dismiss();
        // Dispatch goes by the displayed title, so a title that matches no case falls to default
        // and does nothing.
        switch (title) {
            case "新窗口打开":
                openInNewTab(context, link);
                break;
            case "复制链接":
                copy(context, link);
                break;
            case "分享链接":
            case "分享图片":
                share(context, "分享链接".equals(title) ? link : image);
                break;
            case "打开图片":
            // Recognising an image opens the same image address in a new tab, just as opening it
            // does.
            case "识别图片":
                openInNewTab(context, image);
                break;
            case "复制图片地址":
                copy(context, image);
                break;
            default:
                break;
        }
    }

    private static void openInNewTab(Context context, String url) {
        if (url == null) {
            return;
        }
        // Inside the main activity the address opens as an in-app tab. Any other context hands it
        // to the system with ACTION_VIEW, and NEW_TASK lets a non-activity context start it.
        if (context instanceof MainActivity) {
            WebUtilsKt.openUrlInNewTab((MainActivity) context, null, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void copy(Context context, String text) {
        if (text == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("url", text));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    private static void share(Context context, String text) {
        if (text == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
