package dormerix.a;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/** The game's texts in one language, read from a UTF-8 file of lines "KEY=text|text|..." with a text for
 * each language, in the order of the language menu; a '+' in a text breaks the line.
 */
public final class TextBundleLoader {
    public static int currentLanguage = 0;

    private Hashtable texts = new Hashtable();
    private int languageCount = 0;

    public static TextBundleLoader load(String path, int language) {
        TextBundleLoader bundle = new TextBundleLoader();
        currentLanguage = language;
        try {
            InputStream in = bundle.getClass().getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
            in.close();
            String all = new String(bytes.toByteArray(), "UTF-8");
            int start = 0;
            while (start < all.length()) {
                int end = all.indexOf('\n', start);
                if (end < 0) {
                    end = all.length();
                }
                String line = all.substring(start, end).trim();
                start = end + 1;
                int eq = line.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String[] columns = split(line.substring(eq + 1));
                bundle.languageCount = columns.length;
                String text = language < columns.length ? columns[language] : columns[0];
                bundle.texts.put(line.substring(0, eq), text);
            }
        } catch (Exception e) {
            Logger.log(2, "Reading " + path + " failed");
        }
        return bundle;
    }

    private static String[] split(String line) {
        int count = 1;
        for (int i = line.indexOf('|'); i >= 0; i = line.indexOf('|', i + 1)) {
            count++;
        }
        String[] columns = new String[count];
        int start = 0;
        for (int i = 0; i < count; i++) {
            int end = line.indexOf('|', start);
            columns[i] = end < 0 ? line.substring(start) : line.substring(start, end);
            start = end + 1;
        }
        return columns;
    }

    // the key itself where the file has no text for it
    public final String getText(int language, String key) {
        String text = (String) texts.get(key);
        return text == null ? key : text;
    }

    public final int getLanguageCount() {
        return languageCount;
    }
}
