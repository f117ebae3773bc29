package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Loads data from {@link String Strings}, attempting to determine whether the
 * String is a file path or a Uri.
 */
public class StringUriLoader<Data> implements ModelLoader2<String, Data> {
    public final ModelLoader2<Uri, Data> uriLoader;

    /**
     * Constructor for a StringLoader that delegates to a Uri loader once the String is parsed.
     *
     * @param uriLoader The loader for {@link android.net.Uri}s.
     */
    public StringUriLoader(ModelLoader2<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public ModelLoader2.LoadData<Data> a(String model, int width, int height, Options options) {
        // We expect model to potentially be a file path or a Uri.
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            // Without a scheme the string is treated as a file path.
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(model));
            }
        }

        // Returns null rather than throwing when no Uri was built or the Uri loader declines it.
        return uri == null || !uriLoader.b(uri)
          ? null
          : uriLoader.a(uri, width, height, options);
    }

    @Override
    public boolean b(String model) {
        return true;
    }

    /**
     * Loads {@link InputStream}s from {@link String Strings} using
     * {@link Uri#parse(String)} to create the Uri.
     */
    public static class StreamFactory implements Converter<String, InputStream> {
        /**
         * Each factory wraps the registry's Uri loader for the same data type.
         */
        @Override
        public ModelLoader2<String, InputStream> b(ModelLoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.b(Uri.class, InputStream.class));
        }
    }

    /**
     * Loads {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link String Strings}
     * using {@link Uri#parse(String)} to create the Uri.
     */
    public static class ParcelFileDescriptorFactory
            implements Converter<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader2<String, ParcelFileDescriptor> b(
                ModelLoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.b(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * Loads {@link AssetFileDescriptor AssetFileDescriptors} from
     * {@link String Strings} using {@link Uri#parse(String)} to create the Uri.
     */
    public static final class AssetFileDescriptorFactory
            implements Converter<String, AssetFileDescriptor> {

        @Override
        public ModelLoader2<String, AssetFileDescriptor> b(ModelLoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.b(Uri.class, AssetFileDescriptor.class));
        }
    }
}
