/*
 * Receives a TaskResult when a task either succeeds or fails.
 */
package unnamed;

public interface ResultCallback3 {
    void onSuccess(TaskResult result);
    void onFailure(TaskResult result);
}
