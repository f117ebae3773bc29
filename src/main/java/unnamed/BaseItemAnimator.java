/*
 * Turns RecyclerView's animateChange callback into a call with plain coordinates. The start and
 * end points are read from the two ItemHolderInfo records and passed to the abstract
 * animateChangeBetween. Subclasses implement that method along with animateAdd, animateRemove and
 * animateMove.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {
    public boolean supportsChangeAnimations = true;

    // An ignored new holder keeps the pre-layout position as its target.
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromX;
        int fromY;
        int toX;
        int toY;
        fromX = preInfo.a;
        fromY = preInfo.b;
        // When w() is true, the target is copied from preInfo, so fromX equals toX and fromY
        // equals toY and the change has no positional delta. Otherwise postInfo supplies the
        // target.
        if (viewHolder.w()) {
            toX = preInfo.a;
            toY = preInfo.b;
        } else {
            toX = postInfo.a;
            toY = postInfo.b;
        }

        // The subclass's boolean goes back to RecyclerView unchanged.
        return animateChangeBetween(oldHolder, viewHolder, fromX, fromY, toX, toY);
    }

    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    public abstract boolean animateChangeBetween(RecyclerView.ViewHolder oldHolder,
                                                 RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY,
                                        int toX, int toY);

    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);
}
