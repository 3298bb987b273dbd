/*
 * Wires the gameplay listener to the shared GameScene: load prepares saved scores, progress,
 * settings and the frame timer, and startRound queues the start screen and music. Each frame,
 * update advances the scene and render draws it, while touches steer the hero and shorten its
 * waits.
 */
package dormerix.gameplay;

import dormerix.a.Event;
import dormerix.a.FrameTimer;
import dormerix.a.GameController;
import dormerix.listener.Listener;
import dormerix.screen.StartScreen;
import dormerix.widgets.Screen;

public final class GameLoop extends Listener
{
public final int load()
{
	HighScores.reset();
	HighScores.load();
	Progress.init();
	Settings.init();
	FrameTimer.init();
	// The cast applies before the remainder, so the seed falls between -999 and 999.
	FrameTimer.setSeed((int)System.currentTimeMillis() % 1000);

	return GameScene.getStep();
}

public final int startRound()
{
	Screen.setNext(new StartScreen());
	GameController.state = 4;
	GameController.playGameMusic();
	
	return 1;
}

public final void update(long delay)
{
	GameScene.update((int)delay);
}

public final void render()
{
	Renderer.drawBackground();
	GameScene.render();
}

public final void onTouch(Event event)
{
		if (GameScene.running && GameScene.waitingForStart)
		{
			GameScene.cannon.reset();
			GameScene.hero.rebound(2.0f);
		}

		if (GameScene.running && GameScene.paused)
		{
			GameScene.paused = false;
		}

		// Shortens a pending spring or hook hold to 100 ms, so the hero launches soon after the
		// touch.
		if (GameScene.running && GameScene.hero.springTimer > 10 * 10)
		{
			GameScene.hero.springTimer = 10 * 10;
		}

		if (GameScene.running && GameScene.hero.hookTimer > 10 * 10)
		{
			GameScene.hero.hookTimer = 10 * 10;
		}

		// On touch.
		if (event.touchCount > 0)
		{
			// A touch exactly on the centre column keeps the previous direction.
			if (event.x < GameController.screenWidth / 2)
			{
				GameScene.inputDirection = -1;
				GameScene.touchDirection = -1;
			}
			else if (event.x > GameController.screenWidth / 2)
			{
				GameScene.inputDirection = 1;
				GameScene.touchDirection = 1;
			}
		}
		else
		{
			GameScene.inputDirection = 0;
			GameScene.touchDirection = 0;
		}
}

public final void onUnhandledKey()
{}
}
