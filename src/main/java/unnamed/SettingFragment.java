/*
 * Drives the settings page: each row gets a click listener, the view model is created lazily on
 * first use, and loading the settings is launched as a coroutine on that view model.
 * bindUserSetting stores the UserSetting it receives and fills the profile and language rows on
 * the main thread. Every view lookup goes through findViewCached, whose map is emptied by
 * clearCache and when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import cn.dortaza.android.ui.widget.FitTextView;
import cn.dortaza.mpp.model.UserSetting;

import com.google.android.material.imageview.ShapeableImageView;

import com.bumptech.glide.Glide;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SettingFragment extends BaseMvpFragment implements SettingView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built on the first getValue call by ViewModelFactory, which passes this fragment and the app
     * store; the same instance is returned afterwards.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelFactory());
    /**
     * Maps view IDs to views found under the current root; only successful lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public int layoutId = cn.dortaza.android.R.layout.fragment_setting;
    /**
     * Placeholder that is replaced whenever bindUserSetting receives new settings.
     */
    public UserSetting userSetting = new UserSetting("", "");

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public String getPageName() {
        return "setting";
    }

    @Override
    public void clearCache() {
        // Emptying the map makes the next findViewCached call search the current root again.
        viewCache.clear();
    }

    /**
     * Each row gets its own listener object holding this fragment; the backup row calls the view
     * model directly instead.
     */
    @Override
    public void bindClickListeners() {
        ((ImageView) findViewCached(cn.dortaza.android.R.id.iv_back)).setOnClickListener(new BackClickListener(this));
        ((ImageView) findViewCached(cn.dortaza.android.R.id.iv_help)).setOnClickListener(new HelpClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_account)).setOnClickListener(new AccountClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_learn_language)).setOnClickListener(new LanguagePickerClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_app_language)).setOnClickListener(new BottomSheetClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_cache)).setOnClickListener(new CacheClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_backup)).setOnClickListener(v -> getViewModel().backup());
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_about)).setOnClickListener(new AboutClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_privacy)).setOnClickListener(new PrivacyClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_feedback)).setOnClickListener(new FeedbackClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_version)).setOnClickListener(new VersionClickListener(this));
        ((TextView) findViewCached(cn.dortaza.android.R.id.tv_logout)).setOnClickListener(new ConfirmExitClickListener(this));
        ((RelativeLayout) findViewCached(cn.dortaza.android.R.id.layout_user_info)).setOnClickListener(new UserInfoClickListener(this));
        // The logout button is hidden here, but its listener is still attached, so showing it
        // later needs no extra wiring.
        CommonUtilsKt.setVisible((AppCompatButton) findViewCached(cn.dortaza.android.R.id.btn_logout), false);
        ((AppCompatButton) findViewCached(cn.dortaza.android.R.id.btn_logout)).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        SettingViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Starts loading settings when the view is created; setMenuVisibility repeats this same
        // call.
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSettingsAction(viewModel, null));
    }

    @Override
    public void setMenuVisibility(boolean z) {
        // The superclass call runs first, so the fragment's menu state is updated before any
        // reload starts.
        super.setMenuVisibility(z);
        // Reloads only when z is false and the page is still attached, using the same load as
        // onViewCreated.
        if (!z && isViewAttached()) {
            SettingViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSettingsAction(viewModel, null));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed root, so they are dropped after the superclass
        // teardown.
        viewCache.clear();
    }

    @Override
    public SettingViewModel getViewModel() {
        // Casts the lazily created value; the first call here runs ViewModelFactory.
        return (SettingViewModel) viewModel.getValue();
    }

    @Override
    public void bindUserSetting(UserSetting userSetting) {
        Intrinsics.checkNotNullParameter(userSetting, "userSetting");
        // Stored before the blank check, so a signed-out setting still replaces the previous one.
        this.userSetting = userSetting;
        // With no signed-in user (blank userId), only the login prompt is set and the profile fields
        // keep their previous text.
        if (StringsKt.isBlank(userSetting.userId)) {
            ((FitTextView) findViewCached(cn.dortaza.android.R.id.tv_user_name)).setText("点击登录");
            ((FitTextView) findViewCached(cn.dortaza.android.R.id.tv_user_name)).setOnClickListener(new LoginClickListener(this));
            return;
        }
        // Wraps the profile update as a no-argument function that runOnMain can run; it reads
        // userSetting from the enclosing call.
        final class UserInfoUpdater extends Lambda implements Function0 {
            UserInfoUpdater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ((FitTextView) findViewCached(cn.dortaza.android.R.id.tv_user_name)).setText(userSetting.userName);
                ((TextView) findViewCached(cn.dortaza.android.R.id.tv_user_platform)).setText(userSetting.platform);
                // The task runner turns the from and to language codes into display names.
                String fromText =
                        getTaskRunner().getLanguageName(userSetting.from);
                String toText =
                        getTaskRunner().getLanguageName(userSetting.to);
                ((TextView) findViewCached(cn.dortaza.android.R.id.tv_from_language))
                        .setText(fromText);
                ((TextView) findViewCached(cn.dortaza.android.R.id.tv_to_language)).setText(toText);
                // Glide is given the application context, so the image load is tied to the
                // application rather than to this fragment; requireContext throws if the fragment
                // is detached.
                Glide.with(
                        requireContext().getApplicationContext())
                       .load(userSetting.headImgUrl).into((ShapeableImageView) findViewCached(cn.dortaza.android.R.id.iv_head));
                // Unit is returned because Function0 must return a value.
                return Unit.INSTANCE;
            }
        }
        // Hands the updater to runOnMain so that the views change on the main thread.
        BaseFragment.runOnMain(this, null,
                  new UserInfoUpdater()
                 , 1
                , null
                );
    }

    /**
     * Exposed to JavaScript in any WebView that registers this object; a null argument throws.
     */
    @JavascriptInterface
    public final void saveSetting(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "jsArgs");
    }

    @Override
    public void onLogoutSuccess() {
        // Reports the success text through showError, the same path that errors use.
        showError("注销成功");
    }

    /**
     * Looks a view up under the root view and caches hits only. A miss, including a null root,
     * returns null and is retried on the next call. clearCache or onDestroyView must therefore run
     * whenever the root view changes.
     */
    public View findViewCached(int i) {
        View findViewById;
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view != null && (findViewById = view.findViewById(i)) != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            view = null;
        }
        return view;
    }

    private final class ViewModelFactory extends Lambda implements Function0 {
        ViewModelFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            int i = SettingFragment.DEFAULT_INDEX;
            SettingFragment settingFragment = SettingFragment.this;
            return new SettingViewModel(settingFragment, settingFragment.getAppStore());
        }
    }
}
