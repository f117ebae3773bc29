/*
 * Wraps a File as a WrappedResource, adding no behaviour of its own.
 */
package unnamed;

import java.io.File;

public class FileResource extends WrappedResource<File>{

    public FileResource(File data){
        super(data);
    }
}
