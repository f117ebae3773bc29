package unnamed;

/** "Recognise now?" confirmed: the image is compressed and recognised. */
public final class CropConfirmListener implements TipDialogFragment.TipListener {
    public final CropFragment fragment;

    public CropConfirmListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.compressAndLoad();
    }

    @Override
    public void onTipChanged(boolean is) {
    }
}
