/*
 * Describes a task with a code, a key and a source that takes listeners paired with an executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface Task extends TaskInfo {

    Integer getCode();

    String getKey();

    void addListener(Executor executor, TaskListener listener);

    void removeListener(TaskListener listener);

    TaskSource getSource();
}
