/*
 * Reads the header of one AC-3 or E-AC-3 sync frame from a BitReader and reports its MIME type,
 * sample rate, channel count, frame size and samples per frame as an Ac3Format. parseAc3Format
 * first peeks at the 5-bit stream id 40 bits in to choose the layout, rewinds, and then walks that
 * layout field by field. It skips the fields it does not report so that later fields line up. The
 * static tables are indexed by header codes, and getFrameSize turns AC-3 rate and size codes into
 * a byte count.
 */
package unnamed;

public final class Ac3FrameParser {
	/**
	 * Audio blocks per frame, indexed by the 2-bit E-AC-3 block-count code.
	 */
	public static final int[] blockCounts = new int[]{1, 2, 3, 6};

	/**
	 * Indexed by the 2-bit sample rate code, where code 3 has no entry; E-AC-3 then takes its rate
	 * from lowSampleRates, while AC-3 reports -1.
	 */
	public static final int[] sampleRates = new int[]{48000, 44100, 32000};
	public static final int[] lowSampleRates = new int[]{24000, 22050, 16000};
	/**
	 * Full-range channels for channel mode codes 0 to 7, not counting the LFE channel, which
	 * parseAc3Format adds separately.
	 */
	public static final int[] channelCounts = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
	/**
	 * Bit rates in kbit/s; this table and frameSizes share the index frameSizeCode / 2, so their
	 * 19 entries cover size codes 0 to 37.
	 */
	public static final int[] bitrates = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
	/**
	 * Used only at 44.1 kHz, where the entry plus the low bit of the size code is doubled to give
	 * bytes.
	 */
	public static final int[] frameSizes = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

   /**
    * Returns the frame size in bytes, or -1 when either code is negative or past its table. At 48
    * kHz it is bitrate * 4, and at 32 kHz it is bitrate * 6. At 44.1 kHz it is (frameSizes entry +
    * code % 2) * 2, so size code 1 gives (69 + 1) * 2 = 140, while code 0 at 32 kHz gives 32 * 6 =
    * 192.
    */
   public static int getFrameSize(int sampleRateCode, int frameSizeCode) {
		int frameSize = -1;
      // Computed before the sign check, but it is only used after frameSizeCode >= 0 has passed.
      int sizeIndex = frameSizeCode / 2;
      if (sampleRateCode >= 0) {
         int[] sampleRates = Ac3FrameParser.sampleRates;
         if (sampleRateCode < sampleRates.length) {
            if (frameSizeCode >= 0) {
               int[] frameSizes = Ac3FrameParser.frameSizes;
					if (sizeIndex < frameSizes.length) {
						int sample = sampleRates[sampleRateCode];
						if (sample == 44100) {
							// Odd size codes at 44.1 kHz are one 16-bit word longer than the even
							// code below them.
							frameSizeCode %= 2;
							return (frameSizes[sizeIndex] + frameSizeCode) * 2;
						}

						int bitrate = bitrates[sizeIndex];
						return sample == 32000 ? bitrate * 6 : bitrate * 4;
					}
            }
         }
      }

      return frameSize;
   }

   /**
    * Starts at the reader's current position, which must be the start of a sync frame, and leaves
    * the reader just after the last field examined, not at the end of the frame. For AC-3, sample
    * rate code 3 yields a null MIME type and -1 for both the rate and the frame size.
    */
   public static Ac3FrameParser.Ac3Format parseAc3Format(BitReader data) {
      int startPosition = data.getPosition();
      // Skips the 16-bit sync word, 16 bits of CRC, the 2-bit rate code and the 6-bit size code of
      // the AC-3 layout, so the next 5 bits are the stream id.
      data.skipBits(40);
      // Bitstream ids above 10 mark an E-AC-3 frame.
      boolean isEac3 = data.readBits(5) > 10;
      // Rewinds so that either branch parses from the sync word.
      data.setPosition(startPosition);
      int streamType = -1;
      int frameSize;
      int sampleRate;
      int sampleCount;
      int channelCount;
      String mimeType;
      if (isEac3) {
         data.skipBits(16);
         switch (data.readBits(2)) {
            case 0:
               streamType = 0;
               break;
            case 1:
               streamType = 1;
               break;
            case 2:
               streamType = 2;
               break;
            default:
               streamType = -1;
         }

         data.skipBits(3);
         // The 11-bit field holds the frame length in 16-bit words minus one, so a value of 767
         // gives (767 + 1) * 2 = 1536 bytes.
         frameSize = (data.readBits(11) + 1) * 2;
         int sampleRateCode = data.readBits(2);
         int numBlocks;
         int numBlocksCode;
         // Rate code 3 means a second 2-bit code picks a rate from lowSampleRates and no
         // block-count field follows. The frame then has six blocks, and numBlocksCode is set to 3
         // so that the later checks treat it that way.
         if (sampleRateCode == 3) {
            sampleRate = lowSampleRates[data.readBits(2)];
            numBlocks = 6;
            numBlocksCode = 3;
         } else {
            numBlocksCode = data.readBits(2);
            numBlocks = blockCounts[numBlocksCode];
            sampleRate = sampleRates[sampleRateCode];
         }

         // Each block holds 256 samples, so block code 1 gives 2 * 256 = 512.
         sampleCount = numBlocks * 256;
         int channelMode = data.readBits(3);
         boolean lfeOn = data.readBit();
         // For example, channel mode 7 with the LFE flag set gives 5 + 1 = 6.
         channelCount = channelCounts[channelMode] + (lfeOn ? 1 : 0);
         // Skips the 5-bit stream id and 5-bit dialogue level; the flag after them gates an 8-bit
         // compression value.
         data.skipBits(10);
         if (data.readBit()) {
            data.skipBits(8);
         }

         // Channel mode 0 repeats the dialogue level and compression fields for its second
         // channel.
         if (channelMode == 0) {
            data.skipBits(5);
            if (data.readBit()) {
               data.skipBits(8);
            }
         }

         // Only stream type 1 carries the channel-map flag and its 16-bit map.
         if (streamType == 1 && data.readBit()) {
            data.skipBits(16);
         }

         // Mixing metadata block; each skip depends on the channel mode, LFE flag or stream type
         // read above, so the order must follow the header exactly.
         if (data.readBit()) {
            if (channelMode > 2) {
               data.skipBits(2);
            }

            if ((channelMode & 1) != 0 && channelMode > 2) {
               data.skipBits(6);
            }

            if ((channelMode & 4) != 0) {
               data.skipBits(6);
            }

            if (lfeOn && data.readBit()) {
               data.skipBits(5);
            }

            if (streamType == 0) {
               if (data.readBit()) {
                  data.skipBits(6);
               }

               if (channelMode == 0 && data.readBit()) {
                  data.skipBits(6);
               }

               if (data.readBit()) {
                  data.skipBits(6);
               }

               // Type 3 carries a 5-bit length and optional fields, then a payload of (length + 2)
               // bytes, after which the reader is byte-aligned.
               int mixDataType = data.readBits(2);
               if (mixDataType == 1) {
                  data.skipBits(5);
               } else if (mixDataType == 2) {
                  data.skipBits(12);
               } else if (mixDataType == 3) {
                  int mixDataLength = data.readBits(5);
                  if (data.readBit()) {
                     data.skipBits(5);
                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        data.skipBits(4);
                     }

                     if (data.readBit()) {
                        if (data.readBit()) {
                           data.skipBits(4);
                        }

                        if (data.readBit()) {
                           data.skipBits(4);
                        }
                     }
                  }

                  if (data.readBit()) {
                     data.skipBits(5);
                     if (data.readBit()) {
                        data.skipBits(7);
                        if (data.readBit()) {
                           data.skipBits(8);
                        }
                     }
                  }

                  data.skipBits((mixDataLength + 2) * 8);
                  data.byteAlign();
               }

               if (channelMode < 2) {
                  if (data.readBit()) {
                     data.skipBits(14);
                  }

                  if (channelMode == 0 && data.readBit()) {
                     data.skipBits(14);
                  }
               }

               // With one block per frame a single 5-bit value is present; otherwise each block
               // has its own presence flag.
               if (data.readBit()) {
                  if (numBlocksCode == 0) {
                     data.skipBits(5);
                  } else {
                     for (int block = 0; block < numBlocks; block++) {
                        if (data.readBit()) {
                           data.skipBits(5);
                        }
                     }
                  }
               }
            }
         }

         // Informational metadata block; its final bit is present only for rate codes below 3.
         if (data.readBit()) {
            data.skipBits(5);
            if (channelMode == 2) {
               data.skipBits(4);
            }

            if (channelMode >= 6) {
               data.skipBits(2);
            }

            if (data.readBit()) {
               data.skipBits(8);
            }

            if (channelMode == 0 && data.readBit()) {
               data.skipBits(8);
            }

            if (sampleRateCode < 3) {
               data.skipBit();
            }
         }

         if (streamType == 0 && numBlocksCode != 3) {
            data.skipBit();
         }

         // For stream type 2 the 6-bit field is always present with six blocks; otherwise a flag
         // decides, and the || means no flag bit is read when numBlocksCode is 3.
         if (streamType == 2 && (numBlocksCode == 3 || data.readBit())) {
            data.skipBits(6);
         }

         // The MIME type becomes audio/eac3-joc only when the additional-info flag is set, its
         // 6-bit length is 1 and the next 8 bits equal 1; && stops reading at the first test that
         // fails.
         mimeType = data.readBit() && data.readBits(6) == 1 && data.readBits(8) == 1 ? "audio/eac3-joc" : "audio/eac3";
      } else {
         // Skips the sync word and the 16-bit CRC to reach the rate code.
         data.skipBits(32);
         int sampleRateCode = data.readBits(2);
         if (sampleRateCode == 3) {
            mimeType = null;
         } else {
            mimeType = "audio/ac3";
         }

         frameSize = getFrameSize(sampleRateCode, data.readBits(6));
         // Skips the 5-bit stream id and the 3-bit service mode.
         data.skipBits(8);
         int channelMode = data.readBits(3);
         // These optional 2-bit fields sit before the LFE flag depending on channel mode; without
         // these skips, the LFE bit would be read from the wrong place.
         if ((channelMode & 1) != 0 && channelMode != 1) {
            data.skipBits(2);
         }

         if ((channelMode & 4) != 0) {
            data.skipBits(2);
         }

         if (channelMode == 2) {
            data.skipBits(2);
         }

         if (sampleRateCode < sampleRates.length) {
            sampleRate = sampleRates[sampleRateCode];
         } else {
            sampleRate = -1;
         }

         // AC-3 frames always hold six 256-sample blocks.
         sampleCount = 1536;
         int lfeOn = data.readBit() ? 1 : 0;
         channelCount = channelCounts[channelMode] + lfeOn;
         streamType = -1;
      }

      return new Ac3FrameParser.Ac3Format(mimeType, streamType, channelCount, sampleRate, frameSize, sampleCount, null);
   }

   /**
    * Immutable result of parseAc3Format; channelCount includes the LFE channel, and frameSize and
    * sampleRate may be -1.
    */
   public static final class Ac3Format {
      public final int channelCount;
      public final String mimeType;
      public final int frameSize;
      public final int sampleCount;
      public final int sampleRate;

      private Ac3Format(String mimeType, int sampleCount, int channelCount, int sampleRate, int frameSize) {
         this.mimeType = mimeType;
         this.channelCount = channelCount;
         this.sampleRate = sampleRate;
         this.frameSize = frameSize;
         this.sampleCount = sampleCount;
      }

      /**
       * Forwards to the private constructor, which stores the five reported values.
       */
      public Ac3Format(String mimeType, int streamType, int channelCount, int sampleRate, int frameSize, int sampleCount, Object accessMarker) {
         this(mimeType, sampleCount, channelCount, sampleRate, frameSize);
      }
   }
}
