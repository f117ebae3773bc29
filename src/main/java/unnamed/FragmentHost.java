package unnamed;

import androidx.fragment.app.FragmentManager;

/** A page that can show dialogs and sheets over itself. */
public interface FragmentHost {
    FragmentManager getParentFragmentManager();
}
