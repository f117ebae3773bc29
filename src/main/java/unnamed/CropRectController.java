package unnamed;

/** Redraws the crop page's boxes: the toolbar shows again and a snapshot of the boxes is kept. */
public final class CropRectController {
    public final CropFragment fragment;

    public CropRectController(CropFragment fragment) {
        this.fragment = fragment;
    }

    public void refresh() {
        fragment.refreshCropRects(false);
    }
}
