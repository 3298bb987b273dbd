package dormerix.gameplay;

/** The player's progress beside the high scores: nothing in the game reads any, so there is none to keep.
 */
public final class Progress {
    public static void init() {
    }

    public static void load() {
    }

    public static void save() {
    }

    public static void reset() {
    }

    public static void reload() {
    }
}
