/*
 * Keeps a copy of the current section header pinned over a RecyclerView. updateHeader picks the
 * header position that applies to snappedPosition from headerPositions, binds that item into a
 * holder, and adds the holder's view to the RecyclerView's parent. updateHeaderTranslation then
 * slides the header away when the next header item reaches it. The current header view, its holder
 * and currentHeaderPosition are shared across calls, with -1 meaning no header. Elevation changes
 * are posted so that they run after the current pass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StickyHeaderHelper {
    public final RecyclerView recyclerView;
    /**
     * True when the left, right or top padding is positive; bottom padding is not read. It turns
     * on the scrolled-out checks and the margins copied onto the header.
     */
    public final boolean hasPadding;
    /**
     * Adapter positions of the header items. The fallback scan in updateHeader stops at the first
     * entry past the snapped position, so it relies on ascending order.
     */
    public List<Integer> headerPositions;
    /**
     * A value of 1 means vertical, measured with Y and height; other values use X and width. The
     * posted elevation step acts only on 0 or 1.
     */
    public int orientation;
    public StickyHeaderListener listener;
    public View headerView;
    public RecyclerView.ViewHolder headerViewHolder;
    /**
     * Adapter position of the header now shown. It is -1 when none is shown or when a removal has
     * been posted.
     */
    public int currentHeaderPosition = -1;
    /**
     * Set while a header removal is posted, and cleared once a new header has been bound.
     */
    public boolean pendingRetry;
    /*
     * headerElevation: the elevation of the header in "px"
     * when [-1] the header will not switch between states
     * as its elevation will be constant.
     */
    public float headerElevation = -1;
    /*
     * [-1] indicates that NO elevation is set.
     */
    public int elevationDp = -1;
    /**
     * On each global layout, copies the RecyclerView's visibility onto the header. It is added
     * when a new header view is attached and removed in removeHeader.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int i = recyclerView.getVisibility();
            View view = headerView;
            if (view != null) {
                view.setVisibility(i);
            }
        }
    };

    /**
     * Padding is read only once, so later padding changes never update hasPadding.
     */
    public StickyHeaderHelper(RecyclerView rv) {
        recyclerView = rv;
        hasPadding = rv.getPaddingLeft() > 0 || rv.getPaddingRight() > 0 || rv.getPaddingTop() > 0;
    }

    /**
     * Returns the header's size along the scroll axis, or 0 when no header is attached.
     */
    public static int headerSize(StickyHeaderHelper helper) {
        View header = helper.headerView;
        if (header == null) {
            return 0;
        } else {
            return helper.orientation == 1 ? header.getHeight() : header.getWidth();
        }
    }

    /**
     * Pushes the header back when the first header item after the current one overlaps it. When
     * the header still has zero height, it is not yet measured, so the work is deferred to a
     * HeaderLayoutObserver that runs on a later layout.
     */
    public void updateHeaderTranslation(Map<Integer, View> itemToView) {
        View header = this.headerView;
        if (header != null) {
            if (header.getHeight() == 0) {
                View view = this.headerView;
                if (view != null) {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutObserver(this, view, itemToView));
                }
            } else {
                // Which entry comes first depends on the map's iteration order.
                Iterator<Map.Entry<Integer, View>> iterator = itemToView.entrySet().iterator();

                boolean reset = true;

                // only the first header after the current one may push it
                while (iterator.hasNext()) {
                    Map.Entry<Integer, View> entry = iterator.next();
                    int idx = entry.getKey();
                    if (idx <= this.currentHeaderPosition) {
                        continue;
                    }
                    View nextHeader = entry.getValue();
                    boolean found;
                    if (this.orientation == 1) {
                        found = nextHeader.getY() < (float) this.headerView.getHeight();
                    } else {
                        found = nextHeader.getX() < (float) this.headerView.getWidth();
                    }

                    float delta = -1;
                    if (found) {
                        if (this.orientation == 1) {
                            // Vertical example: header height 100 and next header at Y 60 give a
                            // delta of -40, so the header moves up by the 40 px of overlap.
                            delta = -((float) this.headerView.getHeight() - nextHeader.getY());
                            this.headerView.setTranslationY(delta);
                        } else {
                            delta = -((float) this.headerView.getWidth() - nextHeader.getX());
                            this.headerView.setTranslationX(delta);
                        }
                    }

                    // If no entry lies beyond the current header, reset stays true and the
                    // translation returns to 0.
                    reset = !found;
                    break;
                }

                if (reset) {
                    if (this.orientation == 1) {
                        this.headerView.setTranslationY(0.0F);
                    } else {
                        this.headerView.setTranslationX(0.0F);
                    }
                }

                // updateHeader adds new headers as INVISIBLE; they become visible only here, after
                // their translation is set.
                this.headerView.setVisibility(View.VISIBLE);
            }

        }
    }

    /*
     * Detaches the current header view and notifies the listener.
     */
    public final void removeHeader(int previousHeaderPosition) {
        // Does nothing when no header is attached. Otherwise the listener receives the view before
        // the fields are cleared to null.
        if (headerView != null) {
            getRecyclerParent().removeView(headerView);

            if (listener != null) {
                listener.onHeaderRemoved(headerView, previousHeaderPosition);
            }

            // Pairs with the registration made when the header view was added in updateHeader.
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            headerView = null;
            headerViewHolder = null;
        }
    }

    /**
     * Picks the header for snappedPosition, then swaps, rebinds or removes the pinned view,
     * updates its translation and posts the elevation change. When isDataSetChanged is true the
     * target stays -1, which leads to removal of any current header.
     */
    public void updateHeader(int snappedPosition, Map<Integer, View> itemToView, HeaderBinder headerBinder, boolean isDataSetChanged) {
        int newHeaderPosition = -1;

        if (!isDataSetChanged) {
            View nextHeaderView = itemToView.get(snappedPosition);

            // When the snapped item is itself a header item that has not yet reached the leading
            // edge (Y or X above 0), the header before it still applies.
            boolean canUsePreviousHeader = false;
            if(nextHeaderView != null) {
                if (orientation == 1) {
                    canUsePreviousHeader = nextHeaderView.getY() > 0;
                } else {
                    canUsePreviousHeader = nextHeaderView.getX() > 0;
                }
            }

            // Example: with headerPositions [0, 5, 9], snapped position 5 at Y 30 has index 1, so
            // header 0 is kept. An index of 0 or -1 falls through to the scan.
            int currentHeaderPositionIndex = canUsePreviousHeader ? headerPositions.indexOf(snappedPosition) : -1;
            if (currentHeaderPositionIndex > 0) {
                newHeaderPosition = headerPositions.get(currentHeaderPositionIndex - 1);
            } else {
                // The scan keeps the last header at or before snappedPosition. With [0, 5, 9] and
                // snapped position 7 it yields 5; a snapped position before the first header
                // leaves -1.
                for (int headerPosition : headerPositions) {
                    if (headerPosition > snappedPosition) {
                        break;
                    }
                    newHeaderPosition = headerPosition;
                }
            }
        }

        // Null when the chosen header item is not among the given views, and always null for -1.
        View nextHeader = itemToView.get(newHeaderPosition);

        boolean isNewHeader = newHeaderPosition != currentHeaderPosition;
        if (isNewHeader) {
            // Either no header applies, or, with padding, the header item is still visible in the
            // list. The removal is posted to the parent instead of being done during this pass.
            if ((newHeaderPosition == -1) || (hasPadding && isScrolledOut(nextHeader))) {
                pendingRetry = true;
                final int previousHeaderPosition = currentHeaderPosition;

                getRecyclerParent().post(new HeaderPostRunnable(this, previousHeaderPosition));
                // Cleared at once, so calls made before the posted removal runs already treat the
                // header as gone.
                currentHeaderPosition = -1;
            } else {
                final int lastHeaderPosition = currentHeaderPosition;
                currentHeaderPosition = newHeaderPosition;

                // This cast accepts only a HeaderBinderImpl; any other HeaderBinder throws
                // ClassCastException.
                final HeaderBinder.HeaderBinderImpl newHeaderViewHolder
                        = (HeaderBinder.HeaderBinderImpl) headerBinder;
                // A new holder is created with c only when the adapter's f result for the new
                // position differs from the cached position field. Equal results keep the cached
                // holder.
                if (newHeaderViewHolder.position != newHeaderViewHolder.recyclerView.getAdapter().f(newHeaderPosition)) {
                    newHeaderViewHolder.position = newHeaderViewHolder.recyclerView.getAdapter().f(newHeaderPosition);
                    newHeaderViewHolder.holder =
                            newHeaderViewHolder.recyclerView.getAdapter().c((ViewGroup) newHeaderViewHolder.recyclerView.getParent(), newHeaderViewHolder.position);
                }

                // Same holder as before: it is rebound in place, with a removal notice for the old
                // position before the rebind and an added notice for the new one after it.
                if (headerViewHolder == newHeaderViewHolder.holder) {
                    //reusing the View:

                    final int previousHeaderPosition = lastHeaderPosition;
                    if (listener != null) {
                        listener.onHeaderRemoved(headerView, previousHeaderPosition);
                    }

                    recyclerView.getAdapter().l(headerViewHolder, newHeaderPosition);

                    // Request a layout so the rebound header is measured again.
                    headerViewHolder.itemView.requestLayout();

                    if(headerView != null) {
                        View view = headerView;
                        // Registered on the header's tree observer so that it runs on the layout
                        // requested above.
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderScrollObserver(this, view));
                    }

                    if (listener != null) {
                        listener.onHeaderAdded(headerView, newHeaderPosition);
                    }
                } else {
                    // Different holder: the old view is detached first, then the new holder is
                    // bound and its item view becomes the header.
                    removeHeader(lastHeaderPosition);
                    headerViewHolder = newHeaderViewHolder.holder;
                    recyclerView.getAdapter().l(headerViewHolder, newHeaderPosition);
                    headerView = headerViewHolder.itemView;

                    if (listener != null) {
                        listener.onHeaderAdded(headerView, newHeaderPosition);
                    }

                    Context context = headerView.getContext();
                    // dp is converted to px once, for the first header created; for example 4 dp
                    // at density 2.5 gives 10 px. An elevation already set is kept.
                    if (elevationDp != -1 && headerElevation == -1) {
                        headerElevation = elevationDp * context.getResources().getDisplayMetrics().density;
                    }

                    headerView.setVisibility(View.INVISIBLE);
                    headerView.setId(R.id.header_view);
                    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    // The header lives in the RecyclerView's parent, so it is drawn over the list
                    // and not as one of its children.
                    getRecyclerParent().addView(headerView);

                    // apply the RecyclerView's padding as margins
                    if (hasPadding) {
                        // The cast requires the parent to give its children MarginLayoutParams.
                        ViewGroup.MarginLayoutParams layoutParams =
                                (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();

                        // margins along the scroll direction are left out
                        layoutParams.setMargins(
                                orientation == 1 ? recyclerView.getPaddingLeft() : 0,
                                orientation == 1 ? 0 : recyclerView.getPaddingTop(),
                                orientation == 1 ? recyclerView.getPaddingRight() : 0, 0
                        );
                    }
                }

                pendingRetry = false;
            }
        } else if (hasPadding) {
            if (isScrolledOut(nextHeader)) {
                removeHeader(currentHeaderPosition);
                currentHeaderPosition = -1;
            }
        }

        updateHeaderTranslation(itemToView);

        // Elevate the header only while it is not being pushed.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A headerElevation of -1 skips this step. The tag records whether the header is
                // raised, so z is animated only when that state flips, not on every update.
                if (headerElevation != -1 && headerView != null) {
                    if ((orientation == 1 && headerView.getTranslationY() == 0) || (orientation == 0 && headerView.getTranslationX() == 0)) {
                        if (headerView.getTag() == null) {
                            headerView.setTag(true);
                            headerView.animate().z(headerElevation);
                        }
                    } else if (headerView.getTag() != null) {
                        headerView.setTag(null);
                        headerView.animate().z(0);
                    }
                }
            }
        });
    }

    public final ViewGroup getRecyclerParent() {
        return (ViewGroup) recyclerView.getParent();
    }

    /**
     * True when the header item lies past the leading edge (Y or X above 0), meaning it is still
     * visible in the list; a null view gives false.
     */
    public final boolean isScrolledOut(final View nextHeader) {
        if (nextHeader != null) {
            if (orientation == 1) {
                return nextHeader.getY() > 0;
            } else {
                return nextHeader.getX() > 0;
            }
        }
        return false;
    }

}
