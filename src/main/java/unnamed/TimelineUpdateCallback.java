/*
 * Passes the source's current timeline to a player listener through both onTimelineChanged forms,
 * with the stored index. The manifest of window 0 is passed only when the timeline has exactly one
 * window; otherwise the manifest argument is null.
 */
package unnamed;

public final class TimelineUpdateCallback implements ResultListener {
	public final PlaybackSource source;
	public final int windowIndex;

	@Override
	public final void invoke(Object obj) {
		PlaybackSource source = this.source;
		int i = this.windowIndex;

		ExoPlayer.Listener listener = (ExoPlayer.Listener) obj;
		Object obj2 = null;
		if (source.timeline.getWindowCount() == 1) {
			Timeline.Window window = new Timeline.Window();
			obj2 = source.timeline.getWindow(0, window).manifest;
		}
		listener.onTimelineChanged(source.timeline, obj2, i);
		listener.onTimelineChanged(source.timeline, i);
	}

	public TimelineUpdateCallback(PlaybackSource source, int i) {
		this.source = source;
		this.windowIndex = i;
	}
}
