/*
 * Runs when the crop page has no stored recognition result. On the main thread it swaps the hint
 * label for the progress label, then a plain thread runs recognition, writes the raw JSON next to
 * the image and decodes it into an Accurate. Both outcomes come back through a main-looper
 * Handler. Success goes to CropFragment.applyAccurateResult, and failure runs ResultTask and shows
 * the error message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.Accurate;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;

/**
 * No stored recognition result for this image and language: shows the progress label and runs
 * text recognition on the compressed image off the main thread, stores the result and hands its
 * lines to the page.
 */
public final class CacheMissAction extends Lambda<Unit> implements Function0<Unit> {
    public final CropFragment fragment;

    public CacheMissAction(CropFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        View hint = fragment.findCachedView(R.id.crop_hint_label);
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
        View progress = fragment.findCachedView(R.id.crop_ocr_progress_label);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // The context, path and language are read on the main thread before the thread starts, so
        // the worker only touches the fragment when it posts back.
        final Context context = fragment.requireContext().getApplicationContext();
        final String imagePath = fragment.getCompressImagePath();
        final String language = fragment.currentOcrLanguage.language;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Accurate accurate;
                // A failure in recognition, writing the file or decoding falls into this one
                // catch, so a failed write also drops a result that was received.
                try {
                    String result = he1.a(context).recognizeAccurate(imagePath, OcrLanguageType.Companion.fromCode(language).key);
                    // Kept where compressAndLoad looks for it: the compressed image path, the language code and ".json".
                    FileUtils.writeText(new File(imagePath + language + ".json"), result, null, 2);
                    Json converter = CommonUtilsKt.createHttpClient();
                    accurate = converter.decodeFromString(Accurate.Companion.serializer(), result);
                } catch (final Exception error) {
                    // getMessage may be null; String.valueOf then shows the text "null".
                    new Handler(Looper.getMainLooper()).post(() -> {
                        new ResultTask(fragment).invoke();
                        fragment.showError(String.valueOf(error.getMessage()));
                    });
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The page may have lost its view while recognition ran; the result is
                        // then not applied, though its JSON file was already written.
                        if (fragment.getView() == null) {
                            return;
                        }
                        CropFragment.applyAccurateResult(fragment, accurate);
                    }
                });
            }
        }).start();
        return Unit.INSTANCE;
    }
}
