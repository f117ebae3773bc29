package unnamed;

import java.nio.charset.Charset;

public class TextConfig {
	public final int valueSize;
	public final boolean trimmed;

	/**
	 * Both settings are final, so a TextConfig never changes after construction.
	 */
	public TextConfig(Charset charset, int valueSize, boolean trimmed) {
		this.valueSize = valueSize;
		this.trimmed = trimmed;
	}
}
