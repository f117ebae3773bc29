package cn.dortaza.android.ui.quillandroid;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortaza.android.ui.widget.webview.BaseEditorWebView;

import wendu.dsbridge.OnReturnValue;

/**
 * The web view of the note editor (a Quill page): the editor web view that also calls named
 * functions of the page, e.g. to clear the selection after a compare.
 */
public class NoteEditorWebView extends BaseEditorWebView {

    public NoteEditorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Calls the page's handler method with args; the page's answer goes to handler. */
    public <T> void callJs(String method, Object[] args, OnReturnValue<T> handler) {
        callHandler(method, args, handler);
    }
}
