package dormerix.a;

import java.util.Hashtable;

/** The game's text font: a phone font with the face, style, size, colour and spacing that /font.txt sets.
 */
public final class Font {
    javax.microedition.lcdui.Font face = javax.microedition.lcdui.Font.getDefaultFont();
    int color = 0xFFFFFF;
    private int spacing = 0;
    private int bottomPadding = 0;

    // reads "name=value" lines: face, style, size (MIDP Font constants), color (hex), spacing, padding
    public final void load(String path) {
        Hashtable settings = TextBundleLoader.readSettings(path);
        face = javax.microedition.lcdui.Font.getFont(setting(settings, "face", javax.microedition.lcdui.Font.FACE_SYSTEM, 10),
                setting(settings, "style", javax.microedition.lcdui.Font.STYLE_PLAIN, 10),
                setting(settings, "size", javax.microedition.lcdui.Font.SIZE_MEDIUM, 10));
        color = setting(settings, "color", color, 16);
        spacing = setting(settings, "spacing", spacing, 10);
        bottomPadding = setting(settings, "padding", bottomPadding, 10);
    }

    private static int setting(Hashtable settings, String name, int otherwise, int radix) {
        String value = (String) settings.get(name);
        return value == null ? otherwise : Integer.parseInt(value, radix);
    }

    public final int getHeight() {
        return face.getHeight();
    }

    public final int getLineHeight() {
        return face.getHeight() + spacing;
    }

    public final int getBottomPadding() {
        return bottomPadding;
    }

    // the text as this font shows it: a phone font has every character, so it stays as it is
    public final String encode(String text) {
        return text;
    }
}
