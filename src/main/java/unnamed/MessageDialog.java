/*
 * Builds its content in code inside p(): a white rounded box holding the message text from a
 * string resource, with an OK button aligned to the end. The listener is optional and may be
 * passed to the constructor or set later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/** A centred popup with a message and an OK button; OK tells the listener, then closes. */
public class MessageDialog extends BasePopupView {

    /** Answer of a message dialog. */
    public interface TipListener {
        void onTipChanged(boolean checked);

        void onConfirm();
    }

    public final int messageResId;
    public TipListener listener;
    public TextView messageView;

    public MessageDialog(Context context, int messageResId) {
        super(context);
        this.messageResId = messageResId;
    }

    public MessageDialog(Context context, int messageResId, TipListener listener) {
        this(context, messageResId);
        this.listener = listener;
    }

    @Override
    public void p() {
        Context context = getContext();
        // pad is 16 dp; with density 3 that gives 48 px of padding and a 24 px corner radius.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setText(messageResId);
        box.addView(messageView);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // With a listener, OK always reports onTipChanged(true) and then onConfirm, in that order;
        // with no listener, only g() runs.
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTipChanged(true);
                listener.onConfirm();
            }
            g();
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        box.addView(ok, params);
        addView(box);
    }
}
