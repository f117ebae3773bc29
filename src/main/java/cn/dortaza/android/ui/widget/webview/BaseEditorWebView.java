/*
 * A bridge-enabled WebView for an editor page. It tracks whether a touch is in progress, passes
 * vertical scroll offsets to one listener, and wraps every text-selection action mode in
 * ActionModeCallbackWrapper2 together with this view. It also holds the selection context (line
 * ids, selection text, edit mode, action mode, sheet container and listeners), which other code
 * sets and reads through plain accessors. requestSelectionRect passes the name getSelectionRect
 * and a SelectionCompareHandler bound to this view to n.
 */
package cn.dortaza.android.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import unnamed.ActionModeCallbackWrapper2;
import unnamed.ActionSelectListener;
import unnamed.ContainsHelper;
import unnamed.ScrollListener;
import unnamed.SelectionCompareHandler;

import wendu.dsbridge.DWebView;

public class BaseEditorWebView extends DWebView {
  
  public static final int DEFAULT_EDIT_MODE = 0;
  
  /**
   * Holds the same single menu title as searchMenuList; getSecondaryMenuList returns this list.
   */
  public final List<String> searchFallbackMenuList = ContainsHelper.listOf("查询单词");
  
  /**
   * Returned by getPrimaryMenuList.
   */
  public final List<String> searchMenuList = ContainsHelper.listOf("查询单词");
  
  public final List<String> editMenuList = ContainsHelper.listOf(new String[] { "复制", "粘贴", "剪切" });
  
  public ActionMode actionMode;
  
  /**
   * Both setActionSelectListener and setMActionSelectListener write this same field.
   */
  public ActionSelectListener actionSelectListener;
  
  /**
   * Starts at 0, Java's default for an int field, which equals DEFAULT_EDIT_MODE.
   */
  public int editMode;
  
  public String lineId;
  
  public ScrollListener onScrollListener;
  
  public String parentLineId;
  
  public String sameArray;
  
  public String selection;
  
  public SelectionClickListener selectionClickListener;
  
  public View sheetContainer;
  
  // True while a touch gesture is in progress; scroll events are only forwarded then.
  public boolean touching;
  
  public BaseEditorWebView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet, 16842885);
    ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }
  
  // Asks the page script for the bounds of the current selection.
  public void requestSelectionRect() {
    // A new handler bound to this view is created for each request, so each reply reaches its own
    // handler.
    n("getSelectionRect", null, new SelectionCompareHandler(this));
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback) {
    // The caller's callback is wrapped with this view before the platform starts the mode; the
    // platform may still return null if no mode starts.
    ActionModeCallbackWrapper2 actionModeCallbackWrapper2 = new ActionModeCallbackWrapper2(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper2);
    return mode;
  }
  
  @Override
  public ActionMode startActionMode(ActionMode.Callback paramCallback, int paramInt) {
    // Variant that takes a mode type (floating or primary): the same wrapping, with the type
    // passed through unchanged.
    ActionModeCallbackWrapper2 actionModeCallbackWrapper2 = new ActionModeCallbackWrapper2(paramCallback, this);
    ActionMode mode = super.startActionMode(actionModeCallbackWrapper2, paramInt);
    return mode;
  }
  
  /** Custom items of the selection menu in edit mode 0. */
  public final List<String> getPrimaryMenuList() {
    return this.searchMenuList;
  }
  
  /** Custom items of the selection menu in the other edit modes. */
  public final List<String> getSecondaryMenuList() {
    return this.searchFallbackMenuList;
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
  
  public final View getSheetContainer() {
    return this.sheetContainer;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
    // 0, 1, 2 and 3 are ACTION_DOWN, UP, MOVE and CANCEL; getAction keeps the pointer-index bits,
    // so pointer-down and pointer-up events of a second finger match no case and leave touching as
    // it was.
    switch (paramMotionEvent.getAction()) {
      case 0:
        paramMotionEvent.getY();
        paramMotionEvent.getX();
        this.touching = true;
        break;
      case 1:
        this.touching = false;
        break;
      case 2:
        this.touching = true;
        break;
      case 3:
        this.touching = false;
        break;
    } 
    // Only records state; the super result alone decides interception, so this tracking never
    // takes the gesture away from children.
    return super.onInterceptTouchEvent(paramMotionEvent);
  }
  
  @Override
  public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // Reports only the new vertical offset, always with false as the second argument.
    if (this.touching) {
      ScrollListener scrollListener = this.onScrollListener;
      if (scrollListener != null)
        scrollListener.onScrolled(paramInt2, false); 
    } 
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
  
  public final void setSheetContainer(View paramView) {
    this.sheetContainer = paramView;
  }
  
  /**
   * The host implements this listener; this class only stores it for other code to fetch through
   * getSelectionClickListener.
   */
  public static interface SelectionClickListener {
    void onSelectionAction(CustomActionWebView.SelectionType param1ActionType, String param1String1, String param1String2, String param1String3, String param1String4);
    
    void onSelectionText(String param1String1, String param1String2);
  }
}
