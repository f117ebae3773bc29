package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File reads and writes with Kotlin's default-argument shape: mask bit 1 means "charset not
 * given", so UTF-8 is used. IO errors are rethrown unchecked.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String readText(File file, Charset charset, int mask) {
        Charset cs = (mask & 1) != 0 || charset == null ? StandardCharsets.UTF_8 : charset;
        try {
            return new String(Files.readAllBytes(file.toPath()), cs);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void writeText(File file, String text, Charset charset, int mask) {
        Charset cs = (mask & 2) != 0 || charset == null ? StandardCharsets.UTF_8 : charset;
        writeBytes(file, text.getBytes(cs));
    }

    public static void writeBytes(File file, byte[] bytes) {
        // A cache file's folder (tts/, subtitle/) is made on its first write.
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
