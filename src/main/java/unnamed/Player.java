/*
 * Declares asynchronous volume, mute and load operations returning ListenableFuture, plus a
 * checked PlayerException that carries only a message.
 */
package unnamed;

public interface Player {

	ListenableFuture<Void> setVolume(float volume);

	ListenableFuture<BooleanConfig> load(og itemReference);

	ListenableFuture<Void> setMuted(boolean muted);

	public static final class PlayerException extends Exception {
		public PlayerException(final String message) {
			super(message);
		}
	}
}
