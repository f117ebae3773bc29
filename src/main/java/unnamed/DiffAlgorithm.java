/*
 * Holds the data types of a list diff and turns a list of snakes into per-item statuses. A Snake
 * is a diagonal run of old and new positions whose items match. DiffResult brackets the snakes
 * with sentinels at both ends, marks each item on a snake as unchanged or changed, and can then
 * pair leftover items as moves. Every comparison goes through a position-based Callback, while
 * removePostponedUpdate keeps the positions of pending updates consistent as entries are taken out
 * of a collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DiffAlgorithm {

    /**
     * A pending insertion or removal: posInOwnerList is its position in its own list and never
     * changes, while currentPos is shifted as other updates are taken out.
     */
    public static class PostponedUpdate {
        public int currentPos;
        public int posInOwnerList;
        public boolean removal;

        public PostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
            this.posInOwnerList = posInOwnerList;
            this.currentPos = currentPos;
            this.removal = removal;
        }
    }

    public static class DiffResult {
        /**
         * The flags occupy the low four bits of a status, and the matched position sits above
         * them, so a status of 0 means no match has been found yet.
         */
        private static final int FLAG_CHANGED = 2;
        private static final int FLAG_MOVED_CHANGED = 4;
        private static final int FLAG_MOVED_NOT_CHANGED = 8;
        private static final int FLAG_NOT_CHANGED = 1;
        public final Callback mCallback;
        public final boolean mDetectMoves;
        public final int[] mNewItemStatuses;
        public final int[] mOldItemStatuses;
        public final int mOldListSize;
        public final int mNewListSize;
        public final List<Snake> mSnakes;

        public DiffResult(Callback callback, List<Snake> snakes, int[] oldItemStatuses, int[] newItemStatuses, boolean detectMoves) {
            this.mSnakes = snakes;
            this.mOldItemStatuses = oldItemStatuses;
            this.mNewItemStatuses = newItemStatuses;
            // Zero is the "unmatched" status that findMatchingItems tests for, so both arrays must
            // start cleared.
            Arrays.fill(oldItemStatuses, 0);
            Arrays.fill(newItemStatuses, 0);
            this.mCallback = callback;
            // The callback must be a ListDiffCallback, or this cast throws ClassCastException; the
            // two list sizes come from it.
            ListDiffCallback listCallback = (ListDiffCallback) callback;
            this.mOldListSize = listCallback.this$0.oldList.size();
            this.mNewListSize = listCallback.this$0.newList.size();
            this.mDetectMoves = detectMoves;
            Snake firstSnake = this.mSnakes.isEmpty() ? null : this.mSnakes.get(0);
            // Adds a zero-length snake at the origin when none starts there, so the gap before the
            // first real snake is walked. For example, if the first snake starts at (2, 0), old
            // items 0 and 1 lie in that gap.
            if (firstSnake == null || firstSnake.startX != 0 || firstSnake.startY != 0) {
                this.mSnakes.add(0, new Snake(0, 0, 0));
            }
            // A zero-length end sentinel at (old size, new size) makes the walk reach the items
            // after the last real snake.
            this.mSnakes.add(new Snake(this.mOldListSize, this.mNewListSize, 0));
            // Items on a snake match each other; each status packs the other position (above 4 bits) with a flag
            for (Snake snake : this.mSnakes) {
                for (int i = 0; i < snake.length; i++) {
                    int posOld = snake.startX + i;
                    int posNew = snake.startY + i;
                    int changeFlag = this.mCallback.areContentsTheSame(posOld, posNew) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                    // For example, posNew 5 with FLAG_CHANGED gives (5 << 4) | 2 = 82, and 82 >> 4
                    // recovers 5.
                    this.mOldItemStatuses[posOld] = (posNew << 4) | changeFlag;
                    this.mNewItemStatuses[posNew] = (posOld << 4) | changeFlag;
                }
            }
            // Move detection is optional because it compares each unmatched old item against many
            // new positions.
            if (this.mDetectMoves) {
                findMatchingItems();
            }
        }

        /**
         * Takes out the first update whose position and kind both match and returns it, or null if
         * none does. Only the updates after it in iteration order are shifted. If nothing matches,
         * the first loop exhausts the iterator, so no update moves.
         */
        public static PostponedUpdate removePostponedUpdate(Collection<PostponedUpdate> updates, int posInList, boolean removal) {
            Iterator<PostponedUpdate> iterator = updates.iterator();
            PostponedUpdate found = null;
            while (iterator.hasNext()) {
                PostponedUpdate update = iterator.next();
                if (update.posInOwnerList == posInList && update.removal == removal) {
                    found = update;
                    iterator.remove();
                    break;
                }
            }
            // Updates after the removed one shift by one position
            while (iterator.hasNext()) {
                PostponedUpdate item = iterator.next();
                if (removal) {
                    item.currentPos--;
                } else {
                    item.currentPos++;
                }
            }
            return found;
        }

        /**
         * For each old item left unmatched in a gap between snakes, scans the new-list gaps from
         * the start for an unmatched item that the callback calls the same. The first such item is
         * marked as moved on both sides.
         */
        private void findMatchingItems() {
            int posOld = 0;
            for (Snake snake : this.mSnakes) {
                // posOld walks only the gap before this snake, because items on snakes are already
                // matched.
                while (posOld < snake.startX) {
                    if (this.mOldItemStatuses[posOld] == 0) {
                        int size = this.mSnakes.size();
                        int i = 0;
                        int posNew = 0;
                        search:
                        while (i < size) {
                            Snake nextSnake = this.mSnakes.get(i);
                            while (true) {
                                // When posNew reaches the next snake, the scan jumps to that
                                // snake's end and moves on to the following snake. This way only
                                // new items in gaps are tested, and an empty gap is skipped at
                                // once.
                                if (posNew >= nextSnake.startY) {
                                    posNew = nextSnake.startY + nextSnake.length;
                                    i++;
                                    break;
                                }
                                if (this.mNewItemStatuses[posNew] == 0 && this.mCallback.areItemsTheSame(posOld, posNew)) {
                                    // A moved item gets flag 8 if its contents are unchanged and
                                    // flag 4 otherwise. For example, a move to new position 3 with
                                    // changed contents stores (3 << 4) | 4 = 52.
                                    int changeFlag = this.mCallback.areContentsTheSame(posOld, posNew) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                                    this.mOldItemStatuses[posOld] = (posNew << 4) | changeFlag;
                                    this.mNewItemStatuses[posNew] = (posOld << 4) | changeFlag;
                                    // Stopping at the first hit gives each old item at most one
                                    // partner. The new item's nonzero status then keeps later old
                                    // items from claiming it.
                                    break search;
                                }
                                posNew++;
                            }
                        }
                    }
                    posOld++;
                }
                // Resumes past this snake's matched items, at the start of the next gap.
                posOld = snake.startX + snake.length;
            }
        }
    }

    /**
     * Old position startX + i matches new position startY + i for each i below length; a length of
     * 0 marks a single point, as the sentinels do.
     */
    public static class Snake {
        public final int startX;
        public final int startY;
        public final int length;

        public Snake(int startX, int startY, int length) {
            this.startX = startX;
            this.startY = startY;
            this.length = length;
        }
    }

    /**
     * Position-based comparison. areItemsTheSame decides whether two items can be paired as a
     * move, and areContentsTheSame picks the unchanged or changed flag.
     */
    public static abstract class Callback {
        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public abstract Object getChangePayload(int oldItemPosition, int newItemPosition);
    }

    public static class DiagonalRange {
        public int startA;
        public int startB;
        public int endA;
        public int endB;
        public boolean reversed;

        /**
         * Returns the shorter of the two spans. For example, A from 2 to 7 and B from 1 to 4 give
         * min(5, 3) = 3.
         */
        public int getMinSpan() {
            return Math.min(this.endA - this.startA, this.endB - this.startB);
        }
    }

    public static class Range {
        public int startA;
        public int startB;
        public int endA;
        public int endB;

        public Range() {
        }

        public Range(int startA, int startB, int endA, int endB) {
            this.startA = startA;
            this.startB = startB;
            this.endA = endA;
            this.endB = endB;
        }

        /**
         * A span is end minus start, so a range whose start equals its end is empty.
         */
        public int getSpanA() {
            return this.endA - this.startA;
        }

        public int getSpanB() {
            return this.endB - this.startB;
        }
    }

    /**
     * Orders snakes by ascending old-list start, the order in which findMatchingItems expects to
     * walk the gaps.
     */
    public static final Comparator<Snake> SNAKE_ORDER = new Comparator<Snake>() {
        @Override
        public int compare(Snake left, Snake right) {
            return left.startX - right.startX;
        }
    };

    /**
     * Compares items by value rather than by position, unlike Callback.
     */
    public static abstract class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
