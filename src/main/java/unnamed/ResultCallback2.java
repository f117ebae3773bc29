/*
 * Callback that receives a Stage value as the result status.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Stage status);
}
