/*
 * Confirmation panel for leaving the application, with localized text and OK/cancel soft keys. OK
 * on the left calls GameController.clearRunning, while cancel on the right replaces the current
 * screen with a newly built MainMenu instead of returning to a parent.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

/** Dialog asking the player to confirm exiting.
 */
public final class ExitDialog extends PanelScreen {
	
	public ExitDialog(){
		super(Layout.MARGIN, Layout.PANEL_Y,
				GameController.screenWidth - Layout.MARGIN * 2, Layout.PANEL_HEIGHT,
				false);
		onEnter();
        GameController.texts.getText(OptionsMenu.languageIndex,"TID_SURE_EXIT");
		setText(GameController.texts.getText(OptionsMenu.languageIndex,"TID_SURE_EXIT" ));
		setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

    /** Handle right soft key events
     */
	public final boolean onRightSoftKey() {
		// Cancel always lands on a fresh MainMenu, whichever screen opened the dialog.
		Screen.setCurrent(new MainMenu());
		return true;
	}

    /** Handle left soft key events
     */
	public final boolean onLeftSoftKey() {
		GameController.clearRunning();
		return true;
	}
}
