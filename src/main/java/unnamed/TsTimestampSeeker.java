/*
 * Lets a binary-search seeker find byte positions in an MPEG transport stream by reading PCR clock
 * values carried on one PID. TimestampSearcher is handed to BinarySearchSeekMap as its
 * TimestampFinder. Each searchForTimestamp call peeks a window of bytes at the input's position,
 * walks the packets in it, converts each PCR through the TsTimestampAdjuster and reports whether
 * the target is earlier than, inside or after the window. packetBuffer is reused across calls, so
 * one searcher serves one search at a time, and onSeekFinished releases the peeked bytes.
 */
package unnamed;

public final class TsTimestampSeeker extends BinarySearchSeekMap {
    public static final class TimestampSearcher implements BinarySearchSeekMap.TimestampFinder {
        public final int pid;
        public final ByteReader packetBuffer;
        public final int searchBytes;
        public final TsTimestampAdjuster timestampAdjuster;

        @Override
        public void onSeekFinished() {
            // Points the buffer at a shared array so the peeked window is no longer held after the
            // seek.
            this.packetBuffer.reset(AndroidVersion.EMPTY_BYTE_ARRAY);
        }

        @Override
        public BinarySearchSeekMap.SearchResult searchForTimestamp(InputSource input, long targetTimestamp) {
            long startPos = input.getPosition();
            // Reads at most searchBytes, fewer near the end; for example, searchBytes 112800 with
            // 50000 bytes left reads 50000.
            int searchBytesToRead = (int) Math.min(this.searchBytes, input.getLength() - startPos);
            this.packetBuffer.reset(searchBytesToRead);
            // Offsets found below are relative to this window; adding startPos turns them into
            // stream positions.
            input.peekFully(this.packetBuffer.data, 0, searchBytesToRead);
            ByteReader buffer = this.packetBuffer;
            int bufferLimit = buffer.limit;
            long lastPacketEnd = -1L;
            long lastResultPosition = -1L;
            // -9223372036854775807 (Long.MIN_VALUE + 1) means no PCR has been seen yet, and
            // readPcrFromPacket returns the same value for a packet without one.
            long result = -9223372036854775807L;
            // Walk 188-byte transport stream packets, each starting with the sync byte 0x47.
            while (buffer.bytesLeft() >= 188) {
                byte[] data = buffer.data;
                int currentPos;
                // If no sync byte is found, currentPos ends at bufferLimit and the length check
                // below exits the loop.
                for (currentPos = buffer.position; currentPos < bufferLimit && data[currentPos] != 71; currentPos++) {}
                int findSyncBytePosition = currentPos + 188;
                // Stops when a whole packet from the sync byte would overrun the window; with
                // limit 1000 and sync at 900, 1088 > 1000.
                if (findSyncBytePosition > bufferLimit) {
                    break;
                }
                long pcrValue = TransportStreamUtil.readPcrFromPacket(buffer, currentPos, this.pid);
                if (pcrValue != -9223372036854775807L) {
                    long adjustedPcrUs = this.timestampAdjuster.adjustTsTimestamp(pcrValue);
                    // Past the target: with no earlier PCR, the window starts too late and is
                    // reported as overestimated at startPos; otherwise the packet holding the last
                    // earlier PCR is returned.
                    if (adjustedPcrUs > targetTimestamp) {
                        if (result == -9223372036854775807L) {
                            return BinarySearchSeekMap.SearchResult.overestimated(adjustedPcrUs, startPos);
                        }
                        return BinarySearchSeekMap.SearchResult.targetFound(startPos + lastResultPosition);
                    }
                    // An earlier PCR within 100000 of the target is close enough: target 5000000
                    // and PCR 4950000 give 5050000 > target, so its packet start is returned.
                    if (100000L + adjustedPcrUs > targetTimestamp) {
                        return BinarySearchSeekMap.SearchResult.targetFound(startPos + currentPos);
                    }
                    result = adjustedPcrUs;
                    lastResultPosition = currentPos;
                }
                // lastPacketEnd records the end offset of the last whole packet scanned.
                buffer.setPosition(findSyncBytePosition);
                lastPacketEnd = findSyncBytePosition;
            }
            // Every PCR was earlier than the target by more than the margin, so the last one is
            // reported with the end of the scanned packets.
            if (result != -9223372036854775807L) {
                return BinarySearchSeekMap.SearchResult.underestimated(result, startPos + lastPacketEnd);
            }
            return BinarySearchSeekMap.SearchResult.NO_TIMESTAMP_IN_RANGE;
        }

        /**
         * packetBuffer is created once here and refilled by each search.
         */
        public TimestampSearcher(int pcrPid, TsTimestampAdjuster timestampAdjuster, int searchBytes) {
            this.pid = pcrPid;
            this.timestampAdjuster = timestampAdjuster;
            this.searchBytes = searchBytes;
            this.packetBuffer = new ByteReader();
        }
    }

    public TsTimestampSeeker(TsTimestampAdjuster timestampAdjuster, long durationUs, long streamLength, int pcrPid, int searchBytes) {
        // Passes the identity converter and the searcher to BinarySearchSeekMap along with
        // durationUs, durationUs + 1, streamLength and the 188-byte packet size; 940 is five such
        // packets.
        super(new BinarySearchSeekMap.IdentityTimestampConverter(), new TimestampSearcher(pcrPid, timestampAdjuster, searchBytes), durationUs, 0L, durationUs + 1L, 0L, streamLength, 188L, 940);
    }
}
