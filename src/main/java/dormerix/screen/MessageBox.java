/*
 * Shows a full-screen message. The constructor word-wraps the text to the screen width and loads a
 * numbered sequence of image frames. tick() then draws the wrapped lines centred horizontally,
 * with the first frame beneath them, and centres the whole block vertically.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.system.MenuImages;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MessageBox extends BaseScreen {
	private Vector lines = new Vector();
	private Sprite image;
	private Sprite[] frames;
	private int	currentFrame = 0;
	
	public MessageBox(String title, String message,int textId, String image, int frameCount) {
		tilesEnabled = false;
		logoEnabled = false;
		width  = GameController.screenWidth;
		itemHeight = GameController.screenHeight;
		lines = TextRenderer.wrap(message,"+" ,width, 0);

		setupSoftKeys(MenuImages.ok,MenuImages.okSelected, MenuImages.cancel,MenuImages.cancelSelected);
		frames = new Sprite[frameCount];
		
		try
		{
			for(int i = 0; i < frameCount;i++)
			{
				// Frame i is read from the given prefix plus i plus ".png", so prefix "/fx/star"
				// with 3 frames gives star0.png, star1.png and star2.png. An exception leaves the
				// remaining slots null.
				frames[i] = ImageCache.loadImage(image+i+".png");
			}
		}
		catch (Exception e)
		{
		}
		
		boolean imagesValid = true;
		
		//Validate images
		for(int i = 0; i < frameCount; i++)
		{
			if (frames[i] == null)
			{
				imagesValid = false;
				break;
			}
		}
		
		//If images are missing then load the first image.
		if(!imagesValid)
		{
			// If any frame is missing, the whole sequence is dropped and only frame 0 is kept, so
			// frames has length 1 from here on.
			frames = new Sprite[1];
			frames[0] = ImageCache.loadImage(image+0+".png");
		}
	
		int i = frames.length;
		

	}
	
	
	public final void resetLayout() {
		
	}
	
	public final void drawBackground() {
		titleEnabled = false;
		boolean tl = this.tilesEnabled;
		boolean tt = this.titleEnabled;
	}
	
	public void tick() {
	if(frames!=null)
			image = frames[0];
		
		int itemHeight = GameController.font.getHeight();
		int totalHeight = itemHeight * lines.size();
		int imageHeight = 0;
		
		if (image != null)
		{
			imageHeight  = image.getHeight();
		}
		
		int y = 0;
		// Here itemHeight is the local font height, while this.itemHeight holds the screen height.
		// With a 320-pixel screen, 20-pixel font, 3 lines and a 40-pixel image, y = (320 - 60 -
		// 40) / 2 = 110, so the lines sit at 110, 130 and 150 and the image at 170.
		y = (this.itemHeight - totalHeight - imageHeight ) / 2 ;
		
		int drawY = 0;
		
		for (int i = 0; i < lines.size(); i++) {
			drawY = i * itemHeight + y;
			TextRenderer.drawText((String) lines.elementAt(i), width >> 1, drawY,
					Graphics.HCENTER | Graphics.TOP, 0);
		}
		
		if (image != null)
		{
			Draw.drawImage(image, (width >> 1), drawY + itemHeight, Graphics.HCENTER | Graphics.TOP);
		}
		
	}
}
