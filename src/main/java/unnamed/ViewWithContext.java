package unnamed;

public final class ViewWithContext extends BasePresenter {
	public final PageView view;
	public final AppComponent appContext;

	public ViewWithContext(PageView view, AppComponent appContext) {
		// Both checks run before the base constructor receives the arguments.
		NullChecks.checkParameterNotNull(view, "view");
		NullChecks.checkParameterNotNull(appContext, "appContext");
		super(view, appContext);
		this.view = view;
		this.appContext = appContext;
	}
}
