/*
 * Runnable that applies one audio focus change code to the AudioFocusHelper that owns its
 * listener, switching on the code's value.
 */
package unnamed;

import java.util.Objects;

public final class FocusChangeRunnable implements Runnable
{
	public final AudioFocusHelper.FocusListener listener;
	public final int focusChange;
	
	@Override
	public final void run() {
		AudioFocusHelper.FocusListener focusListener = this.listener;
		int i = this.focusChange;
		AudioFocusHelper manager = focusListener.outer;
		Objects.requireNonNull(manager);
		// Codes -3 and -2 share a branch: -2, or attributes with contentType 1, sends player
		// command 0 and focus state 2, and any other case only sets state 3. Code -1 sends -1 and
		// abandons focus, code 1 sets state 1 and sends 1, and any other code is only logged.
		if (i != -3 && i != -2) {
			if (i == -1) {
				manager.executePlayerCommand(-1);
				manager.abandonFocus();
			} else if (i != 1) {
				StringLogHelper.logWithValue(38, "Unknown focus change type: ", i, "AudioFocusManager");
			} else {
				manager.setFocusState(1);
				manager.executePlayerCommand(1);
			}
		} else {
			AudioAttributesInfo attributes = manager.audioAttributes;
			boolean z = i == -2 || (attributes != null && attributes.contentType == 1);
			if (z) {
				manager.executePlayerCommand(0);
				manager.setFocusState(2);
			} else {
				manager.setFocusState(3);
			}
		}
	}
	
	public FocusChangeRunnable(AudioFocusHelper.FocusListener focusListener, int i) {
		this.listener = focusListener;
		this.focusChange = i;
	}
}
