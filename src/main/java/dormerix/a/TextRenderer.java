package dormerix.a;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;

/** Draws text with the game's fonts and wraps it into lines.
 */
public final class TextRenderer {
    private static final int HORIZONTAL = Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT;

    // MIDP's drawString refuses VCENTER, so such a line is placed here by its top
    public static void drawText(String text, int x, int y, int anchor, int fontIndex) {
        Font font = GameController.getFont(fontIndex);
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.getHeight() / 2;
            anchor = (anchor & HORIZONTAL) | Graphics.TOP;
        }
        Graphics g = Draw.getGraphics();
        g.setFont(font.face);
        g.setColor(font.color);
        g.drawString(text, x, y, anchor);
    }

    // a line under the other; VCENTER centres the whole block on y
    public static void drawText(Vector lines, int x, int y, int anchor, int fontIndex) {
        int lineHeight = GameController.getFont(fontIndex).getLineHeight();
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= lines.size() * lineHeight / 2;
            anchor = (anchor & HORIZONTAL) | Graphics.TOP;
        }
        for (int i = 0; i < lines.size(); i++) {
            drawText((String) lines.elementAt(i), x, y + i * lineHeight, anchor, fontIndex);
        }
    }

    // breaks the text at each lineBreak (none when empty), then between words to fit the width
    public static Vector wrap(String text, String lineBreak, int width, int fontIndex) {
        Vector lines = new Vector();
        javax.microedition.lcdui.Font face = GameController.getFont(fontIndex).face;
        int start = 0;
        while (true) {
            int end = lineBreak.length() > 0 ? text.indexOf(lineBreak, start) : -1;
            String line = "";
            String rest = end < 0 ? text.substring(start) : text.substring(start, end);
            int wordStart = 0;
            while (true) {
                int space = rest.indexOf(' ', wordStart);
                String word = space < 0 ? rest.substring(wordStart) : rest.substring(wordStart, space);
                String joined = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && face.stringWidth(joined) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = joined;
                }
                if (space < 0) {
                    break;
                }
                wordStart = space + 1;
            }
            lines.addElement(line);
            if (end < 0) {
                return lines;
            }
            start = end + lineBreak.length();
        }
    }
}
