/*
 * Permission-result callback tied to one image viewer popup; when invoked it reads the viewer's
 * context and real position.
 */
package unnamed;

import android.content.Context;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.XPermission;

import java.util.Objects;

public class ImageViewerPermissionCallback implements XPermission.a_2
{
    /**
     * Viewer whose state the callback reads when the permission result arrives.
     */
    public final ImageViewerPopupView view;

    /**
     * Instantiates a new Image viewer permission callback.
     *
     * @param view the view
     */
    public ImageViewerPermissionCallback(ImageViewerPopupView view) {
        this.view = view;
    }

    public void a()
    {
        Context context = this.view.getContext();
        Objects.requireNonNull(this.view);
        Objects.requireNonNull(this.view);
        this.view.getRealPosition();
        throw null;
    }
}
