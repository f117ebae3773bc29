package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.Accurate;
import cn.dortaza.mpp.model.Location;
import cn.dortaza.mpp.model.WordsResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No stored recognition result for this image and language: shows the progress label and runs
 * text recognition on the compressed image off the main thread, then hands the boxes to the page.
 */
public final class CacheMissAction extends LambdaBase<Unit> implements Function0<Unit> {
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
        final Context context = fragment.requireContext().getApplicationContext();
        final String imagePath = fragment.getCompressImagePath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<int[]> boxes = he1.a(context).recognizeLines(imagePath);
                ArrayList<WordsResult> results = new ArrayList<>();
                for (int[] box : boxes) {
                    // left, top, width, height
                    Location location = new Location(15, box[3], box[0], box[1], box[2]);
                    results.add(new WordsResult(7, new ArrayList<>(), location, ""));
                }
                final Accurate accurate = new Accurate(15, 0, System.currentTimeMillis(), results.size(), results);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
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
