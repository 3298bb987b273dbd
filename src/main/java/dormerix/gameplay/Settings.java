package dormerix.gameplay;

/** Per-frame settings hook: nothing in the game reads any setting of its own, so it keeps none.
 */
public final class Settings {
    public static void init() {
    }

    public static void tick() {
    }
}
