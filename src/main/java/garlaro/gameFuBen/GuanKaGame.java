/*
 * Runs one stage battle as a state machine over MainCanvas's shared team Vectors.
 * changeState(READY) builds both teams and chains into FIGHT, where a Freestyle plays one bout
 * between the heads of the two teams, and checkIsOver removes the loser and nulls a team once it
 * is empty. SHAN plays a 16-frame transition, then pairs the survivor with the next pet or ends
 * the stage. A clear goes through an optional dialogue to WIN, which awards coins, experience and
 * props and saves progress, and then to CATCH. A loss shows LOSE with revive, shop and exit
 * buttons.
 */
package garlaro.gameFuBen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.data.AddPetData;
import garlaro.data.DiologData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.game.Freestyle;
import garlaro.gameBase.DiologUI;
import garlaro.gameBase.MapBack;
import garlaro.gameUI.GameStart;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.Pet;
import garlaro.pet.PetFather;
import garlaro.utils.Father;
import garlaro.utils.GameAudio;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class GuanKaGame implements Father {
    public Freestyle freestyle;
    /**
     * Holds the petTwoString of each enemy actually met. FIGHT appends only when overNum is not 1,
     * so a rematch against the same survivor adds nothing. After a full clear, the size therefore
     * matches the number of enemies fielded.
     */
    public Vector enemyString;
    /**
     * Gates GuankaCatch updates, drawing and input. It is set by catchInit, by winCaoZuo before
     * isPassKaiPian, and by the tips message with event 10.
     */
    public boolean isCatchReady;
    public int state = 0;
    public static final int READY = 0;
    public static final int FIGHT = 1;
    public static final int WIN = 2;
    public static final int LOSE = 3;
    public static final int SHAN = 4;
    public static final int DIOLOG = 5;
    public static final int CATCH = 6;
    /**
     * Only advanced in READY, where it cycles from 0 up to 6 and back to 0.
     */
    public int stateTick;
    public MainCanvas mc;
    /**
     * Stage group index (guanKaNumDa - 1). It is passed to every Freestyle and also rebuilds the
     * map image path that goToShaPan releases.
     */
    public int randomMap;
    public Image jmian07;
    public Image jmian02;
    public Image zt55;
    public Image jmian00;
    public Image jmian18;
    public Image jmian12;
    public Image shuzi02;
    public Image jmian31;
    public Image jmian32;
    public Image jmian30;
    /**
     * Experience shown for each team slot on the WIN panel. A value of -1 makes drawWinKuang show
     * the max-level text. Slots without a pet keep 0 but are skipped when drawn.
     */
    public int[] petExp;
    public Image[] daoJu;
    public Image jmian44;
    public Image zt75;
    public Image zt62;
    public Image zt77;
    /**
     * petName, touXiang, skill and tuBiao are parallel arrays indexed by team slot 0..2. initTiShi
     * fills them for the level-up panel and freeTiShi empties them; a null portrait means that
     * slot did not level up.
     */
    public PetData[] petName;
    public Image[] touXiang;
    public Image[] skill;
    public Image[] tuBiao;
    public Message msg;
    public DiologUI diologEndGame;
    /**
     * The pets in the current bout. The survivor of a bout is reused when the next Freestyle is
     * built, after its end HP has been stored in mc.myHp or mc.otherHP.
     */
    public PetData petIsMy;
    public PetData petEnemy;
    public String diologString;
    /**
     * Outcome of the last bout: 0 for none yet, 1 when the player's pet fell (also used by a paid
     * revive), 2 when the enemy pet fell. SHAN reads it to decide which side gets a new pet.
     */
    public int overNum;
    public Pet pet;
    public GuankaCatch guankaCatch;
    public int enemyNum;
    /**
     * Set by draw once the SHAN transition has finished, and read by run before it applies the
     * bout result. Every entry to SHAN resets it.
     */
    public boolean isClose;
    /**
     * Number of enemies fielded this stage, at most 3. catchInit draws a random index below it
     * into enemyString.
     */
    int sizeOther = 0;
    public int index;
    /**
     * Coins rolled on entering WIN. getHuoDeJinBi has already added them to
     * NeedSaveData.SHOP_NUM[0], so this copy is only drawn.
     */
    public int jinBiNum = 0;
    /**
     * True while the WIN screen shows the level-up panel instead of the reward panel.
     */
    public boolean isTiShi;
    public boolean isClick;
    /**
     * Set when a paid revive starts a save. logicSend waits for that save before it resumes the
     * fight.
     */
    public boolean isLogic;

    /**
     * Carried HP values are cleared before changeState(READY) builds both teams and starts the
     * first bout.
     */
    public GuanKaGame(MainCanvas mc) {
        this.mc = mc;
        msg = new Message();
        pet = new Pet();
        mc.myHp = 0;
        mc.otherHP = 0;
        changeState(READY);
    }

    @Override
    public void init() {
        // Requires both team Vectors to hold at least one pet, since the head of each is the
        // active fighter. FIGHT calls this only while mc.sceneNum is 0; later bouts get their
        // Freestyle from the SHAN branch of run.
        freestyle = new Freestyle(((PetData) mc.otherTeam.elementAt(0)),
                ((PetData) mc.myTeam.elementAt(0)), mc, randomMap, 1);
        petEnemy = ((PetData) mc.otherTeam.elementAt(0));
        petIsMy = ((PetData) mc.myTeam.elementAt(0));

    }

    @Override
    public void initData() {
        // checkIsOver increments sceneNum once per finished bout, so resetting it here is what
        // lets the first FIGHT call init.
        mc.sceneNum = 0;
        overNum = 0;
        index = 0;
        isClick = false;
        // A fresh list keeps catch candidates from carrying over from an earlier stage.
        enemyString = new Vector();
    }

    @Override
    public void free() {
        if (freestyle != null)
            freestyle.free();

    }

    @Override
    public void run() {
        // Per-frame update. logicSend runs after the state step on every frame, whatever the
        // state.
        switch (state) {
            case READY:
                if (stateTick < 6)
                    stateTick++;
                else
                    stateTick = 0;
                break;
            case FIGHT:
                if (freestyle != null) {
                    freestyle.run();
                    // The result check follows the bout's own update, so a finished bout switches
                    // to SHAN in the same frame.
                    gameOver();
                }
                break;
            case SHAN:
                if (freestyle != null) {
                    freestyle.run();
                }
                // waveOver counts 16 frames of transition while the finished Freestyle keeps
                // animating. The result is applied only after that count, and only once draw has
                // set isClose.
                if (mc.waveOver < 16) {
                    mc.waveOver++;
                } else if (isClose) {
                    // The player's pet lost. The enemy survivor keeps its end HP and faces the
                    // next pet from myTeam.
                    if (overNum == 1) {
                        mc.myHp = 0;
                        mc.otherHP = freestyle.petOther.getEndHP();
                        if (mc.myTeam != null) {
                            if (freestyle != null) {
                                freestyle.free();
                                freestyle = null;
                            }
                            freestyle = new Freestyle(petEnemy,
                                    (PetData) mc.myTeam.elementAt(0), mc,
                                    randomMap, 1);
                            petIsMy = ((PetData) mc.myTeam.elementAt(0));
                        } else {
                            // myTeam is null only after checkIsOver removed its last pet.
                            changeState(LOSE);
                        }
                    } else if (overNum == 2) {
                        // The enemy pet lost. The player's pet keeps its end HP and meets the next
                        // enemy from otherTeam.
                        mc.myHp = freestyle.petMy.getEndHP();
                        mc.otherHP = 0;
                        if (mc.otherTeam != null) {
                            if (freestyle != null) {
                                freestyle.free();
                                freestyle = null;
                            }
                            freestyle = new Freestyle(
                                    (PetData) mc.otherTeam.elementAt(0),
                                    petIsMy, mc, randomMap, 1);
                            petEnemy = ((PetData) mc.otherTeam.elementAt(0));
                        } else {
                            // The last enemy is down, so gotoDiolog moves to DIOLOG or straight to
                            // WIN.
                            gotoDiolog();
                        }
                    }
                    // This check follows the branches above, so stage-end bookkeeping runs on a
                    // loss and on a clear alike. It resets waveOver, bumps the match counter, and
                    // consumes one prop of index 1 when ITEM_SHUANGBEI stock exists.
                    if (mc.otherTeam == null || mc.myTeam == null) {
                        // 关卡结束
                        mc.waveOver = 0;
                        addMatch();
                        if (PropData.propsNum[PropData.ITEM_SHUANGBEI] > 0) {
                            cutProp(1);
                        }
                    } else {
                        // Both teams still have pets, so the next bout starts. FIGHT skips init
                        // because sceneNum is no longer 0.
                        changeState(FIGHT);
                    }

                }
                break;
            case WIN:

                break;
            case LOSE:
                break;
            case DIOLOG:
                if (freestyle != null) {
                    freestyle.run();
                }
                // The battle view keeps animating under the dialogue box.
                diologEndGame.run();
                break;
            case CATCH:
                catchRun();
                break;
        }
        logicSend();
    }

    /**
     * Completes a paid revive once the save started in keyMsg reports saving and stop. With
     * sendType 1 it sets overNum 1 and waveOver 16, then re-enters SHAN, skipping the 16-frame
     * count so the surviving enemy meets the rebuilt myTeam. Any other sendType only drops the
     * flag, and the player stays on LOSE.
     */
    public void logicSend() {
        if (isLogic && MainCanvas.saveData.isSaving
                && MainCanvas.saveData.stop) {
            if (MainCanvas.saveData.sendType == 1) {
                isLogic = false;
                overNum = 1;
                mc.waveOver = 16;
                changeState(SHAN);
            } else {
                isLogic = false;
            }
        }
    }

    /**
     * Copies checkIsOver's result into overNum and restarts the transition counter. A result of
     * -1, meaning the bout is still running, changes nothing.
     */
    private void gameOver() {
        switch (checkIsOver()) {
            case 0:
                // 玩家 输了
                overNum = 1;
                mc.waveOver = 0;
                changeState(SHAN);
                break;
            case 1:
                // 玩家 赢了
                overNum = 2;
                mc.waveOver = 0;
                changeState(SHAN);
                break;
        }
    }

    /**
     * Returns -1 until the Freestyle is in IMGFIGHT_STATE with a finished imageFight. It then
     * returns 1 if the enemy's end HP is exactly 0 and 0 otherwise, so any HP left on the enemy
     * counts as the player's loss. It also counts the bout in sceneNum and removes the loser from
     * the front of its team, nulling the Vector when it empties. Because it changes state, it is
     * only called from FIGHT, which is left right after a result.
     */
    public int checkIsOver() {
        int i = -1;
        if (freestyle != null && freestyle.state == Freestyle.IMGFIGHT_STATE) {
            if (freestyle.imageFight != null && freestyle.imageFight.isOver) {
                mc.sceneNum++;
                if (freestyle.petOther.getEndHP() == 0) {
                    i = 1;
                    if (mc.otherTeam != null) {
                        mc.otherTeam.removeElementAt(0);
                        if (mc.otherTeam.size() == 0) {
                            mc.otherTeam = null;
                        }
                    }
                } else {
                    i = 0;
                    if (mc.myTeam != null) {
                        mc.myTeam.removeElementAt(0);
                        if (mc.myTeam.size() == 0) {
                            mc.myTeam = null;
                        }
                    }
                }

            }
        }
        return i;
    }

    /**
     * Besides drawing, this is where the SHAN transition finishes: isClose is set here, not in
     * run.
     */
    @Override
    public void draw(Graphics g) {
        switch (state) {
            case READY:
                break;
            case FIGHT:
                drawFight(g);
                break;
            case SHAN:
                drawFight(g);
                // If a team has emptied, there is no next bout, so no closing wipe is drawn and
                // isClose is set at once. Otherwise it waits for the frame on which
                // Tools.drawBaiYeClose returns true.
                if (mc.waveOver >= 16) {
                    if (mc.myTeam == null || mc.otherTeam == null) {
                        isClose = true;
                    } else {
                        if (Tools.drawBaiYeClose(g)) {
                            isClose = true;
                        }
                    }
                }
                break;
            case WIN:
                drawWin(g);
                break;
            case LOSE:
                drawLose(g);
                break;
            case DIOLOG:
                drawFight(g);
                diologEndGame.draw(g);
                break;
            case CATCH:
                MapBack.draw(g);
                if (isCatchReady) {
                    guankaCatch.draw(g);
                }
                break;
        }
        // The message box is drawn last so it overlays every state.
        if (msg.isShow()) {
            msg.draw(g);
        }
    }

    /**
     * While isTiShi is set, the level-up panel replaces the reward panel. Both sit over the battle
     * view, which run no longer updates in WIN.
     */
    private void drawWin(Graphics g) {
        if (isTiShi) {
            drawFight(g);
            drawTiShiKuang(g);
        } else {
            drawFight(g);
            drawWinKuang(g);
        }
    }

    /**
     * The layout depends on how many slots leveled up. upNum is at least 1 here, because isTiShi
     * is set only when levelTrue() finds a flag and initTiShi loads a portrait for each flagged
     * slot.
     */
    private void drawTiShiKuang(Graphics g) {
        switch (upNum()) {
            case 1:
                drawOneNum(g);
                break;
            case 2:
                drawTwoNum(g);
                break;
            case 3:
                drawThreeNum(g);
                break;
        }
    }

    /**
     * Single-row layout. The loop visits all three slots but only one holds a portrait, so every
     * draw lands at the same fixed coordinates. The claim box sits at y 405 with its button
     * centred on y 445.
     */
    private void drawOneNum(Graphics g) {
        int w1 = 700;
        int w2 = w1 - 40;
        // 最底层
        Tools.drawSquares(g, jmian07, w1, 350, (MainMIDlet.WIDTH - w1) / 2, 170);
        // 黑框
        Tools.drawSquares(g, jmian02, w2, 200, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 190);
        for (int i = 0; i < 3; i++) {
            if (touXiang[i] != null) {
                Tools.drawSquares(g, jmian00, 120, 122, 345, 230);
                Tools.drawImage(g, touXiang[i], 405 - touXiang[i].getWidth()
                        / 2, 291 - touXiang[i].getHeight() / 2, false);
                Tools.drawString(g, "参战宝宝" + (i + 1), 520, 225, 0x0f931401, 35, false,
                        0, 0);
                UIData.drawPetName1(g, 700, 230, petName[i]);
                Tools.drawString(g, "等级提升至: " + PetFather.levelNew[i], 520, 270,
                        0x0f931401, 35, false, 0, 0);
            }
            if (skill[i] != null) {
                Tools.drawString(g, "领悟技能", 520, 315, 0x0f931401, 35, false, 0,
                        0);
                Tools.drawImage(g, skill[i], 678, 340 - skill[i].getHeight()
                        / 2, false);
                Tools.drawImage(g, tuBiao[i],
                        678 + skill[i].getWidth() + 20, 325
                                - tuBiao[i].getHeight() / 2, false);
            }
        }
        // 领取框
        Tools.drawSquares(g, jmian18, w2, 81, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 405);

        Tools.drawImage(g, jmian12, MainMIDlet.WIDTH / 2
                - jmian12.getWidth() / 2, 445 - jmian12.getHeight() / 2, false);
        Tools.drawImage(g, zt55, MainMIDlet.WIDTH / 2 - zt55.getWidth() / 2,
                445 - zt55.getHeight() / 2, false);
    }

    /**
     * Two-row layout. j counts drawn portraits, so rows stack 180 px apart from y 190 (190 and
     * 370) whichever slots they came from. A skill line uses the current j, which puts it on the
     * row of the most recent portrait.
     */
    private void drawTwoNum(Graphics g) {
        int w1 = 700;
        int w2 = w1 - 40;
        // 最底层
        Tools.drawSquares(g, jmian07, w1, 495, (MainMIDlet.WIDTH - w1) / 2, 170);
        int j = -1;
        for (int i = 0; i < 3; i++) {
            if (touXiang[i] != null) {
                j++;
                // 黑框
                Tools.drawSquares(g, jmian02, w2, 170, (MainMIDlet.WIDTH - w2)
                        / 2 - 2, 190 + j * 180);
                Tools.drawSquares(g, jmian00, 120, 122, 345, 210 + j * 180);
                Tools.drawImage(g, touXiang[i], 405 - touXiang[i].getWidth()
                        / 2, 271 - touXiang[i].getHeight() / 2 + j * 180, false);
                Tools.drawString(g, "参战宝宝" + (i + 1), 520, 205 + j * 180, 0x0f931401,
                        35, false, 0, 0);
                UIData.drawPetName1(g, 700, 210 + j * 180, petName[i]);
                Tools.drawString(g, "等级提升至: " + PetFather.levelNew[i], 520, 250
                        + j * 180, 0x0f931401, 35, false, 0, 0);
            }
            if (skill[i] != null) {
                Tools.drawString(g, "领悟技能", 520, 295 + j * 180, 0x0f931401, 35,
                        false, 0, 0);
                Tools.drawImage(g, skill[i], 678, 320 - skill[i].getHeight()
                        / 2 + j * 180, false);
                Tools.drawImage(g, tuBiao[i],
                        678 + skill[i].getWidth() + 20, 305
                                - tuBiao[i].getHeight() / 2 + j * 180, false);
            }
        }
        // 领取框
        Tools.drawSquares(g, jmian18, w2, 81, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 550);
        Tools.drawImage(g, jmian12, MainMIDlet.WIDTH / 2
                - jmian12.getWidth() / 2, 590 - jmian12.getHeight() / 2, false);
        Tools.drawImage(g, zt55, MainMIDlet.WIDTH / 2 - zt55.getWidth() / 2,
                590 - zt55.getHeight() / 2, false);
    }

    /**
     * Same stacking as drawTwoNum, shifted up 150 px over a taller background starting at y 20.
     * For example, the third row's frame lands at 190 + 2 * 180 - 150 = 400.
     */
    private void drawThreeNum(Graphics g) {
        int w1 = 700;
        int w2 = w1 - 40;
        // 最底层
        Tools.drawSquares(g, jmian07, w1, 675, (MainMIDlet.WIDTH - w1) / 2, 20);
        int j = -1;
        for (int i = 0; i < 3; i++) {
            if (touXiang[i] != null) {
                j++;
                // 黑框
                Tools.drawSquares(g, jmian02, w2, 170, (MainMIDlet.WIDTH - w2)
                        / 2 - 2, 190 + j * 180 - 150);
                Tools.drawSquares(g, jmian00, 120, 122, 345, 210 + j * 180 - 150);
                Tools.drawImage(g, touXiang[i], 405 - touXiang[i].getWidth()
                        / 2, 271 - touXiang[i].getHeight() / 2 + j * 180 - 150, false);
                Tools.drawString(g, "参战宝宝" + (i + 1), 520, 205 + j * 180 - 150,
                        0x0f931401, 35, false, 0, 0);
                UIData.drawPetName1(g, 700, 210 + j * 180 - 150, petName[i]);
                Tools.drawString(g, "等级提升至: " + PetFather.levelNew[i], 520, 250
                        + j * 180 - 150, 0x0f931401, 35, false, 0, 0);
            }
            if (skill[i] != null) {
                Tools.drawString(g, "领悟技能", 520, 295 + j * 180 - 150, 0x0f931401,
                        35, false, 0, 0);
                Tools.drawImage(g, skill[i], 678, 320 - skill[i].getHeight()
                        / 2 + j * 180 - 150, false);
                Tools.drawImage(g, tuBiao[i],
                        678 + skill[i].getWidth() + 20, 305
                                - tuBiao[i].getHeight() / 2 + j * 180 - 150, false);
            }
        }
        // 领取框
        Tools.drawSquares(g, jmian18, w2, 81, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 580);
        Tools.drawImage(g, jmian12, MainMIDlet.WIDTH / 2
                - jmian12.getWidth() / 2, 620 - jmian12.getHeight() / 2, false);
        Tools.drawImage(g, zt55, MainMIDlet.WIDTH / 2 - zt55.getWidth() / 2,
                620 - zt55.getHeight() / 2, false);
    }

    /**
     * Counts the slots whose portrait initTiShi loaded.
     */
    public int upNum() {
        int temp = 0;
        for (int i = 0; i < 3; i++) {
            if (touXiang[i] != null) {
                temp++;
            }
        }
        return temp;
    }

    /**
     * Draws one row per occupied team slot (NeedSaveData.SHOP_NUM[4..6] not -1), 60 px apart. Each
     * row shows the gained experience, or the max-level text when petExp is -1. Rows keep their
     * slot position, so an empty slot leaves a gap.
     */
    private void drawWinKuang(Graphics g) {
        int w1 = 700;
        int w2 = w1 - 40;
        // 最底层
        Tools.drawSquares(g, jmian07, w1, 530, (MainMIDlet.WIDTH - w1) / 2, 130);
        // 黑框
        Tools.drawSquares(g, jmian02, w2, 262, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 150);
        Tools.drawImage(g, jmian32, MainMIDlet.WIDTH / 2
                - jmian32.getWidth() / 2, 100 - jmian32.getHeight() / 2, false);
        for (int i = 0; i < 3; i++) {
            if (NeedSaveData.SHOP_NUM[i + 4] == -1) {
                continue;
            }
            Tools.drawImage(g, jmian30, 405 - jmian30.getWidth() / 2, 250
                    - jmian30.getHeight() / 2 + i * 60 - 10, false);
            UIData.drawPetName1(g, 462, 235 + i * 60 - 10, SavePetData
                    .getOneByPetAllId(NeedSaveData.SHOP_NUM[i + 4]));
            if (petExp[i] != -1) {
                Tools.drawString(g, "获得经验 " + petExp[i], 660, 230 + i * 60 - 10,
                        0x0f931401, 35, false, 0, 0);
            } else {
                Tools.drawString(g, "等级已达到最大值", 660, 230 + i * 60 - 10,
                        0x0f931401, 35, false, 0, 0);
            }
        }
        Tools.drawSquares(g, jmian00, 120, 122, 318, 421);
        Tools.drawImage(g, jmian31, 380 - jmian31.getWidth() / 2, 482
                - jmian31.getHeight() / 2, false);
        // The coin count is drawn with the zhuachons digit strip, using 0123456789 as the glyph
        // order.
        String string = String.valueOf(jinBiNum);
        Tools.drawNumber(g, string, shuzi02, "0123456789", 395, 532
                - shuzi02.getHeight(), -5, 2);
        // 奖励道具格子
        int j = 0;
        // The four slot frames sit at fixed positions, but j packs the icons to the left. For
        // example, with daoJu {null, a, b, null}, a is centred at x 508 and b at x 638, each shown
        // with a count of 1.
        for (int i = 0; i < 4; i++) {
            Tools.drawSquares(g, jmian00, 120, 122, 448 + i * 130, 421);
            if (daoJu[i] != null) {
                Tools.drawImage(g, daoJu[i], 508 + j * 130
                        - daoJu[i].getWidth() / 2, 485 - daoJu[i].getHeight()
                        / 2, false);
                Tools.drawNumber(g, "1", shuzi02, "0123456789", 535 + j * 130,
                        532 - shuzi02.getHeight(), -5, 2);
                j++;
            }
        }
        // 领取框
        Tools.drawSquares(g, jmian18, 531, 81, 378, 550);
        Tools.drawImage(g, jmian12, MainMIDlet.WIDTH / 2
                - jmian12.getWidth() / 2, 590 - jmian12.getHeight() / 2, false);
        Tools.drawImage(g, zt55, MainMIDlet.WIDTH / 2 - zt55.getWidth() / 2,
                590 - zt55.getHeight() / 2, false);
    }

    /**
     * Besides drawing, records the geometry of the three buttons that keyMain's LOSE hit test
     * reads. Their left edges are at 328, 538 and 748, each as wide as jmian12. Until this has run
     * once the fields are 0, so no touch can hit.
     */
    private void drawLose(Graphics g) {
        drawFight(g);
        int w1 = 700;
        int w2 = w1 - 40;
        // 最底层
        Tools.drawSquares(g, jmian07, w1, 414, (MainMIDlet.WIDTH - w1) / 2, 154);
        // 黑框
        Tools.drawSquares(g, jmian02, w2, 280, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 170);
        Tools.drawImage(g, jmian44, MainMIDlet.WIDTH / 2
                - jmian44.getWidth() / 2, 150 - jmian44.getHeight() / 2, false);
        String str = "太可惜了，差一点就胜利了，点击下面任意选项提高宝宝战斗能力吧！";
        Tools.drawString(g, str, 630, 320, 430, 0x0097011A, 35);
        // 领取框
        Tools.drawSquares(g, jmian18, w2, 81, (MainMIDlet.WIDTH - w2)
                / 2 - 2, 460);
        for (int i = 0; i < 3; i++)
            Tools.drawImage(g, jmian12, 328 + i * 210, 500
                    - jmian12.getHeight() / 2, false);
        Tools.drawImage(g, zt75, 427 - zt75.getWidth() / 2 + 0, 500
                - zt75.getHeight() / 2, false);
        Tools.drawImage(g, zt62, 427 - zt62.getWidth() / 2 + 210, 500
                - zt62.getHeight() / 2, false);
        Tools.drawImage(g, zt77, 427 - zt77.getWidth() / 2 + 420, 500
                - zt77.getHeight() / 2, false);
        menuX = 328;
        menuY = 500 - jmian12.getHeight() / 2;
        menuW = jmian12.getWidth();
        menuH = jmian12.getHeight();
        width = 210;
    }

    /**
     * Button geometry set by drawLose, where width is the stride between buttons. loop keeps the
     * index of the last tapped button.
     */
    public int menuW, menuH;
    public int menuX;
    public int menuY;
    public int loop;
    public int width;

    private void drawFight(Graphics g) {
        if (freestyle != null)
            freestyle.draw(g);
    }

    /**
     * An open message consumes touches before the state handlers see them.
     */
    public void keyDown(MotionEvent keyCode) {
        if (msg.isShow()) {
            keyMsg(keyCode);
        } else {
            keyMain(keyCode);
        }
    }

    /**
     * Only KEYCODE_BACK is handled, and only while no message is open. In WIN it acts like a tap;
     * in LOSE it releases the battle and exits like the third button.
     */
    @Override
    public void keyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!msg.isShow()) {
                switch (state) {
                    case FIGHT:
                        if (freestyle != null)
                            freestyle.keyDown(keyCode);
                        break;
                    case WIN:
                        if (isTiShi) {
                            isTiShi = false;
                            freeTiShi();
                            // The flags are cleared only after freeTiShi, which reads them to know
                            // which images to release.
                            for (int i = 0; i < 3; i++) {
                                PetFather.levelTrue[i] = false;
                                PetFather.skillTrue[i] = false;
                            }
                            winCaoZuo();
                        } else {
                            if (levelTrue()) {
                                isTiShi = true;
                                initTiShi();
                            } else {
                                winCaoZuo();
                            }
                        }
                        break;
                    case LOSE:
                        if (freestyle != null) {
                            freestyle.free();
                            freestyle = null;
                        }
                        goToShaPan();
                        break;
                    case CATCH:
                        if (isCatchReady) {
                            guankaCatch.keyDown(keyCode);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Acts only when a message button is hit. Tip events: 0 closes, 10 closes and enables
     * catching, 20 returns to the menu. Reply event 0 is the revive prompt and event 1 the buy
     * prompt; cmdID 0 proceeds and any other value just closes.
     */
    private void keyMsg(MotionEvent keyCode) {
        if (msg.isOnButton(keyCode)) {
            if (msg.getMsgType() == Message.TYPE_TIPS) {
                if (msg.getMsgEvent() == 0) {
                    msg.closeMsg();
                } else if (msg.getMsgEvent() == 10) {
                    msg.closeMsg();
                    isCatchReady = true;
                } else if (msg.getMsgEvent() == 20) {
                    msg.closeMsg();
                    mc.process_set(MainCanvas.SCREEN_MENU);
                }
            } else if (msg.getMsgType() == Message.TYPE_REPLY) {
                if (msg.getMsgEvent() == 0) {
                    if (msg.getCmdID() == 0) {
                        msg.closeMsg();
                        // Revive: rebuilds myTeam from the currently chosen saved pets, takes the
                        // 400 quoted by the prompt from SHOP_NUM[0], and starts a save. The fight
                        // resumes in logicSend once that save completes.
                        int sizeMy = NeedSaveData.choosePetNum();
                        mc.myTeam = new Vector();
                        for (int i = 0; i < sizeMy; i++) {
                            PetData petData = SavePetData
                                    .getOneByPetAllId(NeedSaveData
                                            .getNowChosePet()[i]);
                            mc.myTeam.addElement(petData);
                        }
                        isLogic = true;
                        NeedSaveData.SHOP_NUM[0] -= 400;
                        MainCanvas.saveData.saveShopData(0, 0, 0);
                        MainCanvas.saveData.start();
                    } else {
                        msg.closeMsg();
                    }
                } else if (msg.getMsgEvent() == 1) {
                    if (msg.getCmdID() == 0) {
                        msg.closeMsg();
                        mc.otherFrom(MainCanvas.SCREEN_SHOP, 0);
                    } else {
                        msg.closeMsg();
                    }
                }
            }
        }
    }

    /**
     * True if any of the three PetFather.levelTrue flags is set.
     */
    public boolean levelTrue() {
        boolean b = false;
        for (int j = 0; j < 3; j++) {
            if (PetFather.levelTrue[j]) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Dispatches touches by state. WIN, LOSE and DIOLOG act only on ACTION_UP, so one tap triggers
     * once.
     */
    private void keyMain(MotionEvent keyCode) {
        switch (state) {
            case READY:
                keyReady(keyCode);
                break;
            case FIGHT:
                if (freestyle != null)
                    freestyle.keyDown(keyCode);
                break;
            case WIN:
                if (keyCode.getAction() == MotionEvent.ACTION_UP) {
                    // The first tap on the reward panel opens the level-up panel if any slot
                    // leveled up. The next tap, or the first one if none did, releases that panel
                    // and moves on to catching.
                    if (isTiShi) {
                        MainCanvas.playClickSound();
                        isTiShi = false;
                        freeTiShi();
                        for (int i = 0; i < 3; i++) {
                            PetFather.levelTrue[i] = false;
                            PetFather.skillTrue[i] = false;
                        }
                        winCaoZuo();
                    } else {
                        MainCanvas.playClickSound();
                        if (levelTrue()) {
                            isTiShi = true;
                            initTiShi();
                        } else {
                            winCaoZuo();
                        }
                    }
                }
                break;
            case LOSE:
                // Dividing by the scale factors maps the touch into the design coordinates the
                // panel was drawn in.
                float x = keyCode.getX() / MainMIDlet.scaleX;
                float y = keyCode.getY() / MainMIDlet.scaleY;
                if (keyCode.getAction() == MotionEvent.ACTION_UP) {
                    // Before isPassKaiPian, any tap on the LOSE screen goes straight to
                    // SCREEN_GAME.
                    if (!NeedSaveData.isPassKaiPian()) {
                        mc.process_set(MainCanvas.SCREEN_GAME);
                        return;
                    }
                    // Button i spans x from menuX + width * i to that plus menuW, with exclusive
                    // bounds. For example, button 2 starts at 328 + 420 = 748.
                    for (int i = 0; i < 3; i++) {
                        if (x > menuX + width * i
                                && x < menuX + width * i + menuW
                                && y > menuY && y < menuY + menuH) {
                            MainCanvas.playClickSound();
                            loop = i;
                            switch (loop) {
                                case 0:
                                    // Reviving needs at least 400. Otherwise reply event 1 offers
                                    // the shop.
                                    if (NeedSaveData.getJinBi() >= 400) {
                                        msg.setMsg("是否消耗400水晶原地满血复活继续战斗？",
                                                Message.TYPE_REPLY, 0);
                                        msg.showMsg();
                                    } else {
                                        msg.setMsg("复活需要400水晶\n水晶不足,是否购买",
                                                Message.TYPE_REPLY, 1);
                                        msg.showMsg();
                                    }
                                    break;
                                case 1:
                                    MainCanvas.playClickSound();
                                    // Sets the shop cursor fields on MainCanvas before opening
                                    // GAMEUI_SHOP.
                                    mc.tap_y = 1;
                                    mc.tap_x = 0;
                                    mc.indexX = 1;
                                    mc.indexY = 1;
                                    mc.otherFrom(MainCanvas.GAMEUI_SHOP, 0);
                                    break;
                                case 2:
                                    MainCanvas.playClickSound();
                                    if (freestyle != null) {
                                        freestyle.free();
                                        freestyle = null;
                                    }
                                    goToShaPan();
                                    break;
                            }
                        }
                    }
                }
                break;
            case DIOLOG:
                if (keyCode.getAction() == MotionEvent.ACTION_UP) {
                    MainCanvas.playClickSound();
                    // Each tap advances one dialogue page. After the last page the dialogue is
                    // ended and WIN begins.
                    if (diologEndGame.isHaveNext()) {
                        diologEndGame.nextDiolog();
                    } else {
                        diologEndGame.endStartDiolog();
                        changeState(WIN);
                    }
                }
                break;
            case CATCH:
                if (isCatchReady) {
                    guankaCatch.keyDown(keyCode);
                }
                break;
        }
    }

    /**
     * Leaves the WIN screen. Before isPassKaiPian it also hands control to the GameStart dialogue
     * at DIOLOG_4. The battle and win images are released before CATCH builds the catch scene.
     */
    private void winCaoZuo() {
        mc.waveOver = 0;

        if (!NeedSaveData.isPassKaiPian()) {
            mc.isGameStart = true;
            isCatchReady = true;
            mc.gameStart.changeState(GameStart.DIOLOG_4);
        }
        if (freestyle != null) {
            freestyle.free();
            freestyle = null;
        }
        freeWin();
        gotoCatch();
    }

    /**
     * Releases the stage background image, whose path comes from the same randomMap index, then
     * switches to GAMEUI_GUANKA.
     */
    public void goToShaPan() {
        if (MainCanvas.map1 != null) {
            ImageCreat.removeImage("/touxiang/"
                    + MapBack.string[randomMap][0] + ".jpg");
            MainCanvas.map1 = null;
        }
        mc.process_set(MainCanvas.GAMEUI_GUANKA);
    }

    public void gotoCatch() {
        changeState(CATCH);
    }

    private void keyReady(MotionEvent keyCode) {

    }

    /**
     * state is set before the entry work runs. Nested calls, such as READY chaining into FIGHT,
     * therefore leave the innermost state in effect.
     */
    public void changeState(int _state) {
        // 场景状态
        state = _state;
        switch (state) {
            case READY:
                initData();
                // The player's team gets one saved pet per chosen slot. Before isPassKaiPian, the
                // enemy side is the single pet GuanKaEnemy.petData(1, 500).
                int sizeMy = NeedSaveData.choosePetNum();
                mc.otherTeam = new Vector();
                mc.myTeam = new Vector();
                if (!NeedSaveData.isPassKaiPian()) {
                    sizeOther = 1;
                    mc.otherTeam.addElement(GuanKaEnemy.petData(1, 500));
                } else {
                    // enemyTable is indexed by stage group and stage, both 1-based, hence the - 1.
                    // Up to 3 enemies are taken, and each chosen table value minus 1 goes to
                    // petData along with getLevel().
                    sizeOther = GuanKaEnemy.enemyTable[MainCanvas.guanKaNumDa - 1][MainCanvas.guanKaNumXiao - 1].length;
                    if (sizeOther > 3)
                        sizeOther = 3;
                    for (int i = 0; i < sizeOther; i++) {
                        int random = getEnemyIndex(i);
                        mc.otherTeam
                                .addElement(GuanKaEnemy.petData(
                                        getLevel(),
                                        GuanKaEnemy.enemyTable[MainCanvas.guanKaNumDa - 1][MainCanvas.guanKaNumXiao - 1][random] - 1));
                    }
                }
                for (int i = 0; i < sizeMy; i++) {
                    PetData petData = SavePetData
                            .getOneByPetAllId(NeedSaveData.getNowChosePet()[i]);
                    // While ITEM_JIAONANG stock exists, each pet is flagged and gets AddShuXing
                    // applied. Otherwise the flag is cleared, so no flag stays set from an earlier
                    // stage.
                    if (PropData.propsNum[PropData.ITEM_JIAONANG] > 0) {
                        petData.setIsUseJiaoNang(1);
                        petData.AddShuXing(petData);
                    } else {
                        petData.setIsUseJiaoNang(0);
                    }
                    mc.myTeam.addElement(petData);
                    // This is set inside the loop, so with no chosen pets randomMap keeps its
                    // previous value.
                    randomMap = MainCanvas.guanKaNumDa - 1;
                }
                // Consumes one prop of index 5, if any is held, each time a stage starts.
                cutProp(5);
                changeState(FIGHT);
                break;
            case FIGHT:
                // A random pick passed to zhanDouMusic selects the battle track.
                int index2 = Tools.nextInt(2);
                // 声音
                mc.zhanDouMusic(index2);
                // Only the first bout builds its Freestyle here. The enemy is then recorded for
                // catching unless overNum is 1, in which case the same enemy continues.
                if (mc.sceneNum == 0) {
                    init();
                }
                // 记录本场敌人, 供捕捉阶段选用 (输了一只宠物或复活后还是同一个敌人)
                if (overNum != 1)
                    enemyString.addElement(freestyle.petTwoString);
                break;
            case WIN:
                // 胜利后的 音频
                MainCanvas.playShengLiSound();
                // Loads the reward panel images that drawWinKuang uses and freeWin later releases.
                shuzi02 = ImageCreat.createImage("/ziti/zhuachons.png");
                jmian07 = ImageCreat.createImage("/ui/jmian07.png");
                jmian02 = ImageCreat.createImage("/ui/jmian02.png");
                jmian00 = ImageCreat.createImage("/ui/jmian00.png");
                jmian18 = ImageCreat.createImage("/ui/jmian18.png");
                jmian12 = ImageCreat.createImage("/ui/jmian12.png");
                jmian31 = ImageCreat.createImage("/ui_rollegg/lvsj.png");
                jmian32 = ImageCreat.createImage("/ui/jmian32.png");
                jmian30 = ImageCreat.createImage("/ui/jmian30.png");
                zt55 = ImageCreat.createImage("/ziti/zt55.png");
                // Coins are added to the saved total inside getHuoDeJinBi. Experience is awarded
                // at getLevel(), the same level enemies are created with after isPassKaiPian.
                jinBiNum = getHuoDeJinBi();
                petExp = new int[3];
                for (int i = 0; i < 3; i++) {
                    if (NeedSaveData.SHOP_NUM[i + 4] != -1) {
                        petExp[i] = pet.setLevelAdd(SavePetData
                                        .getOneByPetAllId(NeedSaveData.SHOP_NUM[i + 4]),
                                getLevel(), i);
                    }
                }
                // doBuItem grants items before saveProgress queues and starts the saves.
                doBuItem();
                saveProgress();
                break;
            case LOSE:
                // 失败音频
                MainCanvas.playShiBaiSound();
                // Images drawn by drawLose: the panel frames, the header and the three button
                // labels.
                jmian07 = ImageCreat.createImage("/ui/jmian07.png");
                jmian02 = ImageCreat.createImage("/ui/jmian02.png");
                jmian00 = ImageCreat.createImage("/ui/jmian00.png");
                jmian18 = ImageCreat.createImage("/ui/jmian18.png");
                jmian12 = ImageCreat.createImage("/ui/jmian12.png");
                jmian44 = ImageCreat.createImage("/ui/jmian44.png");
                zt75 = ImageCreat.createImage("/ziti/zt700.png");
                zt62 = ImageCreat.createImage("/ziti/zt75.png");
                zt77 = ImageCreat.createImage("/ziti/zt77.png");
                break;
            case SHAN:
                // Clearing isClose makes run wait until draw finishes the new transition.
                isClose = false;
                break;
            case DIOLOG:
                // Built from the diologString chosen by gotoDiolog.
                diologEndGame = new DiologUI(diologString);
                break;
            case CATCH:
                catchInit();
                break;
            default:
                break;
        }
    }

    /**
     * On a boss stage, bumps MOVE_CARD[guanKaNumDa + 14] while getMission for the group is at most
     * 29. On a normal stage, progress advances only when the cleared stage is the furthest one
     * reached (group in SHOP_NUM[2], stage in SHOP_NUM[1]). Pet data is saved in both cases, and a
     * single start() runs the queued saves.
     */
    private void saveProgress() {
        if (MainCanvas.isBoss == 1) {
            // 是首领
            if (NeedSaveData.getMission(MainCanvas.guanKaNumDa) <= 29) {
                NeedSaveData.MOVE_CARD[MainCanvas.guanKaNumDa + 14]++;
                MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
            }
        } else {
            // 不是首领
            if (MainCanvas.guanKaNumDa == NeedSaveData.SHOP_NUM[2]
                    && MainCanvas.guanKaNumXiao == NeedSaveData.SHOP_NUM[1]) {
                // For example, clearing group 2 stage 30 when it is the furthest makes SHOP_NUM[1]
                // 31. If getAllMissionS() then reports above 30, the stage becomes 1 and the group
                // 3. Past group 7 both are pinned at 7 and 30, and the MainCanvas indices follow
                // the new progress.
                NeedSaveData.SHOP_NUM[1]++;
                if (NeedSaveData.getAllMissionS() > 30) {
                    NeedSaveData.SHOP_NUM[1] -= 30;
                    NeedSaveData.SHOP_NUM[2]++;
                    if (NeedSaveData.getAllMissionL() > 7) {
                        NeedSaveData.SHOP_NUM[2] = 7;
                        NeedSaveData.SHOP_NUM[1] = 30;
                    }
                }
                MainCanvas.guanKaNumDa = NeedSaveData.SHOP_NUM[2];
                MainCanvas.guanKaNumXiao = NeedSaveData.SHOP_NUM[1];
            }
            MainCanvas.saveData.saveShopData(0, 0, 0);
        }
        MainCanvas.saveData.savePetData(0, 0, 0);
        MainCanvas.saveData.start();
    }

    /**
     * Decrements a prop count only when it is positive, and reports the new count as "code-count"
     * through propsUpdate_send. With zero stock nothing is sent.
     */
    private void cutProp(int index) {
        if (PropData.propsNum[index] > 0) {
            PropData.propsNum[index]--;
            mc.propsUpdate_send(PropData.propsCode[index] + "-" + PropData.propsNum[index]);
        }
    }

    /**
     * Tables with up to 3 entries are used in order, taking i itself. Longer tables draw each slot
     * independently at random, and nothing prevents repeats.
     */
    private int getEnemyIndex(int i) {
        int sizeOther = GuanKaEnemy.enemyTable[MainCanvas.guanKaNumDa - 1][MainCanvas.guanKaNumXiao - 1].length;
        int random = 0;
        if (sizeOther <= 3) {
            random = i;
        } else {
            random = Maths.nextInt(sizeOther);
        }
        return random;
    }

    /**
     * Reward slot i (0..3) maps to one of four AddPetData results. Element 0 equal to 1 means the
     * slot pays out, with element 1 as the prop index; otherwise -1 marks an empty slot. Any other
     * i yields 0.
     */
    private int getNum(int i) {
        int num = 0;
        switch (i) {
            case 0:
                if (AddPetData.isHaveOne()[0] == 1) {
                    num = AddPetData.isHaveOne()[1];
                } else
                    num = -1;
                break;
            case 1:
                if (AddPetData.isHaveTwo()[0] == 1) {
                    num = AddPetData.isHaveTwo()[1];
                } else
                    num = -1;
                break;
            case 2:
                if (AddPetData.isHaveThree()[0] == 1) {
                    num = AddPetData.isHaveThree()[1];
                } else
                    num = -1;
                break;
            case 3:
                if (AddPetData.isHaveFour()[0] == 1) {
                    num = AddPetData.isHaveFour()[1];
                } else
                    num = -1;
                break;
        }
        return num;
    }

    /**
     * Groups 1 to 5 give 15 levels per group plus one per two stages, so 3-10 gives 30 + 4 + 1 =
     * 35. Group 6 adds one per three stages from 76, and group 7 one per six stages from 86. So
     * 5-30 gives 75, 6-1 gives 76, 6-30 gives 85 and 7-1 gives 86, with no gaps.
     */
    public int getLevel() {
        int level = 0;
        if (MainCanvas.guanKaNumDa == 7) {
            level = (MainCanvas.guanKaNumXiao - 1) / 6 + 85 + 1;
        } else if (MainCanvas.guanKaNumDa == 6) {
            level = (MainCanvas.guanKaNumXiao - 1) / 3 + 75 + 1;
        } else {
            level = (MainCanvas.guanKaNumDa - 1) * 15
                    + (MainCanvas.guanKaNumXiao - 1) / 2 + 1;
        }
        return level;
    }

    /**
     * Group 1 rolls Tools.nextInt(1, 10), and groups 2 to 7 roll Tools.nextInt(5, 15). Boss stages
     * double the roll, and any other group gives 0. The result is added to SHOP_NUM[0] here, so
     * each call pays again.
     */
    private int getHuoDeJinBi() {
        int temp = 0;
        if (MainCanvas.guanKaNumDa == 1) {
            temp = Tools.nextInt(1, 10);
        } else if (MainCanvas.guanKaNumDa == 2) {
            temp = Tools.nextInt(5, 15);
        } else if (MainCanvas.guanKaNumDa == 3) {
            temp = Tools.nextInt(5, 15);
        } else if (MainCanvas.guanKaNumDa == 4) {
            temp = Tools.nextInt(5, 15);
        } else if (MainCanvas.guanKaNumDa == 5) {
            temp = Tools.nextInt(5, 15);
        } else if (MainCanvas.guanKaNumDa == 6) {
            temp = Tools.nextInt(5, 15);
        } else if (MainCanvas.guanKaNumDa == 7) {
            temp = Tools.nextInt(5, 15);
        }
        if (MainCanvas.isBoss == 1) {
            temp = temp * 2;
        }
        NeedSaveData.SHOP_NUM[0] += temp;
        return temp;

    }

    /**
     * Bumps the MOVE_CARD[1] counter and saves it while getMatch() is below 100.
     */
    private void addMatch() {
        if (NeedSaveData.getMatch() < 100) {
            NeedSaveData.MOVE_CARD[1]++;
            MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
            MainCanvas.saveData.start();
        }
    }

    /**
     * Releases each image loaded on entering WIN and clears its field, so the panel cannot be
     * drawn afterwards.
     */
    private void freeWin() {
        ImageCreat.removeImage("/ui/jmian07.png");
        ImageCreat.removeImage("/ui/jmian02.png");
        ImageCreat.removeImage("/ui/jmian00.png");
        ImageCreat.removeImage("/ui/jmian18.png");
        ImageCreat.removeImage("/ui/jmian12.png");
        ImageCreat.removeImage("/ui_rollegg/lvsj.png");
        ImageCreat.removeImage("/ui/jmian32.png");
        ImageCreat.removeImage("/ui/jmian30.png");
        ImageCreat.removeImage("/ziti/zhuachons.png");
        shuzi02 = null;
        jmian07 = null;
        jmian02 = null;
        jmian00 = null;
        jmian18 = null;
        jmian12 = null;
        jmian31 = null;
        jmian32 = null;
        jmian30 = null;
        ImageCreat.removeImage("/ziti/zt55.png");
        zt55 = null;
    }

    /**
     * Builds the level-up panel data from the PetFather flags, recreating the arrays on each call.
     * For each slot flagged in levelTrue, the saved pet in SHOP_NUM[4 + i] supplies the portrait
     * and name. For each slot flagged in skillTrue, skillNew[i] supplies the skill name image and
     * icon.
     */
    private void initTiShi() {
        touXiang = new Image[3];
        skill = new Image[3];
        tuBiao = new Image[3];
        petName = new PetData[3];
        for (int i = 0; i < 3; i++) {
            if (PetFather.levelTrue[i]) {
                PetData petData = SavePetData
                        .getOneByPetAllId(NeedSaveData.SHOP_NUM[i + 4]);
                touXiang[i] = ImageCreat.createImage(PetDataBase
                        .getPetTouXiang(petData.getPetId()));
                petName[i] = petData;
            }
            if (PetFather.skillTrue[i]) {
                skill[i] = ImageCreat.createImage(UIData
                        .getJiNengNAME(PetFather.skillNew[i]));
                tuBiao[i] = ImageCreat.createImage("/ui_tubiao/"
                        + UIData.skill(PetFather.skillNew[i]));
            }
        }
    }

    /**
     * Releases the images initTiShi loaded by re-deriving their paths from the same flags and pet
     * ids. The flags and SHOP_NUM[4..6] must therefore be unchanged between the two calls.
     */
    private void freeTiShi() {
        for (int i = 0; i < 3; i++) {
            if (PetFather.levelTrue[i]) {
                int petId = SavePetData
                        .getOneByPetAllId(NeedSaveData.SHOP_NUM[i + 4])
                        .getPetId();
                ImageCreat.removeImage(PetDataBase.getPetTouXiang(petId));
                touXiang[i] = null;
            }
            if (PetFather.skillTrue[i]) {
                ImageCreat.removeImage(UIData
                        .getJiNengNAME(PetFather.skillNew[i]));
                ImageCreat.removeImage("/ui_tubiao/"
                        + UIData.skill(PetFather.skillNew[i]));
                skill[i] = null;
                tuBiao[i] = null;
            }
        }
    }

    /**
     * dir 0 selects getPetChName; any other value selects getPetChName_2.
     */
    public String getCharacterName(int dir, PetData petData) {
        return (dir == 0) ? PetDataBase.getPetChName(petData.getPetId())
                : PetDataBase.getPetChName_2(petData.getPetId());
    }

    @Override
    public void keyUp(int keyCode) {
        if (freestyle != null)
            freestyle.keyUp(keyCode);
    }

    /**
     * Restarts the game music and builds GuankaCatch from one recorded enemy. Before isPassKaiPian
     * it uses index 0, the only enemy; otherwise it uses a random index below sizeOther.
     */
    public void catchInit() {
        MainCanvas.gameMusic.start();
        MainCanvas.playMusic(1, true, GameAudio.MUSIC_VOLUME);
        if (!NeedSaveData.isPassKaiPian()) {
            enemyNum = 0;
        } else {
            enemyNum = Maths.nextInt(sizeOther);
        }
        guankaCatch = new GuankaCatch(((String) enemyString
                .elementAt(enemyNum)), this);
        isCatchReady = true;
    }

    /**
     * Frees the catch scene, then clears the whole image cache and ResManager, not only the catch
     * assets.
     */
    public void catchFree() {
        if (guankaCatch != null) {
            guankaCatch.free();
            ImageCreat.removeAllImage();
            ResManager.removeAll();
            guankaCatch = null;
        }
    }

    /**
     * Updates the catch scene only once it is both ready and built.
     */
    public void catchRun() {
        if (isCatchReady && guankaCatch != null) {
            guankaCatch.run();
        }
    }

    /**
     * Rolls the four reward slots and loads an icon for each that pays out; prop index 2 uses
     * dao07.png instead of its propsIcon. After isPassKaiPian, each won prop count is incremented
     * and all changes are sent in one "code-count|" string. Before it, the rolled icons are only
     * shown, fixed amounts (4, 1 and 1) of three props are added, and nothing is sent.
     */
    private void doBuItem() {
        int[] num = new int[4];
        for (int i = 0; i < num.length; i++) {
            num[i] = getNum(i);
        }
        daoJu = new Image[4];
        String str = "";
        if (NeedSaveData.isPassKaiPian()) {
            for (int i = 0; i < daoJu.length; i++) {
                if (num[i] != -1) {
                    if (num[i] == 2) {
                        daoJu[i] = ImageCreat
                                .createImage("/ui_rollegg/dao07.png");
                    } else {
                        daoJu[i] = ImageCreat.createImage("/ui_rollegg/"
                                + PropData.propsIcon[num[i]] + ".png");
                    }
                    PropData.propsNum[num[i]]++;
                    str += PropData.propsCode[num[i]] + "-"
                            + PropData.propsNum[num[i]] + "|";
                }
            }
            mc.propsUpdate_send(str);
        } else {
            for (int i = 0; i < daoJu.length; i++) {
                if (num[i] != -1) {
                    if (num[i] == 2) {
                        daoJu[i] = ImageCreat
                                .createImage("/ui_rollegg/dao07.png");
                    } else {
                        daoJu[i] = ImageCreat.createImage("/ui_rollegg/"
                                + PropData.propsIcon[num[i]] + ".png");
                    }
                }
            }
            PropData.propsNum[PropData.ITEM_SHUMABAOXIAO] += 4;
            PropData.propsNum[PropData.ITEM_NIANXIAO]++;
            PropData.propsNum[PropData.ITEM_PUTONGSHI]++;
        }

    }

    /**
     * Only clearing the stage that matches getAllMissionL and getAllMissionS fetches an end
     * dialogue. A null or empty string skips DIOLOG and goes straight to WIN.
     */
    public void gotoDiolog() {
        if (MainCanvas.guanKaNumDa == NeedSaveData.getAllMissionL()
                && MainCanvas.guanKaNumXiao == NeedSaveData.getAllMissionS()) {
            diologString = DiologData.getEnd_Yes_String(
                    MainCanvas.guanKaNumDa, MainCanvas.guanKaNumXiao);
        }
        if (diologString != null && diologString.length() > 0) {
            changeState(DIOLOG);
        } else {
            changeState(WIN);
        }
    }

}
