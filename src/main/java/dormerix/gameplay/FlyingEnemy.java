/*
 * Moves one airborne hazard of three kinds: kinds 0 and 2 cross the screen left to right, while
 * kind 1 rises from below and knocks the hero out of play on contact. A negative type marks the
 * enemy as inactive. elapsed counts time in both states, and it is zeroed when a pass ends so it
 * can serve as the respawn clock. configure sets the position and the size used by the hit test.
 * The static sprites table stays null until loadSprites fills it. Rendering is split by kind so
 * the caller can draw crossing and rising enemies in separate passes.
 */
package dormerix.gameplay;

import dormerix.a.FrameTimer;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.widgets.GameState;

public final class FlyingEnemy {
    public float x;
    public float y;    
    public int type = 0;
    public int elapsed = 0;
    public float width;
    public float height;
    private boolean collided = false;

    /**
     * Holds one row per kind with six frames each. Kinds 1 and 2 repeat a single image in every
     * slot, so any frame index is valid for any kind.
     */
    public static Sprite[][] sprites = null;	
	
    public static void loadSprites() {
    	sprites = new Sprite[3][6];
        
        sprites[0][0] = ImageCache.loadImage("/gameplay/bird/bird_1_1.png");
        sprites[0][1] = ImageCache.loadImage("/gameplay/bird/bird_1_2.png");
        sprites[0][2] = ImageCache.loadImage("/gameplay/bird/bird_1_3.png");
        sprites[0][3] = ImageCache.loadImage("/gameplay/bird/bird_1_4.png");
        sprites[0][4] = ImageCache.loadImage("/gameplay/bird/bird_1_5.png");
        sprites[0][5] = ImageCache.loadImage("/gameplay/bird/bird_1_6.png");
        
        sprites[1][0] = ImageCache.loadImage("/gameplay/redfrog/redfrog_1_1.png");
        sprites[1][1] = sprites[1][0];
        sprites[1][2] = sprites[1][0];
        sprites[1][3] = sprites[1][0];
        sprites[1][4] = sprites[1][0];
        sprites[1][5] = sprites[1][0];
        
        sprites[2][0] = ImageCache.loadImage("/gameplay/ufo/ufo_1_1.png");
        sprites[2][1] = sprites[2][0];
        sprites[2][2] = sprites[2][0];
        sprites[2][3] = sprites[2][0];
        sprites[2][4] = sprites[2][0];
        sprites[2][5] = sprites[2][0];				
        
    }    

    /**
     * Only kinds 0, 1 and 2 set width and height; any other kind keeps the previous size. Zeroing
     * elapsed also restarts the 15-second lifetime of kind 1.
     */
    public final void configure(int type, float x, float y) {
        this.x = x;
        this.y = y;
        this.elapsed = 0;  
        this.type = type;
        if(this.type == 0)
        {
        	this.width = 110.0F;
	        this.height = 61.0F;        
        }
        else if(this.type == 1)
        {
        	this.width = 90.0F;
	        this.height = 90.0F;        
        }
        else if(this.type == 2)
        {
        	this.width = 110.0F;
	        this.height = 70.0F; 
        }
    }

    public final void update(int deltaMs) {
        float heroX;
        float heroY;        
        
    	if(this.type < 0)
        {
        	// An inactive enemy respawns after 20 seconds
        	elapsed+=deltaMs;
        	if(elapsed>20000)
        	{
    			// Choice 0 sends in a crossing enemy from x = -100, placed 300 above the camera.
    			// Choice 1 sends a rising one from 1600 below the camera top, at a random x of 90
    			// or more. Any other value leaves the enemy inactive, and since elapsed stays
    			// above 20000 the check repeats on the next frame.
    			int choice = FrameTimer.nextInt(2);

        		if(choice == 0)
                {
            		// Clearing collided lets the new pass hit the hero once again.
            		collided = false;
            		if(GameState.distance < Renderer.stageLimit2)
                    {
                        this.configure(0, -100F, GameScene.cameraY - 300F);
                    }
                    else this.configure(2, -100F, GameScene.cameraY - 300F);                
                }
                else if(choice == 1)
                {
                	collided = false;
                	this.configure(1, (float) (90 + FrameTimer.nextInt(300)), GameScene.cameraY + 1600F);
                }        		
        	}
        }        
        else
        {
        	elapsed+=deltaMs;

        	if(this.type == 0)
        	{
        		// Moves at 200 units per second, so going from x = -100 to past 550 takes 650 /
        		// 200 = 3.25 seconds.
        		this.x += 200F * deltaMs / 1000F;
                if(this.x > 550F)
                {
                	this.type = -1;
                	this.elapsed = 0;
                }
        	}
        	
        	if(this.type == 2)
        	{
        		this.x += 200F * deltaMs / 1000F;
                if(this.x > 550F)
                {
                	this.type = -1;
                	this.elapsed = 0;
                }
        	}
        	
            else if(this.type == 1)
            {
            	// y shrinks as the enemy rises at 400 units per second. It retires after 15
            	// seconds or once it is 200 above the camera top.
            	this.y -= 400F * deltaMs / 1000F;
                if(elapsed>15000 || this.y < GameScene.cameraY - 200F)
                {
                	this.type = -1;
                	this.elapsed = 0;
                }
            }

            heroX = GameScene.hero.posX;
            // Aims at the hero's middle: the top of the frame plus half the hero size.
            heroY = GameScene.hero.posY - GameScene.hero.frameHeight + GameScene.hero.heroSize / 2.0F;
            
            if(this.type == 1)
            {
                // The boxes shrink to 30% of the summed widths and 25% of the summed heights, and
                // a hit counts only while lives remain. Example: with width 90, the horizontal
                // reach is 27 plus 0.3 of the hero width.
                if(!this.collided
                        && Math.abs(this.x - heroX) < (GameScene.hero.heroWidth + this.width) * 0.3F
                        && Math.abs(this.y - heroY) < (this.height + GameScene.hero.heroSize) * 0.25F
                        && GameState.lives > 0) {
                	// Set first so the penalty below applies only once per pass.
                	this.collided = true;
                    GameState.combo = 0;
                    GameScene.comboTimer = -1;
                    GameScene.hero.startJump(-0.2F);
                    GameScene.hero.active = false;
                }
            }
        }
    }

    public final void renderCrossing() {
        if(this.type != 0 && this.type != 2) {
           return;
        } else {
        	Renderer.drawFlyingEnemy(this);
        }
    }

    public final void renderRising() {
        if(this.type != 1) {
           return;
        } else {
        	Renderer.drawFlyingEnemy(this);
        }
    }
}
