package dormerix.screen;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

/** Confirmation dialog for aborting the current game and starting over
 */
public final class AbortDialog extends PanelScreen {
	
	public AbortDialog(){
        super(Layout.MARGIN, Layout.PANEL_Y,
                GameController.screenWidth - Layout.MARGIN * 2, Layout.PANEL_HEIGHT,
                false );
		onEnter();
        setText(GameController.texts.getText(OptionsMenu.languageIndex,"ABORT_GAME_TEXT" ));
		setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

    /** Handle right key events
     */
	public final boolean onRightSoftKey() {
		// Cancel only asks for a repaint when the dialog has a parent; without one it returns
		// false and the key is left to the caller.
		if( parent != null ){
			repaintNeeded = true;
			return true;
		}
		return false;
	}

    /** Handle left key events
     */
	public final boolean onLeftSoftKey() {
        // restart the game from a fresh scene
        GameScene.resetScene();
        // The scene is reset before the new StartScreen becomes current, and only then is the game
        // marked running.
        Screen.setCurrent( new StartScreen() );
        GameController.state = 4;
        GameScene.running = true;
        repaintNeeded = true;
		return true;
	}
}
