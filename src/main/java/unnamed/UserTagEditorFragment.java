/*
 * Tag editing screen for one document. It reads the document id from its arguments and loads tags
 * through a lazily built TagViewModel. The tags are shown in a RecyclerView backed by a lazily
 * built TagAdapter and as removable chips in a flexbox area. addTagChip trims chip text and uses
 * chipsByText to keep chip texts unique. loadTagList, refreshChips and saveTags each post their
 * work through runOnUi. Views are found through findViewCached, whose cache onDestroyView empties.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.UserTag;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserTagEditorFragment extends BaseFragment2 implements CoroutineScopeOwner {
    public int layoutRes;
    /**
     * Maps view ids to views already found in mView; it stores only hits and must be emptied when
     * the view is destroyed.
     */
    public Map<Integer, View> viewCache;
    public static final int ZERO_INDEX = 0;
    public final List<UserTag> userTags;
    /**
     * Keyed by trimmed chip text in insertion order; addTagChip uses it to keep one chip per text.
     */
    public final Map<String, Chip> chipsByText;
    public final Lazy viewModel$delegate;
    public final Lazy tagAdapter$delegate;

    /** The editor for the tags of the document dataId. */
    public static UserTagEditorFragment newInstance(String dataId) {
        UserTagEditorFragment fragment = new UserTagEditorFragment();
        Bundle arguments = new Bundle();
        arguments.putString("dataId", dataId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public UserTagEditorFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        final class ViewModelInitializer extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                UserTagEditorFragment fragment = UserTagEditorFragment.this;
                int index = UserTagEditorFragment.ZERO_INDEX;
                AppComponent reader = fragment.getAppComponent();
                return new TagViewModel(fragment, reader);
            }

            ViewModelInitializer() {
                super(0);
            }
        }
        // Built on the first getViewModel call and reused after that.
        viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
        final class TagAdapterInitializer extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                Object companion = TagAdapter.Companion;
                // requireContext throws if the fragment is not attached, so the adapter must not
                // be read before attachment.
                Context context = UserTagEditorFragment.this.requireContext();
                UserTagEditorFragment fragment = UserTagEditorFragment.this;
                TagClickHandler clickHandler = new TagClickHandler(fragment);
                return new TagAdapter(context, clickHandler);
            }

            TagAdapterInitializer() {
                super(0);
            }
        }
        tagAdapter$delegate = LazyKt.lazy(new TagAdapterInitializer());
        userTags = new ArrayList<>();
        chipsByText = new LinkedHashMap<>();
        layoutRes = R.layout.fragment_tag_editor;
    }

    @Override
    public TagViewModel getViewModel() {
        return (TagViewModel)viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String documentId = requireArguments().getString("dataId");
        if (documentId == null) {
            // A missing argument becomes an empty id rather than null, so dataId is always a
            // String.
            documentId = "";
        }
        getViewModel().dataId = documentId;
        TagViewModel viewModel = getViewModel();
        final List<UserTag> existingTags = userTags;
        // The job runs in the view model's scope and receives the same userTags list that this
        // fragment later copies into the adapter.
        Job job = BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TagsInitCoroutine(existingTags, viewModel, null));
        LoadCompletionHandler callback = LoadCompletionHandler.INSTANCE;
        // With onCancelling false and invokeImmediately true, the handler runs once the job
        // completes, or at once if it already has.
        job.invokeOnCompletion(false, true, callback);
        RecyclerView tagRecycler = (RecyclerView)findViewCached(R.id.recyclerView);
        // getTagAdapter builds the adapter on its first call here, when the fragment already has a
        // context.
        tagRecycler.setAdapter(getTagAdapter());
    }

    @Override
    public void initListeners() {
        ((MaterialButton)findViewCached(R.id.btn_add_tag)).setOnClickListener(new ActionButtonListener(this));
        ((MaterialTextView)findViewCached(R.id.mtv_done)).setOnClickListener(new PrimaryTextListener(this));
        ((MaterialTextView)findViewCached(R.id.btn_cancel)).setOnClickListener(new SecondaryTextListener(this));
        ((EditText)findViewCached(R.id.tag_input)).setOnEditorActionListener(new TagInputActionListener(this));
    }

    @Override
    public void loadTagList() {
        final class TagsLoadedBlock extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                // Only ever shows the list; with no tags its visibility is left as it was.
                if (userTags.size() > 0) {
                    ((RecyclerView)findViewCached(R.id.recyclerView)).setVisibility(View.VISIBLE);
                }
                TagViewModel viewModel = getViewModel();
                List<UserTag> existingTags = userTags;
                // Launched after the visibility check and again shares userTags with the
                // coroutine.
                BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TagsRefreshCoroutine(viewModel, existingTags, null));
                return Unit.INSTANCE;
            }

            TagsLoadedBlock() {
                super(0);
            }
        }
        runOnUi(new TagsLoadedBlock());
    }

    public final TagAdapter getTagAdapter() {
        return (TagAdapter)tagAdapter$delegate.getValue();
    }

    public final void addTagChip(String tag) {
        String trimmed = StringsKt.trim(tag).toString();
        boolean blank = trimmed == null || StringsKt.isBlank(trimmed);
        // Blank text and text that already has a chip are skipped; " work " becomes "work", and a
        // later "work" adds nothing.
        if (!blank && !chipsByText.containsKey(trimmed)) {
            Chip chip = new Chip(requireContext(), null);
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(new ChipCloseListener(this));
            chip.setText(trimmed);
            ((FlexboxLayout)findViewCached(R.id.cg_chips_area)).addView(chip);
            // Recording the chip after adding it is what lets the duplicate check above reject the
            // same text later.
            chipsByText.put(trimmed, chip);
        }
    }

    @Override
    public void refreshChips() {
        final class ChipsRefreshBlock extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                Iterable tags = getViewModel().tags;
                UserTagEditorFragment fragment = UserTagEditorFragment.this;
                // addTagChip skips texts that already have chips, so repeated refreshes add only
                // new chips.
                for (UserTag userTag : (Iterable<UserTag>) tags) {
                    fragment.addTagChip(userTag.tag);
                }
                BaseListAdapter adapter = getTagAdapter();
                List<UserTag> existingTags = userTags;
                // Submits a new ArrayList copy rather than userTags itself, so the differ holds a
                // separate list instance.
                adapter.differ.submitList(new ArrayList<>(existingTags));
                return Unit.INSTANCE;
            }

            ChipsRefreshBlock() {
                super(0);
            }
        }
        runOnUi(new ChipsRefreshBlock());
    }

    @Override
    public void saveTags() {
        final class SavedBlock extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                // The duration 0 is Toast.LENGTH_SHORT; dismissInternal is called right after the
                // toast is shown.
                Toast.makeText(requireContext(), "保存成功", 0).show();
                dismissInternal(false, false, false);
                return Unit.INSTANCE;
            }

            SavedBlock() {
                super(0);
            }
        }
        runOnUi(new SavedBlock());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, and clearing them makes findViewCached
        // search the next view instead of returning stale ones.
        clearViewCache();
    }

    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View result = cache.get(id);
        // On a cache miss, searches mView and returns null when there is no view or no such id;
        // misses are not cached, so later calls try again.
        if (result == null) {
            result = mView;
            result = result != null ? result.findViewById(id) : null;
            if (result != null) {
                cache.put(id, result);
            }
        }
        return result;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
