/*
 * Computes the MD5 digest on top of ByteBlockCodec. reset loads the four initial state words.
 * finish compresses one 64-byte chunk into those words. getBlock builds the trailing padding for a
 * message of a given byte length. update writes the state out as 16 little-endian bytes. The state
 * words carry over between finish calls, so a new message needs reset first; the constructor calls
 * it once.
 */
package unnamed;

public final class Md5Digest extends ByteBlockCodec {
    public static final Companion Companion = new Companion(null);
    /**
     * These are the left-rotation amounts, four per round, picked by round * 4 + step % 4.
     */
    public static final int[] SHIFTS = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};
    public static final int[] K_TABLE;
    /**
     * state holds the running A, B, C, D words, savedState keeps them as they were when the
     * current chunk started, and block holds the chunk's 16 words.
     */
    public final int[] state = new int[4];
    public final int[] savedState = new int[4];
    public final int[] block = new int[16];

    static {
        int[] table = new int[64];
        for (int i = 0; i < 64; i++) {
            // floor(|sin(i + 1)| * 2^32)
            table[i] = (int) (long) (Math.abs(Math.sin(i + 1.0)) * 4294967296L);
        }
        K_TABLE = table;
    }

    public Md5Digest() {
        super(64, 16);
        reset();
    }

    @Override
    public byte[] getBlock(long pos) {
        long partialBlockSize = 8 + pos;
        // The padding length rounds pos + 8 up past the next block boundary, leaving room for the
        // 0x80 marker and 8 length bytes: pos 0 gives 64 bytes, pos 55 gives 9, and pos 56 gives
        // 72.
        long endOfBlocks = ((partialBlockSize / ((long) this.blockSize)) + 1) * ((long) this.blockSize);
        long totalLenBits = 8 * pos;
        byte[] padding = new byte[((int) (endOfBlocks - pos))];
        padding[0] = (byte) 128;
        // message length in bits, little-endian, at the end of the padding
        for (int i = 0; i < 8; i++) {
            padding[(padding.length - 8) + i] = (byte) ((int) (totalLenBits >>> (i * 8)));
        }
        return padding;
    }

    @Override
    public void reset() {
        // These are the standard MD5 initial values for A, B, C and D.
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
    }

    @Override
    public void update(byte[] out) {
        NullChecks.checkParameterNotNull(out, "out");
        for (int i = 0; i < 16; i++) {
            // Byte i comes from word i / 4, lowest byte first, so out[0] is the low byte of
            // state[0].
            out[i] = (byte) (this.state[i >>> 2] >>> ((i % 4) * 8));
        }
    }

    @Override
    public void finish(byte[] chunk) {
        NullChecks.checkParameterNotNull(chunk, "chunk");
        // assemble little-endian 32-bit words
        for (int i = 0; i < 64; i++) {
            int[] iArr = this.block;
            int i2 = i >>> 2;
            // Each byte enters at the top while the word shifts right by 8, so after four bytes
            // the first byte is the lowest, giving a little-endian word.
            iArr[i2] = (chunk[i] << 24) | (iArr[i2] >>> 8);
        }
        for (int i3 = 0; i3 < 4; i3++) {
            int[] iArr2 = this.savedState;
            // The starting words are saved so they can be added back after the 64 steps.
            iArr2[i3] = this.state[i3];
        }
        for (int i4 = 0; i4 < 64; i4++) {
            // Steps 0–15, 16–31, 32–47 and 48–63 form rounds 0 to 3, each with its own mixing
            // function.
            int round = i4 / 16;
            int fResult;
            int[] iArr3 = this.state;
            if (round == 0) {
                fResult = (iArr3[1] & iArr3[2]) | ((~iArr3[1]) & iArr3[3]);
            } else if (round == 1) {
                fResult = (iArr3[3] & iArr3[1]) | (iArr3[2] & (~iArr3[3]));
            } else if (round == 2) {
                fResult = (iArr3[1] ^ iArr3[2]) ^ iArr3[3];
            } else if (round == 3) {
                fResult = ((~iArr3[3]) | iArr3[1]) ^ iArr3[2];
            } else {
                fResult = 0;
            }
            int g;
            if (round == 0) {
                g = i4;
            } else if (round == 1) {
                // Each round reads the message words in its own order; for example, step 16 in
                // round 1 reads word (81) & 15 = 1.
                g = ((i4 * 5) + 1) & 15;
            } else if (round == 2) {
                g = ((i4 * 3) + 5) & 15;
            } else if (round == 3) {
                g = (i4 * 7) & 15;
            } else {
                g = 0;
            }
            int[] iArr6 = this.state;
            int previousB = iArr6[1];
            int sum = iArr6[0] + fResult + this.block[g] + K_TABLE[i4];
            // For step 17 this is SHIFTS[4 | 1] = 9.
            int shift = SHIFTS[(round << 2) | (i4 & 3)];
            // The words rotate (A takes D, D takes C, C takes B), and the new B is the old B plus
            // the rotated sum.
            iArr6[0] = iArr6[3];
            iArr6[3] = iArr6[2];
            iArr6[2] = iArr6[1];
            iArr6[1] = previousB + ((sum >>> (32 - shift)) | (sum << shift));
        }
        for (int i6 = 0; i6 < 4; i6++) {
            int[] iArr8 = this.state;
            // The chunk's result is added to the saved words per word, with int overflow giving
            // arithmetic mod 2^32.
            iArr8[i6] = iArr8[i6] + this.savedState[i6];
        }
    }

    public static final class Companion extends DigestCompanion {
        public Companion(ConstructorMarker marker) {
            super(Md5Factory.INSTANCE);
        }
    }
}
