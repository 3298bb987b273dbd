/*
 * Panel showing the localized credits text with a back soft key only. The vertical, sizeMode and
 * beam arguments are not read; main is passed on to the PanelScreen constructor. The left soft key
 * is never consumed, and the right soft key is consumed only when a parent screen is set.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

/** Displays credits information for the game
 * 
 */
public final class CreditsScreen extends PanelScreen {
	public CreditsScreen(boolean vertical, int sizeMode, boolean beam, Screen main){
        super(Layout.MARGIN, Layout.PANEL_Y,
                GameController.screenWidth - Layout.MARGIN * 2, Layout.PANEL_HEIGHT,
                true, 0, false, main );
		onEnter();
        GameController.texts.getText(OptionsMenu.languageIndex,"TID_HEADER_CREDITS");
		setText(GameController.texts.getText(OptionsMenu.languageIndex,"TID_CREDITS_TEXT" ));
		setupSoftKeys(null, null, MenuImages.back, MenuImages.backSelected);
	}

    /** Handle right soft key events
     */
	public final boolean onRightSoftKey() {
		// Without a parent there is nothing to return to, so false leaves the key unhandled.
		if( parent != null ){
			repaintNeeded = true;
			return true;
		}
		return false;
	}

    /** Handle left soft key events
     */
	public final boolean onLeftSoftKey() {
		return false;
	}
}
