/*
 * A bottom popup that lists root PageRecords with a title, header icons and a per-row icon. The
 * constructor stores the dependencies and the default row layout. It also sets up an empty item
 * list, no checked row (-1) and a lazy option list flattened from the popup repository. p() finds
 * the views, binds items with ItemBinder and registers ItemClickHandler. ItemBinder shows each
 * root's latest child, bolds the checked row and loads its icon with Glide. ItemClickHandler
 * reports the clicked record, moves the bold mark and then calls g().
 */
package cn.dortaza.android.ui.popup.bottomMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.OptValue;
import cn.dortaza.mpp.model.PopupItem;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.AppComponent;
import unnamed.BottomListPopupClickListener;
import unnamed.CachedViewHolder;
import kotlin.collections.CollectionsKt;
import unnamed.CommonUtilsKt;
import unnamed.DensityUtils;
import unnamed.DismissClickListener;
import kotlin.collections.EmptyList;
import unnamed.FragmentScreenNavigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import com.bumptech.glide.Glide;
import unnamed.ImageClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemActionClickListener;
import kotlin.Lazy;
import unnamed.PageRecord;
import unnamed.PreferencesStore;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class BottomListPopupView extends BottomPopupView {
    /**
     * Supplies the preferences used to resolve row icon paths, and the popup repository whose
     * items feed OptionListSupplier.
     */
    public final AppComponent appContext;
    public final FragmentScreenNavigator mainRouter;
    /**
     * Wraps OptionListSupplier through CommonUtilsKt.lazyOf. ItemBinder reaches it through
     * listOptValues, and only for rows whose icon path has no stored preference value.
     */
    public final Lazy<List<OptValue>> optValuesLazy;
    /**
     * Null until p() assigns it from rv_directory; ItemClickHandler null-checks it before
     * notifying the adapter.
     */
    public RecyclerView recyclerView;
    public TextView tv_title;
    public View vv_divider;
    /**
     * Row layout handed to setupAdapter when p() runs. The int is passed by value, so changing it
     * afterwards does not affect the adapter that was already set up.
     */
    public int bindItemLayoutId;
    /**
     * The list object passed to setupAdapter in p() and returned by getRootCountList. Each entry
     * is a root record that may carry timestamped children.
     */
    public List<PageRecord> items;
    /**
     * Must be set before the first row click: ItemClickHandler reads it through
     * getOnListItemClickListener, which throws UninitializedPropertyAccessException while it is
     * null.
     */
    public OnItemClickListener onListItemClickListener;
    /**
     * Index of the row drawn in bold, or -1 for none. It starts at -1, and while it stays -1
     * clicks never mark a row.
     */
    public int checkedPosition;
    /**
     * Read only once, in p(): null or empty hides tv_title and tv_title_line, any other value
     * becomes the title text. Setting it later does not update the view.
     */
    public CharSequence title;

    public TextView getTv_title() { return tv_title; }

    public View getVv_divider() {
        return vv_divider;
    }

    public final AppComponent getAppContext() { return appContext; }

    public final FragmentScreenNavigator getMainRouter() { return mainRouter; }

    private List<OptValue> getOptValueList() {
        return optValuesLazy.getValue();
    }

    public int getImplLayoutId() { return R.layout.common_popup_bottom_list_item_view; }

    public final int getBindItemLayoutId() { return bindItemLayoutId; }

    public final void setBindItemLayoutId(int layoutResID) { bindItemLayoutId = layoutResID; }

    public static final int DEFAULT_POSITION = 0;

    public final int getCheckedPosition() { return checkedPosition; }

    /**
     * Lateinit-style access: returns the listener, or throws UninitializedPropertyAccessException
     * naming the property if none has been set.
     */
    public final OnItemClickListener getOnListItemClickListener()
    {
        OnItemClickListener onItemClickListener = onListItemClickListener;
        if (onItemClickListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onListItemClickListener");
            throw null;
        }

        return onItemClickListener;
    }
    public final void setOnListItemClickListener(OnItemClickListener value) {
        // Throws on null, so once the listener is set it can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        onListItemClickListener = value;
    }

    public final RecyclerView getRecyclerView() { return recyclerView; }
    public final void setRecyclerView(RecyclerView value) { recyclerView = value; }

    /**
     * Only stores the index; the adapter is not notified, so the bold change appears when rows are
     * next bound.
     */
    public final void setCheckedPosition(int value) { checkedPosition = value; }
    public final CharSequence getTitle() {
        return title;
    }

    public final void setTitle(CharSequence value) {
        title = value;
    }
    public final void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public final void setVv_divider(View vv_divider) {
        this.vv_divider = vv_divider;
    }

    /**
     * super(context) runs first; then each argument is checked by Intrinsics, and a null throws
     * before any field is assigned.
     */
    public BottomListPopupView(@NotNull final Context context, @NotNull final AppComponent appContext, @NotNull final FragmentScreenNavigator mainRouter) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(mainRouter, "mainRouter");
        this.appContext = appContext;
        this.mainRouter = mainRouter;
        this.bindItemLayoutId = R.layout.common_popup_list_item_directory;
        this.optValuesLazy = CommonUtilsKt.lazyOf(new OptionListSupplier());

        this.items = (List<PageRecord>)new ArrayList();

        this.checkedPosition = -1;
        y();
    }

    /**
     * Finds and wires the views. title and bindItemLayoutId are read once here; items,
     * checkedPosition and the click listener are used later by the adapter callbacks.
     */
    @Override
    public void p() {
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rv_directory);
        RecyclerView local = this.recyclerView;
        if (local != null) {
            // Without a layout manager the RecyclerView lays out no rows; the default
            // LinearLayoutManager is vertical.
            local.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }

        this.tv_title = (TextView)this.findViewById(R.id.tv_title);
        ImageView iconView = (ImageView)this.findViewById(R.id.iv_create_page);
        // iv_create_page, iv_go_back and iv_delete each get a listener built with this popup. The
        // lookups are used without null checks, so the layout must contain all three.
        iconView.setOnClickListener((View.OnClickListener)(new DismissClickListener(this)));
        iconView = (ImageView)this.findViewById(R.id.iv_go_back);
        iconView.setOnClickListener((View.OnClickListener)(new BottomListPopupClickListener(this)));
        iconView = (ImageView)this.findViewById(R.id.iv_delete);
        iconView.setOnClickListener((View.OnClickListener)(new ImageClickListener(this)));
        this.vv_divider = this.findViewById(R.id.vv_divider);
        if (this.tv_title != null) {
            // TextUtils.isEmpty is true for both null and a zero-length title, so either case
            // hides the title and its line.
            if (TextUtils.isEmpty(this.title)) {
                TextView titleView = this.tv_title;
                Intrinsics.checkNotNull(titleView);
                titleView.setVisibility(View.GONE);
                if (this.findViewById(R.id.tv_title_line) != null) {
                    this.findViewById(R.id.tv_title_line).setVisibility(View.GONE);
                }
            } else {
                TextView titleView = this.tv_title;
                Intrinsics.checkNotNull(titleView);
                titleView.setText(this.title);
            }
        }

        RecyclerView listView = this.recyclerView;
        Intrinsics.checkNotNull(listView);
        // Row binder called with the view holder, the row's root PageRecord and its adapter
        // position. It returns Unit because it implements Kotlin's Function3.
        final class ItemBinder extends Lambda implements Function3 {
            public Object invoke(Object holder, Object rootCount, Object position) {
                CachedViewHolder holder_ = (CachedViewHolder) holder;
                PageRecord rootCount_ = (PageRecord) rootCount;
                int position_ = ((Number) position).intValue();

                Intrinsics.checkNotNullParameter(holder_, "holder");
                Intrinsics.checkNotNullParameter(rootCount_, "rootCount");

                // shown page: the child with the latest timestamp, else the root itself
                PageRecord defaultPage;

                Iterable<PageRecord> children_ = rootCount_.children;
                if (children_ != null)
                {
                    // Picks the child with the greatest timestamp, counting null as 0 and keeping
                    // the earlier child on ties because the test is strict. A lone child is taken
                    // without reading its time. Example: times 5, null, 9 give max 5, then 0 (no
                    // change), then 9, so the third child is shown.
                    Iterator<PageRecord> iterator = (Iterator)children_.iterator();
                    if (!iterator.hasNext()) {
                        defaultPage = null;
                    } else {
                        PageRecord childHasMaxtime = iterator.next();
                        if (!iterator.hasNext()) {
                            defaultPage = childHasMaxtime;
                        } else {
                            Long childtime = ((PageRecord)childHasMaxtime).timestamp;
                            long maxTime = (childtime != null ? childtime : 0);
                            do {
                                Object next = iterator.next();
                                PageRecord child = ((PageRecord)next);
                                Long childTime = child.timestamp;
                                long time = (childTime != null ? childTime : 0);
                                if (maxTime < time) {
                                    childHasMaxtime = (PageRecord) next;
                                    maxTime = time;
                                }

                            }
                            while (iterator.hasNext());
                            defaultPage = childHasMaxtime;
                        }
                    }
                    // An empty children list yields null above and falls back to the root, the
                    // same as a null list.
                    defaultPage = (defaultPage == null ? rootCount_ : defaultPage);
                } else {
                    defaultPage = rootCount_;
                }

                TextView tv_title = (TextView)holder_.getView(R.id.tv_title);
                String str;
                // Bold is set on both branches because holders are recycled: fake bold lives on
                // the TextView's paint and would otherwise carry over to other rows. A null page
                // title is shown as an empty string.
                if (getCheckedPosition() == position_) {
                    str = defaultPage.title;
                    if (str == null) {
                        str = "";
                    }
                    tv_title.setText((CharSequence)str);
                    boolean bold = true;
                    TextPaint paint = tv_title.getPaint();
                    if (paint != null) {
                        paint.setFakeBoldText(bold);
                    }
                } else {
                    str = defaultPage.title;
                    if (str == null) {
                        str = "";
                    }
                    tv_title.setText((CharSequence)str);
                    boolean bold = false;
                    TextPaint paint = tv_title.getPaint();
                    if (paint != null) {
                        paint.setFakeBoldText(bold);
                    }
                }

                ImageView iv_icon = (ImageView)holder_.getView(R.id.iv_icon);
                ImageView iv_handle = (ImageView)holder_.getView(R.id.iv_handle);
                // The handle's listener receives the root record rather than the displayed child
                // page.
                iv_handle.setOnClickListener((View.OnClickListener)(new ItemActionClickListener(rootCount_, BottomListPopupView.this)));
                RequestBuilder builder;
                String iconPath = defaultPage.iconPath;
                // Icons load only when the shown page has an iconPath.
                if (iconPath != null) {
                    // The iconPath is used as a preferences key. A stored value names a file in
                    // the icon cache directory, encoded with encodeUtf8, and R.drawable.icon is
                    // the placeholder while it loads.
                    String iconsrc = getAppContext().preferences.getString(iconPath);
                    if (iconsrc != null) {
                        builder = (RequestBuilder) Glide.with(getContext()).load(
                                CommonUtilsKt.getIconCacheDir(getContext()) + "/" + CommonUtilsKt.encodeUtf8(iconsrc)).placeholder(R.drawable.icon);
                    } else {
                        // With no stored value, the first OptValue whose value equals the page
                        // key, ignoring case, supplies the icon. A null page key matches none, and
                        // no match falls back to R.drawable.icon.
                        Iterable optValues = listOptValues(BottomListPopupView.this);
                        Object opt = null;
                        Iterator optIterator = optValues.iterator();
                        while (optIterator.hasNext()) {
                            OptValue candidate = (OptValue) optIterator.next();
                            String key = candidate.value;
                            if (key != null && StringsKt.equals(key, defaultPage.key, true) != false) {
                                opt = candidate;
                                break;
                            }
                        }

                        OptValue matched = (OptValue)opt;
                        RequestManager requestManager = Glide.with(getContext());
                        builder = matched != null ? requestManager.load(matched.icon) : requestManager.load(R.drawable.icon);
                    }
                    builder.into(iv_icon);
                }

                return Unit.INSTANCE;
            }

            public ItemBinder() {
                super(3);
            }
        }
        PreferencesStore.setupAdapter(listView, items, bindItemLayoutId, null, new ItemBinder(), 4);

        // Row click handler: receives the adapter data, the holder and the position, and reports
        // the record at that position before touching the bold mark.
        final class ItemClickHandler extends Lambda implements Function3 {
            public Object invoke(Object popupItems, Object viewWrapper, Object position) {
                List popupItems_ = (List) popupItems;
                RecyclerView.ViewHolder viewWrapper_ = (RecyclerView.ViewHolder) viewWrapper;
                int position_ = ((Number) position).intValue();

                Intrinsics.checkNotNullParameter(popupItems_, "data");
                Intrinsics.checkNotNullParameter(viewWrapper_, "holder");
                getOnListItemClickListener().onItemClick((PageRecord)popupItems_.get(position_));
                // The old checked row is notified before checkedPosition is overwritten, then the
                // new row is notified. Example: with row 2 checked, clicking row 5 rebinds row 2
                // plain and row 5 bold. While checkedPosition is -1 the click is only reported.
                if (getCheckedPosition() != -1) {
                    RecyclerView local = getRecyclerView();
                    RecyclerView.Adapter adapter;
                    if (local != null) {
                        adapter = local.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemChanged(getCheckedPosition());
                        }
                    }

                    setCheckedPosition(position_);
                    local = getRecyclerView();
                    if (local != null) {
                        adapter = local.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemChanged(position_);
                        }
                    }
                }

                Objects.requireNonNull(BottomListPopupView.this.f);
                // autoDismiss is a constant TRUE here, so g() is called after every click, once
                // the listener has already run.
                Boolean autoDismiss = Boolean.TRUE;
                Intrinsics.checkNotNullExpressionValue(autoDismiss, "popupInfo.autoDismiss");
                if (autoDismiss) {
                    BottomListPopupView.this.g();
                }

                return Unit.INSTANCE;
            }

            public ItemClickHandler() {
                super(3);
            }
        }
        Object itemClickListener = new ItemClickHandler();
        PreferencesStore.setItemClickListener(listView, (Function3) itemClickListener);
        // rv_directory must be a VerticalRecyclerView, or this cast throws ClassCastException.
        VerticalRecyclerView vv = (VerticalRecyclerView) recyclerView;
        Intrinsics.checkNotNull(vv);
        vv.setupDivider(false);
        View titleLine = this.findViewById(R.id.tv_title_line);
        // The title line and divider take their colours from resources. The divider is optional,
        // but tv_title_line is used here without a null check.
        int lightBoolean = getResources().getColor(R.color.colorCodeWebIoSkyBlueLightBg);
        titleLine.setBackgroundColor(lightBoolean);
        if (vv_divider != null) {
            View divider = this.vv_divider;
            Intrinsics.checkNotNull(divider);
            lightBoolean = (int) getResources().getColor(R.color.colorCodeWebIoSkyBlueLightLine);
            divider.setBackgroundColor(lightBoolean);
        }
        float dp = 0.0F;
        int backgroundColor = getResources().getColor(R.color.white);
        Objects.requireNonNull(f);
        Objects.requireNonNull(f);
        // The popup body gets a white drawable from DensityUtils.createRoundBackground, called
        // with 15F, 15F, 0F and 0F.
        Drawable createRoundBg = DensityUtils.createRoundBackground(backgroundColor, 15.0F, 15.0F, dp, dp);
        getPopupImplView().setBackground(createRoundBg);
    }
    /**
     * Static bridge that lets the inner ItemBinder read the private option list; each call goes
     * through optValuesLazy.getValue.
     */
    public static List listOptValues(BottomListPopupView popupView) {
        List optValues = popupView.getOptValueList();
        return optValues;
    }

    /**
     * Receives the root PageRecord of the clicked row. It is called before the bold mark moves and
     * before the popup dismisses.
     */
    public interface OnItemClickListener {
        void onItemClick(@NotNull PageRecord item);
    }

    /** MainActivity's name for the row click listener. */
    public interface OnListItemClickListener extends OnItemClickListener {
    }

    /** The rows (root PageRecords), as MainActivity fills them. */
    public final List<PageRecord> getRootCountList() {
        return items;
    }

    /** The checked row, as MainActivity sets it. */
    public final int getSelectedIndex() {
        return checkedPosition;
    }

    /**
     * Writes the same field as setCheckedPosition and, like it, does not notify the adapter.
     */
    public final void setSelectedIndex(int value) {
        checkedPosition = value;
    }
    /**
     * Flattens the optValueList of every PopupItem in the repository, in order, into one new list;
     * a null list adds nothing. Example: items holding [a, b], null and [c] give [a, b, c].
     */
    private final class OptionListSupplier extends Lambda<List<OptValue>> implements Function0<List<OptValue>> {

        public final List<OptValue> invoke() {
            Iterable popupItems = (Iterable)getAppContext().getPopupRepository().getItems();

            ArrayList optValues = new ArrayList();
            Iterator iterator = popupItems.iterator();
            while(iterator.hasNext()) {
                PopupItem item = (PopupItem) iterator.next();
                List itemValues = item.optValueList;
                if (itemValues == null) {
                    itemValues = EmptyList.INSTANCE;
                }
                CollectionsKt.addAll(optValues, itemValues);
            }

            return optValues;
        }

        public OptionListSupplier() {
            super(0);
        }
    }

}
