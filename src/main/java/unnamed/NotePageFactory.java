package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Route factory for "note"; every invoke returns a new NoteFragment instance.
 */
public final class NotePageFactory extends Lambda implements Function0 {
    public static final NotePageFactory INSTANCE = new NotePageFactory();

    @Override
    public Object invoke() {
        return new NoteFragment();
    }

    public NotePageFactory() {
        super(0);
    }
}
