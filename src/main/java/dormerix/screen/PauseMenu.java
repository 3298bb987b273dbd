/*
 * Four-item localized pause menu (resume, restart, options, quit) shown over gameplay;
 * constructing it sets GameScene.paused. Resume clears the next screen, giving a parent
 * StartScreen when none is set, and each other item makes an AbortDialog, OptionsMenu or
 * QuitDialog the next screen with this menu as its parent. resetLayout fits the list into one
 * 180-pixel row at the bottom of the screen.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

/** Pause menu shown during gameplay
 */
public final class PauseMenu extends MenuScreen {
	
	
	public PauseMenu() {
		super();
		showTitle = false;
		boolean wasPaused = GameScene.paused;
		// The game pauses as soon as the menu is built; the fire key handler in StartScreen clears
		// the flag again.
		GameScene.paused = true;
		addItem(GameController.texts.getText(OptionsMenu.languageIndex,"TID_RESUME" ));
		addItem(GameController.texts.getText(OptionsMenu.languageIndex,"TID_RESTART" ));
		addItem(GameController.texts.getText(OptionsMenu.languageIndex,"TID_OPTIONS" ));
		addItem(GameController.texts.getText(OptionsMenu.languageIndex,"TID_QUIT" ));
        setupSoftKeys(MenuImages.ok, MenuImages.okSelected, null, null);
        GameController.texts.getText(OptionsMenu.languageIndex,"TID_HEADER_PAUSE");
	}

	
	/** On entry activation of menu
	 */
	public final void onResume() {
		super.onResume();
		// Every resume puts the selection back on the resume item.
		selectedIndex = 0;
	}
	
    public final void resetLayout() {
        rowHeight = 180;
        // Leaves 22 pixels under the row, e.g. height 320 gives top = 320 - 22 - 180 = 118.
        int top = GameController.screenHeight - 2 * 11 - rowHeight;
        int width = GameController.screenWidth;
        this.left = 0; 
        this.top = top;
        this.width = width;
        itemHeight = rowHeight;
    }

	 public final void onItemSelected(int itemIndex) {
		 switch( itemIndex ){
	     case 0: // resume
		     // Makes sure resume has a screen under it, creating a new StartScreen when none is
		     // set.
		     if( getParent() == null ) {
			     setParent(new StartScreen());
		     }
		     Screen.setNext(null);
		     repaintNeeded = true;
		     break;
		 case 1: // restart the game
		     Screen.setNext(new AbortDialog());
		     Screen.getNext().setParent(this);
			 repaintNeeded = true;
			 break;
		 case 2: // options
			 Screen.setNext(new OptionsMenu());
			 Screen.getNext().setParent(this);
			 repaintNeeded = true;
			 break;
		 case 3: // quit the game
			 Screen.setNext(new QuitDialog());
			 Screen.getNext().setParent(this);
			 repaintNeeded = true;
		     break;
		 }
	 }

	 public final boolean activate(int index, boolean longpress ) {
		 if( longpress ){
			 return super.activate(index, longpress);
		 }else{
			 // Every short press is taken as an item activation, e.g. 1001 maps to item 1,
			 // restart.
			 onItemSelected( index - 1000 );
			 return true;
		 }
	 }

    /** Handle left soft key events
     */
	public final boolean onLeftSoftKey() {
		onItemSelected( selectedIndex );
		return true;
	}

}
