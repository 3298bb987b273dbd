/*
 * No-op callback base: load and startRound return 0, and static pause and suspend flags are shared
 * by all instances.
 */
package dormerix.listener;

import dormerix.a.Event;

public class Listener {
	public static boolean isPaused = false;
	public static boolean isSuspended = false;

 	public void onTouch(Event event) {		
	}



	public void onUnhandledKey() {
	}

	public int load() {
		return 0;
	}

	public int startRound() {
		return 0;
	}
	
	public void update(long dt) {
	}
	
	public void render() {
	}
}
