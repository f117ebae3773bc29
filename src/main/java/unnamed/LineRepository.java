package unnamed;

import cn.dortaza.mpp.model.Line;

import java.util.List;

/**
 * Lines of the local store as the sentence player reads them: one line by id, and the group of a
 * parent line (the parent itself and its children).
 */
public final class LineRepository {
    public final ReaderRepository store;

    public LineRepository(ReaderRepository store) {
        this.store = store;
    }

    /** The queries live here too. */
    public LineRepository getDao() {
        return this;
    }

    public Line findById(String id) {
        return store.findLineByKey(id);
    }

    /** The line with this id and the lines whose parent it is. */
    public List<Line> findChildren(String parentId) {
        return store.queryLinesByDocument(parentId);
    }
}
