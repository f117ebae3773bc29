/*
 * Plain holder for a target package, class, content, flags and a Bundle. toString lists them, with
 * the constant -1 in the flags slot.
 */
package unnamed;

import android.os.Bundle;

public class TargetInfo {

    public String content;

    public String flags;

    public String targetPkgName;

    public String targetClassName;

    public Bundle bundle;

    @Override
    public String toString() {
        return "targetPkgName:" + targetPkgName + ", targetClassName:" + targetClassName + ", content:" + content + ", flags:" + -1 + ", bundle:" + bundle;
    }
}
