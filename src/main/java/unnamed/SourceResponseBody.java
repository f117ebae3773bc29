/*
 * An OkHttp RequestBody that streams its content from an okio Source. It is built either from a
 * File or from an InputStream. For a File, the media type is guessed from the file name and the
 * length comes from the file. For an InputStream, the type is MediaTypes.DEFAULT and the length is
 * unknown. writeTo drains the source and then passes it to IoUtils.closeQuietly, even if writing
 * failed.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class SourceResponseBody extends RequestBody {

    public final Source source;
    public final String fileName;
    public final MediaType contentType;
    public final long contentLength;

    public SourceResponseBody(File file) throws FileNotFoundException {
        super();
        // The stream opens right away, so a missing file makes the constructor throw
        // FileNotFoundException.
        Source filePathSource = Okio.source(new FileInputStream(file));
        MediaType type;
        String fileName = file.getName();
        String fileType = null;
        if (!TextUtils.isEmpty(fileName)) {
            // '#' characters are stripped before the lookup; the FileNameMap maps by extension and
            // returns null for an unknown one.
            String newFileName = fileName.replace("#", "");
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            fileType = fileNameMap.getContentTypeFor(newFileName);
        }
        // Both a failed lookup and a type string MediaType.parse cannot read fall back to
        // MediaTypes.DEFAULT.
        if (fileType == null) {
            type = MediaTypes.DEFAULT;
        } else {
            type = MediaType.parse(fileType);
            if (type == null) {
                type = MediaTypes.DEFAULT;
            }
        }
        // An empty file has length 0, which contentLength() later reports as -1.
        long contentLength = file.length();
        this.source = filePathSource;
        this.contentType = type;
        this.fileName = fileName;
        this.contentLength = contentLength;
    }

    public SourceResponseBody(InputStream inputStream, String fileName) throws IOException {
        super();
        Source inputStreamSource = Okio.source(inputStream);
        MediaType type = MediaTypes.DEFAULT;
        // The full stream size is not known up front, so the length is reported as unknown (-1).
        long contentLength = -1;
        this.source = inputStreamSource;
        this.contentType = type;
        this.fileName = fileName;
        this.contentLength = contentLength;
    }

    @Override
    public long contentLength() {
        // OkHttp treats -1 as unknown length; a 0-byte body is reported that way too.
        return contentLength == 0 ? -1 : contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        try {
            bufferedSink.writeAll(source);
        } finally {
            // Runs whether or not writeAll threw, so the stream behind the source is handed for
            // closing on every path.
            IoUtils.closeQuietly(source);
        }

    }

}
