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
	
		startText = TextRenderer.wrap(GameController.texts.getText(OptionsMenu.languageIndex,"TID_START_PRESS_N" ), "", GameController.screenWidth * 9 / 10, 0);
        
        Sprite aiSprite = ImageCache.loadImage("/menu/ai_button.png");
        Sprite aiSpriteS = ImageCache.loadImage("/menu/ai_button_s.png");
        Sprite aiSpriteN = ImageCache.loadImage("/menu/ai_button_n.png");
    	int x = 0;
    	int y = GameController.screenHeight - aiSprite.getHeight();
    	Widget widget = new Widget(x, y, aiSprite, aiSpriteS, aiSpriteN, 10);
    	widget.setOwner(this);
    	this.addWidget(widget);

        Sprite wofSprite = ImageCache.loadImage("/menu/wof_button.png");
        Sprite wofSpriteS = ImageCache.loadImage("/menu/wof_button_s.png");
        Sprite wofSpriteN = ImageCache.loadImage("/menu/wof_button_n.png");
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
        // draw unlocked points value
    	Draw.drawImage(icon, 1, 1 + GameController.font.getLineHeight(), 20 );
    	TextRenderer.drawText(GameController.font.encode((HighScores.unlocked) + ""), 1 + icon.getWidth(), 1 + GameController.font.getLineHeight() + icon.getHeight() / 2, 6, 0);
    	
    	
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
    	
    	if( GameScene.distanceTravelled > 0 ) {
        	// draw currect combo and collected
        	int index = 0;
        	if(GameScene.distanceTravelled < 150) {
        		index = (GameScene.distanceTravelled / 100) % 3;
        	}
        	else {
        		index = 3 + ((GameScene.distanceTravelled - 150) / 100) % 3;
        	}
        	Draw.drawImage(Renderer.comboImages[index], GameController.screenWidth / 2, upButtons[0].getHeight() / 10, 17);
            index = GameScene.distanceTravelled / 50;
            if (index > 5) index = 5;
            index = GameScene.lanePattern[index];
        	Draw.drawImage(Renderer.comboNumbers[GameState.combo - 2], GameController.screenWidth / 2, upButtons[0].getHeight() / 10 + Renderer.comboImages[index].getHeight(), 17);
    	}
    	

    	
    	if(GameScene.soundEnabled || GameScene.paused || GameScene.cloudLayer.springTimer > 100) {
    		// draw game start sign
			TextRenderer.drawText(startText, GameController.screenWidth / 2, GameController.screenHeight / 2, 3, 0);
    	}
    }
	
    public final void tick() {
    }
    
    public final void onShow() {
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
		if(GameScene.running && GameScene.soundEnabled) {
			GameScene.cloudLayer.rebound(1.5f);
		}
		if(GameScene.running && GameScene.paused) {
			GameScene.paused = false;
		}
		if(GameScene.running && GameScene.cloudLayer.springTimer > 100) {
			GameScene.cloudLayer.springTimer = 100;
		}
		if (GameScene.running && GameScene.cloudLayer.hookTimer > 100)
        {
			GameScene.cloudLayer.hookTimer = 100;
        }
		return true;
	}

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
    	if (commandKey == 51) {
			if( HighScores.unlocked >= 25 ){
    			GameScene.setPointer(1, 20000);
				HighScores.unlocked -= 25;
				if( HighScores.unlocked < 0 ) HighScores.unlocked = 0;
				return true;
			}
    	} else if (commandKey == 49) {
			if( HighScores.unlocked >= 15 ){
    			GameScene.setPointer(2, 15000);
				HighScores.unlocked -= 15;
				if( HighScores.unlocked < 0 ) HighScores.unlocked = 0;
				return true;
			}
    	}
    	return false;
    }

	public final boolean activate(int index, boolean longpress) {
		if( super.activate(index, longpress) ) return true;
		if( !longpress ){
			deselectAll();
			if( index == 10 ) {
    			GameScene.setPointer(2, 15000);
				HighScores.unlocked -= 15;
				if( HighScores.unlocked < 0 ) HighScores.unlocked = 0;
				return true;
			} else if (index == 11 ) {
    			GameScene.setPointer(1, 20000);
				HighScores.unlocked -= 25;
				if( HighScores.unlocked < 0 ) HighScores.unlocked = 0;
				return true;
			}
		}
		return false;
	}

	public final void update(float deltaTime) {
		// buttons 10 and 11 are enabled only when enough points are unlocked and pointerState is negative
		if( GameScene.soundEnabled ) {
			findWidget(10).setEnabled(false);
			findWidget(11).setEnabled(false);
			if (GameController.touchScreen) {
				return;
			}
		}
		else {
        boolean wasPaused = GameController.touchScreen;
		if( HighScores.unlocked >= 15 ){
			if( GameScene.pointerState < 0 ){
				findWidget(10).setEnabled(true);
			}
			else {
				findWidget(10).setEnabled(false);
			}
		}
		else {
			findWidget(10).setEnabled(false);
		}
		if( HighScores.unlocked >= 25 ){
			if( GameScene.pointerState < 0 ){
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
