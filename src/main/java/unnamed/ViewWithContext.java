package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ViewWithContext extends BasePresenter {
	public final PageView view;
	public final AppComponent appContext;

	public ViewWithContext(PageView view, AppComponent appContext) {
		super(view, appContext);
		// Both arguments are checked once the base constructor has them.
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(appContext, "appContext");
		this.view = view;
		this.appContext = appContext;
	}
}
