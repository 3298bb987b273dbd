/*
 * Keeps the collectible pickups of the run. PowerUp objects move from a pool into an active list
 * as patterns are placed ahead of the camera, and they go back when collected or left behind.
 * spawnY is the next placement height and only decreases, so each pattern sits above the previous
 * one. Each frame, update scores finished pickups, drops stale ones and ticks the rest; every 500
 * ms it also places a new pattern once the topmost pickup comes within reach. init must run before
 * any other call, because pool and active start null.
 */
package dormerix.gameplay;

import java.util.Vector;
import dormerix.a.FrameTimer;
import dormerix.widgets.GameState;

public final class ObstacleManager {
    /**
     * Holds spare pickups, capped at 300 on return. active holds pickups in placement order, so
     * its last element is the highest one placed.
     */
    private static Vector pool;
    private static Vector active;
    /**
     * Negative y is up the world. Placement restarts 3000 above the origin after init or reset.
     */
    private static float spawnY = -1000f;
    private static int spawnTimer = 0;

    public static void init() {
        pool = new Vector();
        for (int i = 0; i < 300; i++) {
            PowerUp p = new PowerUp();
            pool.addElement(p);
        }
        active = new Vector();
        spawnY = -3000f;
        spawnTimer = 0;
        spawnPattern();
    }

    /**
     * Takes from the front of the pool and allocates a new pickup only when the pool is empty.
     */
    private static PowerUp takeFromPool() {
        if (pool.size() > 0) {
            PowerUp p = (PowerUp) pool.elementAt(0);
            pool.removeElementAt(0);
            return p;
        }
        return new PowerUp();
    }

    // Places the next group of pick-ups above the last spawn position; special kinds only appear while powerMode <= 0.
    private static void spawnPattern() {
        int r;
        int consecutive;
        float nextY;		
        int baseX;		
        	
        // While a power mode runs, only doubles and plain columns are placed.
        if(GameScene.powerMode>0){
	        if ((r = FrameTimer.nextInt(100)) > 65) {
	            nextY = spawnY;
	            consecutive = 0;
	            baseX = 150 + FrameTimer.nextInt(180);
	            // consecutive is 0, so this loop places exactly one pickup.
	            for (int i = 0; i <= consecutive; i++) {
	    	      	// Doubles and plain pickups are skipped where a type-seven platform is near.
	    	      	// The height still advances, so the pattern keeps its spacing.
	    	      	if (!(PlatformGenerator.isTypeSevenNear(baseX, nextY))) {
	    	                PowerUp p = takeFromPool();
	    	                p.spawn(PowerUp.TYPE_DOUBLE, baseX, nextY);
	    	                active.addElement(p);
	    	        }
	                nextY -= 80 + FrameTimer.nextInt(150);
	            }
	            // The next pattern starts at least 1000 further up, plus a random extra gap.
	            spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
	        } else {
	            nextY = spawnY;
	            // A plain column holds two or more pickups at the same x, each at least 80 above
	            // the one before.
	            consecutive = 2 + FrameTimer.nextInt(4);
	            baseX = 100 + FrameTimer.nextInt(280);
	            for (int i = 0; i < consecutive; i++) {
	    	      	if (!(PlatformGenerator.isTypeSevenNear(baseX, nextY))) {
	    	            PowerUp p = takeFromPool();
	    	            p.spawn(PowerUp.TYPE_PLAIN, baseX, nextY);
	    	            active.addElement(p);
	    	        }
	                nextY -= 80 + FrameTimer.nextInt(150);
	            }
	            spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
	        }
	     }else{ 
		      // Without a power mode, r above 55 gives one double and 16 to 55 gives a plain
		      // column. 10 to 15 gives a fly pickup, 4 to 9 a multiplier, and 3 or less an extra
		      // life. The three special kinds are placed without the platform check.
		      if ((r = FrameTimer.nextInt(100)) > 55) {
		        nextY = spawnY;
		        consecutive = 0;
		        baseX = 150 + FrameTimer.nextInt(180);
		        for (int i = 0; i <= consecutive; i++) {
		        	if (!(PlatformGenerator.isTypeSevenNear(baseX, nextY))) {		        	
			            PowerUp p = takeFromPool();
			            p.spawn(PowerUp.TYPE_DOUBLE, baseX, nextY);
			            active.addElement(p);
		        	}
		            nextY -= 80 + FrameTimer.nextInt(150);
		        }
		        spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
		    } else if (r > 15) {
		        nextY = spawnY;
		        consecutive = 2 + FrameTimer.nextInt(4);
		        baseX = 100 + FrameTimer.nextInt(280);
		        for (int i = 0; i < consecutive; i++) {
		          	if (!(PlatformGenerator.isTypeSevenNear(baseX, nextY))) {		          	
			            PowerUp p = takeFromPool();
			            p.spawn(PowerUp.TYPE_PLAIN, baseX, nextY);
			            active.addElement(p);
		          	}
		            nextY -= 80 + FrameTimer.nextInt(150);
		        }
		        spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
		    } else if (r > 9) {
		        nextY = spawnY;
		        consecutive = 0;
		        baseX = 100 + FrameTimer.nextInt(280);
		        for (int i = 0; i <= consecutive; i++) {
		            PowerUp p = takeFromPool();
		            p.spawn(PowerUp.TYPE_FLY, baseX, nextY);
		            active.addElement(p);
		            nextY -= 80 + FrameTimer.nextInt(150);
		        }
		        spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
		    } else if (r > 3) {
		        nextY = spawnY;
		        consecutive = 0;
		        baseX = 100 + FrameTimer.nextInt(280);
		        for (int i = 0; i <= consecutive; i++) {
		            PowerUp p = takeFromPool();
		            p.spawn(PowerUp.TYPE_MULTIPLIER, baseX, nextY);
		            active.addElement(p);
		            nextY -= 80 + FrameTimer.nextInt(150);
		        }
		        spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
		    } else {
		        nextY = spawnY;
		        consecutive = 0;
		        baseX = 100 + FrameTimer.nextInt(280);
		        for (int i = 0; i <= consecutive; i++) {
		            PowerUp p = takeFromPool();
		            p.spawn(PowerUp.TYPE_LIFE, baseX, nextY);
		            active.addElement(p);
		            nextY -= 80 + FrameTimer.nextInt(150);
		        }
		        spawnY = nextY - 1000f - FrameTimer.nextInt(2000);
		    }
	     }

    }

    /**
     * Moves every active pickup back to the pool, walking from the end so removals do not shift
     * entries still to visit. It then restarts placement at 3000 up, as init does.
     */
    public static void reset() {
        int count = active.size();
        for (int i = count - 1; i >= 0; i--) {
            PowerUp p = (PowerUp) active.elementAt(i);
            if (pool.size() < 300) {
                pool.addElement(p);
            }
            active.removeElementAt(i);
        }
        spawnY = -3000f;
        spawnTimer = 0;
        spawnPattern();
    }

    /**
     * Samples points every 20 units from (x1, y1) toward (x2, y2), taking one sample per 20 units
     * of vertical distance. Any pickup within 40 horizontally and 60 vertically of a sample is
     * collected. Example: from (100, 500) to (100, 300), the direction is (0, -1), steps is 10,
     * and samples fall at y = 500, 480 ... 300.
     */
    public static void collectAlongLine(float x1, float y1, float x2, float y2) {
        int i;
        float dy = y2 - y1;
        float dx = x2 - x1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        float dirX = dx / len;
        float dirY = dy / len;
        int steps = (int) (Math.abs(y1 - y2) / 20f);
        for (i = 0; i < active.size(); i++) {
            PowerUp p = (PowerUp) active.elementAt(i);
            float dirX2;
            // Skipping collected pickups means collect runs only once per pickup.
            if (p.collected) continue;
            for (int s = 0; s <= steps; s++) {
                dirX2 = x1 + 20f * (float) s * dirX;
                if (Math.abs(p.x - dirX2) < 40f && Math.abs(p.y - (y1 + 20f * (float) s * dirY)) < 60f) {
                    if (p.kind == 0) {
                        p.collect();
                        break;
                    }
                    if (p.kind == PowerUp.TYPE_DOUBLE) {
                        p.collect();
                        break;
                    }
                    // Fly, multiplier and life pickups are taken only when no power mode runs;
                    // otherwise they stay in place.
                    if (p.kind == PowerUp.TYPE_FLY && GameScene.powerMode < 0) {
                        p.collect();
                        break;
                    }
                    if (p.kind == PowerUp.TYPE_MULTIPLIER && GameScene.powerMode < 0) {                    	
                        p.collect();
                        break;
                    }
                    if (p.kind == PowerUp.TYPE_LIFE && GameScene.powerMode < 0) {
                        p.collect();
                        break;
                    }
                    // The first sample in range ends the search for this pickup, whether or not it
                    // was collected.
                    break;
                }
            }
        }
    }

    public static void update(int dt) {
        try {
            int count = active.size();
        // Walks backwards so removeElementAt does not skip the next entry.
        for (int i = count - 1; i >= 0; i--) {
            PowerUp p = (PowerUp) active.elementAt(i);
            if (p.isFinished()) {
                int mult = 1;
                // Mode 4 is the one the multiplier pickup sets, and it doubles coin values, so a
                // double then gives 6.
                if (GameScene.powerMode == 4) {
                    mult = 2;
                }	
                if (p.kind == 0) {
	        		GameState.score += (1 * mult);
	                HighScores.coins += (1 * mult);
                } else if (p.kind == PowerUp.TYPE_DOUBLE) {
	                	GameState.score += (3 * mult);
	                    HighScores.coins += (3 * mult);
                } else if (p.kind == PowerUp.TYPE_FLY) {                	 	
                	if (GameScene.powerMode < 0) {
                		// Fly and multiplier start a 15000 ms power mode (3 or 4) only if none is
                		// running. A life is added only while lives are below 3.
                		GameScene.setPowerMode(3, 15000);
                	}
                } else if (p.kind == PowerUp.TYPE_MULTIPLIER) {
                	if (GameScene.powerMode < 0){
                			GameScene.setPowerMode(4, 15000);
                	}
                } else if (p.kind == PowerUp.TYPE_LIFE) {
                	if (GameScene.powerMode < 0) {
	                	if(GameState.lives<3){
	                		GameState.lives++;  
	                	}
	             	}
                }

                if (pool.size() < 300) {
                    pool.addElement(p);
                }
                active.removeElementAt(i);
                continue;
            }
            // Pickups more than 1600 below the camera top have scrolled away, so they are recycled
            // without being taken.
            if (p.y > GameScene.cameraY + 1600f) {
                if (pool.size() < 300) {
                    pool.addElement(p);
                }
                active.removeElementAt(i);
                continue;
            }
            p.tick(dt);
        }
        spawnTimer -= dt;
        // Spawn checks run at most every 500 ms, and the timer is rearmed even while the game is
        // not running.
        if (spawnTimer <= 0) {
            if (GameScene.running) {
                count = active.size();
                if (count <= 0) {
                    spawnPattern();
                } else {
                    PowerUp last = (PowerUp) active.elementAt(count - 1);
                    // The last active pickup is the most recently placed and so the highest. A new
                    // pattern is added once it is less than 1600 above the camera top.
                    float topEdge = last.y + 1600f;
                    if (topEdge > GameScene.cameraY) {
                        spawnPattern();
                    }
                }
            }
            spawnTimer = 500;
        } } catch (Exception e) {
			e.printStackTrace();
		}      
    }

    public static void renderAll() {
        int count = active.size();
        for (int i = 0; i < count; i++) {
            PowerUp p = (PowerUp) active.elementAt(i);
            p.draw();
        }
    }

    /**
     * Removes each pickup whose kind number is above TYPE_DOUBLE from the active list, chosen by
     * kind alone and not returned to the pool.
     */
    public static void pruneFinished() {
        int count = active.size();
        for (int i = count - 1; i >= 0; i--) {
            PowerUp p = (PowerUp) active.elementAt(i);
            if (p.kind > PowerUp.TYPE_DOUBLE) {
                active.removeElementAt(i);
            }
        }
    }
}
