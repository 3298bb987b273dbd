package dormerix.widgets;

/** Values of the round being played; GameScene.resetScene sets them for each round.
 */
public final class GameState
{
	public static int distance = 0;
	public static int score = 0;
	public static String scoreText = "0";
	public static int lives = 3;
	public static int gems = 0;
	public static int rank = 0;
	public static int combo = 0;
}
