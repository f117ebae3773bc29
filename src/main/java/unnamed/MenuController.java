/*
 * Builds the options popup for a player fragment and handles what the user picks from it. The
 * constructor registers a selection listener on the fragment and sets up three lazy values: the
 * voices for the document's language, a ViewModelState holding the items, and the item list, which
 * itself reads the voices. A selection first stores the chosen value on the item with that name.
 * It then branches on the name to a delete confirmation, voice playback, the OCR result, edit
 * mode, the source web page or the playback speed.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.OptValue;
import cn.dortaza.mpp.model.PopupItem;
import cn.dortaza.mpp.model.Voice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MenuController {
    public final PlayerFragment fragment;
    public final AppComponent appContext;
    /**
     * Lazy values are computed on first getValue and reused after that, so later changes to the
     * document's language do not refresh them.
     */
    public final Lazy voices;
    public final Lazy presenter;
    public final Lazy items;

    public MenuController(PlayerFragment fragment, AppComponent appContext) {
        this.fragment = fragment;
        this.appContext = appContext;
        fragment.setMenuPopupListener(new MenuPopupView.OnMenuActionListener() {
            @Override
            public void onMenuSelected(String name, String value) {
                Object obj;
                // Linear search for the first item whose name matches; Intrinsics.areEqual also
                // compares nulls without throwing.
                Iterator<PopupItem> it = MenuController.this.getItems().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    } else {
                        obj = it.next();
                        if (Intrinsics.areEqual(((PopupItem) obj).name, name)) {
                            break;
                        }
                    }
                }
                PopupItem mPopupItem = (PopupItem) obj;
                // A name with no matching item stores nothing but still reaches the switch below.
                if (mPopupItem != null) {
                    mPopupItem.value = value;
                }
                // name must not be null, because switching on a null String throws
                // NullPointerException.
                switch (name) {
                    case "delete": {
                        PlayerFragment playerFragment = MenuController.this.fragment;
                        // Nothing is deleted here; what happens after confirmation is left to the
                        // SwitchListener attached to the dialog.
                        TipDialogFragment confirmDialog = TipDialogFragment.Companion.newInstance$default(TipDialogFragment.Companion, "是否确认删除?", null, null, false, 14);
                        confirmDialog.listener = new SwitchListener(playerFragment);
                        confirmDialog.show(playerFragment.getChildFragmentManager(), "confirmDialog");
                        return;
                    }
                    case "search": {
                        // Apart from the value stored above, a search selection has no effect.
                        return;
                    }
                    case "voice": {
                        // Playback goes through the translate fragment; if there is none, the
                        // voice selection is only recorded on the item.
                        ChatTranslateFragment chatTranslateFragment = MenuController.this.fragment.getTranslateFragment();
                        if (chatTranslateFragment != null) {
                            chatTranslateFragment.playVoice();
                            return;
                        }
                        return;
                    }
                    case "ocr": {
                        PlayerFragment playerFragment = MenuController.this.fragment;
                        String ocrText = playerFragment.getOcrText();
                        // The OCR result opens only when both the text and the main activity
                        // exist; otherwise nothing happens.
                        if (ocrText != null) {
                            MainActivity mainActivity = playerFragment.getMainActivity();
                            if (mainActivity != null) {
                                mainActivity.openCropResult(ocrText, null, null, null);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    case "edit": {
                        PlayerFragment playerFragment = MenuController.this.fragment;
                        // The fragment enters edit mode even when there is no translate fragment
                        // to pass the flag on to.
                        playerFragment.setEditMode(true);
                        ChatTranslateFragment chatTranslateFragment2 = playerFragment.getTranslateFragment();
                        if (chatTranslateFragment2 != null) {
                            chatTranslateFragment2.setEditMode(true);
                            return;
                        }
                        return;
                    }
                    case "source": {
                        PlayerFragment playerFragment = MenuController.this.fragment;
                        MainActivity mainActivity2 = playerFragment.getMainActivity();
                        if (mainActivity2 != null) {
                            // Opens the RootWeb page with a single "url" parameter taken from the
                            // document's fromUrl.
                            mainActivity2.openRootPage("RootWeb", CommonUtilsKt.mapOfPairs(new Pair[]{new Pair("url", playerFragment.getDocument().fromUrl)}), null);
                            return;
                        }
                        return;
                    }
                    case "speed": {
                        // The value is parsed as a float, so "1.25" becomes 1.25f; a non-numeric
                        // value throws NumberFormatException.
                        AudioPlayerHolder.getInstance().setSpeed(false, Float.parseFloat(value));
                        return;
                    }
                    default:
                        return;
                }
            }
        });
        final class VoicesLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The voice store may return null here, and the item builder then leaves the voice
                // options null.
                return MenuController.this.appContext.getVoiceStore().getVoices(MenuController.this.fragment.getDocument().getLang());
            }

            public VoicesLoader() {
                super(0);
            }
        }
        this.voices = CommonUtilsKt.lazyOf(new VoicesLoader());
        final class PresenterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Building the state reads getItems, so this also forces the item list and,
                // through it, the voice list.
                ViewModelState it = new ViewModelState();
                MenuController.this.fragment.getHost();
                it.setItems(MenuController.this.getItems());
                return it;
            }

            public PresenterFactory() {
                super(0);
            }
        }
        this.presenter = CommonUtilsKt.lazyOf(new PresenterFactory());
        final class ItemsFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Items are added in a fixed order: speed, voice, OCR, edit, delete, and source
                // last when it applies.
                List<PopupItem> items = new ArrayList<>();
                PopupItem speedItem = new PopupItem();
                speedItem.name = "speed";
                speedItem.setTitle("速度");
                speedItem.setType("radio_group");
                // Six speed options, with "1" preselected.
                speedItem.optValueText = ArraysKt.asList(new String[]{"0.5", "0.75", "1", "1.25", "1.5", "2"});
                speedItem.value = "1";
                items.add(speedItem);
                PopupItem voiceItem = new PopupItem();
                MenuController menuController = MenuController.this;
                voiceItem.name = "voice";
                voiceItem.setTitle("发音");
                voiceItem.setType("radio_group_image");
                // The voice item starts with the voice the store reports as selected for the
                // document's language.
                voiceItem.value = menuController.appContext.getVoiceStore().getSelectedVoice(menuController.fragment.getDocument().getLang());
                List<Voice> voiceList = (List<Voice>) menuController.voices.getValue();
                List optionValue;
                if (voiceList != null) {
                    // The capacity hint is the list's size, or 10 if the source is not a
                    // collection.
                    ArrayList<OptValue> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(voiceList, 10));
                    for (Voice record : voiceList) {
                        OptValue optValue = new OptValue();
                        optValue.icon = "";
                        // Each option uses the voice name as both its value and its name, with an
                        // empty icon.
                        optValue.value = optValue.name = record.name;
                        mapped.add(optValue);
                    }
                    optionValue = CollectionsKt.toList(mapped);
                } else {
                    optionValue = null;
                }
                voiceItem.optValueList = optionValue;
                items.add(voiceItem);
                PopupItem ocrItem = new PopupItem();
                ocrItem.name = "ocr";
                ocrItem.iconId = R.drawable.popup_item_ocr;
                ocrItem.setTitle("重新识别");
                items.add(ocrItem);
                PopupItem editItem = new PopupItem();
                editItem.name = "edit";
                editItem.setTitle("编辑");
                editItem.iconId = R.drawable.popup_icon_edit;
                items.add(editItem);
                PopupItem deleteItem = new PopupItem();
                deleteItem.name = "delete";
                deleteItem.setTitle("删除");
                deleteItem.iconId = R.drawable.popup_icon_delete;
                items.add(deleteItem);
                // The source entry is only offered when the page has a URL
                if (!android.text.TextUtils.isEmpty(MenuController.this.fragment.getDocument().fromUrl)) {
                    PopupItem sourceItem = new PopupItem();
                    sourceItem.name = "source";
                    sourceItem.setTitle("来源");
                    sourceItem.iconId = R.drawable.item_link_out;
                    items.add(sourceItem);
                }
                return items;
            }

            public ItemsFactory() {
                super(0);
            }
        }
        this.items = CommonUtilsKt.lazyOf(new ItemsFactory());
    }

    /**
     * The first call builds the item list, and reading the voice list for it loads the voices as
     * well.
     */
    public final List<PopupItem> getItems() {
        return (List) this.items.getValue();
    }
}
