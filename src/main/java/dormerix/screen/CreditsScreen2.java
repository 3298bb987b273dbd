/*
 * Shows a full-width scrolling text panel, placed with the shared Layout margins, holding the help
 * text. Only a back soft key is set up, and the constructor calls onEnter before the text is set.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class CreditsScreen2 extends PanelScreen
{
    

    public CreditsScreen2()
    {
        super(Layout.MARGIN, Layout.PANEL_Y, (GameController.screenWidth - (2 * Layout.MARGIN)), Layout.PANEL_HEIGHT, true, 0, false, null);

        this.onEnter();

        GameController.texts.getText(OptionsMenu.languageIndex, "TID_HEADER_CREDITS");

        String msg = GameController.texts.getText(OptionsMenu.languageIndex, "TID_HELP_TEXT_FORCE_NO_TOUCH");
        this.setText(msg);

        setupSoftKeys(null, null, MenuImages.back, MenuImages.backSelected);
    }

    /**
     * Back counts as handled only when a parent screen is set, and then it flags a repaint; with
     * no parent it returns false and the key stays unhandled.
     */
    public final boolean onRightSoftKey()
    {
        if (parent != null)
        {
            repaintNeeded = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * No left soft key image is set up, so this key is never handled.
     */
    public final boolean onLeftSoftKey()
    {
        return false;
    }

}
