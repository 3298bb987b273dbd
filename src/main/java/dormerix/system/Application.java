/*
 * MIDlet entry point. It creates the game canvas, sizes and shows it, and runs the game loop on
 * its own thread until GameController stops running; it then releases resources and exits. A pause
 * sets GameScreen.paused, so the next startApp only clears the suspended flag instead of
 * initializing again and starting a second thread.
 */
package dormerix.system;

import dormerix.a.GameCanvas2;
import dormerix.a.GameController;
import dormerix.graphics.Draw;
import dormerix.widgets.Screen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Application extends MIDlet implements Runnable {
	private static Application instance = null;
	public static GameCanvas2 gameEngine = null;
	
	public Application() {
		instance = this;
		gameEngine = new GameCanvas2();
		
		@SuppressWarnings("unused")
		String s=getPropertyOrDefault("MIDlet-Version", "1.0.1");
	}

	public static Application getInstance() {
		return instance;
	}

	@Override
	public void startApp() {
		
		
		if(GameScreen.paused)
		{
			GameController.suspended = false;
			return;
		}	
		try {
			
			GameController.screenWidth = gameEngine.getScreenWidth();
			GameController.screenHeight = gameEngine.getScreenHeight();
			// In portrait mode the canvas dimensions are swapped, so a 240x320 canvas gives
			// screenWidth 320 and screenHeight 240.
			if(GameController.isPortrait())
			{
				GameController.screenHeight = gameEngine.getScreenWidth();
				GameController.screenWidth = gameEngine.getScreenHeight();
			}
			
			    
			Draw.setGraphics(gameEngine.getCanvasGraphics());
            
			Display.getDisplay(this).setCurrent(gameEngine);
			
			GameController.initialize();
            // The loop thread is started last, after the canvas is shown and the controller is
            // initialized.
            Thread t = new Thread(this);
            t.start();
		}catch (Exception e) {
			return;
		}
	}
	
	
	
	public void pauseApp() {

		
		System.out.println("Application.pauseApp() ");
		
		GameScreen.paused = true;
		

		try
		{
			System.out.println("               !!!!!!11pauseApp() ");
			GameController.suspendGame();
		}catch (Exception e) {
		}
		gameEngine.shown = false;
		
		// The current screen is told it is hidden except in controller state 3. Held directions
		// are cleared so no movement stays latched across the pause.
		if(GameController.state != 3)
		{
			if(Screen.getCurrent() != null)
				Screen.getCurrent().onHide();
		}
		
		gameEngine.downHeld = gameEngine.upHeld = gameEngine.leftHeld = gameEngine.rightHeld = false;
		
		if(GameController.sound != null)
			GameController.sound.stopMusic();
		
		GameCanvas2.paused = true;
		
	}
	
	
	public void destroyApp(boolean unconditional) {
		try {
			GameController.releaseResources();
		} catch (Exception e) {
			return;
		}
	}

	public final boolean getBooleanProperty(String aPropName, boolean aDefValue) {
		String propValue = readProperty(aPropName);
		if (propValue == null) {
			return aDefValue;
		} else if (propValue.compareTo("true") == 0) {
			return true;
		} else {
			return false;
		}
	}

	public final String getPropertyOrDefault(String aPropName, String aDef) {
		String propValue = readProperty(aPropName);
		if (propValue == null) {
			return aDef;
		} else {
			return propValue;
		}
	}

	private String readProperty(String aPropertyName) {
		try {
			// Exceptions from getAppProperty are swallowed and turned into null, so callers fall
			// back to their default.
			return getAppProperty(aPropertyName);
		} catch (Exception ignored) {
		}
		return null;
	}

	public void run() {
		
		try {
			while (GameController.running) 
			{
				GameController.gameLoop();
			}
			
			GameController.releaseResources();
			
			// instance is cleared after notifyDestroyed, so getInstance returns null once the loop
			// has ended.
			instance.notifyDestroyed();
			instance = null; 
		} catch (Exception ex) {
			System.out.println("run: Exception on update thread! "+ ex.getMessage());
		}
	}
}
