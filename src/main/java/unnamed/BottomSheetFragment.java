/*
 * Base for fragments shown in a bottom sheet driven by a PointOutBehavior, which is built on first
 * use and starts hidden. Each back press steps the sheet down one state, from expanded to
 * collapsed to hidden, and the press is passed on only once the sheet is already hidden. viewCache
 * holds looked-up views and is emptied when the view is destroyed.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.view.ViewGroup;

import cn.dortaza.android.ui.translate.PointOutBehavior;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BottomSheetFragment extends BaseFragment3 implements BackHandler {

    public Map<Integer, View> viewCache;
    public final Lazy behavior;

    @Override
    public void onStateChanged(boolean flag, int newState) {
    }

    public BottomSheetFragment() {
        super();
        viewCache = new LinkedHashMap();
        // Runs on the first getBehavior call, not in the constructor, because the dp conversions
        // need requireContext: a 256 dp peek height and a 0 dp expanded offset.
        final class BehaviorFactory extends Lambda implements Function0 {
            BehaviorFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                BottomSheetBehavior<ViewGroup> behavior = new PointOutBehavior();
                behavior.setPeekHeight((int) CommonUtilsKt.dpIntToPx(requireContext(), 256), false);
                behavior.setHideable(true);
                behavior.setFitToContents(true);
                behavior.setExpandedOffset((int) CommonUtilsKt.dpIntToPx(requireContext(), 0));
                behavior.setState(5);
                return behavior;
            }
        }
        behavior = CollectionUtils.lazy(new BehaviorFactory());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public final PointOutBehavior getBehavior() {
        return (PointOutBehavior) behavior.getValue();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onPrepareDismiss() {
    }

    // 3 = expanded, 4 = collapsed, 5 = hidden
    @Override
    public boolean onBackPressed() {
        int state = getBehavior().getState();
        if (state == 3) {
            getBehavior().setState(4);
        } else if (state == 4) {
            getBehavior().setState(5);
        } else if (state == 5) {
            return false;
        }
        // Any state other than the three above also consumes the press, without changing state.
        return true;
    }
}
