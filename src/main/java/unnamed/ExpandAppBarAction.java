/*
 * An accessibility command that sets an app bar layout to the expanded or collapsed state fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class ExpandAppBarAction implements AccessibilityViewCommand {

   public final AppBarLayout layout;
   public final boolean expanded;

   public ExpandAppBarAction(AppBarLayout.BaseBehavior behavior, AppBarLayout layout, boolean expanded) {
      this.layout = layout;
      this.expanded = expanded;
   }

   @Override
   public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      this.layout.setExpanded(this.expanded);
      // Always reports the command as handled, even when the layout is already in the requested
      // state.
      return true;
   }
}
