/*
 * Adds emoji handling to an EditText. The constructor builds an EnabledInputHelper, which
 * registers a text watcher and installs a shared editable factory. The host then routes
 * key-listener wrapping, input-connection wrapping and enable toggling through helper.
 * InputHelper's own methods all throw, so only the overriding subclass does work.
 */
package unnamed;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EmojiEditTextSupport {

    public final InputHelper helper;

    public EmojiEditTextSupport(final EditText editText, final boolean enabled) {
        Checks.notNull(editText, "editText cannot be null");
        // The enabled argument is handed on as the watcher's expectInitializedEmoji flag.
        this.helper = new EnabledInputHelper(editText, enabled);
    }

    public static class EnabledInputHelper extends InputHelper {

        public final EditText mEditText;

        public final EmojiTextChangeWatcher textWatcher;

        public EnabledInputHelper(final EditText editText, final boolean expectInitializedEmoji) {
            this.mEditText = editText;

            this.textWatcher = new EmojiTextChangeWatcher(editText, expectInitializedEmoji);
            editText.addTextChangedListener(this.textWatcher);

            // Creates the shared provider lazily, rechecking under EmojiEditableProvider.lock so
            // two threads passing the first check don't both create it; every EditText then gets
            // that same instance as its factory.
            if (EmojiEditableProvider.instance == null) {
                synchronized (EmojiEditableProvider.lock) {
                    if (EmojiEditableProvider.instance == null) {
                        EmojiEditableProvider.instance = new EmojiEditableProvider();
                    }
                }
            }

            editText.setEditableFactory(EmojiEditableProvider.instance);
        }

        /**
         * Does nothing when the state already matches. Otherwise it removes the watcher's pending
         * init callback from the loader's callback list under the loader's write lock, stores the
         * flag, and on enabling reprocesses the current text with the loader's present load state.
         */
        @Override
        public void setEnabled(final boolean enabled) {
            final EmojiTextChangeWatcher emojiTextWatcher = this.textWatcher;
            if (emojiTextWatcher.enabled != enabled) {
                if (emojiTextWatcher.initCallback != null) {
                    final EmojiLoader loader = EmojiLoader.get();
                    final EmojiLoader.InitListener h = emojiTextWatcher.initCallback;
                    Checks.notNull(h, "initCallback cannot be null");
                    loader.lock.writeLock().lock();
                    try {
                        loader.initCallbacks.remove(h);
                    } finally {
                        loader.lock.writeLock().unlock();
                    }
                }
                emojiTextWatcher.enabled = enabled;
                if (enabled) {
                    EmojiTextChangeWatcher.processText(emojiTextWatcher.editText, EmojiLoader.get().getLoadState());
                }
            }
        }

        /**
         * Wraps at most once: an EmojiKeyHandler is returned as is and null stays null, so
         * repeated calls don't stack wrappers.
         */
        @Override
        public KeyListener wrapKeyListener(final KeyListener keyListener) {
            if (keyListener instanceof EmojiKeyHandler) {
                return keyListener;
            } else if (keyListener == null) {
                return null;
            } else {
                return new EmojiKeyHandler(keyListener);
            }
        }

        /**
         * Same guard against double wrapping, but a null connection is not special-cased and gets
         * wrapped.
         */
        @Override
        public InputConnection wrapInputConnection(final InputConnection inputConnection, EditorInfo outAttrs) {
            return (inputConnection instanceof EmojiInputWrapper) ? inputConnection : new EmojiInputWrapper(this.mEditText, inputConnection, outAttrs);
        }

    }

    public static class InputHelper {

        public KeyListener wrapKeyListener(KeyListener keyListener) {
            throw null;
        }

        public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

}
