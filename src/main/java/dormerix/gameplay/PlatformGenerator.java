/*
 * Keeps a pool of reusable Platform objects and a list of active ones, appended in order of
 * decreasing y. init and restart place a start platform at (240, 0) and a first batch of 30
 * platforms through generateLevel. generateLevel picks each type from a roll and steps yPos upward
 * by a spacing that slowly grows. update advances each platform and returns to the pool any that
 * are below the screen or jumped three times. Every 500 ms it also adds another batch once the top
 * platform is near cameraY. init must run before any other method, because it creates both lists.
 */
package dormerix.gameplay;

import java.util.Vector;
import dormerix.a.FrameTimer;
import dormerix.a.GameController;
import dormerix.widgets.GameState;

// Spawns, updates and recycles the platforms of a level
public final class PlatformGenerator {
    /**
     * Idle platforms waiting for reuse. Returns are capped at 300, and platforms beyond that are
     * dropped.
     */
    private static Vector pool;
    /**
     * Platforms in play, appended with decreasing y; findPlatformAt depends on that order.
     */
    private static Vector activePlatforms;
    /**
     * y at which the next generated batch starts; generateLevel stores the point where it stopped.
     */
    private static float nextY = -300.0F;
    /**
     * Vertical gap between generated platforms. It also selects the generateLevel branch (below
     * 100, below 150, otherwise) and grows by 0.08 per platform.
     */
    private static float spacing = 70.0F;
    /**
     * Milliseconds left until update next checks whether to generate.
     */
    private static int spawnTimer = 0;
    
    public static void init() {
        pool = new Vector();
        int i = 0;
        // Prefills 300 platforms, so obtainPlatform can serve from the pool without allocating.
        while (i < 300) {
            Platform newObj = new Platform();
            pool.addElement(newObj);
            i++;
        }
        activePlatforms = new Vector();
        nextY = -100.0F;
        spacing = 50.0F;
        spawnTimer = 0;
        Platform p = obtainPlatform();
        p.setType(0);
        p.x = 240.0F;
        p.y = 0.0F;
        activePlatforms.addElement(p);
        generateLevel();
    }
    
    /**
     * Takes the first pooled platform, or allocates a new one when the pool is empty. Callers then
     * call setType to reset its state.
     */
    private static Platform obtainPlatform() {
        Platform result;
        if (pool.size() > 0) {
            Platform p = (Platform)pool.elementAt(0);
            pool.removeElementAt(0);
            result = p;
        } else {
            result = new Platform();
        }
        return result;
    }
    
    private static void generateLevel() {
        System.out.println("Generate...");
        float yPos = nextY;
        int i = 0;
        int roll = 0;
        // Each call places 30 main platforms, plus optional type 3 springs in the two
        // wider-spacing branches.
        while (i < 30) {
            Platform p = obtainPlatform();
            int type = 0;
            // Rolls 0–19 give type 4, 95–99 type 1, 73–94 type 2, 70–72 type 5, 68–69 type 6,
            // 65–67 type 7, and 20–64 type 0.
            if (spacing < 100.0F) {
                roll = FrameTimer.nextInt(100);
                if (roll < 20) {
                    type = 4;
                } else if (roll >= 95) {
                    type = 1;
                } else if (roll >= 73) {
                    type = 2;
                    // Type 2 sits 40 units higher than its slot. Every later platform in the batch
                    // shifts up with it, because yPos keeps the offset.
                    yPos -= 40.0F;
                } else if (roll >= 70) {
                    type = 5;
                } else if (roll >= 68) {
                    type = 6;
                } else if (roll >= 65) {
                    type = 7;
                } else {
                    type = 0;
                }
                p.setType(type);
                p.y = yPos;
                p.x = 40.0F + (float)FrameTimer.nextInt(400);
                activePlatforms.addElement(p);
                yPos -= spacing;
                // Spacing grows by 0.08 per non-type-2 platform. Starting from 50, it takes about
                // 625 such platforms to pass 100 and move to the next branch.
                if (type != 2 && spacing < 250.0F) {
                    spacing += 0.08F;
                }
            } else if (spacing < 150.0F) {
                // Below score 12000 this table matches the first one, except that 92–99 give type
                // 1, 67–69 type 6 and 65–66 type 7.
                if (GameState.score < 12000) {
                    roll = FrameTimer.nextInt(100);
                    if (roll < 20) {
                        type = 4;
                    } else if (roll >= 92) {
                        type = 1;
                    } else if (roll >= 73) {
                        type = 2;
                        yPos -= 40.0F;
                    } else if (roll >= 70) {
                        type = 5;
                    } else if (roll >= 67) {
                        type = 6;
                    } else if (roll >= 65) {
                        type = 7;
                    } else {
                        type = 0;
                    }
                } else {
                    // From score 12000: rolls 0–14 give type 4, 95–99 type 1, 83–94 type 2, 81–82
                    // type 5, 78–80 type 6, 76–77 type 7, and the rest type 0.
                    roll = FrameTimer.nextInt(100);
                    if (roll < 15) {
                        type = 4;
                    } else if (roll >= 95) {
                        type = 1;
                    } else if (roll >= 83) {
                        type = 2;
                        yPos -= 40.0F;
                    } else if (roll >= 81) {
                        type = 5;
                    } else if (roll >= 78) {
                        type = 6;
                    } else if (roll >= 76) {
                        type = 7;
                    } else {
                        type = 0;
                    }
                }
                
                p.setType(type);
                p.y = yPos;
                p.x = 40.0F + (float)FrameTimer.nextInt(400);
                
                activePlatforms.addElement(p);
                
                // A spring is added when nextInt(100) exceeds 70 and sits 30–59 units above its
                // platform. With spacing of at least 100 it stays below the next platform, so the
                // list keeps decreasing y.
                if (type != 2 && FrameTimer.nextInt(100) > 70) {
                    Platform spring = obtainPlatform();
                    spring.setType(3);
                    spring.y = yPos - 30.0F - (float)FrameTimer.nextInt(30);
                    // Spring x ranges over 0–399, while main platforms use 40–439.
                    spring.x = (float)FrameTimer.nextInt(400);
                    activePlatforms.addElement(spring);
                }
                yPos -= spacing;
                if (spacing < 200.0F) {
                    spacing += 0.08F;
                }
            } else {
                // Same table as the score 12000 one, except only a roll of 77 gives type 7.
                roll = FrameTimer.nextInt(100);
                if (roll < 15) {
                    type = 4;
                } else if (roll >= 95) {
                    type = 1;
                } else if (roll >= 83) {
                    type = 2;
                    yPos -= 40.0F;
                } else if (roll >= 81) {
                    type = 5;
                } else if (roll >= 78) {
                    type = 6;
                } else if (roll >= 77) {
                    type = 7;
                } else {
                    type = 0;
                }
                p.setType(type);
                p.y = yPos;
                p.x = 40.0F + (float)FrameTimer.nextInt(400);
                activePlatforms.addElement(p);
                // Here a spring needs nextInt(100) above 50 and sits 50–149 units higher, still
                // less than the spacing of at least 150.
                if (type != 2 && FrameTimer.nextInt(100) > 50) {
                    Platform spring = obtainPlatform();
                    spring.setType(3);
                    spring.y = yPos - 50.0F - (float)FrameTimer.nextInt(100);
                    spring.x = (float)FrameTimer.nextInt(400);
                    activePlatforms.addElement(spring);
                }
                yPos -= spacing;
                if (spacing < 200.0F) {
                    spacing += 0.08F;
                }
            }
            i++;
        }
        System.out.println("m_fCurrentDY = " + spacing);
        // The next batch continues from where this one stopped.
        nextY = yPos;
    }
    
    /**
     * Cancels the jump of every active platform and clears its count, leaving positions and types
     * unchanged.
     */
    public static void resetPlatforms() {
        int i = activePlatforms.size() - 1;
        while (i >= 0) {
            Platform p = (Platform)activePlatforms.elementAt(i);
            p.jumpTimer = -1;
            p.jumpCount = 0;
            i--;
        }
    }
    
    /**
     * Brings back the start state of init while reusing the existing lists. Active platforms
     * return to the pool, up to 300, then the start platform and a first batch are placed again.
     */
    public static void restart() {
        // Walks backwards so that removeElementAt does not shift elements still to be visited.
        int i = activePlatforms.size() - 1;
        while (i >= 0) {
            Platform p = (Platform)activePlatforms.elementAt(i);
            if (pool.size() < 300) {
                pool.addElement(p);
            }
            activePlatforms.removeElementAt(i);
            i--;
        }
        nextY = -100.0F;
        spacing = 50.0F;
        spawnTimer = 0;
        Platform p = obtainPlatform();
        p.setType(0);
        p.x = 240.0F;
        p.y = 0.0F;
        activePlatforms.addElement(p);
        spawnTimer = 0;
        generateLevel();
    }
    
    /**
     * Returns the element just before the first one, from index 1 on, whose y is at most posY; ys
     * 0, -50, -100 with posY -70 return the one at -50. With no match it returns the last platform
     * if its y is at least posY, else null. The list must hold at least one platform.
     */
    public static Platform findPlatformAt(float posY) {
        int i = 1;
        while (i < activePlatforms.size()) {
            if (((Platform)activePlatforms.elementAt(i)).y <= posY) {
                return (Platform)activePlatforms.elementAt(i - 1);
            }
            i++;
        }
        if (((Platform)activePlatforms.elementAt(activePlatforms.size() - 1)).y >= posY) {
            return (Platform)activePlatforms.elementAt(activePlatforms.size() - 1);
        }
        return null;
    }
    
    /**
     * True when any active platform of effective type 7 lies within 100 units of the point on both
     * axes, a square test rather than a circle.
     */
    public static boolean isTypeSevenNear(float px, float py) {
        boolean result = false;
        int i = 0;
        while (i < activePlatforms.size()) {
            Platform p = (Platform)activePlatforms.elementAt(i);
            if (p.type == 7 && Math.abs(p.y - py) < 100.0F && Math.abs(p.x - px) < 100.0F) {
                result = true;
                break;
            }
            i++;
        }
        return result;
    }
    
    public static void update(int dt) {
        int i = activePlatforms.size() - 1;
        while (i >= 0) {
            Platform p = (Platform)activePlatforms.elementAt(i);
            // Screen y is y minus the scaled height minus cameraY, times GameScene.scale, plus
            // Renderer.originY. A result past screenHeight counts as off the bottom.
            float py = p.y - p.getScaledHeight() - GameScene.cameraY;
            float sy = Renderer.originY + py * GameScene.scale;
            // A removed platform skips its update. A platform with three jumps leaves at once,
            // even while still visible.
            if (sy > (float)GameController.screenHeight || p.jumpCount >= 3) {
                if (pool.size() < 300) {
                    pool.addElement(p);
                }
                activePlatforms.removeElementAt(i);
            } else {
                p.update(dt);
            }
            i--;
        }
        spawnTimer -= dt;
        // Checked at most every 500 ms and only while GameScene.running. For example, a last
        // platform at y -3000 with cameraY -1500 gives -1400 > -1500, so a batch is added.
        if (spawnTimer <= 0) {
            if (GameScene.running) {
                int count = activePlatforms.size();
                if (count <= 0) {
                    generateLevel();
                } else {
                    Platform last = (Platform)activePlatforms.elementAt(count - 1);
                    if (last.y + 1600.0F > GameScene.cameraY) {
                        generateLevel();
                    }
                }
            }
            spawnTimer = 500;
        }
    }
    
    /**
     * Renders each active platform in list order. count is read once, so the list must not change
     * during the loop.
     */
    public static void renderAll() {
        int count = activePlatforms.size();
        int i = 0;
        while (i < count) {
            ((Platform)activePlatforms.elementAt(i)).render();
            i++;
        }
    }
}
