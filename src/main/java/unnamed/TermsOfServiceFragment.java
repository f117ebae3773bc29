/*
 * Displays a web page whose address comes from the "url" string parameter, inside a StatusView
 * that offers a retry button in its footer. loadData wires the back and close buttons and builds
 * statusLayout; initData attaches WebView callbacks and starts the load. Those callbacks read
 * statusLayout, so it must be set before any page event arrives. Page finish, load errors and
 * received titles decide which StatusView state shows and what the title text reads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortaza.android.R;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class TermsOfServiceFragment extends BaseFragment3 implements BackHandler, BadResponseHandler {
    public static final int DEFAULT_STATE = 0;

    public int layoutId = R.layout.fragment_terms_of_service;
    /**
     * View cache filled by findCachedView and emptied by onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing keeps a recreated view from
        // being served stale references.
        this.viewCache3.clear();
    }

    /**
     * Views are cached by id only when found. A miss is not cached, so a later call retries once
     * the root view exists. Returns null when nothing is found.
     */
    public View findCachedView(int n) {
        Map<Integer, View> map = this.viewCache3;
        View castedView = map.get(n);
        if (castedView == null) {
            View view = this.getView();
            if (view != null && ((castedView = view.findViewById(n)) != null)) {
                map.put(n, castedView);
            } else {
                castedView = null;
            }
        }
        return castedView;
    }

    @Override
    public void loadData() {
        ((ImageView) this.findCachedView(R.id.iv_back)).setOnClickListener(new BackClickListener(this));
        ((ImageView) this.findCachedView(R.id.iv_close)).setOnClickListener(new CloseClickListener(this));
        FrameLayout layout = (FrameLayout) this.findCachedView(R.id.layout_container);
        // Fails with a named exception if the container is missing, before the builder receives
        // null.
        Intrinsics.checkNotNullExpressionValue(layout, "layout_container");
        StatusView.Builder builder0 = new StatusView.Builder(layout);
        View contentView0 = builder0.contentView;
        // If the content view, its context or its resources are null, throwNpe raises
        // NullPointerException and the throw null after it is never reached.
        Context context0 = contentView0 == null ? null : contentView0.getContext();
        String s = null;
        Resources resources0 = context0 == null ? null : context0.getResources();
        if (resources0 != null) {
            s = resources0.getString(R.string.load_failed);
        }
        if (s == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        builder0.footerText = s;
        View contentView1 = builder0.contentView;
        Context context1 = contentView1 == null ? null : contentView1.getContext();
        Resources resources1 = context1 == null ? null : context1.getResources();
        // The retry label follows the same null rule as the failure text.
        String s1 = resources1 == null ? null : resources1.getString(R.string.retry_click);
        if (s1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        builder0.footerButtonText = s1;
        // An error-footer click resets the StatusView with buildEmptyView and reloads the url in
        // the same WebView; an empty-state click only checks its argument.
        builder0.setListener(new StatusClickListener() {
            @Override
            public void onErrorClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                statusLayout.buildEmptyView();
                ((WebView) TermsOfServiceFragment.this.findCachedView(R.id.dwebview)).loadUrl(TermsOfServiceFragment.this.getUrl());
            }

            @Override
            public void onEmptyClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
            }
        });
        // Created after the footer texts and listener are set on the builder, then put in the same
        // state a retry click resets to.
        this.statusLayout = new StatusView(builder0);
        statusLayout.buildEmptyView();
    }

    @Override
    public void onBadResponse() {
    }

    @Override
    public boolean onBackPressed() {
        ((WebView) this.findCachedView(R.id.dwebview)).stopLoading();
        ((WebView) this.findCachedView(R.id.dwebview)).destroy();
        if(!this.isAtStart && ((WebView) this.findCachedView(R.id.dwebview)).canGoBack()) {
            ((WebView) this.findCachedView(R.id.dwebview)).goBack();
            return true;
        }
        // Returns true only after navigating back inside the WebView.
        return false;
    }

    @Override
    public void onStateChanged(boolean z, int i) {
    }

    public TermsOfServiceFragment() {

        // Resolved on the first getUrl() call rather than at construction; checkNotNull throws if
        // the parameter came back null.
        this.url = LazyKt.lazy(() -> {
            String s = (String) this.getStringParam("url");
            Intrinsics.checkNotNull(s);
            return s;
        });
        // While true, onBackPressed never navigates back in the WebView.
        this.isAtStart = true;
    }

    @Override
    public void clearViewCache() {
        this.viewCache3.clear();
    }

    public final String getUrl() {
        return (String) this.url.getValue();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public StatusView statusLayout;
    /**
     * Each string resource here resolves on first use through getString, which needs the fragment
     * attached to a context.
     */
    public final Lazy errorData = LazyKt.lazy(() -> {
        return this.getString(R.string.web_error_html);
    });

    /**
     * Compared with the loaded page's title in onPageFinished to tell the error page from real
     * content.
     */
    public final Lazy pageTitle =LazyKt.lazy(() -> {
        return this.getString(R.string.error_page_title);
    });

    /**
     * Titles starting with this prefix are kept out of the title view.
     */
    public final Lazy httpPrefix =LazyKt.lazy(() -> {
        return this.getString(R.string.http_prefix);
    });

    public final Lazy errorMimeType =LazyKt.lazy(() -> {
        return this.getString(R.string.html_mime_type);
    });

    public final Lazy url;

    @Override
    public void initData(Bundle bundle) {
        // A blank url skips all WebView setup, leaving the StatusView in the state loadData gave
        // it.
        if (!StringsKt.isBlank(this.getUrl())) {
            final WebViewClient webViewClient0 = new WebViewClient() {
                @Override  // android.webkit.WebViewClient
                public void onPageFinished(WebView webView0, String s) {
                    super.onPageFinished(webView0, s);
                    // A title equal to pageTitle keeps the footer; any other title, or a null
                    // WebView, switches to content through updateContent.
                    if (!Intrinsics.areEqual((webView0 == null ? null : webView0.getTitle()), pageTitle.getValue())) {
                        TermsOfServiceFragment.this.statusLayout.updateContent();
                    } else {
                        TermsOfServiceFragment.this.statusLayout.buildFooterView();
                    }
                }

                @Override  // android.webkit.WebViewClient
                public void onReceivedError(WebView webView0, WebResourceRequest webResourceRequest0, WebResourceError webResourceError0) {
                    // Shows the footer first, then replaces the failed page with the error HTML;
                    // if that HTML's title equals pageTitle, onPageFinished keeps the footer.
                    TermsOfServiceFragment.this.statusLayout.buildFooterView();
                    if (webView0 != null) {
                        webView0.loadData((String) errorData.getValue(), (String) errorMimeType.getValue(), Charsets.UTF_8.toString());
                    }
                }

                @Override  // android.webkit.WebViewClient
                public void onReceivedError(WebView webView0, int v, String s, String s1) {
                    // The four-argument overload adds nothing to the default behavior.
                    super.onReceivedError(webView0, v, s, s1);
                }

                @Override  // android.webkit.WebViewClient
                public boolean shouldOverrideUrlLoading(WebView webView0, String s) {
                    Intrinsics.checkNotNullParameter(webView0, "view");
                    Intrinsics.checkNotNullParameter(s, "url");
                    // Every navigation loads in this same WebView; returning true tells WebView
                    // the app has handled it.
                    webView0.loadUrl(s);
                    return true;
                }
            };
            ((WebView) this.findCachedView(R.id.dwebview)).setWebViewClient(webViewClient0);
            ((WebView) this.findCachedView(R.id.dwebview)).setWebChromeClient(new WebChromeClient() {
                @Override  // android.webkit.WebChromeClient
                public void onReceivedTitle(WebView webView0, String s) {
                    super.onReceivedTitle(webView0, s);
                    // v ends as 1 only for a non-null title not starting with httpPrefix: a null
                    // title gives 0, a prefixed title gives 0, any other gives 1.
                    int v = s != null ? 1 : 0;
                    if (v != 0) {
                        String s1 = "httpString";
                        Intrinsics.checkNotNullExpressionValue(((String) TermsOfServiceFragment.this.httpPrefix.getValue()), s1);
                        if (!StringsKt.startsWith(s, (String) TermsOfServiceFragment.this.httpPrefix.getValue(), false)) {
                            v = 1;
                        } else {
                            v = 0;
                        }
                    }
                    if (v == 1) {
                        // The title text is set inside the block passed to runOnMain rather than
                        // directly in this callback.
                        BaseFragmentPage.runOnMain(TermsOfServiceFragment.this, null, () -> {
                            ((TextView) TermsOfServiceFragment.this.findCachedView(R.id.tv_title)).setText(s);
                            return Unit.INSTANCE;
                        },1, null);
                    }
                }
            });
            ((WebView) this.findCachedView(R.id.dwebview)).loadUrl(this.getUrl());
        }
    }

    public boolean isAtStart;

    @Override
    public String getPageKeyPrefix() {
        // Same fixed prefix for every instance, whatever url is shown.
        return "TermsOfService";
    }
}
