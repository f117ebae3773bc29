/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from an ArrayPool, and
 * reports whether the copy finished without an IOException.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamToFileEncoder implements Encoder<InputStream>{
    public final ArrayPool pool;

    public StreamToFileEncoder(ArrayPool pool){
        this.pool=pool;
    }

    @Override
    public boolean encode(InputStream data, File file, Options options){
        // The buffer is returned to the pool in the finally block on every path, including when an
        // exception escapes.
        byte[] buffer=pool.get(65536,byte[].class);
        boolean success=false;
        OutputStream fos=null;
        try{
            fos=new FileOutputStream(file);
            int read;
            while((read=data.read(buffer))!=-1){
                fos.write(buffer,0,read);
            }
            // A successful close here sets success. The finally block closes the stream again and
            // ignores any error from that second close.
            fos.close();
            success=true;
        }catch(IOException e){
            if(Log.isLoggable("StreamEncoder",Log.DEBUG)){
                Log.d("StreamEncoder","Failed to encode data onto the OutputStream",e);
            }
        }finally{
            if(fos!=null){
                try{
                    fos.close();
                }catch(IOException e){
                    // Closing a second time may fail; the result is already known.
                }
            }
            pool.put(buffer);
        }
        return success;
    }
}
