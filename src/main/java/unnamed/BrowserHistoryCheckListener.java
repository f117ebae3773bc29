/*
 * Mirrors a compound button's checked state into the selected flag of one BrowserHistory item,
 * overwriting it on every change.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.dortaza.mpp.model.BrowserHistory;

public final class BrowserHistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final BrowserHistory history;

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.history.selected = isChecked;
  }

  public BrowserHistoryCheckListener(BrowserHistory history) {
    this.history = history;
  }
}
