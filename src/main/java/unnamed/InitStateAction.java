/*
 * A Kotlin lambda with no arguments that, when invoked, opens a WordCache for the given key and
 * value through the fragment's task runner and stores it on the fragment. It then starts a
 * WebReaderLoader task for the same key.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InitStateAction extends Lambda implements Function0 {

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
	public Object invoke() {
		TranslateWebFragment current = fragment;
		int i = TranslateWebFragment.NO_INDEX;
		WordCache wordCache1 = current.getTaskRunner().openWordCache(key, value);
		// Rejects a null cache before it replaces the fragment's field.
		Intrinsics.checkNotNullParameter(wordCache1, "<set-?>");
		current.wordCache = wordCache1;
		BaseFragmentPage.runTask(fragment, null, new WebReaderLoader(key, fragment), 1, null);
		return Unit.INSTANCE;
	}
}
