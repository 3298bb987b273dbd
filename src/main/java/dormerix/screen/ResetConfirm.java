/*
 * Confirmation panel for resetting the game. OK reloads texts, resets high scores and clears saved
 * progress. Cancel and OK both report handled only when a parent screen is set.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Progress;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class ResetConfirm extends PanelScreen
{
    public ResetConfirm()
    {
        super(Layout.MARGIN, Layout.PANEL_Y, (GameController.screenWidth - (2 * Layout.MARGIN)), Layout.PANEL_HEIGHT, false);

        // visible2 is false only while onEnter runs and is set back to true straight after.
        this.visible2 = false;

        onEnter();

        this.visible2 = true;

        GameController.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RESETGAME");
        this.setText(GameController.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RESETGAME"));

        setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
    }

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

    public final boolean onLeftSoftKey()
    {
        // The reset runs before the parent check, so texts, high scores and progress are reset
        // even when the key then returns false.
        OptionsMenu.reloadTexts();
        HighScores.reset();
        Progress.reset();

        if (parent != null)
        {
            repaintNeeded = true;
            return true;
        }
        else
        {
            return false;
        }
    }
}
