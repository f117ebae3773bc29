/*
 * Checks and requests Android runtime permissions. requestPermissions collects those in the given
 * array that the host activity does not hold and asks the fragment to request them under code
 * 10086, or calls onGranted directly when all are held; it does nothing if the activity is gone.
 * The static checks return true only when every listed permission is granted.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionHelper {
    /**
     * Shared instance handed out by getInstance.
     */
    public static PermissionHelper instance;


    public void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        List<String[]> permissionsList = new ArrayList<>();
        // The single array becomes one group, so the loop below walks groups of permissions.
        permissionsList.add(permissions);

        if (!AppUtils.isActivityGone(fragment.getHostActivity())) {
            Activity activity = fragment.getHostActivity();
            List<String> permissionsNeed = new ArrayList<>();
            Iterator<String[]> iterator = permissionsList.iterator();

            while (iterator.hasNext()) {
                String[] permissions2 = iterator.next();
                String[] group = permissions2;
                int count = permissions2.length;

                for(int index = 0; index < count; ++index) {
                    String permission = group[index];
                    // checkSelfPermission returns 0 for granted; anything else is collected for
                    // the request.
                    if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        permissionsNeed.add(permission);
                    }
                }
            }

            // An empty or fully granted array goes straight to onGranted without any prompt.
            if (permissionsNeed.size() > 0) {
                String[] permissionsNeeded = new String[permissionsNeed.size()];
                permissionsNeed.toArray(permissionsNeeded);
                fragment.requestPermissions(permissionsNeeded, 10086);
            } else {
                callback.onGranted();
            }

        }
    }

    public static PermissionHelper getInstance() {
        // Created lazily; the second check inside the lock stops two threads that both saw null
        // from each creating one.
        if (instance == null) {
            synchronized(PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        return instance;
    }

    public static boolean hasStoragePermission(Context context) {
        // Looks at read access to external storage only.
        return hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission; a null or empty array counts as all granted.
        int unauthorized = 0;
        if (permissions != null) {
            String[] list = permissions;
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
                String permission = list[index];
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != 0) {
                    unauthorized = -1;
                    break;
                }
            }
        }

        return unauthorized == 0;
    }
}
