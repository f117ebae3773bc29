/*
 * Exposes a list of TypeFactory items, a SourceState and a loading flag.
 */
package unnamed;

import java.util.List;

public interface ItemSource {
    List<TypeFactory> getItems();

    SourceState getState();

    boolean isLoading();
}
