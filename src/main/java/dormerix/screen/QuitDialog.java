/*
 * Confirmation panel for quitting the current game back to the main menu. OK on the left clears
 * the current screen, stops the game by setting controller state 3 and clearing the scene's paused
 * and running flags, then plays the state music and shows the main menu. The right soft key keeps
 * the PanelScreen behaviour.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

/** Dialog which is shown when player wants to quit the game
 * 
 */
public final class QuitDialog extends PanelScreen {

    /** Constructor
     */
	public QuitDialog(){
        super(Layout.MARGIN, Layout.PANEL_Y,
                GameController.screenWidth - Layout.MARGIN * 2, Layout.PANEL_HEIGHT,
                false);
		onEnter();
        GameController.texts.getText(OptionsMenu.languageIndex,"TID_SURE_QUIT");
        setText(GameController.texts.getText(OptionsMenu.languageIndex,"TID_SURE_QUIT" ));
        setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

    /** Handle left key events
     */
	public final boolean onLeftSoftKey() {
        // State 3 and the cleared flags are set before playStateMusic and showMainMenu run, so
        // those calls see the game as stopped.
        Screen.setCurrent((Screen) null);
        // quit
        GameController.state = 3;
        GameScene.paused = false;
        GameScene.running = false;
        GameController.playStateMusic();
        GameController.showMainMenu();
        
		return true;
	}
}
