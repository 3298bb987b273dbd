/*
 * Ranked list of the ten best scores. The constructor builds an encoded label and a name for each
 * HighScores entry once, and drawBackground draws the rows with an icon beside every positive
 * score. Because the text is fixed at construction, later score changes appear only in a new
 * instance.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.gameplay.HighScores;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.system.MenuImages;

/** Screen listing the ten best scores with their names.
 */
public final class HighScoreScreen extends BaseScreen {
	private Sprite icon = null;
	private String[] scoreLabels = null;
	private String[] scoreNames = null;
	
	public HighScoreScreen() {
		super();
		icon = ImageCache.loadImage("/menu/ac.png");
        this.logoEnabled = false;
		// Fixed at ten rows, so HighScores.scores and names need at least ten entries.
		scoreLabels = new String[10];
		scoreNames = new String[10];
		for(int i = 0; i < 10; i++) {
			// A zero or negative score is treated as an empty slot: a placeholder label and an
			// empty name.
			if(HighScores.scores[i] > 0) {
				scoreLabels[i] = GameController.font.encode((i + 1) + ". " + HighScores.scores[i]);
				scoreNames[i] = HighScores.names[i];
			}
			else {
				scoreLabels[i] = GameController.font.encode((i + 1) + ". ---");
				scoreNames[i] = "";
			}
		}
		setupSoftKeys(null, null, MenuImages.back, MenuImages.backSelected);
	}

	public final void drawBackground() {
		super.drawBackground();
		
		// Starts five line heights above the centre so that all ten rows are vertically centred,
		// e.g. height 320 with 16-pixel lines gives rows from 80 to 240.
		int y = GameController.screenHeight / 2 - GameController.font.getLineHeight() * 5;
		for(int i = 0; i < 10; i++) {
			// The icon sits one and a half icon widths in from the right edge, and the name is
			// drawn a quarter icon width to its left.
			int iconX = ((GameController.screenWidth) - icon.getWidth() * 3 / 2);
			TextRenderer.drawText(scoreLabels[i], 1 + icon.getWidth() / 2, y, 20, 0);
			TextRenderer.drawText(scoreNames[i], iconX - icon.getWidth() / 4, y, 24, 0);
			if(HighScores.scores[i] > 0) {
				Draw.drawImage(icon, iconX, y + GameController.font.getLineHeight() / 2 - icon.getHeight() / 2, 20);
			}
			y += GameController.font.getLineHeight();
		}
	}
	
	public final boolean onRightSoftKey() {
		if( parent != null ){
			repaintNeeded = true;
			return true;
		}
		return false;
	}

	public final boolean onLeftSoftKey() {
		return false;
	}
	
	public final void tick() {
		
	}

}
