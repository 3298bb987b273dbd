/*
 * Builds a vertical column of three character buttons (frog, poodle, mouse) centred on the screen,
 * using locked artwork for the second and third while the previous character's best score is below
 * its threshold. Choosing an item either stores the skin name in HighScores and starts a new
 * round, or, for a locked character, makes an UnlockScreen with the required score the next
 * screen, parented to this menu. Touch activations, reported with indices from 1000 up, and the
 * left soft key both go through onItemSelected, so the unlock checks apply to both paths.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.gameplay.HighScores;
import dormerix.graphics.ImageCache;
import dormerix.system.MenuImages;
import dormerix.widgets.Screen;
import dormerix.widgets.Widget;

/** Menu for selecting the player character
 */
public final class CharacterSelectScreen extends MenuScreen {
	
	
	/**
	 * Unlocked artwork paths indexed 0 frog, 1 poodle, 2 mouse; the other three arrays follow the
	 * same index order.
	 */
	private String[] characterImages = { "/menu/b_char_frog.png", "/menu/b_char_poodle.png", "/menu/b_char_mouse.png" };
	private String[] characterSelectedImages = { "/menu/b_char_frog_s.png", "/menu/b_char_poodle_s.png", "/menu/b_char_mouse_s.png" };
	/**
	 * Locked variants; the constructor only uses indices 1 and 2, since the first character is
	 * always offered unlocked.
	 */
	private String[] lockedImages = { "/menu/b_char_frog_i.png", "/menu/b_char_poodle_i.png", "/menu/b_char_mouse_i.png" };
	private String[] lockedSelectedImages = { "/menu/b_char_frog_i_s.png", "/menu/b_char_poodle_i_s.png", "/menu/b_char_mouse_i_s.png" };
	
	

	/** Initialize new character selection menu
     */
	public CharacterSelectScreen() {
		int[] iconX = {
			0,
			GameController.screenHeight / 2, 
			(GameController.screenWidth / 2 - MenuImages.poodleCharacter.getWidth() / 2), 
			GameController.screenHeight / 2, 
			(GameController.screenWidth - MenuImages.frogCharacter.getWidth()), 
			GameController.screenHeight / 2
		};
		
		showTitle = false;
		setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
		Widget widget;
		// The first item is created unconditionally with its unlocked images.
		widget = createItem("", ImageCache.loadImageFlagged(characterImages[0], true), ImageCache.loadImageFlagged(characterSelectedImages[0], true), ImageCache.loadImageFlagged(characterImages[0], true), true);
		int width = ImageCache.findCached(characterImages[0]).getWidth();
		// Chosen so the middle item is vertically centred: screen centre minus half the poodle
		// height minus the frog height, e.g. height 320 with both images 60 tall gives 160 - 30 -
		// 60 = 70, so the middle row spans 130 to 190 around 160.
		int top = (GameController.screenHeight / 2) - (ImageCache.findCached(characterImages[1]).getHeight() / 2) - ImageCache.findCached(characterImages[0]).getHeight();
		widget.setText((String)null);
		widget.setPosition((GameController.screenWidth - width) / 2, top);
		widget.disableTouch(false);
			
		// This 5000 threshold is repeated in onItemSelected and in the UnlockScreen argument; all
		// three must change together.
		if( HighScores.frogBest < 5000 ){
			widget = createItem("", ImageCache.loadImageFlagged(lockedImages[1], true), ImageCache.loadImageFlagged(lockedSelectedImages[1], true), ImageCache.loadImageFlagged(lockedImages[1], true), true);
		}else{
			widget = createItem("", ImageCache.loadImageFlagged(characterImages[1], true), ImageCache.loadImageFlagged(characterSelectedImages[1], true), ImageCache.loadImageFlagged(characterImages[1], true), true);
		}
		width = ImageCache.findCached(characterImages[1]).getWidth();
		// Each row starts directly below the previous image, with no gap.
		top += ImageCache.findCached(characterImages[0]).getHeight();
		widget.setText((String)null);
		widget.setPosition((GameController.screenWidth - width) / 2, top);
		widget.disableTouch(false);
			
		// The mouse unlocks on the poodle's best score, with a 10000 threshold that is also
		// repeated in onItemSelected.
		if( HighScores.poodleBest < 10000 ){
			widget = createItem("", ImageCache.loadImageFlagged(lockedImages[2], true), ImageCache.loadImageFlagged(lockedSelectedImages[2], true), ImageCache.loadImageFlagged(lockedImages[2], true), true);
		}else{
			widget = createItem("", ImageCache.loadImageFlagged(characterImages[2], true), ImageCache.loadImageFlagged(characterSelectedImages[2], true), ImageCache.loadImageFlagged(characterImages[2], true), true);
		}
		width = ImageCache.findCached(characterImages[2]).getWidth();
		top += ImageCache.findCached(characterImages[1]).getHeight();
		widget.setText((String)null);
		widget.setPosition((GameController.screenWidth - width) / 2, top);
		widget.disableTouch(false);
		
		// The items are placed by absolute positions, so scrolling and list height are reset to
		// zero.
		scrollIndex = 0;
		listHeight = 0;
	}

	
	public final void onResume() {
		super.onResume();
		// Each resume puts the selection back on the first character.
		selectedIndex = 0;
	}
	
	/** Set game parameters to default values and start the game
	 */
	private void startGame() {
		// The scene is reset before the round starts, and running is set only afterwards.
		GameScene.resetScene();
		GameController.getAppData().startRound();
		GameScene.running = true;
		repaintNeeded = true;
	}
	
	/** Select specified item (character) and start the game
     * @param itemIndex index of selected character
     */
	public final void onItemSelected(int itemIndex) {
		if( itemIndex == 0 ){
			HighScores.skinName = "frog";
			startGame();
		}else if( itemIndex == 1 ){
			// check if we have enough unlockable points to get to poodle
			if( HighScores.frogBest < 5000 ){
				// The early return leaves skinName unchanged and starts no game; the UnlockScreen
				// gets the same score it checks against.
				Screen.setNext(new UnlockScreen(5000));
				Screen.getNext().setParent(this);
				repaintNeeded = true;
				return;
			}
			HighScores.skinName = "poodle";
			startGame();
		}else if( itemIndex == 2 ){
			// check if we have enough unlockable points to get to mouse
			if( HighScores.poodleBest < 10000 ) {
				Screen.setNext(new UnlockScreen(10000));
				Screen.getNext().setParent(this);
				repaintNeeded = true;
				return;
			}
			HighScores.skinName = "mouse";
			startGame();
		}
	}

    /** Activate the item
     * @param index index of item
     * @param longpress indicator of long keypress (e.g. left soft key held for several seconds)
     * @return true if item was activated/executed, false otherwise
     */
	public final boolean activate(int index, boolean longpress) {
		if( longpress ) return super.activate(index, longpress);
		// Indices of 1000 and above are item activations, e.g. 1002 becomes onItemSelected(2), the
		// mouse; any other index falls back to the base class.
		if ( index >= 1000) {
			onItemSelected( index - 1000 );
			return true;
		} else {
			return super.activate(index, longpress);
		}
	}

    /** Handle left soft key events
     */
	public final boolean onLeftSoftKey() {
		// Uses the keyboard selection, so locked characters open the UnlockScreen here too.
		onItemSelected( selectedIndex );
		return true;
	}

    /** Handle right soft key events
     */
	public final boolean onRightSoftKey() {
		// Reports the key as handled, with a repaint, only when a parent screen is set; otherwise
		// false leaves it unconsumed.
		if( parent != null ){
			repaintNeeded = true;
			return true;
		}
		return false;
	}

}
