package unnamed;

import android.view.View;

import java.util.Objects;

/**
 * On click, hands a LogoutBlock for the fragment's view model to CollectionUtils.launch.
 */
public final class FragmentClickListener implements View.OnClickListener {
	public final UserProfileFragment fragment;

	@Override
	public final void onClick(View view) {
		UserProfileFragment fragment1 = this.fragment;
		int i = UserProfileFragment.DEFAULT_ARG;
		Intrinsics.checkNotNullParameter(fragment1, "this$0");
		ProfileViewModel viewModel = fragment1.getViewModel();
		// Throws NullPointerException here if the fragment returns no view model.
		Objects.requireNonNull(viewModel);
		CollectionUtils.launch(viewModel, null, null, new LogoutBlock(viewModel, null), 3, null);
	}

	public FragmentClickListener(UserProfileFragment fragment) {
		 this.fragment = fragment;
	}
}
