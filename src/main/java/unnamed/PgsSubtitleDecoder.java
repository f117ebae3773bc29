/*
 * Decodes one bitmap subtitle sample into a list of cues. Compressed input is first inflated into
 * bufferOut, then read as a run of sections, each made of a type byte and a two-byte length.
 * Palette, bitmap and presentation sections fill the shared DecodeState, and an end section (type
 * 128) builds a cue from it if every part is present and then resets it. The state and buffers are
 * fields reused across calls, so two concurrent decode calls would overwrite each other's data.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {

    public final ParsableByteArray bufferIn = new ParsableByteArray();
    public final ParsableByteArray bufferOut = new ParsableByteArray();
    /**
     * Created for the first compressed sample and reused afterwards.
     */
    public Inflater inflater;
    public final DecodeState state = new DecodeState();

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
    }

    @Override
    public Subtitle decode(byte[] bytes, int length, boolean flag) {
        ParsableByteArray bufferIn = this.bufferIn;
        bufferIn.data = bytes;
        bufferIn.limit = length;
        // Reads the given array directly, from offset 0 up to length.
        bufferIn.position = 0;
        // 0x78 marks zlib-compressed input
        if (bufferIn.bytesLeft() > 0 && this.bufferIn.peekUnsignedByte() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            // If inflate reports failure, the original bytes are parsed unchanged.
            if (AndroidVersion.inflate(this.bufferIn, this.bufferOut, this.inflater)) {
                this.bufferIn.reset(this.bufferOut.data, this.bufferOut.limit);
            }
        }
        // Clears anything left from an earlier sample, so parts of two samples are never combined
        // into one cue.
        this.state.reset();
        ArrayList arrayList = new ArrayList();
        // Three bytes are the smallest section header: one type byte plus a two-byte length.
        while (this.bufferIn.bytesLeft() >= 3) {
            ParsableByteArray buffer = this.bufferIn;
            DecodeState decodeState = this.state;
            int limit = buffer.limit;
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            // sectionEnd is where the next header starts. Every complete section jumps there
            // afterwards, so any bytes inside a section that were not read are skipped.
            int sectionEnd = buffer.position + sectionLength;
            Cue cue;
            // A section that claims more bytes than remain is dropped, and the position moves to
            // the end, which ends the loop.
            if (sectionEnd > limit) {
                buffer.setPosition(limit);
                cue = null;
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        // palette section
                        case 20:
                            // A palette section is a two-byte header followed by five-byte
                            // entries, so a valid length leaves 2 after dividing by 5. For
                            // example, 12 bytes gives 12 / 5 = 2 entries. Any other length ignores
                            // the section.
                            if (sectionLength % 5 == 2) {
                                buffer.skipBytes(2);
                                // Entries not listed in this palette become 0, which is fully
                                // transparent black.
                                Arrays.fill(decodeState.colors, 0);
                                int entryCount = sectionLength / 5;
                                for (int i = 0; i < entryCount; i++) {
                                    int index = buffer.readUnsignedByte();
                                    int luma = buffer.readUnsignedByte();
                                    int chromaRed = buffer.readUnsignedByte();
                                    int chromaBlue = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    // Converts YCbCr to RGB with the standard conversion factors
                                    // and clamps each channel to 0..255. For example, Y 128, Cr
                                    // 128 and Cb 128 give cr = cb = 0, so red, green and blue are
                                    // all 128.
                                    double y = (double) luma;
                                    double cr = (double) (chromaRed - 128);
                                    int red = AndroidVersion.clamp((int) ((1.402d * cr) + y), 0, 255) << 16;
                                    double cb = (double) (chromaBlue - 128);
                                    // Alpha goes in bits 24 to 31, red in 16 to 23, green in 8 to
                                    // 15 and blue in 0 to 7.
                                    decodeState.colors[index] = red | (alpha << 24) | (AndroidVersion.clamp((int) (y - (cb * 0.34414d) - (cr * 0.71414d)), 0, 255) << 8) | AndroidVersion.clamp((int) ((cb * 1.772d) + y), 0, 255);
                                }
                                decodeState.paletteReady = true;
                                break;
                            }
                            break;
                        // bitmap data section
                        case 21:
                            if (sectionLength >= 4) {
                                // Skips three bytes, then reads a flags byte, so remaining counts
                                // the section bytes after those four.
                                buffer.skipBytes(3);
                                int remaining = sectionLength - 4;
                                // A set top bit marks the first fragment, which carries a
                                // three-byte total length plus the width and height, 7 bytes in
                                // all.
                                if ((buffer.readUnsignedByte() & 128) != 0) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    int totalLength = buffer.readUnsignedInt24();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    decodeState.bitmapWidth = buffer.readUnsignedShort();
                                    decodeState.bitmapHeight = buffer.readUnsignedShort();
                                    byte[] bitmapBytes = decodeState.data.data;
                                    // totalLength includes the 4 bytes of width and height just
                                    // read, so the pixel data is totalLength - 4; for example,
                                    // 1004 gives 1000 bytes. The old array is reused when it is
                                    // large enough, and the limit is set to the expected size.
                                    decodeState.data.reset(bitmapBytes.length < totalLength - 4 ? new byte[totalLength - 4] : bitmapBytes, totalLength - 4);
                                    remaining -= 7;
                                }
                                int position = decodeState.data.position;
                                int dataLimit = decodeState.data.limit;
                                // Copies no more than still fits before the expected size. Later
                                // fragments without the top bit continue at data.position, so one
                                // bitmap may arrive across several sections.
                                if (position < dataLimit && remaining > 0) {
                                    int min = Math.min(remaining, dataLimit - position);
                                    buffer.readBytes(decodeState.data.data, position, min);
                                    decodeState.data.setPosition(position + min);
                                    break;
                                }
                            }
                            break;
                        // presentation section
                        case 22:
                            // Reads the video width and height, skips 11 bytes, then reads the two
                            // values stored as cropX and cropY, which later place the cue.
                            if (sectionLength >= 19) {
                                decodeState.videoWidth = buffer.readUnsignedShort();
                                decodeState.videoHeight = buffer.readUnsignedShort();
                                buffer.skipBytes(11);
                                decodeState.cropX = buffer.readUnsignedShort();
                                decodeState.cropY = buffer.readUnsignedShort();
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    // end of display set: build the cue from the collected state
                    if (decodeState.videoWidth != 0 && decodeState.videoHeight != 0 && decodeState.bitmapWidth != 0 && decodeState.bitmapHeight != 0 && decodeState.data.limit != 0 && decodeState.data.position == decodeState.data.limit && decodeState.paletteReady) {
                        decodeState.data.setPosition(0);
                        int[] pixels = new int[(decodeState.bitmapWidth * decodeState.bitmapHeight)];
                        int pixelIndex = 0;
                        // Run-length decoding: a non-zero byte is one pixel of that palette
                        // colour, and a zero byte is followed by a flags byte that describes a
                        // run.
                        while (pixelIndex < pixels.length) {
                            int colorIndex = decodeState.data.readUnsignedByte();
                            int nextIndex;
                            if (colorIndex != 0) {
                                nextIndex = pixelIndex + 1;
                                pixels[pixelIndex] = decodeState.colors[colorIndex];
                            } else {
                                int runFlags = decodeState.data.readUnsignedByte();
                                // A zero flags byte leaves pixelIndex unchanged, so the loop
                                // simply reads the next byte.
                                if (runFlags == 0) {
                                    continue;
                                }
                                int runLength;
                                // When bit 64 is set, the length is the low 6 bits shifted left 8
                                // combined with the next byte; otherwise it is the low 6 bits
                                // alone. For example, flags 0x45 followed by 0x10 gives (5 << 8) |
                                // 16 = 1296.
                                if ((runFlags & 64) == 0) {
                                    runLength = runFlags & 63;
                                } else {
                                    runLength = ((runFlags & 63) << 8) | decodeState.data.readUnsignedByte();
                                }
                                int runColor = 0;
                                // Without bit 128, the run uses colour value 0 (transparent)
                                // rather than palette entry 0.
                                if ((runFlags & 128) != 0) {
                                    runColor = decodeState.colors[decodeState.data.readUnsignedByte()];
                                }
                                // Runs are clipped at the end of the pixel array, so an overlong
                                // run cannot write past it.
                                nextIndex = Math.min(pixelIndex + runLength, pixels.length);
                                Arrays.fill(pixels, pixelIndex, nextIndex, runColor);
                            }
                            pixelIndex = nextIndex;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, decodeState.bitmapWidth, decodeState.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float cropX = (float) decodeState.cropX;
                        float videoWidth = (float) decodeState.videoWidth;
                        float cropY = (float) decodeState.cropY;
                        float videoHeight = (float) decodeState.videoHeight;
                        // Position and size are given as fractions of the video frame. For
                        // example, cropX 480 in a 1920-wide video gives 0.25, and a 960-pixel-wide
                        // bitmap gives a size of 0.5.
                        cue = new Cue(
                                null,
                                null,
                                null,
                                bitmap,
                                cropY / videoHeight,
                                0,
                                0,
                                cropX / videoWidth,
                                0,
                                Integer.MIN_VALUE,
                                -3.4028235E38f,
                                ((float) decodeState.bitmapWidth) / videoWidth,
                                ((float) decodeState.bitmapHeight) / videoHeight,
                                false,
                                -16777216,
                                Integer.MIN_VALUE,
                                0.0f,
                                null);
                    } else {
                        cue = null;
                    }
                    // The state is cleared after every end section, whether or not a cue was
                    // built, so the next display set starts empty.
                    decodeState.reset();
                }
                buffer.setPosition(sectionEnd);
            }
            if (cue != null) {
                arrayList.add(cue);
            }
        }
        // Cues come out in the order their end sections appear, in a read-only list.
        return new PgsSubtitle(Collections.unmodifiableList(arrayList));
    }

    /**
     * Holds the parts collected for one display set between end sections. reset keeps the colours
     * array and the data buffer's array for reuse, but clearing paletteReady means a new palette
     * section is needed before the next cue.
     */
    public static final class DecodeState {
        public int bitmapHeight;
        public int bitmapWidth;
        public final int[] colors = new int[256];
        public final ParsableByteArray data = new ParsableByteArray();
        public int cropX;
        public int cropY;
        public boolean paletteReady;
        public int videoHeight;
        public int videoWidth;

        public void reset() {
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.cropX = 0;
            this.cropY = 0;
            this.bitmapWidth = 0;
            this.bitmapHeight = 0;
            // A zero limit makes the completeness check fail until a new first fragment arrives.
            this.data.setLimit(0);
            this.paletteReady = false;
        }
    }
}
