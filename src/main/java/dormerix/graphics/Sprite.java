package dormerix.graphics;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/** An image from the jar, kept with the path it is cached under.
 */
public final class Sprite {
	public Image image = null;
	public String path = null;
	public boolean transparent = false;

	private static int originX = 0;
	private static int originY = 0;

	public static void setOrigin(int x, int y) {
		originX = x;
		originY = y;
	}

	// returns 1 when the image is loaded, 0 when it could not be read
	public final int load(String path, int width, int height, int[] palette, int[] flags) {
		try {
			image = Image.createImage(path);
		} catch (IOException e) {
			return 0;
		}
		return 1;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}
}
