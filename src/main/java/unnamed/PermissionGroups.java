/*
 * Groups Android permission names into arrays for storage, write-only storage and camera requests.
 * permissions is a mutable static that is not set here.
 */
package unnamed;

import android.Manifest;

public class PermissionGroups {

    public static String[] permissions;

    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static final String[] writeStoragePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

}
