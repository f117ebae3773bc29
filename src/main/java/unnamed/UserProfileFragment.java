/*
 * User profile screen fragment. Its view model is created lazily from the fragment and its main
 * activity. Views are looked up by id through findCachedView and kept in viewCache, which is
 * emptied when the view is destroyed. setListeners attaches click handlers to each settings row,
 * and logout runs a LogoutCompletion on the main thread through runOnMainDefault.
 */
package unnamed;

import cn.dortaza.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dortaza.android.ui.widget.FitTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class UserProfileFragment extends BaseFragment implements UserProfileView
{
	public static final int DEFAULT_ARG = 0;
	/**
	 * Insertion-ordered id-to-view map; it holds only views of the current view hierarchy and is
	 * cleared in onDestroyView and clearViewCache.
	 */
	public Map<Integer, View> viewCache;
	
	public UserProfileFragment() {
		viewCache = new LinkedHashMap<>();
		// The lambda runs only on the first getViewModel call, after construction, so
		// getMainActivity is not called from the constructor.
		viewModel = LazyKt.lazy(() -> new UserProfileViewModel(this, getMainActivity()));
		layoutResId = R.layout.fragment_user_profile;
	}
	
	@Override
	public UserProfileViewModel getViewModel() {
		return (UserProfileViewModel) viewModel.getValue();
	}
	public final Lazy viewModel;
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCache.clear();
	}
	
	/**
	 * On a cache miss it searches the root view and caches only a found view; it returns null when
	 * the fragment has no view or the id is absent, and caches nothing in either case.
	 */
	public View findCachedView(int i) {
		View findViewById;
		Map<Integer, View> map = viewCache;
		Integer num = Integer.valueOf(i);
		View view = map.get(num);
		if (view == null && (findViewById = getView()) != null) {
			View findViewById2 = findViewById.findViewById(i);
			if (findViewById2 != null) {
				map.put(num, findViewById2);
				view = findViewById2;
			} else {
				return null;
			}
		}
		return view;
	}
	
	@Override
	public void clearViewCache() {
		viewCache.clear();
	}
	
	@Override
	public int getLayoutResId() {
		return layoutResId;
	}
	
	public int layoutResId;
	
	@Override
	public void initData(Bundle bundle) {
		// The base's initData runs the set-up hooks, setListeners among them.
		super.initData(bundle);
	}
	
	@Override
	public String getPageTitle() {
		return "UserProfile";
	}
	
	@Override
	public void logout(boolean z) {
		// The completion receives the flag that tells logout apart from account deletion, which
		// chooses the message it shows.
		BaseFragmentPage.runOnMainDefault(this, null, new LogoutCompletion(z, this), 1, null);
	}
	
	@Override
	public void setListeners() {
		((RelativeLayout) findCachedView(R.id._aauuu)).setOnClickListener(new AboutUsClickListener(this));
		((ImageView) findCachedView(R.id.arrow_left)).setOnClickListener(new BackClickListener(this));
		((FitTextView) findCachedView(R.id.logout_btn)).setOnClickListener(new LogoutClickListener(this));
		((RelativeLayout) findCachedView(R.id._favorite)).setOnClickListener(new FragmentClickListener(this));
		((RelativeLayout) findCachedView(R.id._editprofile)).setOnClickListener(new EditProfileClickListener(this));
		((RelativeLayout) findCachedView(R.id._ppolicy)).setOnClickListener(new PrivacyPolicyClickListener(this));
		((RelativeLayout) findCachedView(R.id._feedback)).setOnClickListener(new FeedbackClickListener(this));
	}
}
