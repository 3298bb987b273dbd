/*
 * Holds the player's career record in static fields: a ten-place score table with names, kept
 * highest first, plus coins, per-skin bests and counters. load resets every field to defaults,
 * marks the record as loaded and then reads it from the UserCareer store; save writes the same
 * fields back in the same order, but only once load has run.
 */
package dormerix.gameplay;

import dormerix.system.ConfigStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HighScores {

    private static int plays = 0;
    public static int[] scores = new int[10];
    public static String[] names = new String[10];
    public static int coins = 0;
    public static int controlsHint = 1;
    private static int rank = 1;
    private static int streak = 1;
    public static int frogBest = 0;
    public static int poodleBest = 0;

    public static String skinName = "frog";

    /**
     * Set by load; save does nothing until then, so a save before load cannot overwrite the stored
     * record.
     */
    private static boolean loaded = false;

    public static void reset() {
        plays = 0;

        scores = new int[10];
        for (int i = 0; i < 10; i++) {
            scores[i] = 0;
        }

        names = new String[10];
        for (int i = 0; i < 10; i++) {
            names[i] = "---";
        }

        coins = 0;
        controlsHint = 1;
        rank = 1;
        streak = 1;
        frogBest = 0;
        poodleBest = 0;
    }

    /**
     * Places score before the first strictly lower entry, so ties rank below existing equal scores
     * and a score not above the tenth is dropped. Example: with 50, 40, 30 at the top, a new 40
     * lands at index 2.
     */
    public static void addScore(int score, String playerName) {
        int insertPos = -1;
        for (int i = 0; i < 10; i++) {
            if (scores[i] < score) {
                insertPos = i;
                break;
            }
        }

        if (insertPos >= 0) {
            // Copying from index 8 downward moves each lower entry one place before its slot is
            // overwritten; the old tenth entry is lost.
            for (int i = 8; i >= insertPos; i--) {
                scores[i + 1] = scores[i];
                names[i + 1] = names[i];
            }
            scores[insertPos] = score;
            names[insertPos] = playerName;
        }
    }

    public static void load() {
        reset();
        loaded = true;

        ConfigStore store = ConfigStore.openForReading("UserCareer");
        if (store == null) {
            return;
        }

        try {
            DataInputStream in = store.getInputStream();
            if (in != null && in.available() > 0) {
                // Fields carry no tags, so this order must match save exactly; an empty store
                // keeps the reset defaults.
                plays = in.readInt();

                scores = new int[10];
                for (int i = 0; i < 10; i++) {
                    scores[i] = in.readInt();
                }

                names = new String[10];
                for (int i = 0; i < 10; i++) {
                    names[i] = in.readUTF();
                }

                coins = in.readInt();
                controlsHint = in.readInt();
                rank = in.readInt();
                streak = in.readInt();
                frogBest = in.readInt();
                poodleBest = in.readInt();
            }
            store.close();
        } catch (Exception e) {
            // A short or bad read restores the defaults rather than keeping a half-read record.
            reset();
        }
    }

    public static void save() {
        if (!loaded) {
            return;
        }
        if (scores == null || names == null || names[0] == null) {
            return;
        }

        ConfigStore store = ConfigStore.openForWriting("UserCareer");
        if (store == null) {
            return;
        }

        try {
            DataOutputStream out = store.getOutputStream();
            out.writeInt(plays);

            for (int i = 0; i < 10; i++) {
                out.writeInt(scores[i]);
            }
            for (int i = 0; i < 10; i++) {
                out.writeUTF(names[i]);
            }

            out.writeInt(coins);
            out.writeInt(controlsHint);
            out.writeInt(rank);
            out.writeInt(streak);
            out.writeInt(frogBest);
            out.writeInt(poodleBest);

            store.close();
        } catch (IOException e) {
        }
    }
}
