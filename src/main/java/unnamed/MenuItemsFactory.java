/*
 * Singleton zero-argument function that produces the photo menu. Each invoke builds a new list
 * holding a take_photo item and a photo item, each with its icon and display title.
 */
package unnamed;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.PopupItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MenuItemsFactory extends Lambda implements Function0{
	public static final MenuItemsFactory INSTANCE;

	@Override
	public Object invoke(){
		ArrayList<PopupItem> items = new ArrayList();
		PopupItem takePhotoItem = new PopupItem();
		// These names are the keys PopupMenuController2 matches on to choose between takePhoto and
		// pickPhoto.
		takePhotoItem.name = "take_photo";
		takePhotoItem.iconId = R.drawable.h6_menu_take_photo;
		takePhotoItem.setTitle("拍照");
		items.add(takePhotoItem);
		PopupItem photoItem = new PopupItem();
		photoItem.name = "photo";
		photoItem.iconId = R.drawable.h6_menu_photo;
		photoItem.setTitle("相册");
		items.add(photoItem);
		return items;
	}

	static {
		INSTANCE = new MenuItemsFactory();
	}

	public MenuItemsFactory(){
		super(0);
	}

}
