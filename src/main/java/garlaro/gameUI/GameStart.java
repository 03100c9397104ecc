/*
 * Runs the new-game tutorial as a chain of seven stages held in state, each with its own init,
 * free, run, draw and touch method. changeState frees the old stage and then sets up the new one.
 * Stage 1 resets the saved counters and waits for MainCanvas.saveData to report a finished save.
 * Stage 2 shows a loading bar while a background thread loads the pet animations, then plays a
 * dialog and a pet choice that saves the chosen pet. Stages 3 to 6 hand control to the level
 * chooser, the catch screen, the bag screen and a closing dialog. Progress is driven by taps and
 * by polling the saveData flags isSaving, stop and sendType.
 */
package garlaro.gameUI;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.game.Freestyle;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DiologTwo;
import garlaro.gameBase.DiologUI;
import garlaro.gameBase.DrawBack;
import garlaro.gameBase.MapBack;
import garlaro.gameFuBen.GuanKaChoose;
import garlaro.gameFuBen.GuankaCatch;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.save.SaveData;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class GameStart implements Father {
    /**
     * Starts at -1 so that the first changeState call, from the constructor, matches no case in
     * its free switch and frees nothing.
     */
    public int state = -1;
    /**
     * Set for the whole of changeState. run, draw and the touch handler skip all work while it is
     * true, so no frame runs or draws a stage that is only half set up.
     */
    public boolean isLock;
    public MainCanvas mainCanvas;
    private Image jmian00;
    private Image jmian02;
    private Image jmian04;
    private Image jmian07;
    private Image jmian12;
    private Image jmian18;
    public Image jmian35;
    private Image zt55;
    private Image gxhd1;
    public Image duihuabj;
    public DiologUI diologUI;
    public DiologTwo diologTwo;
    /**
     * These values are the only ones the state switches handle. An id outside 0 to 6 still becomes
     * state but runs no init, run, draw or key code.
     */
    public static final int DIOLOG_1 = 0;
    public static final int DIOLOG_2 = 1;
    public static final int DIOLOG_3 = 2;
    public static final int DIOLOG_4 = 3;
    public static final int DIOLOG_5 = 4;
    public static final int DIOLOG_6 = 5;
    public static final int DIOLOG_7 = 6;
    /**
     * Six slots, one per petData record and in the same order. The loading thread in loDing fills
     * them, and drawTiShi reads them by index_choose.
     */
    private DCharacter[] petImage;

    /**
     * Enters DIOLOG_1 at once, so building a GameStart resets the card, level and item counters.
     */
    public GameStart(MainCanvas mc) {
        this.mainCanvas = mc;
        changeState(DIOLOG_1);
    }

    /**
     * The free switch runs against the old state before state is overwritten, and only then does
     * the new stage's init run. Reversing the order would free the wrong stage. It is called from
     * run and touch code (saveSend, speakKey, diolog_4_key, diolog_5_key), and it clears isLock
     * again before returning.
     */
    public void changeState(int ID_State) {
        isLock = true;
        switch (state) {
            case DIOLOG_1:
                diolog_1_free();
                break;
            case DIOLOG_2:
                diolog_2_free();
                break;
            case DIOLOG_3:
                diolog_3_free();
                break;
            case DIOLOG_4:
                diolog_4_free();
                break;
            case DIOLOG_5:
                diolog_5_free();
                break;
            case DIOLOG_6:
                diolog_6_free();
                break;
            case DIOLOG_7:
                diolog_7_free();
                break;
        }
        state = ID_State;
        switch (state) {
            case DIOLOG_1:
                diolog_1_init();
                break;
            case DIOLOG_2:
                diolog_2_init();
                break;
            case DIOLOG_3:
                diolog_3_init();
                break;
            case DIOLOG_4:
                diolog_4_init();
                break;
            case DIOLOG_5:
                diolog_5_init();
                break;
            case DIOLOG_6:
                diolog_6_init();
                break;
            case DIOLOG_7:
                diolog_7_init();
                break;
        }
        isLock = false;
    }

    /**
     * The Father lifecycle hooks are empty. All setup and teardown happens per stage through
     * changeState.
     */
    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void free() {

    }

    /**
     * Forwards each frame to the current stage's run method unless a stage change is in progress.
     */
    @Override
    public void run() {
        if (!isLock) {
            switch (state) {
                case DIOLOG_1:
                    diolog_1_run();
                    break;
                case DIOLOG_2:
                    diolog_2_run();
                    break;
                case DIOLOG_3:
                    diolog_3_run();
                    break;
                case DIOLOG_4:
                    diolog_4_run();
                    break;
                case DIOLOG_5:
                    diolog_5_run();
                    break;
                case DIOLOG_6:
                    diolog_6_run();
                    break;
                case DIOLOG_7:
                    diolog_7_run();
                    break;
            }
        }
    }

    @Override
    public void draw(Graphics g) {
        if (!isLock) {
            switch (state) {
                case DIOLOG_1:
                    diolog_1_draw(g);
                    break;
                case DIOLOG_2:
                    diolog_2_draw(g);
                    break;
                case DIOLOG_3:
                    diolog_3_draw(g);
                    break;
                case DIOLOG_4:
                    diolog_4_draw(g);
                    break;
                case DIOLOG_5:
                    diolog_5_draw(g);
                    break;
                case DIOLOG_6:
                    diolog_6_draw(g);
                    break;
                case DIOLOG_7:
                    diolog_7_draw(g);
                    break;
            }
        }
    }

    /**
     * Every case is empty. Key codes do nothing here, and all input arrives through the
     * MotionEvent overload.
     */
    @Override
    public void keyDown(int keyCode) {
        if (!isLock) {
            switch (state) {
                case DIOLOG_1:
                    break;
                case DIOLOG_2:
                    break;
                case DIOLOG_3:
                    break;
                case DIOLOG_4:
                    break;
                case DIOLOG_5:
                    break;
                case DIOLOG_6:
                    break;
                case DIOLOG_7:
                    break;
            }
        }
    }

    /**
     * Routes a touch event to the current stage's key method. Each stage checks the action type
     * itself.
     */
    public void keyDown(MotionEvent e) {
        if (!isLock) {
            switch (state) {
                case DIOLOG_1:
                    diolog_1_key(e);
                    break;
                case DIOLOG_2:
                    diolog_2_key(e);
                    break;
                case DIOLOG_3:
                    diolog_3_key(e);
                    break;
                case DIOLOG_4:
                    diolog_4_key(e);
                    break;
                case DIOLOG_5:
                    diolog_5_key(e);
                    break;
                case DIOLOG_6:
                    diolog_6_key(e);
                    break;
                case DIOLOG_7:
                    diolog_7_key(e);
                    break;
            }
        }
    }

    @Override
    public void keyUp(int keyCode) {
        if (!isLock) {
            switch (state) {
                case DIOLOG_1:
                    break;
                case DIOLOG_2:
                    break;
                case DIOLOG_3:
                    break;
                case DIOLOG_4:
                    break;
                case DIOLOG_5:
                    break;
                case DIOLOG_6:
                    break;
                case DIOLOG_7:
                    break;
            }
        }
    }

    /**
     * Handles taps on the open message box. For a reply box with event 1, command 0 confirms the
     * pet choice and any other command only closes the box. Event 2 closes the box on either
     * command, and a tips box closes on event 0.
     */
    private void msgKey(MotionEvent e) {
        if (msg.isOnButton(e)) {
            if (msg.getMsgType() == Message.TYPE_TIPS) {
                if (msg.getMsgEvent() == 0) {
                    // 显示结束 关闭
                    msg.closeMsg();
                }
            } else if (msg.getMsgType() == Message.TYPE_REPLY) {
                if (msg.getMsgEvent() == 1) {
                    if (msg.getCmdID() == 0) {
                        msg.closeMsg();
                        // Blocks diolog_2_key until logicSend sees the save finish. This stops a
                        // second tap during the save from adding another pet.
                        isLogic = true;
                        // The pet gets a fresh overall id before it is added, and the same id is
                        // stored in SHOP_NUM[4], which diolog_1_init had set to -1.
                        petData[index_choose].setPetAllId(SavePetData.usePetAllid());
                        SavePetData.addPetData(petData[index_choose]);
                        NeedSaveData.SHOP_NUM[4] = petData[index_choose].getPetAllId();
                        // The pet and shop data are both queued and then the save is started.
                        // logicSend polls the result each frame.
                        MainCanvas.saveData.savePetData(0, 0, 0);
                        MainCanvas.saveData.saveShopData(0, 0, 0);
                        MainCanvas.saveData.start();
                        SavePetData.showAllString();
                    } else {
                        msg.closeMsg();
                    }

                } else if (msg.getMsgEvent() == 2) {
                    if (msg.getCmdID() == 0) {
                        msg.closeMsg();

                    } else {
                        msg.closeMsg();
                    }
                }

            }

        }
    }

    /**
     * Number of columns in the pet grid of drawAllPet: pet i goes to column i % per and row i /
     * per. For example, i = 4 gives column 1, row 1, so the card sits at x 205 + 350 = 555 and y
     * 230 + 155 = 385.
     */
    public int per = 3;
    public int tablets = 0;
    /**
     * speak, xuan and loding are the values of tablets, the sub-state of stage 2 chosen by
     * changeXing.
     */
    public final int speak = 0;
    public final int xuan = 1;
    public final int loding = 2;
    /**
     * Width in pixels of the loading bar fill, out of 860. While it is below 220 it also counts
     * frames before the loading thread starts.
     */
    public int jiaZai;
    /**
     * True from the moment the loading thread is started until it has finished all its loads.
     */
    public boolean isCanDraw;
    private Image qiuImage;

    /**
     * Resets the counters for a new game. MOVE_CARD[0] is raised to at least 30 (12 becomes 30, 45
     * stays 45), and every other MOVE_CARD entry becomes 0.
     */
    public void diolog_1_init() {//新游戏初始化
        // 初始化宠物　卡牌
        SavePetData.removeByAll();
        // 初始化卡牌、关卡数
        for (int i = 0; i < NeedSaveData.MOVE_CARD.length; i++) {
            if (i == 0) {
                if (NeedSaveData.MOVE_CARD[i] < 30) {
                    NeedSaveData.MOVE_CARD[i] = 30;
                }
            } else {
                NeedSaveData.MOVE_CARD[i] = 0;
            }
        }
        // Every TECHE_GUANKA entry is set to 0.
        for (int j = 0; j < NeedSaveData.TECHE_GUANKA.length; j++) {
            NeedSaveData.TECHE_GUANKA[j] = 0;
        }
        // 用于存储不同道具的数量
        for (int m = 0; m < NeedSaveData.SHOP_NUM.length; m++) {
            // SHOP_NUM index 9 keeps its value. Index 0 becomes 200, indexes 1 and 2 become 1,
            // indexes 4 to 6 become -1, and all other indexes become 0.
            if (m == 9) {
                continue;
            }
            if (m == 0) {
                NeedSaveData.SHOP_NUM[m] = 200;
                continue;
            }
            if (m == 1 || m == 2) {
                NeedSaveData.SHOP_NUM[m] = 1;
                continue;
            }
            if (m == 4 || m == 5 || m == 6) {
                NeedSaveData.SHOP_NUM[m] = -1;
                continue;
            }
            NeedSaveData.SHOP_NUM[m] = 0;
        }
        // Arms saveSend, which diolog_1_run polls every frame, so stage 2 starts only after the
        // save reports back.
        isSave = true;
        SaveData.savingEnd();
    }

    public void diolog_1_free() {
    }

    public void diolog_1_run() {
        saveSend();
    }

    public boolean isSave;

    /**
     * Waits until saveData is saving and has stopped, then clears isSave so this check acts once.
     * Only sendType 1 moves on to DIOLOG_2. Any other sendType clears the flag and leaves the game
     * in DIOLOG_1.
     */
    public void saveSend() {
        if (isSave) {
            if (MainCanvas.saveData.isSaving) {
                if (MainCanvas.saveData.stop) {
                    if (MainCanvas.saveData.sendType == 1) {
                        isSave = false;
                        changeState(DIOLOG_2);
                    } else {
                        isSave = false;
                    }
                }
            }
        }
    }

    public void diolog_1_draw(Graphics g) {
    }

    public void diolog_1_key(MotionEvent e) {
    }

    /**
     * Same polling pattern as saveSend, but for the save of the chosen pet. sendType 1 sets
     * isTiShi so the result panel for the chosen pet is drawn. In both outcomes isLogic is
     * cleared, so touch input works again.
     */
    public void logicSend() {
        if (isLogic) {
            if (MainCanvas.saveData.isSaving) {
                if (MainCanvas.saveData.stop) {
                    if (MainCanvas.saveData.sendType == 1) {
                        isLogic = false;
                        isTiShi = true;
                    } else {
                        isLogic = false;
                    }
                }
            }
        }
    }

    /**
     * Stage 2 always opens in the loading sub-state.
     */
    public void diolog_2_init() {
        changeXing(loding);
    }

    /**
     * Sets tablets and runs the setup for the new sub-state: speak needs none, xuan loads the
     * selection and result images, and loding builds the pet data and loading animation. It does
     * not free the previous sub-state. diolog_2_run calls freeLoDing and xuanKey calls xuanfree
     * and freeTiShi for that.
     */
    public void changeXing(int id) {
        tablets = id;
        switch (tablets) {
            case 0:
                break;
            case 1:
                xuanInit();
                tiShiInit();
                break;
            case 2:
                initLoading();
                break;
        }
    }

    /**
     * One element icon per pet slot, loaded in xuanInit from UIData.getShuXingTu(i).
     */
    public Image[] shuXing;

    /**
     * makeAllInfo turns the six "|"-separated records into petData. petImage gets six empty slots
     * for the loading thread. chongWu is an animation chosen at random from petTu to ride the bar,
     * and judge is a random Freestyle.tieshi string drawn above it.
     */
    public void initLoading() {
        makeAllInfo("0,0,0,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0|1,100,1,1,1,8,8,8,8,1,-1," +
                "-1,-1,0,0,0,10,0,0,0|2,200,2,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0|3,300,3,1,1,8,8,8,8,1,-1," +
                "-1,-1,0,0,0,10,0,0,0|4,400,4,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0|5,500,5,1,1,8,8,8,8,1,-1," +
                "-1,-1,0,0,0,10,0,0,0");
        petImage = new DCharacter[6];
        chongWu = new DCharacter(ResManager.getDAnimat(petTu[Maths.nextInt(petTu.length)], 0));
        judge = Freestyle.tieshi[Maths.nextInt(Freestyle.tieshi.length)];

    }

    /**
     * Focus frame drawn around the selected pet card. It is created in xuanInit and freed by
     * freeTiShi or diolog_2_free, both of which null-check it.
     */
    public BtnFocus btnFocus;

    /**
     * Releases the loading-screen animation and image once the bar has finished, just before the
     * speak sub-state begins.
     */
    private void freeLoDing() {
        ResManager.remove(petTu[Maths.nextInt(petTu.length)]);
        chongWu.removeAllImage();
        chongWu = null;
        ImageCreat.removeImage("/gameui/ui_zd06.png");
    }

    private void tiShiInit() {
        jmian07 = ImageCreat.createImage("/ui/jmian07.png");
        jmian02 = ImageCreat.createImage("/ui/jmian02.png");
        jmian12 = ImageCreat.createImage("/ui/jmian12.png");
        jmian18 = ImageCreat.createImage("/ui/jmian18.png");
        zt55 = ImageCreat.createImage("/ziti/zt55.png");
        gxhd1 = ImageCreat.createImage("/ui/gxhd1.png");
    }

    /**
     * Starts the background load once jiaZai reaches exactly 220. It loads the six pet animations
     * in petData order, then the dialog background, the s1 dialog script and the drawBack, raising
     * jiaZai after the steps so the bar shows progress. The final value of 860 is what lets
     * diolog_2_run start its wait count.
     */
    private void loDing() {
        isCanDraw = true;
        jiaZai = 230;// 下一帧不再开加载线程
        new Thread(new Runnable() {
            public void run() {
                jiaZai = 230;
                // The index written here matches the petData index, which is what drawTiShi relies
                // on when it paints petImage[index_choose].
                petImage[0] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[0].getPetId()), 0));//土
                jiaZai = 280;
                petImage[1] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[1].getPetId()), 0));//火
                jiaZai = 300;
                petImage[2] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[2].getPetId()), 0));//水
                jiaZai = 330;
                petImage[3] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[3].getPetId()), 0));//电
                jiaZai = 380;
                petImage[4] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[4].getPetId()), 0));//草
                jiaZai = 530;
                petImage[5] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[5].getPetId()), 0));//风
                duihuabj = ImageCreat.createImage("/touxiang/duihuabj.jpg");
                jiaZai = 680;
                diologUI = new DiologUI("/diolog/s1.xml");
                //初始化背景绘制类
                drawBack = new DrawBack("/ziti/cwxz1.png", 3);
                jiaZai = 860;
                isCanDraw = false;
            }
        }).start();
    }

    /**
     * Releases the result-panel images from tiShiInit, jmian00 and jmian04 from xuanInit, the six
     * pet animations, btnFocus and drawBack. It reads every petImage entry, so it must run only
     * after the loading thread has filled all six.
     */
    private void freeTiShi() {
        ImageCreat.removeImage("/ui/jmian07.png");
        ImageCreat.removeImage("/ui/jmian02.png");
        ImageCreat.removeImage("/ui/jmian12.png");
        ImageCreat.removeImage("/ui/jmian18.png");
        ImageCreat.removeImage("/ziti/zt55.png");
        ImageCreat.removeImage("/ui/jmian00.png");
        ImageCreat.removeImage("/ui/gxhd1.png");
        gxhd1 = null;
        jmian07 = null;
        jmian02 = null;
        jmian12 = null;
        jmian18 = null;
        zt55 = null;
        jmian00 = null;
        for (int c = 0; c < 6; c++) {// 6个精灵
            ResManager.remove(PetDataBase.getPetChName(petData[c].getPetId()));
            petImage[c].removeAllImage();
        }
        petImage = null;
        if (btnFocus != null) {
            btnFocus.free();
            btnFocus = null;
        }
        if (drawBack != null) {
            drawBack.free();
            drawBack = null;
        }
        ImageCreat.removeImage("/ui/jmian04.png");
        jmian04 = null;
    }

    /**
     * Creates the message box and focus frame and loads the images the pet grid needs. msg must
     * exist before diolog_2_key or diolog_2_draw reach the xuan sub-state.
     */
    private void xuanInit() {
        msg = new Message();
        btnFocus = new BtnFocus();
        qiuImage = ImageCreat.createImage("/ui_rollegg/dao08.png");
        shuXing = new Image[6];
        for (int i = 0; i < shuXing.length; i++) {
            shuXing[i] = ImageCreat.createImage(UIData.getShuXingTu(i));
        }
        jmian35 = ImageCreat.createImage("/ui/jmian35.png");
        jmian04 = ImageCreat.createImage("/ui/jmian04.png");
        jmian00 = ImageCreat.createImage("/ui/jmian00.png");
    }

    /**
     * Releases only the ball, card and element images. jmian00 and jmian04 are released by
     * freeTiShi, which xuanKey calls right after this.
     */
    private void xuanfree() {
        ImageCreat.removeImage("/ui_rollegg/dao08.png");
        qiuImage = null;
        ImageCreat.removeImage("/ui/jmian35.png");
        jmian35 = null;
        for (int i = 0; i < shuXing.length; i++) {
            ImageCreat.removeImage(UIData.getShuXingTu(i));
            shuXing[i] = null;
        }
    }

    /**
     * Indexed by index_choose, in the same order as the petData records and as nameString.
     */
    public String[] shuoMing = {"防御较为突出，攻击平均，有效吸收敌人的伤害并进行反击。克制水系！",
            "外形可爱，但脾气暴躁，能力较平均，攻防兼备。克制草系！", "成长资质较高，后期天赋无可限量，初始能力较为平均。克制火系！",
            "注重敏捷身法的萌兽，让敌人难以近身对它造成伤害。克制风系！", "虽然性格胆小，但真正爆发起来无可匹敌，主人需爱心呵护。克制电系！",
            "攻击和敏捷较为突出的可爱萌兽，经常先手攻击敌人致残。克制土系"};
    public PetData[] petData;
    public String[] nameString = {"土系", "火系", "水系", "电系", "草系", "风系"};
    /**
     * Holds a single path, so the random pick in initLoading and freeLoDing always chooses the
     * same animation.
     */
    public String[] petTu = {"/pet/gm5.role"};
    public int diolog_5_index;
    public int startX, startY, startW, startH, INTERGERW, INTERGERH;
    public int index_choose;
    public int changeColor = 0;
    public DrawBack drawBack;
    public String judge;
    public int speedY;

    /**
     * Flips changeColor on every call: the first call returns cTrue, the next cFalse, and so on.
     * drawAllPet calls it once per frame, so the prompt text alternates between the two colours.
     */
    public int getColor(int cTrue, int cFalse) {
        int c = 0;
        if (changeColor == 0) {
            changeColor = 1;
            c = cTrue;
        } else {
            changeColor = 0;
            c = cFalse;
        }
        return c;
    }

    /**
     * Counts stage 3 taps. At 0 a tap opens the first small level, and at any later count a tap
     * enters the village.
     */
    int diolog_3_temp = 0;
    public int ID_State;
    public Message msg;

    /**
     * Only the focus frame can still be held here. The other stage 2 resources are released
     * earlier by freeLoDing, xuanfree and freeTiShi.
     */
    public void diolog_2_free() {
        if (btnFocus != null) {
            btnFocus.free();
            btnFocus = null;
        }
    }

    /**
     * Splits on "|" and builds one PetData per record. An empty string leaves petData as it was.
     */
    public void makeAllInfo(String string) {
        if (string.length() > 0) {
            String[] stringTemp = Tools.split(string, "|");
            petData = new PetData[stringTemp.length];
            for (int i = 0; i < stringTemp.length; i++) {
                petData[i] = new PetData(stringTemp[i]);
            }
        }
    }

    public DCharacter chongWu;
    /**
     * Frames counted after the loading thread sets jiaZai to 860. At 10 the loading screen closes.
     */
    public int wait;

    /**
     * jiaZai rises by 20 per frame from 0, so it reaches 220 after 11 frames (0, 20, ..., 220). At
     * that frame loDing starts the thread and pushes jiaZai to 230, which the thread then raises
     * to 860.
     */
    public void diolog_2_run() {
        if (tablets == loding) {
            if (jiaZai < 220) {
                jiaZai += 20;
            } else if (jiaZai == 220) {
                loDing();
            }
            // Only the loading thread's last step reaches 860. After 10 more frames jiaZai and
            // wait reset, the loading resources are freed and the dialog starts.
            if (jiaZai >= 860) {
                wait++;
            }
            if (wait == 10) {
                jiaZai = 0;
                wait = 0;
                freeLoDing();
                // 设置为说话状态
                changeXing(speak);
            }
        }
        // Polled every frame in all sub-states, so the result of the pet-choice save is picked up
        // wherever the game is in stage 2.
        logicSend();
    }

    /**
     * Set by logicSend after a successful save. While true, the result panel is drawn and the next
     * release leaves the selection screen.
     */
    public boolean isTiShi;
    public boolean isLogic;

    /**
     * Draws the current sub-state. The last check shows the Tools.drawPlay hint once the s1 dialog
     * has ended and diologUI is null, on any screen except loading.
     */
    public void diolog_2_draw(Graphics g) {
        switch (tablets) {
            case 0:// 说话
                if (duihuabj != null) {
                    Tools.drawImage(g, duihuabj, 0, 0, false);
                }
                if (diologUI != null) {
                    diologUI.draw(g);
                }
                break;
            case 1:// 选宠物绘制
                if (drawBack != null) {
                    drawBack.draw(g);
                }
                drawAllPet(g);
                if (isTiShi) {
                    drawTiShi(g);
                }
                if (msg.isShow()) {
                    msg.draw(g);
                }
                break;
            case 2:// loding
                drawLoading(g);
                break;
        }
        if (diologUI == null && tablets != loding) {
            Tools.drawPlay(g);
        }
    }

    /**
     * The outer frame is 864 wide and the inner track 860, and the fill is jiaZai wide from x 210.
     * chongWu is drawn at 200 + jiaZai so it follows the edge of the fill: at jiaZai 430 the bar
     * is half full and the pet is at x 630.
     */
    private void drawLoading(Graphics g) {
        Tools.fillRect(g, 0, 0, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0x000000);
        Tools.drawString(g, judge, MainMIDlet.WIDTH / 2, 300, 860, 0xffffff, 35);
        Tools.drawRoundRect(g, 208, 628, 864, 29, 10, 10, 255);//弧形框
        Tools.drawRoundRect(g, 210, 630, 860, 25, 10, 10, 0x6be2fc);//弧形框
        Tools.drawRoundRect(g, 210, 630, jiaZai, 25, 10, 10, 0xfdbe00);
        chongWu.paint(g, 200 + jiaZai, 600, false);

    }

    /**
     * Each card is 120 by 122 at (205 + i % per * 350, 230 + i / per * 155). The ball is centred
     * on the card at offset (60, 61) and the element icon sits at its lower right. The focus frame
     * is 129 by 137, drawn 5 left and 6 up of the card so it surrounds it.
     */
    public void drawAllPet(Graphics g) {
        Tools.drawSquares(g, jmian04, 1116, 558, 80, 140);
        Tools.drawSquares(g, jmian00, 1013, 326, 131, 205);
        Tools.drawRoundRect(g, 138, 212, 999, 312, 15, 15, 0xcc3333);
        Tools.drawSquares(g, jmian00, 1013, 125, 131, 545);
        Tools.drawRoundRect(g, 138, 552, 999, 111, 15, 15, 0xcc3333);
        String string = "点击数码球，解放萌宠与您一起战斗吧";
        Tools.drawString(g, nameString[index_choose]
                + "萌宠\n" + string, 630, 605, 880, getColor(0xffcc, 0xffff00), 35);
        for (int i = 0; i < petData.length; i++) {
            Tools.drawSquares(g, jmian35, 120, 122, 205 + i % per * 350, 230 + i / per * 155);
            Tools.drawImage(g, qiuImage, 205 + i % per * 350 + 60 - qiuImage.getWidth() / 2, 230 + i / per * 155 + 61
                    - qiuImage.getHeight() / 2, false);
            Tools.drawImage(g, shuXing[i], 205 + i % per * 350 + 135, 230 + i / per * 155 + 115
                    - shuXing[i].getHeight(), false);
            if (i == index_choose && btnFocus != null) {
                btnFocus.draw(g, 129, 137, 205 - 5 + i % per * 350,
                        230 - 6 + i / per * 155);
            }
        }
    }

    /**
     * Result panel for the chosen pet: its animation from petImage, its name, element, quality and
     * four stats from petData, and its description from shuoMing.
     */
    public void drawTiShi(Graphics g) {
        //星星
        Tools.drawSquares(g, jmian07, 730, 540, 285, 130);
        //萌兽
        Tools.drawSquares(g, jmian02, 680, 400, 307, 150);

        Tools.drawImage(g, gxhd1, (MainMIDlet.WIDTH - gxhd1.getWidth()) / 2, 80, false);

        //绘制技能框
        Tools.drawSquares(g, jmian00, 270, 225, 340, 195);
        //绘制角色
        if (petImage != null && petImage[index_choose] != null) {
            petImage[index_choose].paint(g, 470, 400, false);
        }
        //绘制卡牌名称
        UIData.drawPetName1(g, 655, 210, petData[index_choose]);
        Tools.drawString(g, "属性: ", 655, 260, 0xf931401, 35, false, 0, 0);
        // getPetColor returns a pair whose element 0 is parsed as the text colour and whose
        // element 1 is the element text.
        Tools.drawString(g, UIData.getPetColor(petData[index_choose])[1], 745, 260, Integer.parseInt(UIData.getPetColor(petData[index_choose])[0]), 35, false, 0, 0);
        //品质
        Tools.drawString(g, "品质: ", 800, 260, 0xf931401, 35, false, 0, 0);
        UIData.drawPetPinZhi(g, 888, 265, petData[index_choose]);
        //生命防御攻击速度
        Tools.drawString(g, "生命: " + petData[index_choose].getMaxEndHP(), 655, 305, 0xf931401, 35, false, 0, 0);
        Tools.drawString(g, "防御: " + petData[index_choose].getMaxEndDEF(), 800, 305, 0xf931401, 35, false, 0, 0);
        Tools.drawString(g, "攻击: " + petData[index_choose].getMaxEndATK(), 655, 350, 0xf931401, 35, false, 0, 0);
        Tools.drawString(g, "速度: " + petData[index_choose].getMaxEndSPEED(), 800, 350, 0xf931401, 35, false, 0, 0);
        //绘制性格信息或技能信息
        drawNatureKuang(g);
        Tools.drawSquares(g, jmian18, 680, 81, 307, 560);
        Tools.drawImage(g, jmian12, (MainMIDlet.WIDTH - jmian12.getWidth()) / 2, 600 - jmian12.getHeight() / 2, false);
        Tools.drawImage(g, zt55, (MainMIDlet.WIDTH - zt55.getWidth()) / 2, 600 - zt55.getHeight() / 2, false);
    }

    private void drawNatureKuang(Graphics g) {
        //绘制框
        Tools.drawSquares(g, jmian00, 610, 105, 343, 430);
        //绘制性格
        Tools.drawRoundRect(g, 350, 437, 596, 91, 15, 15, 0xcc3333);
        Tools.drawString(g, shuoMing[index_choose], 645, 475, 555, 0xffffff, 35);
    }

    /**
     * All stage 2 input is ignored while isLogic is set, which covers the time the chosen pet is
     * being saved.
     */
    public void diolog_2_key(MotionEvent e) {
        if (!isLogic) {
            switch (tablets) {
                case speak://说话
                    if (e.getAction() == MotionEvent.ACTION_UP) {
                        speakKey(e);
                    }
                    break;
                case xuan:// 选宠物
                    // While the message box is open it takes every tap, so the grid cannot change
                    // the selection behind it.
                    if (msg.isShow()) {
                        msgKey(e);
                    } else {
                        xuanKey(e);
                    }
                    break;
                case loding:// loding
                    break;
            }
        }
    }

    /**
     * Divides the touch point by the scale factors to get design coordinates, then tests it
     * against the same card rectangles drawAllPet uses, with 3 columns. A release at (600, 400)
     * lies in x 555 to 675 and y 385 to 507, so it hits pet 4. Tapping a card that is not selected
     * only moves the selection, and tapping the selected card opens the confirm box.
     */
    private void xuanKey(MotionEvent e) {
        float downX = e.getX() / MainMIDlet.scaleX;
        float downY = e.getY() / MainMIDlet.scaleY;
        startX = 205;
        startY = 230;
        startW = 120;
        startH = 122;
        INTERGERW = 350;
        INTERGERH = 155;
        if (e.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < petData.length; i++) {
                if (downX > startX + INTERGERW * (i % 3)
                        && downX < startX + INTERGERW * (i % 3) + startW
                        && downY > startY + INTERGERH * (i / 3)
                        && downY < startY + INTERGERH * (i / 3) + startH) {
                    if (index_choose == i) {
                        msg.setMsg("是否确认当前的选择", Message.TYPE_REPLY, 1);
                        msg.showMsg();
                    } else {
                        MainCanvas.playClickSound();
                        index_choose = i;
                    }
                }
            }
            // 提示显示时点击即关闭并进入说话状态
            if (isTiShi) {
                MainCanvas.playClickSound();
                changeXing(speak);
                xuanfree();
                freeTiShi();
                isTiShi = false;
            }
        }

    }

    /**
     * Each release plays a click and steps the dialog. Before stepping, the current line's id
     * picks an action: 4 opens the pet choice, and 8 frees the background and sends the canvas to
     * GAMEUI_MODE with modeIndex 5. After the last line diologUI is nulled, and the next release
     * enters DIOLOG_3.
     */
    private void speakKey(MotionEvent e) {
        MainCanvas.playClickSound();
        if (diologUI == null) {
            Tools.freePlay();
            changeState(DIOLOG_3);
        } else {
            switch (diologUI.diologInfo.id) {
                case 4:
                    changeXing(1);
                    break;
                case 8:
                    ImageCreat.removeImage("/touxiang/duihuabj.jpg");
                    duihuabj = null;
                    mainCanvas.modeIndex = 5;
                    mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
                    break;
            }
            if (diologUI.isHaveNext()) {
                diologUI.nextDiolog();
            } else {
                diologUI.endStartDiolog();
                diologUI = null;
            }
        }
    }

    /**
     * Stage 3 switches the canvas to the level chooser. From then on this class only forwards run
     * to it and draws the tap hint.
     */
    public void diolog_3_init() {
        mainCanvas.process_set(MainCanvas.GAMEUI_GUANKA);

    }

    public void diolog_3_free() {

    }

    public void diolog_3_run() {
        if (mainCanvas.guanKaChoose != null) {
            mainCanvas.guanKaChoose.run();
        }
    }

    public void diolog_3_draw(Graphics g) {
        if (mainCanvas.guanKaChoose != null && mainCanvas.guanKaChoose.state != 2) {
            Tools.drawPlay(g);
        }
    }

    /**
     * Taps are ignored while the chooser is missing or its state is 2. The first accepted tap sets
     * both level numbers to 1 and opens the small-level view. Later taps clear isGameStart and go
     * to the game screen.
     */
    public void diolog_3_key(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (mainCanvas.guanKaChoose != null
                    && mainCanvas.guanKaChoose.state != 2) {
                MainCanvas.playClickSound();
                if (diolog_3_temp == 0) {
                    //关卡开启
                    MainCanvas.guanKaNumXiao = 1;
                    MainCanvas.guanKaNumDa = 1;
                    mainCanvas.guanKaChoose.changeState(GuanKaChoose.SMALL);
                    mainCanvas.guanKaChoose.freeLarge();
                } else {
                    //进入村庄
                    Tools.freePlay();
                    mainCanvas.isGameStart = false;
                    mainCanvas.process_set(MainCanvas.SCREEN_GAME);
                }
                diolog_3_temp++;
            }
        }
    }

    public void diolog_3_key(int keyCode) {
    }

    public void diolog_4_init() {
    }

    public void diolog_4_free() {

    }

    public int diolog_4_index;

    /**
     * The catch screen object on mainCanvas.game is set up outside this class. This stage only
     * forwards run to it and scripts its steps on tap.
     */
    public void diolog_4_run() {
        if (mainCanvas.game.guankaCatch != null) {
            mainCanvas.game.guankaCatch.run();
        }

    }

    /**
     * Only steps 0 and 2 draw a caption. initDiologInfo is called every frame but builds its
     * DiologTwo only once, until removeDiologInfo resets the flag.
     */
    public void diolog_4_draw(Graphics g) {
        switch (diolog_4_index) {
            case 0:
                initDiologInfo("战胜对手之后，你还可以将其捕获作为自己的萌宠参加战斗");
                diologTwo.draw(g);
                break;
            case 2:
                initDiologInfo("捕捉是有机率的，不要灰心，选择粘着剂，点击使用，可以防止萌宠逃跑。");
                diologTwo.draw(g);
                break;
        }
    }

    public boolean isDrawHuanYing;

    /**
     * isDrawHuanYing records whether the current diologTwo was built. It keeps the per-frame calls
     * from rebuilding the box and keeps the caption text fixed until it is removed.
     */
    public void initDiologInfo(String huanying) {
        if (!isDrawHuanYing) {
            diologTwo = new DiologTwo(0, huanying);
            isDrawHuanYing = true;

        }
    }

    public void removeDiologInfo() {
        if (isDrawHuanYing) {
            if (diologTwo != null) {
                diologTwo.free();
                diologTwo = null;
            }
            isDrawHuanYing = false;
        }
    }

    /**
     * Taps count only while the catch screen is not busy, and each one removes the caption and
     * raises diolog_4_index, which stops at 8. Step 1 tries a catch, step 2 closes its message,
     * handles the failure and returns it to NORMAL, and step 4 uses the sticky item. Step 5
     * catches again and adds the pet. Step 6 frees the map background, opens the mode screen with
     * index 4 and enters DIOLOG_5.
     */
    public void diolog_4_key(MotionEvent e) {
        if (!mainCanvas.game.guankaCatch.isLogic) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                if (diolog_4_index < 8) {
                    MainCanvas.playClickSound();
                    removeDiologInfo();
                    diolog_4_index++;
                }
                switch (diolog_4_index) {
                    case 1:
                        //捕捉宠物
                        mainCanvas.game.guankaCatch.buZhuoNormalChongWu();
                        break;
                    case 2:
                        mainCanvas.game.guankaCatch.msg.closeMsg();
                        mainCanvas.game.guankaCatch.faileKey();
                        mainCanvas.game.guankaCatch.changeCatchState(GuankaCatch.NORMAL);
                        mainCanvas.game.guankaCatch.index = 2;
                        break;
                    case 4:
                        mainCanvas.game.guankaCatch.index = 0;
                        mainCanvas.game.guankaCatch.isTwo = true;
                        mainCanvas.game.guankaCatch.nianZhuoJi();
                        break;
                    case 5:
                        mainCanvas.game.guankaCatch.buZhuoNormalChongWu();
                        mainCanvas.game.guankaCatch.addPet();
                        break;
                    case 6:
                        if (MainCanvas.map1 != null) {
                            ImageCreat.removeImage("/touxiang/" + MapBack.string[0][0] + ".jpg");
                            MainCanvas.map1 = null;
                        }
                        mainCanvas.game.guankaCatch.msg.closeMsg();
                        mainCanvas.modeIndex = 4;
                        mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
                        changeState(DIOLOG_5);
                        break;
                }
            }
        }
    }

    public void diolog_4_key(int keyCode) {
        if (mainCanvas.game.guankaCatch.isLogic) {
        }
    }

    public void diolog_5_init() {
    }

    public void diolog_5_free() {

    }

    /**
     * The bag screen runs only when it exists and the canvas reports proRunning as false.
     */
    public void diolog_5_run() {
        if (!mainCanvas.proRunning && mainCanvas.gameBag != null) {
            mainCanvas.gameBag.run();
        }
    }

    /**
     * Steps 0, 2 and 3 draw a caption and step 1 draws the tap hint. Step 2 also clears that hint
     * with Tools.freePlay before drawing its caption.
     */
    public void diolog_5_draw(Graphics g) {
        switch (diolog_5_index) {
            case 0:
                initDiologInfo("你已经有两只萌宠了，进入“萌兽中心”让新获得的萌宠一起参加战斗吧");
                diologTwo.draw(g);
                break;
            case 1:
                Tools.drawPlay(g);
                break;
            case 2:
                Tools.freePlay();
                initDiologInfo("战斗中能参战三只萌宠，您可以在编队中设置它们的参战顺序，点击设定第二个参战的萌宠");
                diologTwo.draw(g);
                break;
            case 3:
                initDiologInfo("点击屏幕，返回村子");
                diologTwo.draw(g);
                break;
            default:
                break;
        }
    }

    /**
     * Each release removes the caption and advances, up to 8. Step 2 sets the canvas tab and index
     * values, opens the bag and selects team slot 1. Step 3 calls figure on the team view. Step 4
     * opens the mode screen with index 5 and enters DIOLOG_6.
     */
    public void diolog_5_key(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (diolog_5_index < 8) {
                MainCanvas.playClickSound();
                removeDiologInfo();
                diolog_5_index++;
            }
            switch (diolog_5_index) {
                case 2:
                    mainCanvas.tap_y = 1;
                    mainCanvas.tap_x = 2;
                    mainCanvas.indexX = 1;
                    mainCanvas.indexY = 0;
                    mainCanvas.process_set(MainCanvas.GAMEUI_BAG);
                    mainCanvas.gameBag.bianDui.index = 1;
                    break;
                case 3:
                    mainCanvas.gameBag.bianDui.figure();
                    break;
                case 4:
                    mainCanvas.modeIndex = 5;
                    mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
                    changeState(DIOLOG_6);
                    break;
            }
        }
    }

    public void diolog_5_key(int keyCode) {
    }

    /**
     * Stage 6 only plays the s4 dialog script, one line per release.
     */
    public void diolog_6_init() {
        diologUI = new DiologUI("/diolog/s4.xml");
    }

    public void diolog_6_free() {
    }

    public void diolog_6_run() {
    }

    public void diolog_6_draw(Graphics g) {
        if (diologUI != null) {
            diologUI.draw(g);
        }
    }

    /**
     * When the last line is passed, the dialog is ended and nulled, isGameStart is cleared,
     * SHOP_NUM[7] is set to 1, and the pet and shop data are saved.
     */
    public void diolog_6_key(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            MainCanvas.playClickSound();
            if (diologUI.isHaveNext()) {
                diologUI.nextDiolog();
            } else {
                diologUI.endStartDiolog();
                diologUI = null;
                mainCanvas.isGameStart = false;
                NeedSaveData.SHOP_NUM[7] = 1;
                MainCanvas.saveData.savePetData(0, 0, 0);
                MainCanvas.saveData.saveShopData(0, 0, 0);
                MainCanvas.saveData.start();
            }
        }
    }

    public void diolog_6_key(int keyCode) {
    }

    /**
     * Stage 7 has no behaviour: its init, free, run, draw and key methods are all empty.
     */
    public void diolog_7_init() {

    }

    public void diolog_7_free() {

    }

    public void diolog_7_run() {

    }

    public void diolog_7_draw(Graphics g) {

    }

    public void diolog_7_key(MotionEvent e) {

    }

    public void diolog_7_key(int keyCode) {

    }
}
