/*
 * Returns a box's words, so joinToString can join a group's boxes into one string; a single shared
 * instance works because it holds no state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WordsSelector extends Lambda implements Function1 {
    public static final WordsSelector INSTANCE = new WordsSelector();

    public WordsSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        OcrRect it = (OcrRect) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.words;
    }
}
