package unnamed;

import java.nio.charset.Charset;

public class TextConfig {
	public final Charset charset;
	public final int valueSize;
	public final boolean trimmed;

	/**
	 * All settings are final, so a TextConfig never changes after construction.
	 */
	public TextConfig(Charset charset, int valueSize, boolean trimmed) {
		this.charset = charset;
		this.valueSize = valueSize;
		this.trimmed = trimmed;
	}
}
