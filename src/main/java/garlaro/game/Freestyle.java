/*
 * Runs one battle in three phases tracked by state: a text fight, a loading phase, then an image
 * fight, switched through changeState. The host calls run, draw and the key methods each frame,
 * and each one forwards to the fight object for the current state. Both pets are turned into
 * strings when the text fight starts. Once it reports isOver, a background thread rebuilds them
 * for the image fight and raises jiaZai toward 860 as progress. Loading ends ten frames after full
 * progress when sceneNum is 0; in any other scene it ends when the opening effect drawn in
 * drawLoDing finishes.
 */
package garlaro.game;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.DiologData;
import garlaro.data.MainData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.gameBase.DiologUI;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.Pet;
import garlaro.pet.PetFightData;
import garlaro.pet.PetImage;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Tools;

public class Freestyle implements Father {
    public static final int LODING_STATE = 2;
    public static final int TXTFIGHT_STATE = 0;
    public static final int IMGFIGHT_STATE = 1;
    public int state = -1;
    public TxtFight txtFight;
    public PetData p2;
    public PetData p1;
    public ImageFight imageFight;
    public Pet petMy;
    public Pet petOther;
    public String string = "";
    public String[] petTu = {"/pet/gm5.role"};
    public DCharacter chongWu;
    public int petTuInt;
    public String petOneString;
    public String petTwoString;
    public PetImage petMyImage;
    public PetImage petOtherImage;
    public PetFightData petFightData;
    /**
     * Loading progress from 0 to 860, written by the loader thread and read each frame by run and
     * drawLoDing; volatile so those reads see the thread's writes.
     */
    public volatile int jiaZai;
    /**
     * True from the start of loading until run sees jiaZai reach 860; while set, the image fight
     * is neither drawn nor given key input.
     */
    public boolean isCanDraw;
    public MainCanvas game;
    /**
     * Set by run once loading is done when sceneNum is not 0; drawLoDing then draws the image
     * fight under the opening effect instead of a black screen.
     */
    public boolean isOpen;
    public static String down = "";

    /**
     * When true, run skips the image fight's updates, pausing it.
     */
    public boolean zanTing;
    public static String[] tieshi =
            {"   用“超级数码球”进行捕捉，成功率可是100%哦！",
                    "   用“粘着剂”，控制住宝宝，防止宝宝逃跑哦！",
                    "   如果身上没有“数码球”了，记得去商店购买哦！",
                    "   捕获次数多了，宝宝就会挣脱跑掉了！",
                    "   一次不行抓两次，两次不行就用“超级数码球”！",
                    "   通过融合,有几率合成相对高品质的宝宝",
                    "   通过扭蛋乐园的幸运扭蛋机有几率获得史诗级宝宝哦",
                    "   遇到高品质宝宝，没有超级数码球是多么痛苦啊！",
                    "   捕获宝宝是要靠运气的，切勿心浮气躁！",
                    "   重置宝宝资质,可以提升宝宝实力",
                    "   对融合的萌兽不满意的话,可以重新融合",
                    "   种族之间存在相克关系:土克水,水克火,火克草,草克电,电克风,风克土"};
    /**
     * Frames counted after loading completes with sceneNum 0; at 10 the loading phase ends.
     */
    public int wait;
    public int randomMap;//地图
    public int type;
    public Freestyle instance;
    public String judge;
    String diologString;
    public int temp;

    /**
     * p2 is the opponent and p1 the player's pet. instance is set after the text fight starts,
     * which is still before loDing's thread reads it, since loading begins only from a later run
     * call.
     */
    public Freestyle(PetData p2, PetData p1, MainCanvas game, int randomMap, int type) {
        this.game = game;
        this.type = type;
        this.randomMap = randomMap;
        temp = Maths.nextInt(100);
        init();
        init(p2, p1);
        instance = this;
    }

    public void init() {
        if (game.sceneNum == 0) {
            // With one path in petTu this index is always 0.
            petTuInt = Maths.nextInt(petTu.length);
            chongWu = new DCharacter(ResManager.getDAnimat(petTu[petTuInt], 0));
            judge = tieshi[Maths.nextInt(tieshi.length)];
        }
        isOpen = false;
    }

    /**
     * The first argument becomes p2 with id 1 and the opponent HP, the second becomes p1 with id 0
     * and the player HP; both objects are changed in place.
     */
    public void init(PetData petData, PetData petData1) {
        p1 = petData1;
        p1.setId(0);
        p1.setPetHp(game.myHp);
        p2 = petData;
        p2.setId(1);
        p2.setPetHp(game.otherHP);
        changeState(TXTFIGHT_STATE);
    }

    /**
     * The outer switch sends every current state to the same branch, so any id is accepted and
     * only the new state decides what is set up.
     */
    public void changeState(int id) {
        switch (state) {
            case IMGFIGHT_STATE:
            case LODING_STATE:
            case TXTFIGHT_STATE:
            default:
                state = id;
                switch (state) {
                    case IMGFIGHT_STATE:
                        break;
                    case LODING_STATE:
                        loDing();
                        break;
                    case TXTFIGHT_STATE:
                        petFightData = new PetFightData();
                        txtFight = new TxtFight(this);
                        //数据
                        petOneString = p1.getAllString();
                        // Index 0 is the player side and 1 the opponent, matching the ids set in
                        // init.
                        petMy = new Pet(p1, txtFight, 0, game.myHp);
                        petTwoString = p2.getAllString();
                        petOther = new Pet(p2, txtFight, 1, game.otherHP);

                        //开始战斗
                        txtFight.startFight(petMy, petOther);
                        break;
                }
                break;
        }
    }


    /**
     * chongWu is created only when sceneNum is 0, and run calls this only on that path.
     */
    private void freeLoDing() {
        ResManager.remove(petTu[petTuInt]);
        chongWu.removeAllImage();
        chongWu = null;
        ImageCreat.removeImage("/gameui/ui_zd06.png");
    }

    private void loDing() {
        // Raised before the thread starts so the image fight is not drawn or given input while its
        // parts are still being built.
        isCanDraw = true;
        new Thread(new Runnable() {
            public void run() {
                jmian04 = ImageCreat.createImage("/ui/jmian04.png");
                img_mssj = ImageCreat.createImage("/ui/mssj.png");
                img_progress_bar = ImageCreat.createImage("/ui/loading1.png");
                img_progress_bg = ImageCreat.createImage("/ui/loading2.png");
                imageFight = new ImageFight(instance);
                // Each jiaZai write marks a step; the bar is 998*jiaZai/860 pixels wide, so 120
                // gives 139 pixels and 860 the full 998.
                jiaZai = 120;
                // Rebuilt from the string captured when the text fight started, not from the p1
                // field.
                PetData p1 = new PetData(petOneString);
                jiaZai = 270;
                p1.AddShuXing(p1);
                jiaZai = 330;
                string = "加载宠物1";
                petMyImage = new PetImage(MainData.PLAYER_PLACE[0][0], MainData.PLAYER_PLACE[0][1], p1, imageFight, 0, game.myHp);
                jiaZai = 480;
                PetData p2 = new PetData(petTwoString);
                jiaZai = 530;
                string = "加载宠物2";
                petOtherImage = new PetImage(MainData.PLAYER_PLACE[1][0], MainData.PLAYER_PLACE[1][1], p2, imageFight, 1, game.otherHP);
                jiaZai = 590;
                string = "加载地图";
                imageFight.startFight(petMyImage, petOtherImage);
                jiaZai = 650;
                if (game.sceneNum == 0) {
                    initStartDiolog();
                }
                string = "";
                // 860 is the value run waits for, so this write must come last, after every object
                // above is set.
                jiaZai = 860;
            }
        }).start();

    }

    @Override
    public void initData() {
    }

    /**
     * Frees only the fight of the current state; in the loading state nothing is released.
     */
    @Override
    public void free() {
        switch (state) {
            case IMGFIGHT_STATE:
                imageFight.free();
                imageFight = null;
                break;
            case TXTFIGHT_STATE:
                txtFight.free();
                break;
        }
    }

    @Override
    public void run() {
        switch (state) {
            case IMGFIGHT_STATE:
                if (!zanTing && imageFight != null) {
                    imageFight.run();
                }
                break;
            case LODING_STATE:
                if (jiaZai >= 860) {
                    isCanDraw = false;
                    // Outside scene 0 the switch to the image fight is left to drawLoDing's
                    // opening effect; in scene 0 it waits ten frames.
                    if (game.sceneNum != 0) {
                        isOpen = true;
                    } else {
                        wait++;
                    }
                }
                if (wait == 10) {
                    // Reset before changeState so the progress bar starts empty on the next load.
                    jiaZai = 0;
                    wait = 0;
                    freeLoDing();
                    changeState(IMGFIGHT_STATE);
                }
                break;
            case TXTFIGHT_STATE:
                txtFight.run();
                // Ending the text fight starts the loading phase, which launches the loader
                // thread.
                if (txtFight.isOver) {
                    changeState(LODING_STATE);
                }
                break;
        }
    }

    /**
     * 初始化对话
     */
    public void initStartDiolog() {
        // Only type 1 shows a start dialog, and only when the current stage numbers equal those
        // NeedSaveData reports; otherwise diologString keeps its earlier value, null at first, and
        // no dialog is set.
        if (type == 1) {
            if (MainCanvas.guanKaNumDa == NeedSaveData.getAllMissionL() && MainCanvas.guanKaNumXiao == NeedSaveData.getAllMissionS()) {
                diologString = DiologData.getStartString(MainCanvas.guanKaNumDa, MainCanvas.guanKaNumXiao);
            }
            if (diologString != null && diologString.length() > 0) {
                imageFight.diologUI = new DiologUI(imageFight, 0, diologString);
                imageFight.diologType = 0;
                imageFight.isDiolog = true;
            }
        }
    }

    @Override
    public void draw(Graphics g) {
        switch (state) {
            case IMGFIGHT_STATE:
                // Skipped while the loader may still be building imageFight's parts.
                if (!isCanDraw) {
                    imageFight.draw(g);
                }
                break;
            case LODING_STATE:
                drawLoDing(g);
                break;
            case TXTFIGHT_STATE:
                txtFight.draw(g);
                // The loading screen is also drawn on top of the text fight.
                drawLoDing(g);
                break;
        }
    }

    public void drawLoDing(Graphics g) {
        if (game.sceneNum != 0) {
            if (isOpen) {
                if (!isCanDraw) {
                    // Advances both pets' animations at their drawn positions each frame so they
                    // move during the opening effect.
                    imageFight.petMy.character.logicAnimation(imageFight.petMy.getDrawX(), imageFight.petMy.getDrawY());
                    imageFight.petOther.character.logicAnimation(imageFight.petOther.getDrawX(), imageFight.petOther.getDrawY());
                    imageFight.draw(g);
                    // When drawBaiYeOpen returns true the effect is done, and the image fight
                    // state begins here, inside draw rather than run.
                    if (Tools.drawBaiYeOpen(g)) {
                        changeState(IMGFIGHT_STATE);
                    }
                }
            } else {
                Tools.fillRect(g, 0, 0, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0);
            }
        } else {
            Tools.fillRect(g, 0, 0, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0);
            Tools.drawSquares(g, jmian04, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0, 0);
            Tools.drawImage(g, img_mssj, MainMIDlet.WIDTH >> 1, MainMIDlet.HEIGHT >> 1, Tools.ANCHOR_CENTER);
            Tools.drawImage(g, img_progress_bg, MainMIDlet.WIDTH >> 1, 550, Tools.ANCHOR_CENTERTOP);
            // Width follows jiaZai as 998*jiaZai/860, so 430 gives 499 pixels; (WIDTH-998)>>1
            // centers the full-length bar.
            Tools.drawRegion(g, img_progress_bar, 0, 0, 998 * jiaZai / 860, 26, 0, (MainMIDlet.WIDTH - 998) >> 1, 560, 20);
        }
    }

    private Image jmian04;
    private Image img_mssj;
    private Image img_progress_bar;
    private Image img_progress_bg;


    /**
     * Same routing as the int overload; input is dropped during loading.
     */
    public void keyDown(MotionEvent keyCode) {
        switch (state) {
            case IMGFIGHT_STATE:
                if (!isCanDraw && imageFight != null) {
                    imageFight.keyDown(keyCode);
                }
                break;
            case LODING_STATE:
                break;
            case TXTFIGHT_STATE:
                txtFight.keyDown(keyCode);
                break;
        }
    }

    @Override
    public void keyDown(int keyCode) {
        switch (state) {
            case IMGFIGHT_STATE:
                if (!isCanDraw && imageFight != null) {
                    imageFight.keyDown(keyCode);
                }
                break;
            case LODING_STATE:
                break;
            case TXTFIGHT_STATE:
                txtFight.keyDown(keyCode);
                break;
        }
    }

    /**
     * Key releases are ignored in every state.
     */
    @Override
    public void keyUp(int keyCode) {
        switch (state) {
            case IMGFIGHT_STATE:
                break;
            case LODING_STATE:
                break;
            case TXTFIGHT_STATE:
                break;
        }
    }


}
