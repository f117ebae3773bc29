/*
 * Runs as a coroutine body launched from Java. invoke replaces the contents of the shared
 * languages list with the page service's result and returns Unit, so the coroutine completes
 * without suspending.
 */
package unnamed;

import java.util.List;

import cn.dortaza.mpp.model.UserLanguage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Loads the user's languages into the word page's list (run by the presenter's launch). */
public final class UserLanguagesTask implements Function2<Object, Object, Object> {
    public final List<UserLanguage> languages;
    public final WordClickPresenter presenter;

    public UserLanguagesTask(List<UserLanguage> languages, WordClickPresenter presenter, Continuation<?> continuation) {
        this.languages = languages;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        List<UserLanguage> found = presenter.getPageService().getUserLanguages();
        // Cleared first, so a null result leaves the list empty rather than holding the previous
        // languages.
        languages.clear();
        if (found != null) {
            languages.addAll(found);
        }
        return Unit.INSTANCE;
    }
}
