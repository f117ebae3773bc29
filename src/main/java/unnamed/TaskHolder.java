/*
 * Repository callback that keeps the MediaRepository it was built with.
 */
package unnamed;

public class TaskHolder implements RepositoryCallback {
    public final MediaRepository repository;

    public TaskHolder(MediaRepository mediaRepository) {
        this.repository = mediaRepository;
    }
}
