/*
 * Loads the game's texts for one language. readSettings turns a UTF-8 resource into key/value
 * pairs, split cuts each value at '|' into one text per language, and load keeps only the chosen
 * language's column in a table that getText reads. Font also uses readSettings for its font file.
 * Each load call also sets the static currentLanguage.
 */
package dormerix.a;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/** The game's texts in one language, read from a UTF-8 file of lines "KEY=text|text|..." with a text for
 * each language, in the order of the language menu; a '+' in a text breaks the line.
 */
public final class TextBundleLoader {
    public static int currentLanguage = 0;

    private Hashtable texts = new Hashtable();
    private int languageCount = 0;

    /**
     * Every line needs at least language + 1 columns; languageCount comes from whichever key the
     * table enumerates last.
     */
    public static TextBundleLoader load(String path, int language) {
        TextBundleLoader bundle = new TextBundleLoader();
        currentLanguage = language;
        Hashtable lines = readSettings(path);
        for (Enumeration keys = lines.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            String[] columns = split((String) lines.get(key));
            bundle.languageCount = columns.length;
            bundle.texts.put(key, columns[language]);
        }
        return bundle;
    }

    // the "name=value" lines of a UTF-8 resource; none where it can't be read
    static Hashtable readSettings(String path) {
        Hashtable settings = new Hashtable();
        try {
            InputStream in = TextBundleLoader.class.getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            // The bytes are decoded only after all are read, so multi-byte UTF-8 characters stay
            // whole.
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
                // trim also drops the '\r' of CRLF line ends.
                String line = all.substring(start, end).trim();
                start = end + 1;
                int eq = line.indexOf('=');
                // eq > 0 skips lines without '=' and lines starting with it; a repeated key keeps
                // its last value.
                if (eq > 0) {
                    settings.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (Exception e) {
            // A missing resource or unreadable bytes end here, and the method returns the pairs
            // read so far, often none.
            Logger.log(2, "Reading " + path + " failed");
        }
        return settings;
    }

    private static String[] split(String line) {
        int count = 1;
        // count is one more than the number of '|' signs: "Yes|Ja|Oui" gives 3, and "a||b" keeps
        // an empty middle text.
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

    public final String getText(int language, String key) {
        // Returns null for an unknown key.
        return (String) texts.get(key);
    }

    public final int getLanguageCount() {
        return languageCount;
    }
}
