package dormerix.a;

/** Writes the game's messages to the phone's log.
 */
public final class Logger {
    public static void log(int level, String message) {
        System.out.println("[" + level + "] " + message);
    }
}
