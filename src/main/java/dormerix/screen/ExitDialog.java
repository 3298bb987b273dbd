package dormerix.screen;

import dormerix.a.GameController;
import dormerix.system.DialogLayout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

/** Dialog asking the player to confirm exiting.
 */
public final class ExitDialog extends PanelScreen {
	
	public ExitDialog(){
		super(DialogLayout.margin, DialogLayout.top,
				GameController.screenWidth - DialogLayout.margin * 2, DialogLayout.height,
				false);
		onEnter();
        GameController.texts.getText(OptionsMenu.languageIndex,"TID_SURE_EXIT");
		setText(GameController.texts.getText(OptionsMenu.languageIndex,"TID_SURE_EXIT" ));
		setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

    /** Handle right soft key events
     */
	public final boolean onRightSoftKey() {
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
