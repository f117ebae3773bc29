/*
 * Wraps a text-selection action mode callback so the titles in menuView.customMenuTitles appear as
 * menu items and their clicks are handled here, while creation, destruction and all other clicks
 * go to the wrapped callback. onPrepareActionMode lets the wrapped callback prepare first, then
 * adds any missing custom items, stores the mode on menuView and hides items outside both title
 * lists. onActionItemClicked consumes custom titles and closes the menu 200 ms later.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import cn.dortaza.android.ui.setting.MenuTextView

/**
 * [ActionMode.Callback]的包装类
 * 用于设置操作的可见性和触发点击行为
 */
class ActionModeCallbackWrapper(
  val wrappedCallback: ActionMode.Callback,
  val menuView: MenuTextView
) : ActionMode.Callback2() {

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
    if (item != null && !TextUtils.isEmpty(item.title)) {
      val title = item.title.toString()
      // A custom title returns true even when posting the finisher throws, because the exception
      // is only printed.
      if (title in menuView.customMenuTitles) {
        try {
          when (title) {
            "对照" -> {}
            "更多" -> {}
            "查询单词" -> {}
            "编辑/多选" -> {}
            else -> {}
          }
          // 关闭菜单栏
          menuView.postDelayed(MenuActionModeFinisher(menuView), 200)
        } catch (e: Exception) {
          e.printStackTrace()
        }
        return true
      }
    }
    // Null items, empty titles and non-custom titles are left to the wrapped callback.
    return wrappedCallback.onActionItemClicked(mode, item)
  }

  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
    // Its return value is ignored, and this method returns true in every case.
    wrappedCallback.onPrepareActionMode(mode, menu)
    val titles = menuView.customMenuTitles
    val menuActionMode = mode.menu
    // Custom items join the group of the "复制/多选" item; with none, group 0 is used, and with
    // several, the last one wins.
    var groupId: Int = 0
    val size = menuActionMode.size()
    for (index in 0 until size) {
      val item = menuActionMode.getItem(index)
      if ("复制/多选" == item.title) {
        groupId = item.groupId
      }
    }
    for (index in titles.indices) {
      // A title already present as an item with itemId NONE is skipped, so preparing again adds no
      // duplicates.
      if ((0 until menuActionMode.size()).any { i ->
          menuActionMode.getItem(i).let { it.itemId == Menu.NONE && it.title?.toString() == titles[index].toString() }
        }) continue
      // 一定要设置intent属性，否则item的可见性会被设置为false
      val intent = Intent().apply {
        // Only the package name is checked, by the visibility rule below.
        component = ComponentName(menuView.context.packageName, "")
      }
      menuActionMode.add(groupId, Menu.NONE, Menu.NONE, titles[index]).intent = intent
    }
    menuView.actionMode = mode

    // 对菜单条目的可见性进行设置
    val count = menu.size()
    for (index in 0 until count) {
      val item = menu.getItem(index)
      val title = (item.title ?: "")
      if (title in menuView.defaultMenuTitles || title in menuView.customMenuTitles) {
        // Items with itemId NONE, like those added above, stay visible only when their intent
        // names this app's package; a missing intent or component hides them.
        if (item.itemId == Menu.NONE){
          // 对于通过add添加的自定义条目需要特殊处理
          val intent = item.intent
          item.isVisible = if (intent != null &&  intent.component != null) {
            menuView.context.packageName == intent.component!!.packageName
          } else {
            false
          }
          continue
        }
        item.isVisible = true
      } else {
        item.isVisible = false
      }
    }
    return true
  }

  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
    return wrappedCallback.onCreateActionMode(mode, menu)
  }

  override fun onDestroyActionMode(mode: ActionMode) {
    wrappedCallback.onDestroyActionMode(mode)
  }

  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    val callback = wrappedCallback
    // If the wrapped callback is not a Callback2, the default content rect is used.
    if (callback is ActionMode.Callback2) {
      callback.onGetContentRect(mode, view, outRect)
    } else {
      super.onGetContentRect(mode, view, outRect)
    }
  }

}
