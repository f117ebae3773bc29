/*
 * A TaskResult type whose nested callback delivers a single boolean outcome.
 */
package unnamed;

public interface BooleanResultSource extends TaskResult {
   public interface BooleanCallback {
      void onResult(boolean result);
   }
}
