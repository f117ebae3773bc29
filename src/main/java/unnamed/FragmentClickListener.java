/*
 * Reacts to a click on the user profile screen by launching LogoutBlock as a coroutine on the
 * fragment's view model. The view model serves as the coroutine scope, with an empty extra context
 * and default start.
 */
package unnamed;

import android.view.View;

import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentClickListener implements View.OnClickListener {
	public final UserProfileFragment fragment;

	@Override
	public final void onClick(View view) {
		UserProfileFragment fragment1 = this.fragment;
		int i = UserProfileFragment.DEFAULT_ARG;
		Intrinsics.checkNotNullParameter(fragment1, "this$0");
		ProfileViewModel viewModel = fragment1.getViewModel();
		// Throws NullPointerException before any coroutine starts if the fragment has no view
		// model.
		Objects.requireNonNull(viewModel);
		BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutBlock(viewModel, null));
	}

	public FragmentClickListener(UserProfileFragment fragment) {
		 this.fragment = fragment;
	}
}
