/*
 * A NestedScrollWebView variant that wraps every text-selection action mode in
 * ActionModeCallbackWrapper3 and holds the same kind of selection context as the editor views, set
 * and read by other code through accessors. On each scroll it first runs the parent's indexed
 * broadcast. It then also reports the offset to a single onScrollListener, with no touch or
 * active-page check, and always with false as the second argument.
 */
package cn.dortaza.android.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;

import java.util.List;

import unnamed.ActionModeCallbackWrapper3;
import unnamed.ActionSelectListener;
import unnamed.ScrollListener;

public class OcrImageScrollWebView extends NestedScrollWebView {
  
  public ActionMode actionMode;
  
  /**
   * Both setActionSelectListener and setMActionSelectListener write this field.
   */
  public ActionSelectListener actionSelectListener;
  
  public int editMode;
  
  public String lineId;
  
  /**
   * Separate from the parent's scrollListeners list: setOnScrollChangedCallback adds to that list,
   * while setOnScrollListener replaces this single field.
   */
  public ScrollListener onScrollListener;
  
  public String parentLineId;
  
  public String sameArray;
  
  public String selection;
  
  public SelectionClickListener selectionClickListener;
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback) {
    // The caller's callback is wrapped with this view before the platform starts the mode; the
    // platform may still return null.
    ActionModeCallbackWrapper3 actionModeCallbackWrapper3 = new ActionModeCallbackWrapper3(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper3);
    return mode;
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback, int paramInt) {
    // Variant that takes a mode type: the same wrapping, with the mode type passed through
    // unchanged.
    ActionModeCallbackWrapper3 actionModeCallbackWrapper3 = new ActionModeCallbackWrapper3(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper3, paramInt);
    return mode;
  }
  
  public final int getEditMode() {
    return this.editMode;
  }
  
  public final String getLineId() {
    return this.lineId;
  }
  
  public final ActionMode getMActionMode() {
    return this.actionMode;
  }
  
  public final ActionSelectListener getMActionSelectListener() {
    return this.actionSelectListener;
  }
  
  public final String getParentLineId() {
    return this.parentLineId;
  }
  
  public final String getSameArray() {
    return this.sameArray;
  }
  
  public final String getSelection() {
    return this.selection;
  }
  
  public final SelectionClickListener getSelectionClickListener() {
    return this.selectionClickListener;
  }
  
  @Override
  public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    // The parent runs first, so lastScrollY is already updated and the indexed listeners hear the
    // offset before this one does.
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    ScrollListener scrollListener = this.onScrollListener;
    if (scrollListener != null)
      scrollListener.onScrolled(paramInt2, false); 
  }
  
  // The given list is not used.
  public final void setActionList(List<String> paramList) {
  }
  
  public final void setActionSelectListener(ActionSelectListener paramActionSelectListener) {
    this.actionSelectListener = paramActionSelectListener;
  }
  
  public final void setEditMode(int paramInt) {
    this.editMode = paramInt;
  }
  
  public final void setLineId(String paramString) {
    this.lineId = paramString;
  }
  
  public final void setMActionMode(ActionMode paramActionMode) {
    this.actionMode = paramActionMode;
  }
  
  public final void setMActionSelectListener(ActionSelectListener paramActionSelectListener) {
    this.actionSelectListener = paramActionSelectListener;
  }
  
  public void setOnScrollListener(ScrollListener paramScrollListener) {
    this.onScrollListener = paramScrollListener;
  }
  
  public final void setParentLineId(String paramString) {
    this.parentLineId = paramString;
  }
  
  public final void setSameArray(String paramString) {
    this.sameArray = paramString;
  }
  
  public final void setSelection(String paramString) {
    this.selection = paramString;
  }
  
  public final void setSelectionClickListener(SelectionClickListener paramSelectionClickListener) {
    this.selectionClickListener = paramSelectionClickListener;
  }
  
  protected OcrImageScrollWebView() {
    super(null, null);
  }
  
  public OcrImageScrollWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  /**
   * Declares no methods, unlike the editor view's listener of the same name, so it can only be
   * stored and handed on.
   */
  public static interface SelectionClickListener {}
}
