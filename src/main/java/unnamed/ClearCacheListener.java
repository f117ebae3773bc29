package unnamed;

import java.util.Objects;

public final class ClearCacheListener implements MessageDialog.TipListener {
    public final TranslateWebFragment viewModel;

    @Override
    public void onTipChanged(boolean checked) {
        // The checked flag is ignored, so the delete runs on any change.
        presenter documentPresenter = viewModel.getPresenter();
        String docId = (String) viewModel.docId.getValue();
        // Throws before launching if there is no presenter. docId may still be null.
        Objects.requireNonNull(documentPresenter);
        // The delete runs asynchronously, so this method returns before it finishes.
        CollectionUtils.launch(documentPresenter, null, null, new DeleteDocumentCoroutine(documentPresenter, docId, null), 3, null);
    }

    @Override
    public void onConfirm() {
    }

    public ClearCacheListener(TranslateWebFragment translateWebFragment) {
        this.viewModel = translateWebFragment;
    }
}
