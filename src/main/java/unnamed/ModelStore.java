/*
 * In-memory store of models and per-model listener lists keyed by integer id, with each
 * SparseArray guarded by its own monitor. Models are replaced on put, dropped on delete or remove,
 * and read by id. Listeners are appended per model, have their time updated by listener id, and
 * are handed out as copies. Of the callbacks, only onDelete changes state; the batch returned by
 * createBatch ignores every change and iterates nothing.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModelStore implements ModelStoreApi {
    public final SparseArray<Model> models = new SparseArray<>();
    public final SparseArray<List<ModelListener>> listenersById = new SparseArray<>();

    @Override
    public void addListener(ModelListener listener) {
        // Listeners are grouped by the model id they carry, so the same listener added twice
        // appears twice.
        int modelId = listener.modelId;
        synchronized (listenersById) {
            List<ModelListener> l = listenersById.get(modelId);
            // The list for a model is created when its first listener is added.
            if (l == null)
                listenersById.put(modelId, l = new ArrayList<ModelListener>());
            l.add(listener);
        }
    }

    @Override
    public void putModel(Model model) {
        // A null model is logged and ignored rather than thrown on.
        if (model == null) {
            Logs.e(this, "update but model == null!");
            return;
        }
        // getModel takes the lock separately from the put below. Either branch leaves this model
        // as the single entry under its id.
        if (getModel(model.id) != null)
            synchronized (models) {
                models.remove(model.id);
                models.put(model.id, model);
            }
        else
            synchronized (models) {
                models.put(model.id, model);
            }
    }

    @Override
    public void updateListenerTime(int modelId, int listenerId, long timeMs) {
        synchronized (listenersById) {
            List<ModelListener> l = listenersById.get(modelId);
            if (l == null) return;
            // Only the first listener with a matching id is updated. An unknown model or listener
            // id changes nothing.
            for (ModelListener listener : l)
                if (listener.listenerId == listenerId) {
                    listener.timeMs = timeMs;
                    return;
                }
        }
    }

    @Override
    public void onModelLoaded(int modelId) {
    }

    @Override
    public void removeListeners(int modelId) {
        synchronized (listenersById) {
            // Removes every listener for the model; the model itself stays in the store.
            listenersById.remove(modelId);
        }
    }

    @Override
    public void clear() {
        synchronized (models) {
            // Only models are cleared; listener lists are kept.
            models.clear();
        }
    }

    @Override
    public Batch createBatch() {
        return new ModelBatch();
    }

    @Override
    public void onError(int id, Throwable maybeCause) {

    }

    @Override
    public void onCancel(int id) {

    }

    @Override
    public void onDelete(int id, long timeMs) {
        // A delete removes the model but leaves its listeners registered.
        remove(id);
    }

    @Override
    public void onFailure(int id, Throwable error, long timeMs) {
    }

    @Override
    public void onProgress(int id, String state, long downloaded, long speedBps, int progress) {
    }

    @Override
    public void onStart(int id, long timeMs) {
    }

    @Override
    public void onEvent(int id, long timeMs, String state, String eventString) {
    }

    @Override
    public List<ModelListener> getListeners(int id) {
        // The caller gets a fresh list, so changing it does not touch the store. It is empty when
        // the model has no listeners.
        ArrayList<ModelListener> result = new ArrayList<>();
        List<ModelListener> l;
        synchronized (listenersById) {
            l = listenersById.get(id);
        }
        if (l != null)
            result.addAll(l);
        return result;
    }

    @Override
    public Model getModel(int id) {
        synchronized (models) {
            return models.get(id);
        }
    }

    @Override
    public void onRetry(int id, int retryNumber) {
    }

    @Override
    public void onComplete(int id, long timeMs) {
    }

    @Override
    public boolean remove(int id) {
        synchronized (models) {
            models.remove(id);
        }
        // Returns true whether or not the id was present.
        return true;
    }

    /**
     * Iterator over nothing: hasNext is always false, next returns null instead of throwing, and
     * remove does nothing.
     */
    public class EmptyIterator implements Iterator<Model> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Model next() {
            return null;
        }

        @Override
        public void remove() {

        }
    }

    /**
     * Batch that ignores every call and whose iterator is always empty.
     */
    public class ModelBatch implements Batch {
        @Override
        public void onAdd(Model model) {
        }

        @Override
        public void onRemoveModel(Model model) {
        }

        @Override
        public void clearBatch() {
        }

        @Override
        public void setModel(int modelId, Model model) {
        }

        @Override
        public Iterator<Model> iterator() {
            return new EmptyIterator();
        }
    }
}
