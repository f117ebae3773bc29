package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.PressAlphaTouchListener;
import unnamed.SearchBarTextWatcher;

/**
 * A search box: a one-line text field with a hint that goes away while there is text, and a
 * clear button shown only then. Each change of the text goes to the OnQueryChangeListener.
 */
public class SearchBarLayout extends LinearLayout {

    /** Told the whole text after every change. */
    public interface OnQueryChangeListener {
        void onQueryChange(String query);
    }

    public final EditText editText;
    public final ImageView clearButton;
    public CharSequence hintText = "";
    public OnQueryChangeListener queryChangeListener;

    public SearchBarLayout(Context context) {
        this(context, null);
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setBackground(null);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(v -> editText.setText(""));
        clearButton.setOnTouchListener(new PressAlphaTouchListener(this));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new SearchBarTextWatcher(this));
        updateState();
    }

    public void setHintText(CharSequence hint) {
        hintText = hint == null ? "" : hint;
        if (editText.length() == 0) {
            editText.setHint(hintText);
        }
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.queryChangeListener = listener;
    }

    public String getQuery() {
        return editText.getText().toString();
    }

    /** Shows the clear button only while there is text. */
    public void updateState() {
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
