/*
 * Full-screen game canvas that tracks visibility and held directions. hideNotify hides the current
 * screen, suspends the game, clears held directions, stops music and sets the shared paused flag;
 * showNotify resumes the game. Input queries combine the held flags with polled key state.
 */
package dormerix.system;

import dormerix.a.GameController;
import dormerix.widgets.Screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas {
	
	public boolean started = true;
	public boolean shown = true;
	protected boolean upHeld = false;
	protected boolean downHeld = false;
	protected boolean leftHeld = false;
	protected boolean rightHeld = false;
	
	public static boolean paused = false;
	
	public static int frameCounter = 0;

	public GameScreen() {
		// Passing false keeps key events delivered to the key callbacks as well as being reported
		// through getKeyStates.
		super(false);

		setFullScreenMode(false);
		setFullScreenMode(true);
		
		// check if use pointer events
		GameController.touchScreen = hasPointerEvents();
	}
	
	protected void hideNotify() {
		
		shown = false;
	
		if(GameController.state != 3)
		{
			if(Screen.getCurrent() != null)
				Screen.getCurrent().onHide();
		}
		GameController.suspendGame();
		
		downHeld = upHeld = leftHeld = rightHeld = false;
		
		if(GameController.sound != null)
			GameController.sound.stopMusic();
		
		paused = true;
	}
	
	protected void showNotify() {
		shown = true;
		GameController.resumeGame();
		started = false;
	}
	
	public final int getScreenHeight() {
		return getHeight();
	}
	
	public final int getScreenWidth() {
		return getWidth();
	}
 	
	
	public final Graphics getCanvasGraphics() {
		return super.getGraphics();
	}
	public final void flushScreen()
	{
		super.flushGraphics();
	}
	

	public final boolean isLeftHeld() {
		return leftHeld ? true : false;
	}

	public final boolean isRightHeld() {
		return rightHeld ? true : false;
	}

	public final boolean isUpPressed() {
		// Up counts as pressed if the held flag is set or the polled key state has UP_PRESSED.
		// Down works the same way, while left and right read only the held flags.
		return (upHeld || (getKeyStates() & UP_PRESSED) != 0) ? true	: false;	
	}

	public final boolean isDownPressed() {
		return (downHeld || (getKeyStates() & DOWN_PRESSED) != 0) ? true	: false;	
	}

	public int getGameAction(int a)
	{
		int ret = super.getGameAction(a);
		return ret;
	}
	public boolean isShown() {
		return  super.isShown();
	}
	
	
}
