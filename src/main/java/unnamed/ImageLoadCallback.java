/*
 * Handles a bitmap loaded for one item in the viewer's pager. It shows the bitmap, or hands webp
 * and gif files to the image engine, and fills in any missing item dimensions. It then picks a
 * scale type and a display size. When the preview zoom effect is on and no entry animation has
 * started, it runs the enter animation from the transition stored for the current position. If no
 * transition is stored, it jumps straight to the shown state. The fragment's animationStarted
 * flag, read through the holder's listener, keeps these steps from running again once set.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Objects;

public class ImageLoadCallback implements ImageCallback {
    public final BaseViewHolder view;
    public final HistoryItem request;

    @Override
    public void onImageLoaded(Object object) {
        final Bitmap bitmap = (Bitmap) object;
        Objects.requireNonNull(view);
        final String imagePath = request.getPath();
        final int width;
        final int height;
        final ImageView.ScaleType scaleType;
        // When the bitmap is null and the zoom effect would have run, the views are made fully
        // opaque at zero size, so the viewer does not stay hidden waiting for an animation.
        if (bitmap == null) {
            if (!((ViewerFragment.Holder) view.listener).outer.animationStarted && !((ViewerFragment.Holder) view.listener).outer.isExiting && ((ViewerFragment.Holder) view.listener).outer.config.previewZoomEffect) {
                ((ViewerFragment.Holder) view.listener).outer.animationStarted = true;
                ((ViewerFragment.Holder) view.listener).outer.pagerView.setAlpha(1.0F);
                ((ViewerFragment.Holder) view.listener).outer.zoomView.resetSize(0, 0, false);
                ((ViewerFragment.Holder) view.listener).outer.zoomView.setBackgroundAlpha(1.0F);
                for (int i = 0; i < ((ViewerFragment.Holder) view.listener).outer.fadeViews.size(); ++i) {
                    ((ViewerFragment.Holder) view.listener).outer.fadeViews.get(i).setAlpha(1.0F);
                }
            }
        } else {
            // Only formats other than webp and gif get the bitmap directly. These are detected by
            // an image/webp mime type, a .webp or .gif path ending in any case, or a gif mime
            // type.
            if (!(request.mimeType != null && request.mimeType.equalsIgnoreCase("image/webp")) && !imagePath.toLowerCase().endsWith(".webp") && !imagePath.toLowerCase().endsWith(".gif") && !PreferencesStore.isGif(request.mimeType))
                view.imageView.setImageBitmap(bitmap);
            else {
                // Animated or webp images go through the image engine instead.
                if (ImageLoaders.engine != null) {
                    // If the engine is null, the view gets no image here, but sizing and animation
                    // below still run.
                    view.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoaders.engine.loadImage(view.itemView.getContext().getApplicationContext(), imagePath, view.imageView);
                }
            }
            // Only missing dimensions, zero or negative, are filled in; values already on the item
            // are kept.
            if (request.width <= 0)
                request.width = bitmap.getWidth();
            if (request.height <= 0)
                request.height = bitmap.getHeight();
            // Long images fill the screen with CENTER_CROP. Other images use FIT_CENTER at the
            // bitmap's size, falling back to getDisplaySize when either bitmap dimension is zero.
            if (PreferencesStore.isLongImage(bitmap.getWidth(), bitmap.getHeight())) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                width = view.screenWidth;
                height = view.screenHeight;
            } else {
                scaleType = ImageView.ScaleType.FIT_CENTER;
                final int[] size = view.getDisplaySize(request);
                final boolean verify = bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
                width = verify ? bitmap.getWidth() : size[0];
                height = verify ? bitmap.getHeight() : size[1];
            }
            // External preview, bottom preview, an animation already started, or an exit in
            // progress: the scale type is set and no animation runs.
            if (((ViewerFragment.Holder) view.listener).outer.isExternalPreview || ((ViewerFragment.Holder) view.listener).outer.animationStarted || ((ViewerFragment.Holder) view.listener).outer.isExiting || ((ViewerFragment.Holder) view.listener).outer.isBottomPreview) {
                view.imageView.setScaleType(scaleType);
                return;
            }
            // CENTER_CROP is used while the zoom effect runs; otherwise the scale type chosen
            // above is applied.
            view.imageView.setScaleType(((ViewerFragment.Holder) view.listener).outer.config.previewZoomEffect ? ImageView.ScaleType.CENTER_CROP : scaleType);
            if (((ViewerFragment.Holder) view.listener).outer.config.previewZoomEffect) {
                ((ViewerFragment.Holder) view.listener).outer.animationStarted = true;
                ((ViewerFragment.Holder) view.listener).outer.zoomView.setImageSize(width, height, false);
                // The lookup index is shifted by one when there is a header item; for example,
                // currentPosition 2 with a header looks up 3.
                final Transition segmentTransition = Transitions.get(((ViewerFragment.Holder) view.listener).outer.hasHeaderItem ? (((ViewerFragment.Holder) view.listener).outer.currentPosition + 1) : ((ViewerFragment.Holder) view.listener).outer.currentPosition);
                // With no stored transition there is no start rectangle, so the views go straight
                // to full size and full opacity.
                if (segmentTransition == null) {
                    ((ViewerFragment.Holder) view.listener).outer.zoomView.resetSize(width, height, false);
                    ((ViewerFragment.Holder) view.listener).outer.zoomView.setBackgroundAlpha(1.0F);
                    for (int i = 0; i < ((ViewerFragment.Holder) view.listener).outer.fadeViews.size(); ++i) {
                        ((ViewerFragment.Holder) view.listener).outer.fadeViews.get(i).setAlpha(1.0F);
                    }
                } else {
                    ((ViewerFragment.Holder) view.listener).outer.zoomView.setStartBounds(segmentTransition.left, segmentTransition.top, segmentTransition.width, segmentTransition.height, width, height);
                    ((ViewerFragment.Holder) view.listener).outer.zoomView.startEnterAnimation(false);
                }
                // The pager fades from transparent to opaque over 50 ms.
                ObjectAnimator.ofFloat(((ViewerFragment.Holder) view.listener).outer.pagerView, "alpha", 0.0F, 1.0F).setDuration(50L).start();
            }
        }
    }

    public ImageLoadCallback(BaseViewHolder holder, HistoryItem item) {
        super();
        this.view = holder;
        this.request = item;
    }
}
