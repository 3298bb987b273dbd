/*
 * End-of-round results screen. It reads distance and gems from GameState once in the constructor,
 * formats them through the font, and pauses the game. drawBackground stacks the lines centred
 * below the logo. Fire or the left soft key starts a new round, and the right soft key resets
 * state and returns to the main menu.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.gameplay.GameScene;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.GameState;

public final class ResultsScreen2 extends BaseScreen
{
    private String highScoreTitle = null;

    private String distanceLabel = null;
    private String distanceValue = null;

    private String gemsLabel = null;
    private String gemsValue = null;

    private String retryLabel = null;

    
    public ResultsScreen2()
    {        
        GameController.texts.getText(OptionsMenu.languageIndex, "TID_HEADER_CREDITS");
        
        this.onEnter();

        highScoreTitle = GameController.texts.getText(OptionsMenu.languageIndex, "TID_NEW_HIGHSCORE");

        distanceLabel = GameController.texts.getText(OptionsMenu.languageIndex, "TID_RESULTS_DIST");
        // Numbers are turned into strings and passed through font.encode before drawing, in the
        // same way as the question mark added to the retry label.
        distanceValue = GameController.font.encode("" + GameState.distance);

        gemsLabel = GameController.texts.getText(OptionsMenu.languageIndex, "TID_RESULTS_GEMS");
        gemsValue = GameController.font.encode("" + GameState.gems);

        retryLabel = GameController.texts.getText(OptionsMenu.languageIndex, "TID_RETRY");
        retryLabel += GameController.font.encode("?");

        // The game stays paused while the results show.
        GameScene.paused = true;

        setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
    }

    public final void update(float dt)
    {
        super.update(dt);
    }

    public final void drawBackground()
    {
        super.drawBackground();

        // Text starts at y = 10 without a logo, and otherwise one font height below the logo. For
        // example, with a 60-high logo and 16-high font, lines fall at 76, 108, 124, 156, 172 and
        // 204.
        int y = 10;

        if (MenuImages.logo != null)
        {
            y = MenuImages.logo.getHeight() + GameController.font.getHeight();
        }

        TextRenderer.drawText(this.highScoreTitle, GameController.screenWidth / 2, y, 17, 0);
        y += 2 * GameController.font.getHeight();
        
        TextRenderer.drawText(this.distanceLabel, GameController.screenWidth / 2, y, 17, 0);
        y += 1 * GameController.font.getHeight();
        TextRenderer.drawText(this.distanceValue, GameController.screenWidth / 2, y, 17, 0);

        y += 2 * GameController.font.getHeight();
        TextRenderer.drawText(this.gemsLabel, GameController.screenWidth / 2, y, 17, 0);
        y += 1 * GameController.font.getHeight();
        TextRenderer.drawText(this.gemsValue, GameController.screenWidth / 2, y, 17, 0);

        y += 2 * GameController.font.getHeight();

        TextRenderer.drawText(this.retryLabel, GameController.screenWidth / 2, y, 17, 0);
    }

    public final boolean onRightSoftKey()
    {
        // Clears the pause and running flags before showing the main menu, so the scene does not
        // carry on behind it.
        GameController.resetState();
        GameScene.paused = false;
        GameScene.running = false;

        GameController.showMainMenu();
        repaintNeeded = true;
        return true;
    }

    /**
     * Fire acts like the left soft key and retries.
     */
    public final boolean onFireKey()
    {
        return this.onLeftSoftKey();
    }

    public final boolean onLeftSoftKey()
    {
        // Resets the scene, starts a new round in the app data, then marks the scene as running.
        GameScene.resetScene();
        GameController.getAppData().startRound();
        GameScene.running = true;
        repaintNeeded = true;
        return true;
    }

    
}
