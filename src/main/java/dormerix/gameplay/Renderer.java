/*
 * Draws the scene from the public state of the gameplay objects and the saved best score. Most
 * methods map a world point to the screen as origin plus (world value, with GameScene.cameraY
 * taken from vertical values) times GameScene.scale, shifted by half the object size so the image
 * is centred. GameState.distance chooses one of three background and scenery sets, with a 500-unit
 * band after each stage limit. loadImages must run before any draw method, since each image field
 * starts null.
 */
package dormerix.gameplay;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.widgets.GameState;
import dormerix.system.OptionsMenu;

public final class Renderer {
    public static float originX = 0.0F;
    public static float originY = 0.0F;

    private static Sprite[] backgrounds = null;
    public static Sprite enemyMarker = null;
    private static Sprite lineImage = null;
    private static Sprite hiScoreIcon = null;
    public static Sprite[] comboImages = null;
    public static Sprite[] comboNumbers = null;

    /**
     * Distances at which the second and third stages begin; each new stage's images appear only
     * 500 units after its limit.
     */
    public static float stageLimit1 = 40000.0F;
    public static float stageLimit2 = 100000.0F;

    public static void loadImages() {
        backgrounds = new Sprite[3];
        backgrounds[0] = ImageCache.loadImageOpaque("/gameplay/bg_1/bg.png");
        backgrounds[1] = ImageCache.loadImageOpaque("/gameplay/bg_2/bg.png");
        backgrounds[2] = ImageCache.loadImageOpaque("/gameplay/bg_3/bg.png");

        comboImages = new Sprite[6];
        comboImages[0] = ImageCache.loadImageOpaque("/menu/combo/combo/a_combo_1.png");
        comboImages[1] = ImageCache.loadImageOpaque("/menu/combo/combo/a_combo_2.png");
        comboImages[2] = ImageCache.loadImageOpaque("/menu/combo/combo/a_combo_3.png");
        comboImages[3] = ImageCache.loadImageOpaque("/menu/combo/combo/a_combo_4.png");
        comboImages[4] = ImageCache.loadImageOpaque("/menu/combo/combo/a_combo_5.png");
        comboImages[5] = ImageCache.loadImageOpaque("/menu/combo/combo/a_combo_6.png");

        comboNumbers = new Sprite[9];
        comboNumbers[0] = ImageCache.loadImageOpaque("/menu/combo/1.png");
        comboNumbers[1] = ImageCache.loadImageOpaque("/menu/combo/2.png");
        comboNumbers[2] = ImageCache.loadImageOpaque("/menu/combo/3.png");
        comboNumbers[3] = ImageCache.loadImageOpaque("/menu/combo/4.png");
        comboNumbers[4] = ImageCache.loadImageOpaque("/menu/combo/5.png");
        comboNumbers[5] = ImageCache.loadImageOpaque("/menu/combo/6.png");
        comboNumbers[6] = ImageCache.loadImageOpaque("/menu/combo/7.png");
        comboNumbers[7] = ImageCache.loadImageOpaque("/menu/combo/8.png");
        comboNumbers[8] = ImageCache.loadImageOpaque("/menu/combo/9.png");

        lineImage = ImageCache.loadImageOpaque("/gameplay/line.png");
        hiScoreIcon = ImageCache.loadImageOpaque("/gameplay/hi_score_ico.png");
        enemyMarker = ImageCache.loadImageOpaque("/gameplay/enemy_marker.png");
    }

    public static void drawBackground() {
        if (GameState.distance < stageLimit1) {
            // Tiles the image from x 0 in steps of its own width until the screen width is
            // covered.
            for (int x = 0; x < GameController.screenWidth; x += backgrounds[0].getWidth()) {
                Draw.drawImage(backgrounds[0], x, 0, 20);
            }

            return;
        }

        // Inside the 500-unit band after the first limit the first background stays; with the
        // default limits the second one starts at 40500.
        if (GameState.distance >= stageLimit1 && GameState.distance < stageLimit1 + 500.0F) {
            for (int x = 0; x < GameController.screenWidth; x += backgrounds[0].getWidth()) {
                Draw.drawImage(backgrounds[0], x, 0, 20);
            }
            return;
        }

        if (GameState.distance >= stageLimit1 + 500.0F && GameState.distance < stageLimit2) {
            for (int x = 0; x < GameController.screenWidth; x += backgrounds[1].getWidth()) {
                Draw.drawImage(backgrounds[1], x, 0, 20);
            }

            return;
        }

        if (GameState.distance >= stageLimit2 && GameState.distance < stageLimit2 + 500.0F) {
            for (int x = 0; x < GameController.screenWidth; x += backgrounds[1].getWidth()) {
                Draw.drawImage(backgrounds[1], x, 0, 20);
            }
            return;
        }

        if (GameState.distance >= stageLimit2 + 500.0F) {
            for (int x = 0; x < GameController.screenWidth; x += backgrounds[2].getWidth()) {
                Draw.drawImage(backgrounds[2], x, 0, 20);
            }

            return;
        }
    }

    public static void drawHero(Hero hero) {
        // alpha stays 1 unless trapTimer is positive, in which case it is (trapTimer - 800) / 200,
        // floored at a tiny positive value.
        float alpha = 1.0F;
        if (hero.trapTimer > 0) {
            alpha = (hero.trapTimer - 800) / 200.0F;
            if (alpha <= 0.0F) {
                alpha = 0.0001F;
            }
        }

        // The hero is skipped while alpha is below 1, that is for trapTimer above 0 and below
        // 1000; at 1200 alpha is 2 and the offsets below double.
        if (alpha < 1.0F) {
            return;
        }

        // Anchors the frame's bottom centre at posX, posY in world space before the camera shift.
        float left = hero.posX - (hero.heroWidth * alpha) / 2.0F;
        float top = hero.posY - hero.frameHeight * alpha - GameScene.cameraY;

        // Example: springTimer 600 leaves 100, so the frame is drawn; 800 leaves 300, so it is
        // hidden, giving a 250-on, 250-off blink.
        if (hero.springTimer >= 0 && hero.springTimer <= 3000) {
            // blink during the first three seconds
            if (hero.springTimer % 500 < 250) {
                Draw.drawClipped(hero.frames[hero.mode][hero.frame],
                        originX + left * GameScene.scale, originY + top * GameScene.scale,
                        0.0F, 0.0F, 1.0F, 1.0F);
            }
        } else {
            Draw.drawClipped(hero.frames[hero.mode][hero.frame],
                    originX + left * GameScene.scale, originY + top * GameScene.scale,
                    0.0F, 0.0F, 1.0F, 1.0F);
        }
    }

    public static void drawStone(Stone stone) {
        float stoneX = stone.x;
        float stoneY = stone.y;

        // Wraps a non-negative variant into 0..4 and stores it back into the stone, so the index
        // into frames stays within five.
        stone.variant %= 5;
        Sprite sprite = stone.frames[stone.variant];

        // The stone position is shifted by stone.scale on both axes and used without a camera
        // offset.
        Draw.drawRotated(sprite,
                originX + (stoneX - stone.scale) * GameScene.scale,
                originY + (stoneY - stone.scale) * GameScene.scale,
                0.0F, 0.0F, 1.0F, 1.0F, stone.rotation);
    }

    public static void drawPlatform(Platform platform) {
        // A platform not in a jump is hidden once used up: types 3 and 4 after one jump, other
        // types after three.
        if (platform.jumpTimer < 0) {
            if (platform.type == 3 || platform.type == 4) {
                if (platform.jumpCount > 0) {
                    return;
                }
            } else if (platform.jumpCount >= 3) {
                return;
            }
        }

        // Every lookup takes frameIndex modulo its array length, so one running index serves frame
        // sets of any length.
        Sprite sprite = Platform.defFrames[platform.type][platform.frameIndex % Platform.defFrames[platform.type].length];

        // Outside a jump, jumpCount 1 or 2 picks a looping set; during a jump the set follows
        // jumpCount, with 3 or more sharing the last one.
        if (platform.jumpTimer < 0) {
            if (platform.jumpCount == 1) {
                sprite = Platform.loop1Frames[platform.type][platform.frameIndex % Platform.loop1Frames[platform.type].length];
            } else if (platform.jumpCount == 2) {
                sprite = Platform.loop2Frames[platform.type][platform.frameIndex % Platform.loop2Frames[platform.type].length];
            }
        } else if (platform.jumpCount == 1) {
            sprite = Platform.jump1Frames[platform.type][platform.frameIndex % Platform.jump1Frames[platform.type].length];
        } else if (platform.jumpCount == 2) {
            sprite = Platform.jump2Frames[platform.type][platform.frameIndex % Platform.jump2Frames[platform.type].length];
        } else if (platform.jumpCount >= 3) {
            sprite = Platform.jump3Frames[platform.type][platform.frameIndex % Platform.jump3Frames[platform.type].length];
        }

        // Platform.scale is shared static state, forced to 1 here before getScaledHeight and the
        // width offset read it.
        Platform.scale = 1.0F;
        float ux = platform.x;
        float uy = platform.y - platform.getScaledHeight() - GameScene.cameraY;

        Draw.drawClipped(sprite,
                originX + (ux - Platform.scale * Platform.widths[platform.type] / 2.0F) * GameScene.scale,
                originY + uy * GameScene.scale,
                0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawPowerUp(PowerUp powerUp) {
        float px = powerUp.x;
        float py = powerUp.y - GameScene.cameraY;

        if (powerUp.collected) {
            // Star burst: a new image every 80 units, cycling over four; collectTime 250 gives 3.
            int frame = powerUp.collectTime / 80;
            frame %= 4;

            Draw.drawClipped(PowerUp.starImages[frame],
                    originX + (px - 36.0F) * GameScene.scale,
                    originY + (py - 36.0F) * GameScene.scale,
                    0.0F, 0.0F, 1.0F, 1.0F);
            return;
        }

        float scale = 1.0F;
        // Idle frames change every 200 units of age and repeat every 600.
        int frame = powerUp.age / 200 % 3;
        boolean visible = true;

        if (powerUp.kind > PowerUp.TYPE_DOUBLE) {
            // special power-ups pulse in size
            scale = 1.0F + 0.2F * (float) Math.sin(powerUp.age / 200.0F);
            // While a power timer runs these kinds are not drawn.
            if (GameScene.powerTimer >= 0) {
                visible = false;
            }
        }

        if (visible) {
            Draw.drawClipped(PowerUp.frames[powerUp.kind][frame],
                    originX + (px - scale * powerUp.width / 2.0F) * GameScene.scale,
                    originY + (py - scale * powerUp.height / 2.0F) * GameScene.scale,
                    0.0F, 0.0F, 1.0F, 1.0F);
        }

        // In power mode 4 the two plain kinds get an x2 label at their right edge, using px
        // shifted by half the width.
        if (GameScene.powerMode == 4 && GameScene.powerTimer >= 0) {
            if (powerUp.kind == 0 || powerUp.kind == PowerUp.TYPE_DOUBLE) {
                px += powerUp.width / 2.0F;
                TextRenderer.drawText(GameController.font.encode("x2"),
                        (int) (originX + px * GameScene.scale),
                        (int) (originY + py * GameScene.scale),
                        3, 0);
            }
        }
    }

    public static void drawScenery(PlatformSpec scenery, float offsetY) {
        if (scenery.frames == null) {
            return;
        }

        float scale = 1.0F;
        // scale is fixed at 1, so camScale equals GameScene.scale.
        float camScale = scale * GameScene.scale;
        float bx = scenery.x;
        float by = scenery.y + offsetY;

        // Returns when the box from x, y of width by height lies wholly past any screen edge, so
        // off-screen scenery costs no draw call.
        if (originX + bx * camScale > GameController.screenWidth) return;
        if (originX + (bx + scenery.width) * camScale < 0.0F) return;
        if (originY + by * camScale > GameController.screenHeight) return;
        if (originY + (by + scenery.height) * camScale < 0.0F) return;

        // Unlike the background, the level switches only when distance is strictly above each
        // limit plus 500, so at exactly 40500 scenery still uses level 0.
        int level = 0;
        if (GameState.distance > stageLimit2 + 500.0F) {
            level = 2;
        } else if (GameState.distance > stageLimit1 + 500.0F) {
            level = 1;
        }

        Draw.drawClipped(scenery.frames[level],
                originX + bx * camScale,
                originY + by * camScale,
                0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawCannon(Cannon cannon) {
        Sprite sprite = Cannon.images[cannon.frame];
        float cx = cannon.posX;
        float cy = cannon.posY - GameScene.cameraY;

        // Centres the frame on posX, posY using half of baseX and baseY, 85 units each after
        // loadImages.
        Draw.drawClipped(sprite,
                originX + (cx - Cannon.baseX / 2.0F) * GameScene.scale,
                originY + (cy - Cannon.baseY / 2.0F) * GameScene.scale,
                0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawFlyingEnemy(FlyingEnemy enemy) {
        // A new frame every 80 units of elapsed, cycling over six; elapsed 500 gives 6, which
        // wraps to 0.
        int frame = enemy.elapsed / 80;
        frame %= 6;

        Sprite sprite = FlyingEnemy.sprites[enemy.type][frame];
        float ex = enemy.x;
        float ey = enemy.y - GameScene.cameraY;

        Draw.drawClipped(sprite,
                originX + (ex - enemy.width / 2.0F) * GameScene.scale,
                originY + (ey - enemy.height / 2.0F) * GameScene.scale,
                0.0F, 0.0F, 1.0F, 1.0F);
    }

    public static void drawScoreHud() {
        // Nothing is drawn until a best score above zero exists.
        if (HighScores.scores[0] <= 0) {
            return;
        }

        // The marker sits at world y equal to minus ten times the best score; a best of 120 puts
        // it at -1200 before the camera shift.
        float hudY = -HighScores.scores[0] * 10 - GameScene.cameraY;
        float lineWidth = 48.0F * GameScene.scale;
        // Enough 48-unit tiles to span the screen plus one; at scale 1 and width 480 that is 11.
        // Tiles start at screen x 0 without originX.
        int lineCount = 1 + GameController.screenWidth / (int) lineWidth;

        for (int i = 0; i < lineCount; i++) {
            Draw.drawClipped(lineImage, i * lineWidth, originY + hudY * GameScene.scale, 0.0F, 0.0F, 1.0F, 1.0F);
        }

        // The icon sits 37.5 units above the line, and the two texts add it back so they align
        // with the line itself.
        hudY -= 37.5F;
        Draw.drawClipped(hiScoreIcon, 0.0F, originY + hudY * GameScene.scale, 0.0F, 0.0F, 1.0F, 1.0F);

        String label = GameController.texts.getText(OptionsMenu.languageIndex, "TID_HISCORE");
        TextRenderer.drawText(label, 0, (int) (originY + (hudY + 37.5F) * GameScene.scale), 36, 0);

        String score = GameController.font.encode(String.valueOf(HighScores.scores[0]));
        TextRenderer.drawText(score, 112, (int) (originY + (hudY + 37.5F) * GameScene.scale), 17, 0);
    }
}
