/*
 * Simulates one stone thrown up from below the screen. launch picks a random start, speed, size
 * and sideways drift. update then moves the stone along a gravity arc until it has fallen back
 * past y = 900. loadFrames fills the images once, and launch can be called again on the same
 * object to reuse it.
 */
package dormerix.gameplay;

import dormerix.a.FrameTimer;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

public final class Stone {
    private static float timeScale = 0.5F;
    /**
     * With timeScale 0.5, the launch speed is 800 and gravity is 1000 units per second squared.
     */
    private static float launchSpeed = 1600.0F * timeScale;
    private static float gravity = 2000.0F * timeScale;
    public dormerix.graphics.Sprite[] frames = null;
    public int variant = 0;
    public boolean finished = false;
    private int elapsedMs = -1;
    private float startX;
    private float startY;
    public float rotation;
    private boolean rising = false;
    private float initialVelocity = 0.0F;
    private float drift = 0.0F;
    public float x;
    public float y;
    public float scale;

    public final void loadFrames() {
    	frames = new dormerix.graphics.Sprite[8];
        // Loads the same image into all eight frame slots; a null load falls back to slot 0.
        this.variant = FrameTimer.nextInt(5);

        for(int i = 0; i < 8; ++i) {        	
           this.frames[i] = dormerix.graphics.ImageCache.loadImage("/gameplay/stones/stone_" + (this.variant + 1) + ".png");           
           if(this.frames[i] == null) {
              this.frames[i] = this.frames[0];
           }
        }
        if(this.variant == 0) this.scale = 8.0F;
        if(this.variant == 1) this.scale = 10.0F;
        if(this.variant == 2) this.scale = 12.5F;
        if(this.variant == 3) this.scale = 12.5F;
        if(this.variant == 4) this.scale = 15.0F;
        this.finished = false;
        this.rising = true;
     }

    public final void update(int deltaMs) {
        this.elapsedMs += deltaMs;
        float seconds = (float)this.elapsedMs / 1000.0F;
        // Ballistic height: start minus (v0*t - g*t^2/2)
        float nextY = this.startY - (initialVelocity * seconds - gravity * seconds * seconds / 2.0F);
        float previousY = this.y;
        this.x += (float)deltaMs * this.drift;
        // A larger next y means the peak has passed. Example: startY 840 with speed 400 peaks at t
        // = 0.4 s at y = 760. By t = 1.0 s, y is 940, which sets finished.
        if(nextY > this.y) {
           this.rising = false;
        }
           this.y = nextY;
           this.rotation += 90.0F * (float)deltaMs / 1000.0F;
           if(!this.rising && this.y > 900.0F) {	 
              this.finished = true;
           }        
     }

    public final void launch() {
        this.elapsedMs = 0;
        this.startX = (float)FrameTimer.nextInt(480);
        this.x = this.startX;
        this.startY = 830.0F + (float)FrameTimer.nextInt(30);
        // Speed is at least half of 800, so a stone rises at least 400² / 2000 = 80 units before
        // falling.
        this.initialVelocity = launchSpeed * (0.5F + (float)FrameTimer.nextInt(50) / 100.0F);
        this.rising = true;
        this.finished = false;
        this.variant = FrameTimer.nextInt(5);
        // These sizes are 1.6 times those set in loadFrames.
        if(this.variant == 0) this.scale = 12.8F;
        if(this.variant == 1) this.scale = 16.0F;
        if(this.variant == 2) this.scale = 20.0F;
        if(this.variant == 3) this.scale = 20.0F;
        if(this.variant == 4) this.scale = 24.0F;
        this.rotation = 0.0F;
        // Drift is in units per millisecond, since update multiplies it by deltaMs.
        this.drift = (float)FrameTimer.nextInt(400) / 1000.0F;
        // Drift towards the middle of the screen
        if(this.startX > 300.0F) {
           // Stones starting between 180 and 300 keep the drift as drawn.
           this.drift = -Math.abs(this.drift);
        } else if(this.startX < 180.0F) {
           this.drift = Math.abs(this.drift);
        }
     }

    public final void render() {
        Renderer.drawStone(this);
     }
    
}
