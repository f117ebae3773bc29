/*
 * Builds and serves the popup menu of a line-playing fragment. The constructor registers a menu
 * listener on the fragment and wraps three initializers in Lazy values: the menu items, the voices
 * for the current line's language, and a ViewModelState loaded with those items. Building the
 * items reads the voices value, and both initializers read the fragment's current line, whose
 * language must be non-null by then. When a menu choice arrives, the listener writes the chosen
 * value into the first item with that name.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.OptValue;
import cn.dortaza.mpp.model.PopupItem;
import cn.dortaza.mpp.model.Voice;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PopupMenuController {

    public final AppComponent appContext;
    public final LinePlayFragment fragment;
    public final Lazy popupItems;
    public final Lazy helper;
    public final Lazy selectedVoice;

    /**
     * 菜单列表
     *
     * @return popup menu items
     */
    public final List<PopupItem> getPopupItems() {
        return (List)(this.popupItems.getValue());
    }

    public PopupMenuController(LinePlayFragment fragment, AppComponent appContext) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.fragment = fragment;
        this.appContext = appContext;
        final LinePlayFragment fra = this.fragment;
        // The listener reads popupItems, which is only assigned at the end of this constructor, so
        // choices are expected after construction.
        MenuPopupView.OnMenuActionListener listener = new MenuPopupView.OnMenuActionListener() {
            @Override
            public void onMenuSelected(String name, String value) {
                final String DELETE = "delete";
                final String EDIT = "edit";
                final String VOICE = "voice";
                final String OCR = "ocr";
                final String SOURCE = "source";
                final String SPEED = "speed";
                final String SEARCH = "search";

                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(value, "value");
                // Linear search for the first item whose name equals the chosen name. If none
                // matches, item ends as null and no value is stored. Example: name "speed" with
                // value "1.5" sets the speed item's value to "1.5".
                Iterator<PopupItem> it = getPopupItems().iterator();
                PopupItem item;
                do {
                    if (!it.hasNext()) {
                        item = null;
                        break;
                    }
                    item = it.next();
                } while (!Intrinsics.areEqual(item.name, name));

                PopupItem searched = item;
                if (searched != null) {
                    searched.value = value;
                }
                String key = name;
                switch (key.hashCode()) {
                    case 3108362:
                        if (name.equals(EDIT)) {
                        }
                        break;
                    case 109641799:
                        if (name.equals(SPEED)) {
                        }
                        break;
                    case -1335458389:
                        if (name.equals(DELETE)) {
                        }
                        break;
                    case 112386354:
                        if (name.equals(VOICE)) {
                        }
                        break;
                    case 109854:
                        if (name.equals(OCR)) {
                        }
                        break;
                    case -896505829:
                        if (name.equals(SOURCE)) {
                        }
                        break;
                    case -906336856:
                        if (name.equals(SEARCH)) {
                        }
                        break;
                }
            }
        };
        fra.setMenuPopupListener(listener);

        // Builds a ViewModelState holding the popup items. The layout manager is only checked for
        // null, and a null layout manager makes the check throw; it is not stored.
        final class HelperInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ViewModelState state = new ViewModelState();
                Intrinsics.checkNotNullParameter(fragment.getLayoutManager(), "<set-?>");
                state.setItems(getPopupItems());
                return state;
            }

            public HelperInitializer() {
                super(0);
            }
        }
        helper = CommonUtilsKt.lazyOf(new HelperInitializer());

        // Asks the voice store for the voices of the current line's language. A missing line or
        // language makes checkNotNull throw.
        final class VoicesInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                VoiceStore store = appContext.getVoiceStore();
                Line line = fragment.currentLine;
                String lang;
                if (line != null) {
                    lang = line.lang;
                } else {
                    lang = null;
                }
                Intrinsics.checkNotNull(lang);
                return store.getVoices(lang);
            }

            public VoicesInitializer() {
                super(0);
            }
        }
        // The item builder reads this value as a list of Voice to fill the voice options.
        selectedVoice = CommonUtilsKt.lazyOf(new VoicesInitializer());

        final class ItemsInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ArrayList list = new ArrayList<PopupItem>();
                /**
                 * 设置速度
                 */
                PopupItem item = new PopupItem();
                item.name = "speed";
                item.setTitle("速度");
                item.setType("radio_group");
                // Six speed choices, with "1" preselected as the value.
                item.optValueText = ContainsHelper.listOf(new String[]{"0.5", "0.75", "1", "1.25", "1.5", "2"});
                item.value = "1";
                list.add(item);

                /**
                 * 发音
                 */
                PopupItem item2 = new PopupItem();
                item2.name = "voice";
                item2.setTitle("发音");
                item2.setType("radio_group_image");
                VoiceStore store = appContext.getVoiceStore();
                Line line = fragment.currentLine;
                List voiceNames = null;
                String lang;
                if (line != null) {
                    lang = line.lang;
                } else {
                    lang = null;
                }
                Intrinsics.checkNotNull(lang);
                // The voice item's value is the store's selected voice for the same language,
                // while its options come from selectedVoice.
                item2.value = store.getSelectedVoice(lang);
                Iterable voices = (List) selectedVoice.getValue();
                // If the voices value is null, the voice item gets a null option list rather than
                // an empty one.
                if (voices != null) {
                    // The initial capacity is the voice list's size; the default of 10 applies
                    // only to an Iterable that is not a collection.
                    ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(voices, 10));
                    for (Voice voice : (Iterable<Voice>) voices) {
                        // The image rows show OptValue options; the voice name is both name and value.
                        OptValue option = new OptValue();
                        option.icon = "";
                        option.value = option.name = voice.name;
                        names.add(option);
                    }
                    voiceNames = ContainsHelper.toList(names);
                }
                item2.optValueList = voiceNames;
                list.add(item2);

                /**
                 * 编辑
                 */
                PopupItem item3 = new PopupItem();
                item3.name = "edit";
                item3.setTitle("编辑");
                // Edit and delete are plain entries with an icon and no options or preset value.
                item3.iconId = R.drawable.h6_popup_edit;
                list.add(item3);

                /**
                 * 删除
                 */
                PopupItem item4 = new PopupItem();
                item4.name = "delete";
                item4.setTitle("删除");
                item4.iconId = R.drawable.h6_popup_delete;
                list.add(item4);

                // The list order is speed, voice, edit, delete.
                return list;
            }

            public ItemsInitializer() {
                super(0);
            }
        }
        popupItems = CommonUtilsKt.lazyOf(new ItemsInitializer());

    }

    /** The menu items (the name LinePlayFragment reads them by). */
    public final List<PopupItem> getItems() {
        // Reads the same Lazy value as getPopupItems, so it goes through the same initializers.
        return getPopupItems();
    }
}
