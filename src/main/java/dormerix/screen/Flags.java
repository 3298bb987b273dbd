package dormerix.screen;

/** Holder for two static flags
 */
public final class Flags {
	private static boolean soundEnabled = false;
	private static boolean musicEnabled = false;
	
	/**
	 * reset leaves both flags as they are.
	 */
	public static void reset() {
	}

}
