package dormerix.a;

import java.io.InputStream;

/** The game's text font: a phone font with the face, style, size, colour and spacing that /font.txt sets.
 */
public final class Font {
    javax.microedition.lcdui.Font face = javax.microedition.lcdui.Font.getDefaultFont();
    int color = 0xFFFFFF;
    private int spacing = 0;
    private int bottomPadding = 0;

    // reads "name=value" lines: face, style, size (MIDP Font constants), color (hex), spacing, padding
    public final void load(String path) {
        int faceType = javax.microedition.lcdui.Font.FACE_SYSTEM;
        int style = javax.microedition.lcdui.Font.STYLE_PLAIN;
        int size = javax.microedition.lcdui.Font.SIZE_MEDIUM;
        try {
            InputStream in = getClass().getResourceAsStream(path);
            StringBuffer text = new StringBuffer();
            int c;
            while ((c = in.read()) != -1) {
                text.append((char) c);
            }
            in.close();
            int start = 0;
            String all = text.toString();
            while (start < all.length()) {
                int end = all.indexOf('\n', start);
                if (end < 0) {
                    end = all.length();
                }
                String line = all.substring(start, end).trim();
                start = end + 1;
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String name = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                if (name.equals("face")) {
                    faceType = Integer.parseInt(value);
                } else if (name.equals("style")) {
                    style = Integer.parseInt(value);
                } else if (name.equals("size")) {
                    size = Integer.parseInt(value);
                } else if (name.equals("color")) {
                    color = Integer.parseInt(value, 16);
                } else if (name.equals("spacing")) {
                    spacing = Integer.parseInt(value);
                } else if (name.equals("padding")) {
                    bottomPadding = Integer.parseInt(value);
                }
            }
        } catch (Exception e) {
            Logger.log(2, "Reading " + path + " failed");
        }
        face = javax.microedition.lcdui.Font.getFont(faceType, style, size);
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
