/*
 * Runs only when the word repository count is zero: makes sure a word library text file exists in
 * the app files directory, downloads it if absent, reads it as UTF-8 lines and hands them to
 * ImportWordsBlock through CollectionUtils.launch. Any throwable, checked ones included, leaves
 * run unchanged by way of sneakyThrow.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the empty word store from the word library file, downloading the file first when it is missing.
 */
public final class WordLibraryLoader implements Runnable {
    /**
     * Source of the view model and the context; requireContext throws for an unattached fragment,
     * so run then fails.
     */
    public final WordLibraryFragment fragment;

    @Override
    public final void run() {
        try {
            WordLibraryFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A nonzero count leaves run with nothing to do, so a populated store is never
            // imported again.
            if (fragment.getViewModel().getRepository().getWordCount() == 0) {
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                File pathName = new File(ZipUtils.getFilesDirPath(requireContext) + "/wordlibrary.txt");
                // An existing file is reused without checking its content; only an absent file
                // triggers the download.
                if (!pathName.exists()) {
                    InputStream stream = new URL("https://files.example/dict/wordlibrary.txt").openStream();
                    byte[] bytes;
                    try {
                        Intrinsics.checkNotNullExpressionValue(stream, "URL(\"https://files.example/\u2026ibrary.txt\").openStream()");
                        Intrinsics.checkNotNullParameter(stream, "<this>");
                        // Capacity is the larger of 8192 and the stream's available estimate, so
                        // 20000 available gives 20000; the whole body is held in memory before
                        // anything reaches disk.
                        int bufferSize = Math.max(8192, stream.available());
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
                        CollectionUtils.copyStream(stream, buffer, 0, 2);
                        bytes = buffer.toByteArray();
                    } finally {
                        stream.close();
                    }
                    Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
                    // If writing fails, the stream is closed and the partial file deleted before
                    // rethrowing, so the next run finds no file and downloads again instead of
                    // reading a truncated copy.
                    FileOutputStream output = new FileOutputStream(pathName);
                    try {
                        output.write(bytes);
                        output.close();
                    } catch (Throwable e) {
                        try {
                            output.close();
                        } finally {
                            pathName.delete();
                        }
                        throw e;
                    }
                }
                Charset charset = Charsets.UTF_8;
                Intrinsics.checkNotNullParameter(pathName, "<this>");
                Intrinsics.checkNotNullParameter(charset, "charset");
                ArrayList<String> lines = new ArrayList<>();
                Intrinsics.checkNotNullParameter(pathName, "<this>");
                Intrinsics.checkNotNullParameter(charset, "charset");
                InputStream it = new FileInputStream(pathName);
                BufferedReader reader = new BufferedReader(new InputStreamReader(it, charset));
                Intrinsics.checkNotNullParameter(reader, "<this>");
                try {
                    Intrinsics.checkNotNullParameter(reader, "<this>");
                    ItemSequence seq = new ReaderLineSequence(reader);
                    Intrinsics.checkNotNullParameter(seq, "<this>");
                    // The line sequence is wrapped in OnceSequence unless it already is one, then
                    // iterated a single time, appending each line in file order.
                    Iterator iterator = ((!(seq instanceof OnceSequence)) ? new OnceSequence(seq) : seq).iterator();
                    while (iterator.hasNext()) {
                        String it1 = (String) iterator.next();
                        Intrinsics.checkNotNullParameter(it1, "it");
                        lines.add(it1);
                    }
                } catch (Throwable th) {
                    // On a read failure the reader goes to closeFinally together with the failure
                    // before the error propagates; the success path below passes null instead.
                    try {
                        throw th;
                    } finally {
                        CollectionUtils.closeFinally(reader, th);
                    }
                }
                CollectionUtils.closeFinally(reader, null);
                WordLibraryViewModel viewModel = fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(lines, "readLines");
                // The import block receives the complete list, so nothing is handed over until the
                // whole file has been read.
                CollectionUtils.launch(viewModel, null, null,
                        new ImportWordsBlock(viewModel, lines, null), 3,
                        null);
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; this throw only satisfies the compiler, and the original
            // throwable reaches the caller of run.
            throw sneakyThrow(th);
        }
    }

    public WordLibraryLoader(WordLibraryFragment fragment) {
        this.fragment = fragment;
    }

    // Rethrows checked exceptions without declaring them on run()
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is, without wrapping.
        throw (T) thrown;
    }
}
