package dormerix.listener;

import dormerix.a.Event;

public class Listener {
	public static boolean isPaused = false;
	public static boolean isSuspended = false;

 	public void onEvent(Event event) {		
	}



	public void onInit() {
	}

	public int getPriority() {
		return 0;
	}

	public int getIndex() {
		return 0;
	}
	
	public void onTick(long dt) {
	}
	
	public void onStop() {
	}
}
