package unnamed;

public interface Handler2 {

	Handler2 DEFAULT = new DefaultHandler();

	// Runs the interface's static setup once, when the interface is initialized.
	boolean INITIALIZED = initialize();

	/**
	 * The created config is discarded; this always returns true.
	 */
	static boolean initialize() {
		new HandlerConfig(null, 1);
		return true;
	}

	HandlerResult handle(HandlerRequest request, HandlerOptions options);
}
