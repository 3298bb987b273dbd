/*
 * Full-width panel telling the player the trial has ended. It pauses the game while shown and has
 * only an OK key. OK clears the next screen and unpauses only if the game was not paused before.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

public final class TrialExpiredScreen extends PanelScreen
{
    private boolean previousLockState;

    public TrialExpiredScreen()
    {
        super(Layout.MARGIN, Layout.PANEL_Y, (GameController.screenWidth - (2 * Layout.MARGIN)), Layout.PANEL_HEIGHT, true);

        this.onEnter();

        GameController.texts.getText(OptionsMenu.languageIndex, "ID_TRIAL_EXPIRED_HEADER");

        this.setText(GameController.texts.getText(OptionsMenu.languageIndex, "ID_TRIAL_EXPIRED_TEXT"));

        setupSoftKeys(MenuImages.ok, MenuImages.okSelected, null, null);

        // Saves the pause state first, so closing the panel does not unpause a game that was
        // already paused.
        this.previousLockState = GameScene.paused;
        GameScene.paused = true;
    }

    public static void applyBounds()
    {
    }

    /**
     * Replaces the panel text with the given string.
     */
    public final void setMessage(String text)
    {
        this.setText(text);
    }

    public final boolean onLeftSoftKey()
    {
        // Clears the next screen before handling the pause restore.
        Screen.setNext(null);

        repaintNeeded = true;

        if (this.previousLockState == false)
        {
            GameScene.paused = false;
        }

        return true;
    }

}
