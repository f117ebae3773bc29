/*
 * Turns any source action into an empty message with code 22 on the player handler that the host
 * list holds as its refreshListener.
 */
package unnamed;

public final class HostActionListener implements PlayableSource.SourceCaller
{
	public final SourceList host;
	
	public HostActionListener(SourceList host) {
		this.host = host;
	}
	
	@Override
	public final void onAction(PlayableSource source, SourceTimeline timeline) {
		((MessageHandler) ((PlayerInternal) this.host.refreshListener).handler).sendEmptyMessage(22);
	}
}
