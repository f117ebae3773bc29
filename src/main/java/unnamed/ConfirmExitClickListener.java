/*
 * Click handler that asks the user to confirm exit in a tip dialog. A ConfirmExitListener bound to
 * the fragment is attached before the dialog is shown through the fragment's parent fragment
 * manager.
 */
package unnamed;

import android.view.View;

/**
 * 描述：确认退出
 */
public final class ConfirmExitClickListener implements View.OnClickListener {
   public final SettingFragment fragment;

   public ConfirmExitClickListener(SettingFragment fragment) {this.fragment = fragment;}

   @Override
   public final void onClick(View view) {
      SettingFragment fragment = this.fragment;
      TipDialogFragment f = TipDialogFragment.Companion.newInstance("确认退出?");
      f.listener = new ConfirmExitListener(fragment);
      f.show(fragment.getParentFragmentManager(), "ConfirmDialog");
   }
}
