/*
 * Simulates the player character, with update running once per frame on the elapsed milliseconds.
 * It first honours any spring, hook or trap hold, then picks an animation frame, moves along a
 * vertical arc measured from the last launch, steers and wraps horizontally, and resolves platform
 * landings. Landings, respawns and touches all relaunch through startJump, which resets the arc's
 * clock and origin. Score, lives and combo live in GameState and change as side effects of landing
 * or falling. loadAssets must run before update, since frame heights read frameScales.
 */
package dormerix.gameplay;

import dormerix.a.GameController;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.widgets.GameState;

public final class Hero
{
	/**
	 * 0 selects the ground frame row and 1 the flying row; update recomputes it each frame.
	 */
	public int mode = 0;

	public int frame = 0;
	public float posX;
	public float posY;
	public float heroSize;
	public float heroWidth;
	public float frameHeight;
	/**
	 * Hold timers in milliseconds: -1 means no hold, and any value of 0 or more freezes the hero
	 * in update until it runs out.
	 */
	public int springTimer = -1;
	public int hookTimer = -1;
	public int trapTimer = -1;
	public boolean active = true;
	public boolean jumping = false;
	public Sprite[][] frames = null;
	
	private float launchY;
	private float launchVelocity = 0.0f;
	private int airTime = -1;
	private int cycleTimer = -1;
	private int cycleIndex = 0;
	private boolean landed = false;
	private Platform hookTarget = null;
	private Platform trapTarget = null;
	private float[][] frameScales;
	/**
	 * Frame sequence played at 50 ms per entry after a launch; its 27 entries last 1350 ms.
	 */
	private int[] walkCycle = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 8, 8, 8, 7, 7, 6, 6, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 0 };
	private static float[] comboMultipliers = new float[] {1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f};
	private static float scale = 0.8f;
	/**
	 * With the 0.8 scale the impulse is 1200 and gravity 1600, so a factor-2 jump starts at 2400
	 * units/s and rises 2400²/3200 = 1800 units in 1.5 s.
	 */
	private static float jumpImpulse = 1500.0f * scale;
	private static float gravity = 2000.0f * scale;

public final void loadAssets()
{
		frames = new Sprite[2][9];
					
		for (int i = 0; i < 9; i++)
		{
			frames[0][i] = ImageCache.loadImage("/gameplay/characters/" + HighScores.skinName + "/hero/hero_" + (i + 1) + ".png");
			
			// A missing image reuses the row's first frame; a missing first frame stays null.
			if (frames[0][i] == null)
			{
				frames[0][i] = frames[0][0];
			}
		}
		
		frameScales = new float[2][9];
				
		// Each scale is a frame's drawn height divided by the 107.5 base size, so frameHeight is
		// scale × heroSize.
		frameScales[0][0] = 75.0f / 107.5f;		
		frameScales[0][1] = 78.0f / 107.5f;
		frameScales[0][2] = 82.0f / 107.5f;
		frameScales[0][3] = 85.0f / 107.5f;
		frameScales[0][4] = 86.0f / 107.5f;
		frameScales[0][5] = 89.5f / 107.5f;
		frameScales[0][6] = 92.5f / 107.5f;
		frameScales[0][7] = 97.0f / 107.5f;
		frameScales[0][8] = 99.5f / 107.5f;

		
		for (int i = 0; i < 9; i++)
		{
			frames[1][i] = ImageCache.loadImage("/gameplay/characters/" + HighScores.skinName + "/hero_fly/a_jump2_" + (i + 1) + ".png");
			
			if (frames[1][i] == null)
			{
				frames[1][i] = frames[1][0];
			}
		}
		
		frameScales[1][0] = 82.5f / 107.5f;		
		frameScales[1][1] = 82.5f / 107.5f;
		frameScales[1][2] = 82.5f / 107.5f;
		frameScales[1][3] = 82.5f / 107.5f;
		frameScales[1][4] = 82.5f / 107.5f;
		frameScales[1][5] = 82.5f / 107.5f;
		frameScales[1][6] = 87.5f / 107.5f;
		frameScales[1][7] = 82.5f / 107.5f;
		frameScales[1][8] = 82.5f / 107.5f;
		
		heroWidth = 107.5f;
		heroSize = 107.5f;
		landed = false;
}

public final void update(int delta)
{
		float prevX = this.posX;
		float prevY = this.posY;

		this.mode = 0;
		
		if (GameScene.powerMode == 3 && GameScene.powerTimer > 0)
		{
			this.mode = 1;
		}

	    // Spring hold: the hero stands on frame 0, then launches with factor 2 when the countdown
	    // ends. The return skips all movement while the hold lasts.
	    if (this.springTimer >= 0)
	    {
	    	active = true;
	    	this.mode = 0;
	    	frame = 0;
			this.frameHeight = this.frameScales[this.mode][this.frame] * this.heroSize;
			this.springTimer -= delta;

	    	if (this.springTimer <= 0)
	    	{
				this.springTimer = -1;
				startJump(2.0f);
	    	}

	    	return;
	    }
	    
	    if (this.hookTimer >= 0)
	    {
	    	this.mode = 0;
	    	frame = 0;
			this.frameHeight = this.frameScales[this.mode][this.frame] * this.heroSize;
			this.hookTimer -= delta;

	    	if (this.hookTimer <= 0)
	    	{
				this.hookTimer = -1;
				hookTarget = null;
				startJump(2.0f);
	    	}

	    	return;
	    }

	    if (this.trapTimer >= 0)
	    {
	    	this.mode = 0;
	    	frame = 0;
			this.frameHeight = this.frameScales[this.mode][this.frame] * this.heroSize;
			this.trapTimer -= delta;

	    	// With lives left, the hero reappears 1000 units beneath cameraY and jumps with factor
	    	// 2.5. With none, the timer is rearmed at 10 ms, so the hold persists.
	    	if (this.trapTimer <= 0)
	    	{
	    		if (GameState.lives > 0)
	    		{
		    		this.posY = GameScene.cameraY + 1000;
					this.trapTimer = -1;
					trapTarget = null;
					startJump(2.5f);
					return;
	    		}
	    		else
	    		{
	    			this.trapTimer = 10;
	    		}	
	    	}

	    	return;
	    }
	    
	    if (this.mode == 0)
	    {
	    	// cycleTimer is -1 while idle; after a launch it walks the cycle to its end, then
	    	// returns to -1 and frame 0.
	    	if (this.cycleTimer < 0)
	    	{
	    		this.cycleIndex = 0;
	    	}
	    	else
	    	{
	    		this.cycleTimer += delta;
	    		this.cycleIndex = this.cycleTimer / 50;

	    		if (this.cycleIndex >= this.walkCycle.length)
	    		{
	    			this.cycleIndex = 0;
	    			this.cycleTimer = -1;
	    		}
	    		else if (this.cycleIndex < 0)
	    		{
	    			this.cycleIndex = 0;
	    		}
	    	}

	    	this.frame = this.walkCycle[cycleIndex % this.walkCycle.length];
			this.frameHeight = this.frameScales[this.mode][this.frame] * this.heroSize;
	    }
	    else
	    {
	    	// Flying frames advance every 100 ms and wrap over the first eight, e.g. airTime 950
	    	// gives 9 % 8 = 1.
	    	this.frame = this.airTime / 100;
	    	this.frame = this.frame % 8;
			this.frameHeight = this.frameScales[this.mode][this.frame] * this.heroSize;
	    }

	    float currentGravity = gravity;
	    this.airTime += delta;

        float currentTime = this.airTime / 1000.0f;
		// Upward is negative y: the height above launchY is v·t − g·t²/2. It is recomputed from
		// launch time rather than accumulated, so the arc does not depend on frame length.
		float newPosY = this.launchY - (this.launchVelocity * currentTime - (currentGravity * currentTime * currentTime) / 2.0f);
		prevY = this.posY;

		// A larger y than last frame means falling, which ends jumping and allows landing.
		if (newPosY > this.posY)
		{
			this.jumping = false;
		}
		else
		{
			// Height scores one point per 10 units, e.g. y = -2500 gives 250. The frame that first
			// carries the score past either stage limit refills lives to 3.
			int distance = -(int) (newPosY / 10.0f);

			if (distance > GameState.score)
			{
				if (GameState.score < Renderer.stageLimit1 && distance > Renderer.stageLimit1)
				{
					GameState.lives = 3;
				}
				else if (GameState.score < Renderer.stageLimit2 && distance > Renderer.stageLimit2)
				{
					GameState.lives = 3;					
				}
				
				GameState.score = distance;
				GameState.scoreText = "" + GameState.score;
			}
		}

		this.posY = newPosY;
		
		if (this.mode == 1)
		{
			// In flying mode the hero relaunches every 500 ms with factor 1.2.
			if (this.airTime > 500)
			{
				startJump(1.2f);
			}
		}
		
		if (GameScene.inputDirection < 0)
		{
			// Moves at 300 units per second, wrapping across the 0–480 width.
			this.posX -= (delta * 300f) / 1000f;

			if (this.posX < 0f)
			{
				this.posX = 480f - 1f;
			}
		}
		else if (GameScene.inputDirection > 0)
		{
			this.posX += (delta * 300f) / 1000f;

			if (this.posX > 480f)
			{
				this.posX = 1f;
			}
		}
		
		Platform platform;

		if (!this.jumping && !this.landed && this.active)
		{
			// Landing is tested only while falling, not already fallen off, and active. The test
			// uses the platform found at last frame's height, once the hero has reached its top.
			platform = PlatformGenerator.findPlatformAt(prevY);
			
			if (platform != null && this.posY >= platform.y)
			{
				// For overlap the hero's half-width is a quarter of its width, about 26.9 units;
				// type 7 needs the hero's centre over the platform.
				float hX1 = this.heroWidth / 4.0f;

				if (platform.type == 7)
				{
					hX1 = 0.0f;
				}

float sX1 = platform.x - Platform.scale * Platform.widths[platform.type] / 2.0f;
float sX2 = platform.x + Platform.scale * Platform.widths[platform.type] / 2.0f;

				if (this.posX + hX1 >= sX1 && this.posX - hX1 <= sX2)
				{
{
						// Types 3, 4, 6 and 7 do not snap the hero onto the platform.
						if (platform.type != 3 && platform.type != 4 && platform.type != 6 && platform.type != 7)
						{
							this.posY = platform.y;
							platform.startJump();

							if (platform.type == 2)
							{
								// Consecutive type 2 landings build the combo. The tenth starts
								// slow motion and adds 10 gems and coins, doubled in power mode 4;
								// later ones keep the combo capped at 10.
								if (++GameState.combo >= 2)
								{
									GameScene.comboTimer = 1;
								}
								else
								{
									GameScene.comboTimer = -1;
								}

								if (GameState.combo == 10)
								{
									GameScene.startSlowMotion();
									int rewardFactor = 1;

									if (GameScene.powerMode == 4)
									{
										rewardFactor = 2;
									}

									GameState.gems += rewardFactor * 10;
									HighScores.coins += rewardFactor * 10;

								}
								else if (GameState.combo > 10)
								{
									GameState.combo = 10;
								}
							}
							else
							{
								GameState.combo = 0;
								GameScene.comboTimer = -1;
							}

							// The combo picks the launch multiplier, clamped to the table: combo 3
							// gives 1.2, and combo 0 gives 1.0.
							int index = GameState.combo - 1;
							
							if (index < 0)
							{
								index = 0;
							}
							
							if (index >= Hero.comboMultipliers.length)
							{
								index = Hero.comboMultipliers.length - 1;
							}
							
							startJump(Platform.factors[platform.type] * Hero.comboMultipliers[index]);
						}
						else
						{
							// Type 4 launches without snapping the hero or changing the combo.
							if (platform.type == 4)
							{
int index = GameState.combo - 1;
								
								if (index < 0)
								{
									index = 0;
								}

								if (index >= Hero.comboMultipliers.length)
								{
									index = Hero.comboMultipliers.length - 1;
								}

								startJump(Platform.factors[platform.type] * Hero.comboMultipliers[index]);
							}
							else if (platform.type == 6)
							{
								GameState.combo = 0;
								GameScene.comboTimer = -1;
								// Holds the hero on the hook for an effectively unbounded time,
								// until a touch cuts the hold to 100 ms.
								this.hookTimer = 200 * 100 * 1000;
								hookTarget = platform;
								this.posY = hookTarget.y + 5.0f;					
							}
							else if (platform.type == 7)
							{
								GameState.combo = 0;
								GameScene.comboTimer = -1;
								// A type 7 trap holds for 1000 ms and costs a life, ending the
								// game at zero.
								this.trapTimer = 10 * 100;
								trapTarget = platform;
								this.posY = trapTarget.y + 5.0f;					
								GameState.lives--;
								GameScene.startShortSlowMotion();
								GameState.combo = 0;
								GameScene.comboTimer = -1;

								if (GameState.lives <= 0)
								{								
									GameScene.startEnding(false);
								}
							}

							// A platform not yet in its own jump starts one and breaks the combo;
							// for type 3 this is the only effect.
							if (platform.jumpTimer < 0)
							{
								platform.startJump();
								GameState.combo = 0;
								GameScene.comboTimer = -1;
							}
						}
					} 
				}
			}
		}

		if (!this.jumping)
		{
			float currentY = (this.posY - this.frameHeight) - GameScene.cameraY;
			float screenY = Renderer.originY + currentY * GameScene.scale;

			// Dropping below 110% of the screen height costs one life, once; landed blocks repeats
			// and further landings.
			if (!landed && screenY > (11 * GameController.screenHeight) / 10)
			{
				landed = true;
				GameState.lives--;
				GameScene.startShortSlowMotion();
				GameState.combo = 0;
				GameScene.comboTimer = -1;

				if (GameState.lives <= 0)
				{				
					GameScene.startEnding(false);
				}
			}

			if (landed && GameState.lives > 0)
			{
				// After falling past six screen heights with lives left, the hero respawns at the
				// centre, 1600 units beneath cameraY, and jumps with factor 2.5.
				if (screenY > (60 * GameController.screenHeight) / 10)
				{
					this.posX = 480f / 2f;
					this.posY = GameScene.cameraY + 1600;
					startJump(2.5f);
				}
			}
		}

		// Collects obstacles along the segment the hero's mid-height moved this frame.
		ObstacleManager.collectAlongLine(prevX, prevY - this.frameHeight / 2.0f, this.posX, this.posY - this.frameHeight / 2.0f);
}

public final void reset()
{
		this.posX = 480f / 2f;
		this.posY = 0;
		GameScene.scrollOffset = 0;
		GameScene.cameraY = -600.0f;
		this.landed = false;
		// A spring hold of 200,000,000 ms keeps the hero still until a touch triggers rebound or
		// shortens the hold.
		this.springTimer = 200 * 1000 * 1000;
		this.hookTimer = -1;
		this.hookTarget = null;
		this.trapTimer = -1;
		this.trapTarget = null;
		this.active = true;
}

/**
 * Clears every hold and the start wait, then launches with the given factor.
 */
public final void rebound(float factor)
{
		GameScene.waitingForStart = false;
		this.springTimer = -1;
		this.hookTimer = -1;
		this.hookTarget = null;
		this.trapTimer = -1;
		this.trapTarget = null;
		this.active = true;
		startJump(factor);
}

public final void startJump(float factor)
{
		// Restarts the arc from the current height and the walk cycle from its beginning; spring
		// and trap timers are left to callers to clear.
		this.cycleTimer = 0;
		this.hookTimer = -1;
		this.hookTarget = null;
		this.airTime = 0;
		this.launchY = this.posY;
		this.launchVelocity = Hero.jumpImpulse * factor;
		this.jumping = true;
		this.landed = false;
		this.active = true;
}

public final void render()
{
	Renderer.drawHero(this);
}
}
