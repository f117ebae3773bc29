package unnamed;

public final class InitStateAction extends zg4 implements pf4 {

	public final TranslateWebFragment fragment;

	public final String key;

	public final String value;

	public InitStateAction(TranslateWebFragment fragment, String key, String value) {
		super(0);
		this.fragment = fragment;
		this.key = key;
		this.value = value;
	}

	@Override
	public Object e() {
		TranslateWebFragment current = fragment;
		int i = TranslateWebFragment.NO_INDEX;
		// A fresh word cache for this key and value is set on the fragment before the web reader
		// loader is scheduled.
		WordCache wordCache1 = current.getTaskRunner().openWordCache(key, value);
		xg4.f(wordCache1, "<set-?>");
		current.wordCache = wordCache1;
		FragmentExtensions.runInFragment(fragment, null, new WebReaderLoader(key, fragment), 1, null);
		return qd4.a;
	}
}
