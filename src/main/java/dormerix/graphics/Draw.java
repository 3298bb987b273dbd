/*
 * Routes drawing through one static MIDP Graphics: callers install it with setGraphics, then the
 * color, fill, clip and image calls forward to it, drawing a Sprite through its image field, and
 * flush hands the frame to the game engine. drawRotated and drawClipped pass anchor 0, which MIDP
 * treats as TOP|LEFT, so their x and y mark the top-left corner. scaleImage builds a new RGB image
 * by bilinear resampling.
 */
package dormerix.graphics;

import dormerix.a.GameController;
import dormerix.system.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Draw {
	
	/**
	 * Each method dereferences this, so setGraphics must run before any draw call.
	 */
	private static Graphics graphics = null;

	// there is only one graphics for whole application
	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	public static Graphics getGraphics() {
		return graphics;
	}

	public static void flush() {
		Application.gameEngine.flushScreen();
	}

	public static void setColor(int color) {
		graphics.setColor(color);
	}
	
	public static void fillRect(int left, int top, int width, int height) {
		graphics.fillRect(left, top, width, height);
	}
	
	public static void setClip(int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height);
	}

	public static void drawImage(Sprite img, int x, int y, int anchor) {
		graphics.drawImage(img.image, x, y, anchor);
	}
	
	public static void drawRegion(Sprite sprite, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
		graphics.drawRegion(sprite.image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
	}
	
	public static Image scaleImage(Image image, int width, int height) {
		return resampleImage(image, width, height, true);
	}
    
	public static void drawRotated(Sprite image, float xcenter, float ycenter, float anchorX, float anchorY, float scale, float opacity, float rotation) {
		
		if (image == null)
			return;
		
		int imgWidth = image.getWidth();
		// Source origin is always 0,0 and the region is the full image, so the whole sprite is
		// copied.
		float x_src = 0*imgWidth;
		float y_src = 0*image.getHeight();
		float src_w = image.getWidth() -x_src;
		float src_h = image.getHeight() -y_src;
		
		// the transform values are MIDP drawRegion transforms
		if (rotation == 0)
		{
			// Only a rotation of exactly 0, 90, 180 or 270 reaches a draw call; transforms 0, 5, 3
			// and 6 are TRANS_NONE, TRANS_ROT90, TRANS_ROT180 and TRANS_ROT270.
			graphics.drawRegion(image.image, (int)x_src, (int)y_src, (int)src_w, (int)src_h, 0, (int)xcenter, (int)ycenter, 0);	
		}
			
		else if(rotation ==90f)
		{  
			graphics.drawRegion(image.image, (int)x_src, (int)y_src, (int)src_w, (int)src_h, 5, (int)xcenter, (int)ycenter, 0);
		}
		else if(rotation ==180f)
		{
			graphics.drawRegion(image.image, (int)x_src, (int)y_src, (int)src_w, (int)src_h, 3, (int)xcenter, (int)ycenter, 0);
		}
		else if(rotation ==270f)
		{
			graphics.drawRegion(image.image, (int)x_src, (int)y_src, (int)src_w, (int)src_h, 6, (int)xcenter, (int)ycenter, 0);
		}            
	}
    
	public static void drawClipped(Sprite image, float xcenter, float ycenter, float anchorX, float anchorY, float scale, float opacity) {
		
		if (image == null)
				return;
		
		int imgWidth = image.getWidth();
				
		float x_src = 0*imgWidth;
		float y_src = 0*image.getHeight();
		float src_w = image.getWidth() -x_src;
		float src_h = image.getHeight() -y_src;
		
	// skip sprites lying entirely off screen
	if ((int)xcenter < GameController.screenWidth && (int)xcenter + (int)src_w > 0
			&& (int)ycenter < GameController.screenHeight && (int)ycenter + (int)src_h > 0)
	{
		// For example, a 32-pixel-wide sprite at x -30 still draws since -30 + 32 > 0, while at x
		// -32 it is skipped.
		graphics.drawRegion(image.image, (int)x_src, (int)y_src, (int)src_w, (int)src_h, 0, (int)xcenter, (int)ycenter, 0);
	}
		
	}
    

	/**
	 * Returns the image itself when the size already matches and null when getRGB throws;
	 * otherwise it fills a new ARGB buffer pixel by pixel.
	 */
	private static Image resampleImage(Image image, int width, int height, boolean resampleAlpha) {
		int[] dst = new int[width * height];
		int[] src = new int[image.getWidth() * image.getHeight()];

		if(image.getWidth() == width && image.getHeight() == height)
			return image;

		try {
			image.getRGB(src, 0, image.getWidth(), 0, 0, image .getWidth(), image
					.getHeight());
		} catch (Exception e) {
			return null;
		}
		
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		int tgtHeight = height;
		int tgtWidth = width;
		int[] tgt = dst;
		// bilinear resampling in 12-bit fixed point
		long ux = srcWidth * 4096 / tgtWidth;
		long uy = srcHeight * 4096 / tgtHeight;
		for (int tx = 0; tx < tgtWidth; tx++) {
			for (int ty = 0; ty < tgtHeight; ty++) {

				long sX = tx * ux;
				long sY = ty * uy;
				// Splits the position into an integer part (still scaled by 4096) and a fraction;
				// for tx 1 above, sX 6144 gives sXi 4096 and sXf 2048, a half-pixel weight.
				long sXi = sX / 4096L << 12;
				long sYi = sY / 4096L << 12;
				long sXf = sX - sXi;
				long sYf = sY - sYi;
				long sXf2 = 4096L - sXf;
				long sYf2 = 4096L - sYf;
				long sXn;
				// On the last column or row the neighbour is clamped to the same pixel, so reads
				// stay inside src.
				if (sXi + 4096L >= srcWidth * 4096) {
					sXn = sXi;
				} else {
					sXn = sXi + 4096L;
				}
				long sYn;
				if (sYi + 4096L >= srcHeight * 4096) {
					sYn = sYi;
				} else {
					sYn = sYi + 4096L;
				}
				// Both parts carry the 4096 scale, so dividing their sum by 4096 gives the
				// row-major index x + y * srcWidth.
				long b = src[(int) ((sXi + sYi * srcWidth) / 4096L)] & 0xff;
				long g = src[(int) ((sXi + sYi * srcWidth) / 4096L)] >> 8 & 0xff;
				long r = src[(int) ((sXi + sYi * srcWidth) / 4096L)] >> 16 & 0xff;
				// Alpha comes from this one sample; only the colour channels are blended.
				long a = src[(int) ((sXi + sYi * srcWidth) / 4096L)] >> 24;
				long b2 = src[(int) (sXn + sYi * srcWidth) / 4096] & 0xff;
				long g2 = src[(int) (sXn + sYi * srcWidth) / 4096] >> 8 & 0xff;
				long r2 = src[(int) (sXn + sYi * srcWidth) / 4096] >> 16 & 0xff;
				
				
				long b3 = src[(int) (sXn + sYn * srcWidth) / 4096] & 0xff;
				long g3 = src[(int) (sXn + sYn * srcWidth) / 4096] >> 8 & 0xff;
				long r3 = src[(int) (sXn + sYn * srcWidth) / 4096] >> 16 & 0xff;
				long b4 = src[(int) (sXi + sYn * srcWidth) / 4096] & 0xff;
				long g4 = src[(int) (sXi + sYn * srcWidth) / 4096] >> 8 & 0xff;
				long r4 = src[(int) (sXi + sYn * srcWidth) / 4096] >> 16 & 0xff;
				
				// Each channel blends across with sXf2 and sXf, then down with sYf2 and sYf,
				// dividing by 4096 after each stage to get back to 0-255.
				tgt[tx + ty * tgtWidth] = (int) (((b * sXf2 + b2 * sXf) / 4096L * sYf2 + (b4 * sXf2 + b3 * sXf) / 4096L * sYf)
						/ 4096L) + ((int) (((g * sXf2 + g2 * sXf) / 4096L * sYf2 + (g4 * sXf2 + g3 * sXf) / 4096L * sYf)
						/ 4096L) << 8) + ((int) (((r * sXf2 + r2 * sXf) / 4096L * sYf2
						+ (r4 * sXf2 + r3 * sXf) / 4096L * sYf) / 4096L) << 16) + ((int) a << 24);
			}
		}

		Image scaled = Image.createRGBImage(dst, width, height, true);

		return scaled;
	}
    
}
