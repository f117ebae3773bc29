/*
 * Contract for a consumer of timestamped float-array frames, one per writeFrame call, with flush
 * as a separate call.
 */
package unnamed;

public interface FrameSink {
   void flush();

   void writeFrame(long timestamp, float[] data);
}
