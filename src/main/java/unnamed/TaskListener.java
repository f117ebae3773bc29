/*
 * Single-method callback that receives a TaskManager.Result through onResult.
 */
package unnamed;

public interface TaskListener {
    void onResult(TaskManager.Result result);
}
