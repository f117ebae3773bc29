/*
 * Bundles a MediaCodec.CryptoInfo with plain fields for subsample sizes, key, IV, mode and pattern
 * block counts. From SDK 24 it also creates a CryptoPatternHolder that shares the same CryptoInfo
 * and starts with a 0/0 pattern.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

	public final MediaCodec.CryptoInfo cryptoInfo;

	public CryptoInfoHolder() {
		this.cryptoInfo = new MediaCodec.CryptoInfo();
		// Below 24 patternHolder stays null, so any reader must check it first.
		this.patternHolder = AndroidVersion.sdkInt >= 24 ? new CryptoPatternHolder(cryptoInfo) : null;
	}

	public int[] numClearBytes;

	public int[] numEncryptedBytes;

	public byte[] key;

	public byte[] iv;

	public int mode;

	public int numSubSamples;

	public int encryptedBlocks;

	public int clearBlocks;

	public final CryptoPatternHolder patternHolder;

	public static final class CryptoPatternHolder {

		public final MediaCodec.CryptoInfo cryptoInfo;

		public final MediaCodec.CryptoInfo.Pattern pattern;

		public CryptoPatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
			this.cryptoInfo = cryptoInfo;
			this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
		}
	}

}
