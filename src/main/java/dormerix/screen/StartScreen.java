/*
 * In-game HUD screen drawn over gameplay: score, coin count, three life indicators, combo graphics
 * and a start prompt. Two widget buttons with ids 10 and 11 buy power modes for 15 and 25 coins,
 * and command keys 49 and 51 buy the same modes with a coin check. update enables each button only
 * when the coins cover it and GameScene.powerMode is negative. The right soft key or onHide makes
 * a PauseMenu parented to this screen the next screen, and the fire key starts, resumes or
 * shortens the hero's timers.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.gameplay.GameScene;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Renderer;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.GameState;
import dormerix.widgets.Screen;
import dormerix.widgets.Widget;
import java.util.Vector;

/** In-game screen drawing the HUD and the two power-up buttons
 */
public final class StartScreen extends Screen {
	private Sprite icon = null;
	private Sprite[] upButtons = null;
	private Vector startText = null;
	
	public StartScreen() {
		
		// initialize the menu
        super();
 		this.visible = false;
        
		// initialize text elements
		icon = ImageCache.loadImage("/menu/ac.png");
		
		upButtons = new Sprite[2];
		upButtons[0] = ImageCache.loadImage("/menu/up_empty.png");
		upButtons[1] = ImageCache.loadImage("/menu/up_full.png");
	
		// The prompt is wrapped to 90% of the screen width, e.g. 216 pixels on a 240-pixel screen.
		startText = TextRenderer.wrap(GameController.texts.getText(OptionsMenu.languageIndex,"TID_START_PRESS_N" ), "", GameController.screenWidth * 9 / 10, 0);
        
        Sprite aiSprite = ImageCache.loadImage("/menu/ai_button.png");
        Sprite aiSpriteS = ImageCache.loadImage("/menu/ai_button_s.png");
        Sprite aiSpriteN = ImageCache.loadImage("/menu/ai_button_n.png");
    	int x = 0;
    	int y = GameController.screenHeight - aiSprite.getHeight();
    	// Bottom-left button with id 10; update and activate find it by this id.
    	Widget widget = new Widget(x, y, aiSprite, aiSpriteS, aiSpriteN, 10);
    	widget.setOwner(this);
    	this.addWidget(widget);

        Sprite wofSprite = ImageCache.loadImage("/menu/wof_button.png");
        Sprite wofSpriteS = ImageCache.loadImage("/menu/wof_button_s.png");
        Sprite wofSpriteN = ImageCache.loadImage("/menu/wof_button_n.png");
        // Placed left of the pause soft-key image with a gap of a tenth of its width, e.g. 240 -
        // 33 - 50 = 157 for a 30-pixel pause image and a 50-pixel button.
        x = GameController.screenWidth - 11 * MenuImages.pause.getWidth() / 10 - wofSprite.getWidth();
    	y = GameController.screenHeight - wofSprite.getHeight();
    	widget = new Widget(x, y, wofSprite, wofSpriteS, wofSpriteN, 11);
    	widget.setOwner(this);
    	this.addWidget(widget);
        
        // initialize soft keys
    	setupSoftKeys(null, null, MenuImages.pause, MenuImages.pause);
	}
	
	/** Draw the start screen
	 */
    public final void drawBackground() {

    	// draw this string at the top left corner 
    	TextRenderer.drawText(GameController.font.encode(GameState.scoreText), 1, 1, 20, 0);
        // draw the coins
    	Draw.drawImage(icon, 1, 1 + GameController.font.getLineHeight(), 20 );
    	// The coin count is drawn right of the icon, level with the icon's middle.
    	TextRenderer.drawText(GameController.font.encode((HighScores.coins) + ""), 1 + icon.getWidth(), 1 + GameController.font.getLineHeight() + icon.getHeight() / 2, 6, 0);
    	
    	
    	// Three indicators from the right edge: the rightmost is full only at 3 lives, the middle
    	// at 2 or more, the leftmost at 1 or more, e.g. 2 lives gives empty, full, full from the
    	// right.
    	if( GameState.lives == 3 ){
    		Draw.drawImage(upButtons[1], GameController.screenWidth - 1 , 1, 24 );
    	}else{
    		Draw.drawImage(upButtons[0], GameController.screenWidth - 1 , 1, 24 );
    	}
    	if( GameState.lives >= 2 ){
    		Draw.drawImage(upButtons[1], GameController.screenWidth - 1 - upButtons[0].getWidth(), 1, 24 );
    	}else{
    		Draw.drawImage(upButtons[0], GameController.screenWidth - 1 - upButtons[0].getWidth(), 1, 24 );
    	}
    	if( GameState.lives > 0 ){
    		Draw.drawImage(upButtons[1], GameController.screenWidth - 1 - 2 * upButtons[0].getWidth(), 1, 24 );
    	}else{
    		Draw.drawImage(upButtons[0], GameController.screenWidth - 1 - 2 * upButtons[0].getWidth(), 1, 24 );
    	}
    	
    	if( GameScene.comboTimer > 0 ) {
        	// draw currect combo and collected
        	int index = 0;
        	// Below 150 the frame is 0 or 1 (0 for 0-99, 1 for 100-149); from 150 it cycles
        	// through 3 to 5, e.g. 260 gives 3 + (110 / 100) % 3 = 4.
        	if(GameScene.comboTimer < 150) {
        		index = (GameScene.comboTimer / 100) % 3;
        	}
        	else {
        		index = 3 + ((GameScene.comboTimer - 150) / 100) % 3;
        	}
        	Draw.drawImage(Renderer.comboImages[index], GameController.screenWidth / 2, upButtons[0].getHeight() / 10, 17);
            // A second index, capped at 5 and mapped through comboFrames, picks the image whose
            // height places the number below the combo image.
            index = GameScene.comboTimer / 50;
            if (index > 5) index = 5;
            index = GameScene.comboFrames[index];
        	// comboNumbers is indexed by combo minus 2, so a positive comboTimer needs a combo of
        	// at least 2.
        	Draw.drawImage(Renderer.comboNumbers[GameState.combo - 2], GameController.screenWidth / 2, upButtons[0].getHeight() / 10 + Renderer.comboImages[index].getHeight(), 17);
    	}
    	

    	
    	// The prompt also shows while springTimer is above 100; the fire key lowers it to 100,
    	// which hides the prompt.
    	if(GameScene.waitingForStart || GameScene.paused || GameScene.hero.springTimer > 100) {
    		// draw game start sign
			TextRenderer.drawText(startText, GameController.screenWidth / 2, GameController.screenHeight / 2, 3, 0);
    	}
    }
	
    public final void tick() {
    }
    
    public final void onHide() {
		// Being hidden opens the same pause menu as the right soft key.
		Screen.setNext(new PauseMenu());
		Screen.getNext().setParent(this);
		this.repaintNeeded = true;
    }

    public final boolean onRightSoftKey() {
		Screen.setNext(new PauseMenu());
		Screen.getNext().setParent(this);
		this.repaintNeeded = true;
		return true;
	}
	
	public final boolean onFireKey() {
		// start/resume the game
		if(GameScene.running && GameScene.waitingForStart) {
			GameScene.hero.rebound(1.5f);
		}
		if(GameScene.running && GameScene.paused) {
			GameScene.paused = false;
		}
		if(GameScene.running && GameScene.hero.springTimer > 100) {
			GameScene.hero.springTimer = 100;
		}
		if (GameScene.running && GameScene.hero.hookTimer > 100)
        {
			GameScene.hero.hookTimer = 100;
        }
		return true;
	}

	/**
	 * Left and right keys are consumed without action.
	 */
	public final boolean onLeftKey() {
		return true;
	}
	public final boolean onLeftKeyUp() {
		return true;
	}
	public final boolean onRightKey() {
		return true;
	}
	public final boolean onRightKeyUp() {
		return true;
	}
    
	public final boolean selectUpArrow() {
		GameScene.inputDirection = 0;
		return true;
	}
	
	/**
	 * Up and down keys reset inputDirection but return false, so the key is not reported as
	 * consumed, unlike the arrow selections.
	 */
	public final boolean onUpKey() {
		GameScene.inputDirection = 0;
		return false;
	}
	
	public final boolean selectDownArrow() {
		GameScene.inputDirection = 0;
		return true;
	}
	
    public final boolean onDownKey() {
    	GameScene.inputDirection = 0;
		return false;
	}

    public final boolean handleCommand(int commandKey) {
		GameScene.inputDirection = 0;
		System.out.println("onKeyDownAction: " + commandKey);
    	// Each purchase first checks the coin count, so the clamp to zero only guards; any other
    	// key, or too few coins, returns false.
    	if (commandKey == 51) {
			if( HighScores.coins >= 25 ){
    			GameScene.setPowerMode(1, 20000);
				HighScores.coins -= 25;
				if( HighScores.coins < 0 ) HighScores.coins = 0;
				return true;
			}
    	} else if (commandKey == 49) {
			if( HighScores.coins >= 15 ){
    			GameScene.setPowerMode(2, 15000);
				HighScores.coins -= 15;
				if( HighScores.coins < 0 ) HighScores.coins = 0;
				return true;
			}
    	}
    	return false;
    }

	public final boolean activate(int index, boolean longpress) {
		if( super.activate(index, longpress) ) return true;
		if( !longpress ){
			// Unlike handleCommand, no coin check comes before the purchase, so the clamp to zero
			// keeps the count non-negative.
			deselectAll();
			if( index == 10 ) {
    			GameScene.setPowerMode(2, 15000);
				HighScores.coins -= 15;
				if( HighScores.coins < 0 ) HighScores.coins = 0;
				return true;
			} else if (index == 11 ) {
    			GameScene.setPowerMode(1, 20000);
				HighScores.coins -= 25;
				if( HighScores.coins < 0 ) HighScores.coins = 0;
				return true;
			}
		}
		return false;
	}

	public final void update(float deltaTime) {
		// buttons 10 and 11 are enabled only when enough coins are collected and powerMode is negative
		if( GameScene.waitingForStart ) {
			findWidget(10).setEnabled(false);
			findWidget(11).setEnabled(false);
			if (GameController.touchScreen) {
				return;
			}
		}
		else {
		if( HighScores.coins >= 15 ){
			if( GameScene.powerMode < 0 ){
				findWidget(10).setEnabled(true);
			}
			else {
				findWidget(10).setEnabled(false);
			}
		}
		else {
			findWidget(10).setEnabled(false);
		}
		if( HighScores.coins >= 25 ){
			if( GameScene.powerMode < 0 ){
				findWidget(11).setEnabled(true);
			}
			else {
				findWidget(11).setEnabled(false);
			}
		}
		else {
			findWidget(11).setEnabled(false);
		}
        
		}
		
	}
	
	
}
