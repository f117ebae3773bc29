/*
 * Holds the title, content, APK URL and two config objects for an update. The six-argument
 * constructor takes a bit mask in which each set bit swaps one argument for a default, then
 * null-checks all five results. The no-argument constructor defaults every field, and equals,
 * hashCode and toString cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * 更新数据模型
 */
public final class UpdateInfo {
    public CharSequence updateTitle;
    public CharSequence updateContent;
    public String apkUrl;
    public UpdateConfig config;
    public UiConfig uiConfig;

    /**
     * Mask bits are 1 title, 2 content, 4 apkUrl, 8 config and 16 uiConfig. An argument whose bit
     * is set is ignored, so null may be passed for it. Example: mask 6 defaults the content to the
     * isUpgrading string and apkUrl to an empty string, and requires the title, config and
     * uiConfig.
     */
    public UpdateInfo(CharSequence updateTitle, CharSequence updateContent, String apkUrl, UpdateConfig config, UiConfig uiConfig, int i) {
        CharSequence updateTitle2;
        if ((i & 1) != 0) {
            updateTitle2 = ArrayUtils.getString(R.string.installUpgrade);
        } else {
            updateTitle2 = updateTitle;
        }
        CharSequence updateContent2;
        if ((i & 2) != 0) {
            updateContent2 = ArrayUtils.getString(R.string.isUpgrading);
        } else {
            updateContent2 = updateContent;
        }
        String apkUrl2;
        if ((i & 4) != 0) {
            apkUrl2 = "";
        } else {
            apkUrl2 = apkUrl;
        }
        UpdateConfig config2;
        if ((i & 8) != 0) {
            // A new default is built on each call, so two instances never share a default config
            // object.
            config2 = new UpdateConfig(false, false, false, false, false, null, null, 0, false, false, 0, false, false, null, 0, 32767);
        } else {
            config2 = config;
        }
        UiConfig uiConfig2;
        if ((i & 16) != 0) {
            uiConfig2 = new UiConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1048575);
        } else {
            uiConfig2 = uiConfig;
        }

        // These run after the defaults are chosen, so they throw for a null argument whose bit is
        // clear, or if a default string lookup returns null.
        Intrinsics.checkNotNullParameter(updateTitle2, "updateTitle");
        Intrinsics.checkNotNullParameter(updateContent2, "updateContent");
        Intrinsics.checkNotNullParameter(apkUrl2, "apkUrl");
        Intrinsics.checkNotNullParameter(config2, "config");
        Intrinsics.checkNotNullParameter(uiConfig2, "uiConfig");

        this.updateTitle = updateTitle2;
        this.updateContent = updateContent2;
        this.apkUrl = apkUrl2;
        this.config = config2;
        this.uiConfig = uiConfig2;
    }

    public UpdateInfo() {
        // 31 is 1+2+4+8+16, so every field takes its default.
        this(null, null, null, null, null, 31);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only an UpdateInfo whose five fields all
        // match under Intrinsics.areEqual is equal, and that check counts two nulls as equal. A
        // String title never equals a non-String CharSequence with the same characters.
        if (this != other) {
            if (other instanceof UpdateInfo) {
                UpdateInfo updateInfo = (UpdateInfo) other;
                if (Intrinsics.areEqual(this.updateTitle, updateInfo.updateTitle) && Intrinsics.areEqual(this.updateContent, updateInfo.updateContent) && Intrinsics.areEqual(this.apkUrl, updateInfo.apkUrl) && Intrinsics.areEqual(this.config, updateInfo.config) && Intrinsics.areEqual(this.uiConfig, updateInfo.uiConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (((t*31 + c)*31 + u)*31 + cfg)*31 + ui in int arithmetic that wraps, with 0 for
        // each null field. It uses the same fields as equals, so equal objects hash alike.
        CharSequence charSequence = this.updateTitle;
        int i = 0;
        int hashCode = (charSequence != null ? charSequence.hashCode() : 0) * 31;
        CharSequence charSequence2 = this.updateContent;
        int hashCode2 = (hashCode + (charSequence2 != null ? charSequence2.hashCode() : 0)) * 31;
        String str = this.apkUrl;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        UpdateConfig updateConfig = this.config;
        int hashCode4 = (hashCode3 + (updateConfig != null ? updateConfig.hashCode() : 0)) * 31;
        UiConfig uiConfig = this.uiConfig;
        if (uiConfig != null) {
            i = uiConfig.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        // Values go through StringBuilder.append, so null fields print as "null" and the two
        // configs print through their own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateInfo(updateTitle=");
        sb.append(this.updateTitle);
        sb.append(", updateContent=");
        sb.append(this.updateContent);
        sb.append(", apkUrl=");
        sb.append(this.apkUrl);
        sb.append(", config=");
        sb.append(this.config);
        sb.append(", uiConfig=");
        sb.append(this.uiConfig);
        sb.append(")");
        return sb.toString();
    }
}
