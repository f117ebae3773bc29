/*
 * Confirmation dialog whose title, button texts and optional tip check box come from fragment
 * arguments built by Companion.newInstance$default. Each text is read lazily from the arguments
 * once and applied in setupViews only when not blank, so blank values keep the layout's own text.
 * initData wires the buttons and check box to the optional TipListener, and views found by id are
 * cached in viewCache until the view is destroyed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import androidx.core.os.BundleKt;
import cn.dortaza.android.R;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TipDialogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    public int layoutResId = R.layout.dialog_tips;
    public TipListener listener;
    /**
     * Last checked state reported by the tip check box; false until the user toggles it.
     */
    public boolean tipChecked;
    /**
     * Views looked up by id, filled by findCachedView and emptied in onDestroyView so a recreated
     * view is never served stale instances.
     */
    public Map<Integer, View> viewCache=new LinkedHashMap<>();
    /**
     * Each lazy reads its argument on first access only and yields an empty string when the
     * arguments or the key are missing.
     */
    public final Lazy titleLazy = CommonUtilsKt.lazyOf( new TitleInitializer() );
    public final Lazy negativeTextLazy = CommonUtilsKt.lazyOf( new NegativeTextInitializer() );
    public final Lazy positiveTextLazy =CommonUtilsKt.lazyOf( new PositiveTextInitializer() );

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed view hierarchy.
        clearViews();
    }
    @Override
    public void setupViews(Bundle savedInstanceState) {
        String t=(String) titleLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(t, "title");
        if(!StringsKt.isBlank(t)){
            ((TextView) findCachedView(R.id.tv_title)).setText((String) titleLazy.getValue());
        }

        String p=(String) positiveTextLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(p, "positiveString");
        if(!StringsKt.isBlank(p)){
            ((MaterialTextView) findCachedView( R.id.tv_ok) ).setText((String) positiveTextLazy.getValue());
        }

        String n=(String) negativeTextLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(n, "negativeString");
        if(!StringsKt.isBlank(n)){
            ((MaterialTextView) findCachedView( R.id.tv_cancel) ).setText((String) negativeTextLazy.getValue());
        }
        MaterialCheckBox cb = (MaterialCheckBox) findCachedView( R.id.cb_tip);
        // The check box is shown or hidden from the showTip argument, which newInstance defaults
        // to false.
        CommonUtilsKt.setVisible(cb,requireArguments().getBoolean("showTip"));
    }
    /**
     * Returns the cached view, or looks it up in the current root and caches it; a missing root or
     * id returns null without caching, so later calls try again.
     */
    public View findCachedView(int n) {
        View view = (View) viewCache.get(Integer.valueOf(n));
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (view = view2.findViewById(n)) != null) {
                viewCache.put(Integer.valueOf(n), view);
                return view;
            }
            return null;
        }
        return view;
    }
    private final class TitleInitializer extends Lambda implements Function0 {

        public TitleInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle bundle =getArguments();
            if (bundle != null) {
                String string =bundle.getString("title");
                if (string != null) return  string ;
            }
            return "";
        }
    }
    private  final class NegativeTextInitializer extends Lambda implements Function0 {

        public NegativeTextInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle bundle =getArguments();
            if (bundle != null) {
                String string =bundle.getString("negativeString");
                if (string != null) return  string ;
            }
            return "";
        }
    }
    private  final class PositiveTextInitializer extends Lambda implements Function0 {

        public PositiveTextInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle bundle =getArguments();
            if (bundle != null) {
                String string =bundle.getString("positiveString");
                if (string != null) return  string ;
            }
            return "";
        }
    }
    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void initData() {
        ((MaterialTextView) findCachedView( R.id.tv_ok) ).setOnClickListener(view -> {

            // 回调
            if (listener != null) {
                listener.onConfirm();
            }
            // The dialog dismisses whether or not a listener is set; the cancel button below
            // dismisses without any callback.
            dismiss();
         }
        );

        ((MaterialTextView) findCachedView( R.id.tv_cancel) ).
                setOnClickListener(view -> dismiss());

        ((MaterialCheckBox) findCachedView( R.id.cb_tip) )
                .setOnCheckedChangeListener((buttonView, checked) ->
                {
                    tipChecked = checked;
                    if (listener != null) {
                        listener.onTipChanged(checked);
                    }
                    return;
                });
        // The soft keyboard is hidden once the handlers are installed.
        KeyboardUtils.hideSoftInput(requireActivity());
    }

    public interface TipListener {
        void onConfirm();

        void onTipChanged(boolean is);
    }

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker)
        {
        }

        /** A dialog with only a title, default button texts and no tip check box. */
        public static TipDialogFragment newInstance(String title) {
            return newInstance$default(null, title, null, null, false, 14);
        }

        /**
         * Default-argument entry: bits 2, 4 and 8 of the mask reset the positive text, negative
         * text and showTip to their defaults, and the companion argument is ignored. newInstance
         * passes 14 (2+4+8), so only the title survives.
         */
        public static TipDialogFragment newInstance$default(Companion companion, String str, String str2, String str3, boolean z, int i)
        {
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 4) != 0) {
                str3 = null;
            }
            if ((i & 8) != 0) {
                z = false;
            }
            // A null title throws here before any fragment is created.
            Intrinsics.checkNotNullParameter(str, "title");
            TipDialogFragment fragment = new TipDialogFragment();
            // str2 is stored as positiveString and str3 as negativeString; null texts become empty
            // strings when the lazies read them.
            Pair[] pairArr = {new Pair("showTip", Boolean.valueOf(z)), new Pair("title", str), new Pair("negativeString", str3), new Pair("positiveString", str2)};
            fragment.setArguments(BundleKt.bundleOf((Pair[]) Arrays.copyOf(pairArr, 4)));
            // If the fragment is also a BaseFragmentPage, the same four pairs are copied into its
            // params map.
            if(((Object) fragment) instanceof BaseFragmentPage){
                ((BaseFragmentPage) (Object) fragment).params=  CommonUtilsKt.mapOfPairs((Pair[]) Arrays.copyOf(pairArr, 4));
            }
            return fragment;
        }
    }
}
