package unnamed;

import cn.dortaza.mpp.model.UserSetting;

/** The settings page as its view model sees it. */
public interface SettingView extends MvpView {
    /** Shows the user, the languages and the avatar of this setting. */
    void bindUserSetting(UserSetting userSetting);

    /** The user signed out or closed the account. */
    void onLogoutSuccess();

    /** Drops the cached views. */
    void clearCache();

    void showError(String message);
}
