/*
 * Options menu listing sound, credits and, outside controller state 4, a reset entry. Selecting a
 * row by index toggles sound or opens credits or a reset confirmation, then rebuilds the rows so
 * their labels match the new state. Static fields hold the sound, hint, volume and language
 * settings, which loadConfig and saveConfig move to and from the "Configuration" store.
 */
package dormerix.system;

import dormerix.a.GameController;
import dormerix.a.TextBundleLoader;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Progress;
import dormerix.screen.CreditsScreen;
import dormerix.screen.MenuScreen;
import dormerix.screen.ResetConfirm;
import dormerix.widgets.Screen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsMenu extends MenuScreen {

	/**
	 * Action codes equal the row positions built by rebuildMenu: 0 is sound, 1 is credits, 2 is
	 * reset.
	 */
	private static int ACTION_TOGGLE_SOUND = 0;
	private static int ACTION_CHANGE_LANGUAGE = -1;
	private static int ACTION_OPEN_CREDITS = 1;
	private static int ACTION_CONFIRM_RESET = 2;

	public static boolean soundOn = false;
	private static boolean hintsEnabled = false;
	public static int languageIndex = 0;
	/**
	 * Text ids for the language names, one per language in index order.
	 */
	private static String[] languageStrings = new String[] { "TID_ENG","TID_GER","TID_SPA","TID_ITA","TID_FRE"  };

	public static void	reloadTexts() 
	{
		// compares the language with itself, so the texts are never reloaded here
		if (languageIndex != languageIndex)
		{
			GameController.texts = TextBundleLoader.load("/gameTexts.EEE", languageIndex);
		}
		// Progress and high scores are reloaded and reset on every call, whatever the language.
		Progress.reload();
		HighScores.reset();
	}
	
	
	public OptionsMenu() {
		super();

		showTitle = true;
		
		GameController.texts.getText(languageIndex,"TID_MAIN_MENU_OPTIONS");
		rebuildMenu();
		setupSoftKeys(MenuImages.ok, MenuImages.okSelected,
				MenuImages.back, MenuImages.backSelected);
	}

	public static void onLoad() {
	}

	private static String configText = new String(); 

	/**
	 * The read order must match saveConfig exactly: boolean, boolean, int volume, UTF string, then
	 * two ints.
	 */
	public static boolean loadConfig() {
		ConfigStore cs = ConfigStore.openForReading("Configuration");
		try {

			DataInputStream i = null;
			if ((i = cs.getInputStream()) != null) {
				// An empty store leaves every setting at its default and still returns true; any
				// read error returns false.
				if (i.available() > 0) {
					
					 // the stored sound flag is skipped
					 i.readBoolean();
					 hintsEnabled = i.readBoolean();
					
					 SoundManager.currentVolume = i.readInt();
					 configText = i.readUTF();
					 GameController.savedIntA = i.readInt();
					 GameController.savedIntB = i.readInt();
				}
			}
			cs.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}


	public static void saveConfig() {
		ConfigStore cs = ConfigStore.openForWriting("Configuration");

		try {
			DataOutputStream d = cs.getOutputStream();
			d.writeBoolean(soundOn);
			d.writeBoolean(hintsEnabled);
			d.writeInt(SoundManager.currentVolume);
			
			// configText is written back as loadConfig read it, so it round-trips unchanged.
			d.writeUTF( configText);
			
			d.writeInt(GameController.savedIntA);			
			d.writeInt(GameController.savedIntB);		
			
			
			cs.close();
		} catch (IOException e) {
		}
	}

	private void rebuildMenu() {
		clear();
		
		// The text bundle is reloaded only on a language change, and the soft keys are set again
		// so they use the new texts.
		if (languageIndex != TextBundleLoader.currentLanguage)
		{
			GameController.texts = TextBundleLoader.load("/gameTexts.EEE", languageIndex);
			GameController.texts.getText(languageIndex,"TID_MAIN_MENU_OPTIONS");
			setupSoftKeys(MenuImages.ok, MenuImages.okSelected,
					MenuImages.back, MenuImages.backSelected);
		}
		if (GameController.sound.isSoundEnabled()) {
			if(SoundManager.currentVolume == SoundManager.defaultVolume)
				addItem(GameController.texts.getText(languageIndex,"TID_OPTIONS_SOUND_ON"));
			else if(SoundManager.currentVolume == SoundManager.fullVolume)
				addItem(GameController.texts.getText(languageIndex,"TID_OPTIONS_SOUND_ON"));
			else if(SoundManager.currentVolume == SoundManager.halfVolume)
				addItem(GameController.texts.getText(languageIndex,"TID_OPTIONS_SOUND_ON"));
		} else {
			addItem(GameController.texts.getText(languageIndex,"TID_OPTIONS_SOUND_OFF"));
		}

		addItem(GameController.texts.getText(languageIndex,"TID_CREDITS"));
		// The reset row is left out in controller state 4, so the menu then has only two rows.
		if(GameController.state != 4)
			addItem(GameController.texts.getText(languageIndex,"TID_RESETGAME"));
	}

	public final void onItemSelected(int index) {
		if (index == ACTION_TOGGLE_SOUND) {
			// Music starts only on an off-to-on change: the main-menu tune in the main menu,
			// otherwise the game tune.
			boolean wasEnabled = GameController.sound.isSoundEnabled();
			GameController.sound.cycleVolume(19);
			if (GameController.sound.isSoundEnabled()) {
				soundOn = true;
				if (!wasEnabled) {
					if(GameController.isMainMenuState())
						GameController.sound.playMidi("/mainmenu.mid");
					else
						GameController.sound.playMidi("/galaxy_3.mid");
				}
			} else {
				soundOn = false;
			}
		} 
		else if (index == ACTION_CONFIRM_RESET) 
		{
			Screen.setNext(new ResetConfirm());
			Screen.getNext().setParent(this);
			repaintNeeded = true;
		} 
		else if (index == ACTION_CHANGE_LANGUAGE) 	
		{
			if ( GameController.localeUnset ) 
			{
				languageIndex ++;
			}
		} 
		else if (index == ACTION_OPEN_CREDITS)
		{
			Screen.setNext(new CreditsScreen(true,0, false, this));
			Screen.getNext().setParent(this);
			repaintNeeded = true;
		}
		// languageIndex wraps into 0..count-1, so with 5 languages 5 becomes 0 and -1 becomes 4.
		if ( languageIndex < 0 )
		{
			languageIndex = GameController.texts.getLanguageCount() -1 ;
		}
		if ( languageIndex >= GameController.texts.getLanguageCount())
		{
			languageIndex = 0;
		}
		rebuildMenu();
	}
	
	public final boolean onRightSoftKey() {
		// Returns true only when a parent screen is set, marking a repaint.
		if (parent != null) {
			repaintNeeded = true;
			return true;
		}
		return false;
	}
	
	
	public final boolean onLeftSoftKey() {
		// The left soft key acts on the highlighted row exactly as a selection does.
		onItemSelected(this.selectedIndex);
		return true;
	}

	public final boolean activate(int itemIndex, boolean touch) {
		if (touch) {
			return super.activate(itemIndex, touch);
		}
		// Keypad activation passes item ids offset by 1000, so 1002 selects row 2, the reset
		// confirmation. Touch activation goes to the base menu handling instead.
		int index = itemIndex - 1000;
		onItemSelected(index);
		return true;
	}
}
