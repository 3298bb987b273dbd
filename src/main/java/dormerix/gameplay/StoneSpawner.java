/*
 * Keeps the stones in flight. Ten are built with frames up front, launched from a pool when a
 * timer runs out, updated each frame and returned once finished. The first stone goes up 2000 ms
 * after init, and later ones after a random delay.
 */
package dormerix.gameplay;

import java.util.Vector;
import dormerix.a.FrameTimer;

public final class StoneSpawner {
    private static Vector pool;
    private static Vector active;
    private static int spawnTimer = 2000;

    public static void init() {
    	int i;
    	pool = new Vector();
        for(i = 0; i < 10; i++) {
           Stone stone;
           (stone = new Stone()).loadFrames();
           pool.addElement(stone);
        }
        active = new Vector();
        spawnTimer = 2000;
     }

    public static void update(int deltaMs) {
        int i = active.size();
        // Walks backwards so removals do not skip entries. Finished stones return to the pool only
        // while it holds fewer than ten.
        for(int index = i - 1; index >= 0; index--) {
           Stone stone;
           if((stone = (Stone)active.elementAt(index)).finished) {
              if(pool.size() < 10) {
                 pool.addElement(stone);
              }
              active.removeElementAt(index);
           } else {
              stone.update(deltaMs);
           }
        }
        spawnTimer -= deltaMs;
        if(spawnTimer <= 0) {
           Stone next;
           if(pool.size() > 0) {
              next = (Stone)pool.elementAt(0);
              pool.removeElementAt(0);
           } else {
              next = new Stone();
           }

           next.launch();
           active.addElement(next);
           // Sets the random delay until the next launch. A zero delay launches again on the next
           // frame.
           spawnTimer = FrameTimer.nextInt(2000);
        }
     }

    public static void renderAll() {
        int i = active.size();
        for(int index = 0; index < i; index++) {
        	((Stone)active.elementAt(index)).render();
        }
     }
}
