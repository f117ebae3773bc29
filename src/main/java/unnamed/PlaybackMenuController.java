/*
 * Builds the playback screen's popup menu and reacts to choices made in it. The constructor
 * registers a selection listener on the fragment, then creates three lazy values: the menu items,
 * the voice list they draw from, and an adapter showing those items. Nothing is built until
 * getItems or the adapter is first read, and building the items also loads the voices. A selection
 * stores its value on the matching item, then applies a speed change to the shared audio player or
 * tells the fragment the voice changed.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.OptValue;
import cn.dortaza.mpp.model.PopupItem;
import cn.dortaza.mpp.model.Voice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PlaybackMenuController {
    public final PlaybackFragment fragment;
    public final AppComponent appContext;
    public final Lazy filterState;
    public final Lazy voices;
    public final Lazy items;

    /**
     * Produces three menu entries in a fixed order: a speed radio group, a voice radio group with
     * images, and a search action.
     */
    public static final class PopupItemsFactory extends Lambda implements Function0 {
        final PlaybackMenuController controller;

        public PopupItemsFactory(PlaybackMenuController playbackMenuController) {
            super(0);
            this.controller = playbackMenuController;
        }

        @Override
        public Object invoke() {
            ArrayList menuItems = new ArrayList();
            PopupItem popupItem = new PopupItem();
            popupItem.name = "speed";
            popupItem.setTitle("速度");
            popupItem.setType("radio_group");
            // These speed strings are later parsed with Float.parseFloat in the selection
            // listener, with "1" preselected.
            popupItem.optValueText = CollectionsKt.listOf(new String[]{"0.5", "0.75", "1", "1.25", "1.5", "2"});
            popupItem.value = "1";
            menuItems.add(popupItem);
            PopupItem popupItem2 = new PopupItem();
            PlaybackMenuController playbackMenuController = this.controller;
            popupItem2.name = "voice";
            popupItem2.setTitle("发音");
            popupItem2.setType("radio_group_image");
            // The preselected voice comes from the voice manager for the playback's voice key,
            // separately from the option list built next.
            popupItem2.value = playbackMenuController.appContext.voiceManager().getSelectedVoice(playbackMenuController.fragment.getPlayback().getVoiceKey());
            // If the voices lazy yields null, the voice item gets a null option list rather than
            // an empty one.
            Iterable iterable = (List) playbackMenuController.voices.getValue();
            List voiceOptions;
            if (iterable != null) {
                // The initial capacity is the source size when it is a Collection, otherwise 10.
                ArrayList options = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Voice voice = (Voice) it.next();
                    OptValue optValue = new OptValue();
                    optValue.icon = "";
                    // Each option uses the voice name as both name and value, with an empty icon,
                    // so a chosen value is a voice name.
                    optValue.name = voice.name;
                    optValue.value = voice.name;
                    options.add(optValue);
                }
                voiceOptions = CollectionsKt.toMutableList(options);
            } else {
                voiceOptions = null;
            }
            popupItem2.optValueList = voiceOptions;
            menuItems.add(popupItem2);
            PopupItem popupItem3 = new PopupItem();
            PlaybackMenuController playbackMenuController2 = this.controller;
            popupItem3.name = "search";
            // Fragment.getString needs an attached fragment, so building the items before
            // attachment throws.
            String title = playbackMenuController2.fragment.getString(R.string.action_find);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.action_find)");
            popupItem3.setTitle(title);
            popupItem3.iconId = R.drawable.ic_search_outline_24;
            menuItems.add(popupItem3);
            return menuItems;
        }
    }

    /**
     * Builds a MenuItemsAdapter filled from getItems, which forces the items lazy if it has not
     * run yet.
     */
    private final class FilterStateFactory extends Lambda implements Function0 {
        FilterStateFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            MenuItemsAdapter adapter = new MenuItemsAdapter();
            Intrinsics.checkNotNullParameter(PlaybackMenuController.this.fragment.requireHostContext(), "<set-?>");
            adapter.setItems(PlaybackMenuController.this.getItems());
            return adapter;
        }
    }

    private final class VoicesProvider extends Lambda implements Function0 {
        VoicesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Runs on the first read of the voices lazy and loads the voices for the playback's
            // voice key.
            return PlaybackMenuController.this.appContext.voiceManager().getVoices(PlaybackMenuController.this.fragment.getPlayback().getVoiceKey());
        }
    }

    public PlaybackMenuController(PlaybackFragment fragment, AppComponent appContext) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.fragment = fragment;
        this.appContext = appContext;
        fragment.setMenuPopupListener(new MenuPopupView.OnMenuActionListener() {
            // Finds the first item whose name matches and stores the chosen value on it, then acts
            // only on "speed" and "voice"; an unknown name just skips the update.
            @Override
            public void onMenuSelected(String name, String value) {
                Object obj;
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(value, "value");
                Iterator<PopupItem> it = PlaybackMenuController.this.getItems().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (Intrinsics.areEqual(((PopupItem) obj).name, name)) {
                        break;
                    }
                }
                PopupItem popupItem = (PopupItem) obj;
                if (popupItem != null) {
                    popupItem.value = value;
                }
                if (Intrinsics.areEqual(name, "speed")) {
                    Objects.requireNonNull(PlaybackMenuController.this.fragment);
                    Intrinsics.checkNotNullParameter(value, "value");
                    // A value that is not a number makes parseFloat throw NumberFormatException;
                    // every listed speed option parses, for example "1.25" becomes 1.25f.
                    AudioPlayerHolder.getInstance().setSpeed(false, Float.parseFloat(value));
                } else if (Intrinsics.areEqual(name, "voice")) {
                    // Called after the voice item's value has been set to the chosen voice name.
                    PlaybackMenuController.this.fragment.onVoiceChanged();
                }
            }
        });
        // Each factory runs only on the first getValue of its lazy.
        this.filterState = CommonUtilsKt.lazyOf(new FilterStateFactory());
        this.voices = CommonUtilsKt.lazyOf(new VoicesProvider());
        this.items = CommonUtilsKt.lazyOf(new PopupItemsFactory(this));
    }

    /**
     * Returns the list held by the items lazy, built by PopupItemsFactory on first call; the
     * selection listener changes item values in place.
     */
    public final List<PopupItem> getItems() {
        return (List) this.items.getValue();
    }
}
