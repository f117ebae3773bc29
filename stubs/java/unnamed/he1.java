// Stand-in for the OCR SDK's client singleton (OCR.getInstance(context)), which is not served.
// initAccessToken answers at once with a locally made token, so the app's start-up code runs.
// recognizeAccurate stands in for the cloud text recognition: it hands the image to Debian's
// tesseract-ocr and gives back the lines it reads, in the SDK's result form.
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class he1 {
    private static he1 instance;

    public final Context context;
    public le1 accessToken;

    private he1(Context context) {
        this.context = context;
    }

    /** The client for this process. */
    public static synchronized he1 a(Context context) {
        if (instance == null) {
            instance = new he1(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Asks for an access token; the listener hears the result before this returns. */
    public void c(ie1<le1> listener, Context context) {
        if (context == null) {
            if (listener != null) listener.b(new je1(1, "no context"));
            return;
        }
        if (accessToken == null) {
            accessToken = new le1(UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        }
        if (listener != null) listener.a(accessToken);
    }

    /**
     * The text lines of the image at imagePath, read by Debian's tesseract-ocr, as the SDK's
     * accurate-recognition result (JSON: words_result with each line's words and location). The
     * SDK's language type picks tesseract's languages, those of them that are installed.
     */
    public String recognizeAccurate(String imagePath, String languageType) {
        List<String> command = new ArrayList<>(Arrays.asList("tesseract", imagePath, "stdout"));
        StringBuilder languages = new StringBuilder();
        for (String language : LANGUAGES.getOrDefault(languageType, new String[]{"eng", "chi_sim"})) {
            if (installedLanguages().contains(language)) {
                languages.append(languages.length() == 0 ? "" : "+").append(language);
            }
        }
        if (languages.length() > 0) {
            command.add("-l");
            command.add(languages.toString());
        }
        command.add("tsv");
        List<String> rows = run(command);
        // TSV rows: level, page, block, paragraph, line, word, left, top, width, height, conf, text.
        // Level 4 is a line's box, level 5 a word in it.
        Map<String, JSONObject> lines = new LinkedHashMap<>();
        try {
            for (String row : rows) {
                String[] cells = row.split("\t", -1);
                if (cells.length < 12 || !cells[0].matches("[45]")) continue;
                String key = cells[1] + "/" + cells[2] + "/" + cells[3] + "/" + cells[4];
                if (cells[0].equals("4")) {
                    JSONObject location = new JSONObject().put("left", Integer.parseInt(cells[6])).put("top", Integer.parseInt(cells[7]))
                            .put("width", Integer.parseInt(cells[8])).put("height", Integer.parseInt(cells[9]));
                    lines.put(key, new JSONObject().put("words", "").put("location", location).put("chars", new JSONArray()));
                } else if (lines.containsKey(key) && !cells[11].trim().isEmpty()) {
                    JSONObject line = lines.get(key);
                    String words = line.getString("words");
                    line.put("words", words.isEmpty() ? cells[11].trim() : words + " " + cells[11].trim());
                }
            }
            JSONArray wordsResult = new JSONArray();
            for (JSONObject line : lines.values()) {
                // Chinese characters come as separate words; they join without spaces.
                String words = line.getString("words").replaceAll("(?<=[\\u3400-\\u9fff]) (?=[\\u3400-\\u9fff])", "");
                if (!words.isEmpty()) wordsResult.put(line.put("words", words));
            }
            return new JSONObject().put("log_id", System.currentTimeMillis()).put("direction", 0)
                    .put("words_result_num", wordsResult.length()).put("words_result", wordsResult).toString();
        } catch (JSONException e) {
            throw new je1(1, e.toString());
        }
    }

    /** The tesseract languages of each SDK language type. */
    private static final Map<String, String[]> LANGUAGES = new HashMap<>();

    static {
        LANGUAGES.put("ENG", new String[]{"eng"});
        // English first: with Chinese first, tesseract loses the spaces between short English words.
        LANGUAGES.put("CHN_ENG", new String[]{"eng", "chi_sim"});
        LANGUAGES.put("JAP", new String[]{"jpn"});
        LANGUAGES.put("KOR", new String[]{"kor"});
    }

    private static List<String> installed;

    private static synchronized List<String> installedLanguages() {
        if (installed == null) {
            installed = run(Arrays.asList("tesseract", "--list-langs"));
        }
        return installed;
    }

    /** Runs the command and returns its output's lines; a failure to run or a non-zero exit is an error. */
    private static List<String> run(List<String> command) {
        try {
            ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads are much slower on a busy machine.
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = builder.start();
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line);
            }
            if (process.waitFor() != 0) throw new je1(1, "tesseract failed: " + command);
            return lines;
        } catch (IOException e) {
            throw new je1(1, "tesseract can't run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new je1(1, "interrupted");
        }
    }
}
