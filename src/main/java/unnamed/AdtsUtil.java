/*
 * Writes and parses a compact audio frame header. writeHeader emits seven fixed bytes that end in
 * a 24-bit frame size. parseConfig reads the same kind of header from a BitReader in strict order,
 * because which fields exist depends on earlier reads. It returns the frame size, sample rate and
 * a bitrate taken from sampleRateTable in an AudioConfig, and no state is kept between calls.
 */
package unnamed;

public final class AdtsUtil {
    /**
     * Looked up by the 4-bit index that parseConfig reads; its 14 entries cover indices 0–13 only.
     */
    public static final int[] sampleRateTable = {
        2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
    };

    public static void writeHeader(int frameSize, ByteReader output) {
        // Bytes 2–3 hold 0xFFFF, the escape that makes parseConfig read a 24-bit length. The size
        // is stored big-endian in its low 24 bits, so 70000 (0x011170) becomes 0x01 0x11 0x70.
        output.reset(7);
        byte[] buffer = output.data;
        buffer[0] = (byte) 0xAC;
        buffer[1] = (byte) 0x40;
        buffer[2] = (byte) 0xFF;
        buffer[3] = (byte) 0xFF;
        buffer[4] = (byte) ((frameSize >> 16) & 0xFF);
        buffer[5] = (byte) ((frameSize >> 8) & 0xFF);
        buffer[6] = (byte) (frameSize & 0xFF);
    }

    public static final class AudioConfig {
        public final int sampleRate;
        public final int frameSize;
        public final int bitrate;

        private AudioConfig(int objectType, int channelCount, int sampleRate, int frameSize,
                            int bitrate) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.bitrate = bitrate;
        }

    }

    public static AudioConfig parseConfig(BitReader data) {
        int syncWord = data.readBits(16);
        int frameLength = data.readBits(16);
        int headerSize;
        // A 16-bit length of 0xFFFF is not a length: the real one follows in 24 bits, and the
        // header counts as 7 bytes instead of 4.
        if (frameLength == 0xFFFF) {
            frameLength = data.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        // Example: a plain length of 1000 gives 1004, and an escaped 24-bit length of 1000 gives
        // 1007.
        int totalSize = frameLength + headerSize;
        // sync word 0xAC41 adds two more bytes to the frame
        int frameSize = (syncWord == 0xAC41) ? totalSize + 2 : totalSize;
        int audioObjectType = data.readBits(2);
        // A value of 3 is extended in 2-bit steps while a continuation bit is set. Bits 10 then 1
        // give i = (2+1)<<2 = 12; then 01 and 0 give n = 13, so the type is 3 + 13 = 16.
        if (audioObjectType == 3) {
            int i = 0;
            while (true) {
                int n = data.readBits(2) + i;
                if (!data.readBit()) {
                    audioObjectType += n;
                    break;
                }
                i = (n + 1) << 2;
            }
        }
        int frameCount = data.readBits(10);
        // This optional field is read only to move the reader past it; its value is not kept.
        if (data.readBit()) {
            if (data.readBits(3) > 0) {
                data.skipBits(2);
            }
        }
        int samplingFrequencyIndex;
        int sampleRate;
        if (data.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        int bitrate;
        samplingFrequencyIndex = data.readBits(4);
        if (sampleRate == 44100 && samplingFrequencyIndex == 13) {
            bitrate = sampleRateTable[samplingFrequencyIndex];
        } else if (sampleRate == 48000 && samplingFrequencyIndex < sampleRateTable.length) {
            bitrate = sampleRateTable[samplingFrequencyIndex];
            // At 48000 some table values go up by one depending on frameCount % 5. For example,
            // frameCount 7 (remainder 2) with index 8 gives 800 + 1 = 801.
            switch (frameCount % 5) {
                case 1:
                case 3:
                    if (samplingFrequencyIndex == 3 || samplingFrequencyIndex == 8) {
                        bitrate++;
                    }
                    break;
                case 2:
                    if (samplingFrequencyIndex == 8 || samplingFrequencyIndex == 11) {
                        bitrate++;
                    }
                    break;
                case 4:
                    if (samplingFrequencyIndex == 3 || samplingFrequencyIndex == 8 || samplingFrequencyIndex == 11) {
                        bitrate++;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Reached for 44100 with any index but 13, and for 48000 with an index not below the
            // table length.
            bitrate = 0;
        }
        return new AudioConfig(audioObjectType, 2, sampleRate, frameSize, bitrate);
    }
}
