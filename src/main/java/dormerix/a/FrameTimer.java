package dormerix.a;

import java.util.Random;

/** The random numbers of the game, from a seed set for each run.
 */
public final class FrameTimer {
    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    // 0 .. n - 1
    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
