/*
 * End-of-round summary screen. The constructor takes the distance and gems from GameState and the
 * top score from HighScores, encodes them once and pauses the scene. drawBackground prints the
 * labelled values as a centred column below the logo, ending with a retry question. The left soft
 * key or fire starts a new round, and the right soft key resets controller state and returns to
 * the main menu.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.gameplay.GameScene;
import dormerix.gameplay.HighScores;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.GameState;

/** Results screen shown after a game, offering a retry
 */
public final class ResultsScreen extends BaseScreen {
	private String distanceText = null;
	private String distanceValueText = null;
	private String hiScoreText = null;
	private String hiScoreValue = null;
	private String gemsText = null;
	private String gemsValue = null;
	private String retryText = null;
	
	public ResultsScreen() {
        GameController.texts.getText(OptionsMenu.languageIndex,"TID_HEADER_CREDITS" );
		
        // onEnter runs before the text is built.
        onEnter();
		distanceText = GameController.texts.getText(OptionsMenu.languageIndex,"TID_RESULTS_DIST" );
		// Values are captured at construction, so later changes to GameState are not shown.
		distanceValueText = GameController.font.encode(GameState.distance+"");
		hiScoreText = GameController.texts.getText(OptionsMenu.languageIndex,"TID_HISCORE" );
		// Entry 0 is the best score; HighScoreScreen shows it as rank 1.
		hiScoreValue = GameController.font.encode(HighScores.scores[0]+"");
		gemsText = GameController.texts.getText(OptionsMenu.languageIndex,"TID_RESULTS_GEMS" );
		gemsValue = GameController.font.encode(GameState.gems + "");
		// The localized label gets an encoded question mark appended.
		retryText = GameController.texts.getText(OptionsMenu.languageIndex,"TID_RETRY" ) + GameController.font.encode("?");
		
        // Keeps the scene paused while the results are shown.
        GameScene.paused = true;
        
		setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

	public final void update(float deltaTime) {
		super.update(deltaTime);
	}
	
	public final void drawBackground() {
		super.drawBackground();

		int y = MenuImages.logo.getHeight() + GameController.font.getLineHeight() * 2;
		TextRenderer.drawText(distanceText, GameController.screenWidth / 2, y, 17, 0);
		y+= GameController.font.getLineHeight() * 1;
		TextRenderer.drawText(distanceValueText, GameController.screenWidth / 2, y, 17, 0);
		y+= GameController.font.getLineHeight() * 2;
		TextRenderer.drawText(hiScoreText, GameController.screenWidth / 2, y, 17, 0);
		y+= GameController.font.getLineHeight() * 1;
		TextRenderer.drawText(hiScoreValue, GameController.screenWidth / 2, y, 17, 0);
		y+= GameController.font.getLineHeight() * 2;
		TextRenderer.drawText(gemsText, GameController.screenWidth / 2, y, 17, 0);
		y+= GameController.font.getLineHeight() * 1;
		TextRenderer.drawText(gemsValue, GameController.screenWidth / 2, y, 17, 0);
		y+= GameController.font.getLineHeight() * 2;
		TextRenderer.drawText(retryText, GameController.screenWidth / 2, y, 17, 0);
	}
	
    /** Handle right soft key events
     */
	public final boolean onRightSoftKey() {
		// Controller state is reset and the scene flags cleared before showMainMenu runs.
		GameController.resetState();
        GameScene.paused = false;
        GameScene.running = false;
        GameController.showMainMenu();
		this.repaintNeeded = true;
		return true;
	}
	
    /** Handle left soft key events
     */
	public final boolean onLeftSoftKey() {
	    // Same order as CharacterSelectScreen.startGame: reset the scene, start the round, then
	    // set running.
	    GameScene.resetScene(); // reset gameplay
	    GameController.getAppData().startRound(); // play again
	    GameScene.running = true;
	    this.repaintNeeded = true;
        return true;
	}
	
    /** Handle fire
     */
	public final boolean onFireKey() {
	    // Fire answers the retry question with yes.
	    return onLeftSoftKey();
	}

}
