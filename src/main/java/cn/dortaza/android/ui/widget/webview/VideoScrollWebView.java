/*
 * A NestedScrollWebView variant that wraps each text-selection action mode in
 * ActionModeCallbackWrapper5 and holds selection context (ids, selection text, edit mode, action
 * mode and listeners) for other code to set and read. getSelectionRect passes the handler name and
 * a LineSelectionCallback2 bound to this view to n. Scroll reporting is inherited unchanged, so
 * listeners hear scrolls only while this page is the active fragment.
 */
package cn.dortaza.android.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;

import java.util.List;

import unnamed.ActionModeCallbackWrapper5;
import unnamed.ActionSelectListener;
import unnamed.ContainsHelper;
import unnamed.LineSelectionCallback2;

public class VideoScrollWebView extends NestedScrollWebView {
  
  /**
   * Equals editMode's starting value of 0.
   */
  public static final int DEFAULT_MODE = 0;
  
  /**
   * Holds the same single menu title as searchMenuList.
   */
  public final List<String> searchFallbackMenuList = ContainsHelper.listOf("查询");
  
  public final List<String> searchMenuList = ContainsHelper.listOf("查询");
  
  public final List<String> editMenuList = ContainsHelper.listOf(new String[] { "复制", "粘贴", "剪切" });
  
  public ActionMode actionMode;
  
  /**
   * Both setActionSelectListener and setMActionSelectListener write this field.
   */
  public ActionSelectListener actionSelectListener;
  
  public int editMode;
  
  public String lineId;
  
  public String parentLineId;
  
  public String sameArray;
  
  /**
   * Plain holder: nothing in this class fills it from the page; only setSelection writes it.
   */
  public String selection;
  
  public SelectionClickListener selectionClickListener;
  
  public VideoScrollWebView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet, 16842885);
  }
  
  // Asks the page script for the bounds of the current selection.
  public final void getSelectionRect() {
    // A new handler bound to this view is created for each request, so each reply reaches its own
    // handler.
    n("getSelectionRect", null, new LineSelectionCallback2(this));
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback) {
    // The wrapper gets the caller's callback plus this view; the platform can still return null if
    // no mode starts.
    ActionModeCallbackWrapper5 actionModeCallbackWrapper5 = new ActionModeCallbackWrapper5(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper5);
    return mode;
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback, int paramInt) {
    // Variant that takes a mode type (floating or primary): the same wrapping, with the type
    // passed through unchanged.
    ActionModeCallbackWrapper5 actionModeCallbackWrapper5 = new ActionModeCallbackWrapper5(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper5, paramInt);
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
  
  /**
   * Declares only onSelectionAction; this class stores the listener but never calls it itself.
   */
  public static interface SelectionClickListener {
    void onSelectionAction(CustomActionWebView.SelectionType param1ActionType, String param1String1, String param1String2, String param1String3, String param1String4);
  }
}
