/*
 * Dialog tip listener that asks the fragment's web presenter to delete the fragment's current
 * document. The checked value is ignored, and onConfirm does nothing.
 */
package unnamed;

import java.util.Objects;

public final class ClearCacheListener implements MessageDialog.TipListener {
    public final TranslateWebFragment viewModel;

    @Override
    public void onTipChanged(boolean checked) {
        WebPresenter documentPresenter = viewModel.getWebPresenter();
        String docId = viewModel.getDocId();
        // Throws NullPointerException before any deletion if the fragment has no presenter.
        Objects.requireNonNull(documentPresenter);
        documentPresenter.deleteDocument(docId);
    }

    @Override
    public void onConfirm() {
    }

    public ClearCacheListener(TranslateWebFragment translateWebFragment) {
        this.viewModel = translateWebFragment;
    }
}
