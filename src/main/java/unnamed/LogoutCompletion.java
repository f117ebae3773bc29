/*
 * Runs after logout or account deletion. It shows one of two messages chosen by deleteAccount,
 * then pops the fragment navigator's stack back to the topmost BaseFragmentPage whose fragment tag
 * equals its page tag. Fragments above that page are removed and the page is shown, in one
 * committed transaction.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.ListIterator;

public final class LogoutCompletion extends Lambda implements Function0
{
	public final boolean deleteAccount;
	public final UserProfileFragment fragment;
	
	public LogoutCompletion(boolean z, UserProfileFragment userProfileFragment) {
		super(0);
		this.deleteAccount = z;
		this.fragment = userProfileFragment;
	}
	
	@Override
	public Object invoke() {
		if (this.deleteAccount) {
			this.fragment.showError("注销用户成功");
		} else {
			this.fragment.showError("退出登录成功");
		}
		BaseFragmentPage baseFragmentPage = this.fragment;
		int defaultArg = UserProfileFragment.DEFAULT_ARG;
		NavigationHost navigator = baseFragmentPage.getNavigator();
		if (navigator != null) {
			FragmentScreenNavigator fragmentScreenNavigator = (FragmentScreenNavigator) navigator;
			
			// pop stack
			ArrayList<Fragment> arrayList = (ArrayList<Fragment>) fragmentScreenNavigator.getScreenFragments();
			ListIterator<Fragment> listIterator = arrayList.listIterator(arrayList.size());
			int index;
			while (true) {
				if (!listIterator.hasPrevious()) {
					index = -1;
					break;
				}
				Fragment page = listIterator.previous();
				boolean z = true;
				if (!(page instanceof BaseFragmentPage) || !Intrinsics.areEqual(((BaseFragmentPage) page).getFragmentTag(), ((BaseFragmentPage) page).getPageTag())) {
					z = false;
				}
				if (z) {
					// After previous() returned the match, nextIndex() is that element's own
					// position.
					index = listIterator.nextIndex();
					break;
				}
			}
			// Without a matching page nothing is removed or committed.
			if (index < 0) {
				return Unit.INSTANCE;
			}
			FragmentManager fragmentManager = fragmentScreenNavigator.getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
			int size = arrayList.size();
			// For a list [A, B, C, D] with the match at index 1, C and D are removed and B is
			// shown.
			int i = index + 1;
			if (i < size) {
				do {
					transaction.remove(arrayList.get(i));
					i++;
				} while (i < size);
			}
			transaction.show(arrayList.get(index));
			transaction.commit();
		}
		return Unit.INSTANCE;
	}
}
