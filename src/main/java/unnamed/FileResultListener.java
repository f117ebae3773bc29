/*
 * Callback that receives a file along with a link and an integer status code.
 */
package unnamed;

import java.io.File;

public interface FileResultListener {

    void onFileResult(File file, String link, int statusCode);
}
