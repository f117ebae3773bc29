/*
 * A NestedScrollWebView variant that wraps each text-selection action mode in
 * ActionModeCallbackWrapper4 and keeps refillable lists of menu titles. It remembers the last
 * touch-down event and its position, which other code reads through getC, getLastMotionX and
 * getLastMotionY. getSelectionRect passes the handler name and a SelectionJsonHandler bound to
 * this view to n. The remaining fields (ids, selection text, edit mode, loading flag, listeners)
 * are plain state set and read through accessors.
 */
package cn.dortaza.android.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;

import java.util.List;

import unnamed.ActionModeCallbackWrapper4;
import unnamed.ActionSelectListener;
import unnamed.ContainsHelper;
import unnamed.SelectionJsonHandler;
import unnamed.SelectionListener;

public class TranslateActionWebView extends NestedScrollWebView {
  
  /**
   * Equals editMode's starting value of 0.
   */
  public static final int DEFAULT_MODE = 0;
  
  /**
   * The field is final but the list is mutable, so setCustomMenuList refills it in place and
   * anyone holding this list sees the new items.
   */
  public final List<String> customMenuList = ContainsHelper.mutableListOf(new String[] { "翻译文字", "搜一搜" });
  
  public ActionMode actionMode;
  
  public ActionSelectListener actionSelectListener;
  
  public int editMode;
  
  public boolean isLoading;
  
  public int lastMotionX;
  
  public int lastMotionY;
  
  public MotionEvent lastMotionEvent;
  
  public String lineId;
  
  public String parentLineId;
  
  public String sameArray;
  
  /**
   * Typed as SelectionListener, whatever the field and accessor names say.
   */
  public SelectionListener selectionClickListener;
  
  public String selection;
  
  /**
   * Refilled in place by setStayMenuList.
   */
  public final List<String> stayMenuList = ContainsHelper.mutableListOf(new String[] { "复制", "粘贴", "剪切", "全选" });
  
  /**
   * No method in this class refills this list, unlike the other two.
   */
  public final List<String> translateMenuList = ContainsHelper.mutableListOf(new String[] { "翻译文字" });
  
  public TranslateActionWebView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet, 16842885);
  }
  
  // Asks the page script for the bounds of the current selection.
  public final void getSelectionRect() {
    // A new handler bound to this view is created for each request.
    n("getSelectionRect", null, new SelectionJsonHandler(this));
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback) {
    ActionModeCallbackWrapper4 actionModeCallbackWrapper4 = new ActionModeCallbackWrapper4(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper4);
    return mode;
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback, int paramInt) {
    ActionModeCallbackWrapper4 actionModeCallbackWrapper4 = new ActionModeCallbackWrapper4(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper4, paramInt);
    return mode;
  }
  
  // Keeps a copy of the last down event and its position.
  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
    // 0 is ACTION_DOWN; because getAction keeps the pointer-index bits, a second finger's
    // pointer-down does not match and leaves the stored values as they were.
    if (paramMotionEvent.getAction() == 0) {
      // obtain makes a copy, so the stored event stays valid after the system reuses the one being
      // dispatched.
      this.lastMotionEvent = MotionEvent.obtain(paramMotionEvent);
      // The cast truncates toward zero, so for example x = 45.8 is stored as 45.
      this.lastMotionX = (int)paramMotionEvent.getX();
      this.lastMotionY = (int)paramMotionEvent.getY();
    } 
    // Only records; every event, down or not, is passed on unchanged.
    return super.dispatchTouchEvent(paramMotionEvent);
  }
  
  public final MotionEvent getC() {
    return this.lastMotionEvent;
  }
  
  public final int getEditMode() {
    return this.editMode;
  }
  
  public final int getLastMotionX() {
    return this.lastMotionX;
  }
  
  public final int getLastMotionY() {
    return this.lastMotionY;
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
  
  public final boolean getMIsLoading() {
    return this.isLoading;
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
  
  public final SelectionListener getSelectionClickListener() {
    return this.selectionClickListener;
  }
  
  // The given list is not used.
  public final void setActionList(List<String> paramList) {
  }
  
  public final void setActionSelectListener(ActionSelectListener paramActionSelectListener) {
    this.actionSelectListener = paramActionSelectListener;
  }
  
  /**
   * Stores the given event as it is, without copying, so the caller must keep it valid while it is
   * stored here.
   */
  public final void setC(MotionEvent event) {
    this.lastMotionEvent = event;
  }
  
  public final void setCustomMenuList(List<String> paramList) {
    // Clears and then copies, so passing this same list leaves it empty.
    this.customMenuList.clear();
    this.customMenuList.addAll(paramList);
  }
  
  public final void setEditMode(int paramInt) {
    this.editMode = paramInt;
  }
  
  public final void setLastMotionX(int paramInt) {
    this.lastMotionX = paramInt;
  }
  
  public final void setLastMotionY(int paramInt) {
    this.lastMotionY = paramInt;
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
  
  public final void setMIsLoading(boolean paramBoolean) {
    this.isLoading = paramBoolean;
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
  
  public final void setSelectionClickListener(SelectionListener paramSelectionListener) {
    this.selectionClickListener = paramSelectionListener;
  }
  
  public final void setStayMenuList(List<String> paramList) {
    // The same clear-then-copy replacement as setCustomMenuList.
    this.stayMenuList.clear();
    this.stayMenuList.addAll(paramList);
  }
}
