/*
 * A small logging fan-out. FOREST is a Tree whose logMessage and logError forward to every Tree in
 * the trees array. That array starts as the shared empty array, so with no trees installed FOREST
 * logs nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Timber {

    public static final Tree FOREST;

    private static final List<Tree> forestAsList = new ArrayList<>();
    public static final Tree[] EMPTY_TREES = new Tree[0];

    /**
     * volatile, so FOREST always reads a fully published array reference. Each call loops over
     * whichever array it read at that moment.
     */
    public static volatile Tree[] trees = EMPTY_TREES;

    static {
        FOREST = new Tree() {
            @Override
            public void logMessage(String message, Object... args) {
                for (Tree tree : trees) {
                    tree.logMessage(message, args);
                }
            }

            @Override
            public void logError(Throwable t) {
                for (Tree tree : trees) {
                    tree.logError(t);
                }
            }
        };
    }

    public abstract static class Tree {

        private final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        public Tree() {
        }

        abstract public void logMessage(String message, Object... args);

        abstract public void logError(Throwable t);
    }
}
