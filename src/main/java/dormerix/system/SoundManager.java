/*
 * Plays looping MIDI music through a single current Player and can stop it or every player in a
 * 15-slot pool. It also cycles a shared volume setting between off and full. soundEnabled gates
 * playMidi, and cycleVolume flips it together with currentVolume, which OptionsMenu saves in its
 * configuration.
 */
package dormerix.system;

import dormerix.a.GameController;
import dormerix.a.Logger;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager {

	public static int mode = 0;

	/**
	 * All three levels are 100, so cycleVolume only alternates currentVolume between 0 and 100.
	 */
	public static int defaultVolume = 100;
	public static int fullVolume = 100;
	public static int halfVolume = 100;

	private boolean mixingSupported = false;

	public static int currentVolume = 0;

	private boolean soundEnabled = true;
	private boolean midiEnabled = true;
	
	private Player currentPlayer; 
	private Player[] players = new Player[15];

	private boolean[] channelEnabled = { true, true, true, true };
	
	private static String[] midi =
	{ "/antigravity.mid",
		"/breakneck.mid",
		"/skiJump.mid",
		"/antigravity.mid",
		"/breakneck.mid",
		"/skiJump.mid",
		"/antigravity.mid",
		"/breakneck.mid",
		"/skiJump.mid",
		"/antigravity.mid",
		"/breakneck.mid",
		"/skiJump.mid",
		"/antigravity.mid",
		"/breakneck.mid",
		"/skiJump.mid",
		"/antigravity.mid",
		"/breakneck.mid",
		"/skiJump.mid"
		};
	private static String[] sfxPaths =
	{ "/crowd_1.wav",
		"/snow_skate_1.wav",
		"/snow_skate_2.wav",
		"/beep_start_1.wav",
		"/beep_start_2.wav"
		};

	public final void enableSound() {
		soundEnabled = true;
	}

	public final void disableSound() {
		soundEnabled = false;
	}

	public final boolean isSoundEnabled() {
		return soundEnabled;
	}

	public final void playMidi(String path)
	{
		System.out.println("SOUND TO LAUNCH: " + path);
		if(!soundEnabled) return;
		int c = 0;
		// Up to 10 attempts are made, each after a 20 ms sleep, and the previous player is closed
		// first. After 10 failures the call returns with no music playing.
		while(c<10)	
		{
			try {
				Thread.sleep(20);
				if(currentPlayer != null)
				{
					currentPlayer.stop();
					currentPlayer.close();
					currentPlayer = null;
				}
				currentPlayer = Manager.createPlayer(this.getClass().getResourceAsStream(path), "audio/midi");
				// A loop count of -1 repeats the track indefinitely.
				currentPlayer.setLoopCount(-1);
				currentPlayer.start();
				return;
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				Logger.log(2, "Playing mid failed");
				c++;
			}
		}
		return;
	}
	

	public final void stopMusic() {
		stopCurrentPlayer();
	}
	
	private void stopCurrentPlayer()
	{
		try {
			
			if (this.currentPlayer != null) {
				{
					currentPlayer.stop();
					currentPlayer.close();
					currentPlayer = null;
				}
			}
		} catch (Exception e) {
		}
		return;
	}

	public final void stopAllPlayers() {
		
		stopCurrentPlayer();
		
		for (int i = 0; i < 15; i++) {
			// Each slot has its own try, so one failing player does not stop the remaining slots
			// from being closed.
			try {

				if (players[i] != null) {
					{
						players[i].stop();
						players[i].close();
						players[i] = null;
					}

				}
			} catch (Exception e) {
			}
		}
	}

	public final boolean checkMixingSupport() {
		try {
			// If the property is missing, compareTo throws, so the method returns false and
			// mixingSupported keeps its value. A true result only means the property was read.
			String mixSupport = System.getProperty("supports.mixing");
			mixingSupported = mixSupport.compareTo("true") == 0 ? true : false;
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	public final void cycleVolume(int triggerId) {
		
		// At 0 the volume goes to full with sound enabled; at full, all players stop, sound is
		// disabled and the volume becomes 0. Any other value is left unchanged.
		if (currentVolume == 0) {
			soundEnabled = true;
			currentVolume = fullVolume;

		} else {
			if (fullVolume == currentVolume) {
				GameController.sound.stopAllPlayers();
				soundEnabled = false;
				currentVolume = 0;
			} 
		}
	}	
}
