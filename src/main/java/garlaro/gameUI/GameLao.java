/*
 * Runs a slot-machine prize screen with ten prize cells arranged in a ring. At setup, getPropIndex
 * fills the cells and loads their icons. Tapping the button opens a confirmation message, and
 * msgKey spends 500 crystals and calls doRandomItem to start a spin. While startRandom is true,
 * run advances drawIndex frame by frame, and draw highlights cell drawIndex % 10. When the spin
 * stops, run adds the prize to PropData and reports it through mainCanvas. free releases the icons
 * by the same paths used to load them.
 */
package garlaro.gameUI;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/** 拉霸机游戏 */
public class GameLao implements Father {

    /**
     * Hit rectangle for the spin button. drawAward overwrites these on every draw, so the starting
     * values only apply before the first frame.
     */
    public int menuX = 320;
    public int menuY = 250;
    public int menuW = 260;
    public int menuH = 90;

    // 背景
    private DrawBack drawBack;

    /** 聚密矩形框 */
    private Image jmian04;
    /** 老虎机*/
    private Image slotImage;
    private Image anni1, anni2;
    private Image titleBanner;

    /** 所有可摇出的道具图标*/
    private Image[] itemIcon;
    /**
     * Parallel arrays, one entry per ring cell (ten). itemValue holds each cell's winning weight,
     * which is separate from the display weight used to fill the cell.
     */
    public int[] itemIndex;//道具index
    public int[] itemNum;//道具个数
    public int[] itemValue;//权重值

    /**
     * Frame counter for the button blink. It runs from 0 to 10 and wraps while idle, and is held
     * at 0 during a spin.
     */
    public int play;//动画

    // 当前绘制选项
    private int drawIndex;
    /**
     * Number of frames already spent on the current cell during a spin.
     */
    private int countIndex;
    // 是否开始随机道具
    private boolean startRandom;

    //需要特殊放大的图片
    private Image annid;
    /**
     * Crystal cost of one spin.
     */
    private static final int NEED_DQ = 500;//水晶拉霸

    // 选中的index
    private int selectIndex;

    private Message msg;

    private MainCanvas mainCanvas;

    public GameLao(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
        init();
    }

    @Override
    public void init() {

        msg = new Message();
        // 背景图
        drawBack = new DrawBack("/ziti/zt57.png", 0);

        //聚密矩形框
        jmian04 = ImageCreat.createImage("/ui/jmian04.png");
        //老虎机
        slotImage = ImageCreat.createImage("/ui/lunpdk.png");
        anni1 = ImageCreat.createImage("/ui/anni1.png");
        anni2 = ImageCreat.createImage("/ui/anni2.png");
        titleBanner = ImageCreat.createImage("/ziti/lhjyt.png");
        // 特殊放大的图片
        annid = ImageCreat.createImage("/ui/xsj.png");

        initData();
    }

    /** 初始化所有数据 */
    @Override
    public void initData() {
        getPropIndex();
    }

    /** 获得道具index */
    private void getPropIndex() {
        // 道具index,个数,显示权重,抽中权重
        int[][] item = {
                { 4, 3, 100, 81 },
                { 6, 1, 50, 1 },
                { 1, 1, 35, 1 },
                { 2, 5, 100, 7 },
                { 3, 3, 100, 8 },
                { 5, 1, 70, 2 },
        };
        // Column 2 (display weight) decides which rows fill the ten cells, so one row can appear
        // in several cells.
        int[] a = new int[item.length];
        for (int i = 0; i < a.length; i++) {
            a[i] = item[i][2];
        }
        int[] b = new int[10];
        for (int i = 0; i < b.length; i++) {
            // 获得b[i]=a数组中元素的下标,权重概率.
            b[i] = Tools.getProbaIndex(a);
        }

        // Each cell copies the item id, count and winning weight (column 3) from its chosen row.
        // For example, a cell filled from row {4, 3, 100, 81} gives three of item 4 and has
        // winning weight 81.
        itemIndex = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            itemIndex[i] = item[b[i]][0];
        }

        itemNum = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            itemNum[i] = item[b[i]][1];
        }

        itemValue = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            itemValue[i] = item[b[i]][3];
        }

        // 绘制图片
        itemIcon = new Image[b.length];
        // Icons are loaded by the same path that free later removes, so the two paths must stay in
        // step.
        for (int i = 0; i < itemIcon.length; i++) {
            itemIcon[i] = ImageCreat.createImage("/ui_rollegg/" + PropData.propsIcon[itemIndex[i]] + ".png");
        }
    }

    // 开始随机道具
    private void doRandomItem() {
        // The target is the winning cell plus 30, which is three extra laps. drawIndex is reduced
        // to 0..9 below, so every spin moves at least 21 cells: target 0 + 30 minus drawIndex 9.
        selectIndex = Tools.getProbaIndex(itemValue) + 30;// 按itemValue权重获得下标,再多转3圈

        startRandom = true;

        countIndex = 0;
        // Keeps the distance selectIndex - drawIndex positive and comparable, because drawIndex
        // keeps growing past 9 during a spin.
        drawIndex %= 10;
    }

    @Override
    public void free() {
        drawBack.free();
        // 释放所有东西时,也需要释放掉道具的图片
        for (int i = 0; i < itemIcon.length; i++) {
            // 释放之前的图片
            ImageCreat.removeImage("/ui_rollegg/" + PropData.propsIcon[itemIndex[i]] + ".png");
            // Clears the references after the cached images are removed, so the icons are not used
            // again.
            itemIcon[i] = null;
        }
        itemIcon = null;
    }

    @Override
    public void run() {
        // During a spin, play drops to 0, so the button stays on the anni1 frame.
        if (play < 10 && !startRandom) {//循环闪烁
            play++;
        } else play = 0;

        if (startRandom) {
            // 越接近选中项,每一格停留的帧数越多,逐渐变慢
            int x = 0;
            // k is the number of cells left before the stop. For k > 5 the wait x is 0, so the
            // highlight moves every frame. From k = 5 down to k = 0 the wait grows from 1 to 6
            // frames. For example, at k = 3 the counter rises to 3 before the highlight moves on.
            int k = selectIndex - drawIndex; // 绘制index与选中index差值
            if (k <= 5) {
                x = (6 - k) * 1; // 根据差值得到停留次数
            }
            if (countIndex < x) {//循环
                countIndex++;
            } else
            // 选中图标等于绘制图标
            if (k == 0) {
                startRandom = false;
                // selectIndex % 10 recovers the winning cell, which now equals drawIndex % 10. The
                // reward is that cell's item and count.
                msg.setMsg("恭喜你抽中了道具\n" + PropData.propsName[itemIndex[selectIndex % 10]], Message.TYPE_TIPS, 0);
                msg.showMsg();
                //增加抽中道具的数量
                PropData.propsNum[itemIndex[selectIndex % 10]] += itemNum[selectIndex % 10];
                //发送道具更新
                mainCanvas
                        .propsUpdate_send(PropData.propsCode[itemIndex[selectIndex % 10]] + "-" + PropData.propsNum[itemIndex[selectIndex % 10]]);
            } else {
                // The dwell counter resets for the next cell, so each cell gets its own wait.
                drawIndex++;
                countIndex = 0;
            }
        }
    }

    @Override
    public void draw(Graphics g) {
        drawBack.draw(g);

        drawMain(g);

        if (msg.isShow()) {
            msg.draw(g);
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    // 绘制主体
    private void drawMain(Graphics g) {
        // 绘制聚密矩形框1116*558
        Tools.drawSquares(g, jmian04, 1110 + 6, 550 + 8, 80, Tools.OFFSET_Y + 140);

        drawAward(g);
    }

    /** 绘制奖励 */
    private void drawAward(Graphics g) {
        // 绘制10个矩形框,根据位置获得
        int[][] xy = new int[10][];
        // Cell positions as (column, row) on a 4×3 grid, running clockwise from the top-left: the
        // top row left to right, down the right side, the bottom row right to left, then up the
        // left side. The ring order must match the drawIndex step order.
        xy[0] = new int[] { 0, 0 };
        xy[1] = new int[] { 1, 0 };
        xy[2] = new int[] { 2, 0 };
        xy[3] = new int[] { 3, 0 };
        xy[4] = new int[] { 3, 1 };
        xy[5] = new int[] { 3, 2 };
        xy[6] = new int[] { 2, 2 };
        xy[7] = new int[] { 1, 2 };
        xy[8] = new int[] { 0, 2 };
        xy[9] = new int[] { 0, 1 };

        // 偏移x,y,w是格子大小
        int w = slotImage.getWidth();
        int h = slotImage.getHeight();
        // Cell pitch is the frame size plus a 100 px horizontal gap and a 10 px vertical gap. x
        // centres the four-column span, which is three pitches plus one frame width.
        int dw = w + 100;
        int dh = h + 10;
        int x = (MainMIDlet.WIDTH - dw * 3 - w) >> 1;
        int y = Tools.OFFSET_Y + 200;

        int dx = 6; // 选中背景的偏移
        //スロットアニメーションを表示

        for (int i = 0; i < xy.length; i++) {
            Tools.drawImage(g, slotImage, x + xy[i][0] * dw, y + xy[i][1] * dh, 0);
            //随机时候，播放动画
            int tempIndex = drawIndex % 10;
            //现在所指的点
            int color = 0xFFFFFF;//選択していない画像
            // The highlighted cell gets a fill inset 6 px on each side (w - 12, h - 12) and black
            // text. All other cells use white text.
            if (i == tempIndex) {
                // 绘制选中背景
                Tools.fillRect(g, x + xy[tempIndex][0] * dw + dx, y + xy[tempIndex][1] * dh + dx, w - 12, h - 12,
                        15792774);
                color = 0;//選択中の画像
            }

            Tools.drawImage(g, itemIcon[i], x + xy[i][0] * dw + (dw >> 1) - 50, y + xy[i][1] * dh + 25, Tools.ANCHOR_CENTERTOP);
            Tools.drawString(g, PropData.propsName[itemIndex[i]] + "x" + itemNum[i], x + xy[i][0] * dw + (dw >> 1) - 48, y
                    + xy[i][1] * dh + 110,// y
                    300, 0, color,
                    22, 80);
        }
        int w1 = 460;
        int x1 = (MainMIDlet.WIDTH - w1) / 2;
        int y1 = Tools.OFFSET_Y + 360;
        int h1 = 150;
        // Saves the button bounds for mainKey, so the touch area always matches where the button
        // was last drawn.
        menuX = x1;
        menuY = y1;
        menuW = w1;
        menuH = h1;
        // play values 0 to 4 show anni1 and 5 to 10 show anni2, which makes the button blink while
        // idle.
        if (play < 5) {
            Tools.drawSquares(g, anni1, w1, h1, x1, y1);
        } else {
            Tools.drawSquares(g, anni2, w1, h1, x1, y1);
        }
        Tools.drawImage(g, titleBanner, MainMIDlet.WIDTH / 2 - titleBanner.getWidth() / 2, 435 - titleBanner.getHeight() / 2 + Tools.OFFSET_Y, 0);
        int annidX = 140;
        // 绘制水晶图标及价格
        Tools.drawImage(g, annid, annidX - annid.getWidth() / 2 - 220 + 280, Tools.OFFSET_Y + 62, false);

        Tools.drawString(g, "500", 137, Tools.OFFSET_Y + 76, 0xFFFFFF, 35, false, 0, 1);
        Tools.drawString(g, " / 次", annid.getWidth() / 2 + 140 - 210 + 300, Tools.OFFSET_Y + 76, 0xFFFFFF, 35, false, 0, 1);

    }

    @Override
    public void keyDown(int keyCode) {
    }

    public void keyDown(MotionEvent keyCode) {
        // 避免误操作
        if (startRandom) return;
        if (msg.isShow()) {
            msgKey(keyCode);
        } else {
            mainKey(keyCode);
        }

    }

    private void msgKey(MotionEvent myMotionEvent) {
        if (msg.isOnButton(myMotionEvent)) {
            if (msg.getMsgType() == Message.TYPE_TIPS) {
                if (msg.getMsgEvent() == 0) {
                    msg.closeMsg();
                }
            } else if (msg.getMsgType() == Message.TYPE_REPLY) {//是否弹窗
                if (msg.getCmdID() == 0) {
                    if (msg.getMsgEvent() == 1) {

                        // The balance is checked through getJinBi, but the cost is taken from
                        // SHOP_NUM[0]. The data is saved before the spin starts. If the balance is
                        // short, the message is replaced by an offer to buy (event 2), which opens
                        // the shop.
                        if (NeedSaveData.getJinBi() >= NEED_DQ) {
                            NeedSaveData.SHOP_NUM[0] -= NEED_DQ;
                            MainCanvas.saveData.saveShopData(0, 0, 0);
                            MainCanvas.saveData.start();
                            msg.closeMsg();
                            doRandomItem();
                        } else {
                            msg.setMsg("大转轮需要500水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 2);
                            msg.showMsg();
                        }
                    } else if (msg.getMsgEvent() == 2) {
                        mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
                        msg.closeMsg();
                    }
                } else {
                    msg.closeMsg();
                }
            }
        }
    }

    //主界面触摸事件
    private void mainKey(MotionEvent myMotionEvent) {
        // Converts screen coordinates to the game's logical coordinates so they can be compared
        // with menuX and the other bounds.
        float x = myMotionEvent.getX() / MainMIDlet.scaleX;
        float y = myMotionEvent.getY() / MainMIDlet.scaleY;
        // Only a finger lift inside the button bounds opens the spin confirmation.
        if (myMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (x > menuX && x < menuX + menuW && y > menuY && y < menuY + menuH) {//菜单功能
                msg.setMsg("是否消耗500水晶\n进行抽奖？", Message.TYPE_REPLY, 1);
                msg.showMsg();
            }
        }

        // 返回
        if (drawBack != null && drawBack.isKeyDown(myMotionEvent)) {
            // The back and pay buttons are checked on every action type. DrawBack decides which
            // motion counts as a press.
            MainCanvas.playClickSound();
            mainCanvas.process_set(MainCanvas.GAMEUI_CHOU);
        }
        if (drawBack != null && drawBack.isKeyDownPay(myMotionEvent)) {
            MainCanvas.playClickSound();
            mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
        }
    }

    @Override
    public void keyUp(int keyCode) {
    }
}
