/*
 * Drives one of the two fighters in a turn-based pet battle. It copies the pet's stats from
 * PetData, owns its DCharacter animation, buffs, effects and HP popups, and applies damage,
 * healing and buffs to itself or to the opponent it gets from imageFight. run() is the per-frame
 * update: it advances the animation, returns it to direction 0 when an animation ends, and clears
 * short hit shifts. A turn starts with startFight, after which fight() is polled each frame as a
 * state machine on atkState: KAISHI moves to SIKAO, SIKAO waits on the cooldown and then either
 * resolves the attack itself or passes it to imgSkill.useSkill, and the melee and ranged states
 * animate, call SkillHit once and end with fightOver, which calls imageFight.nextFight. The id, 0
 * or 1, picks the side and the sign of every horizontal offset.
 */
package garlaro.pet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.atk.Attack;
import garlaro.atk.ImgSkill;
import garlaro.atk.TxtSkill;
import garlaro.cooldown.CoolDown;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.function.Buff;
import garlaro.function.BuffFactory;
import garlaro.game.ImageFight;
import garlaro.main.MainCanvas;
import garlaro.pet.effect.Effect;
import garlaro.pet.effect.EffectFactory;
import garlaro.pet.effect.PlayerHPEffectFactory;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class PetImage extends PetFather implements Father {
    /**
     * Values for atkState. fight() only acts on KAISHI, SIKAO, JinZhanGONGJI and YuanChengGONGJI;
     * the values from 3 to 8 are reused as attack-condition labels in SkillHit and kaiShi.
     */
    public static final int KAISHI = 0;
    public static final int SIKAO = 1;
    public static final int JinZhanGONGJI = 2;
    public static final int JIAXUE = 3;
    public static final int JIABUFF = 4;
    public static final int JIADEBUFF = 5;
    public static final int QINGCHU = 6;
    public static final int HOTJIAXUE = 7;
    public static final int DOTDIAOXUE = 8;
    public static final int YuanChengGONGJI = 9;
    /**
     * Melee kinds stored in jinZhanType. CHONGUOQU moves step by step toward the target, while
     * DAI_GUANG_YING and NORMAL_JINZHAN jump offx straight to changeX_atk.
     */
    public static final int CHONGUOQU = 0;
    public static final int DAI_GUANG_YING = 1;
    public static final int NORMAL_JINZHAN = -1;
    /**
     * Ranged kinds stored in yuanChengType, chosen by yuanChengGongJi, yuanChengMove and
     * yuanChengNoMove.
     */
    public static final int NORMAL_YUANCHENG = 0;
    public static final int NORMAL_MOVE = 1;
    public static final int NORMAL_NOMOVE = 2;
    /**
     * Direction indexes passed to changeDir. They double as animation states: STAND is idle, ATK
     * is the attack animation and BE_ATK is the hit reaction.
     */
    public static final int STAND = 0;
    public static final int ATK = 1;
    public static final int BE_ATK = 2;
    /**
     * Starts true so fight() does nothing until startFight clears it. fightOver() sets it again to
     * end the turn.
     */
    public boolean fightOver = true;
    int color;
    public PetData petData;
    public ImageFight imageFight;
    /**
     * Pixels offx moves per chongGuoQuLogic frame. For id 0 it reaches 550 after 19 frames (18*30
     * = 540 is short, 19*30 = 570 is clamped to 550).
     */
    public final int moveSpeed = 30;
    public CoolDown coolDown;
    public ImgSkill imgSkill;
    public int x;
    public int y;
    public int[] skill;
    public Attack attack;
    public int atkState;
    public int atkLoop;
    /**
     * offx holds the attack lunge until returnBack clears it. missX and dongX are short shifts
     * that run() clears on the third frame; getDrawX adds all three.
     */
    public int offx,offy;
    public int missX,missLoop;
    public int dongX,dongLoop;
    public int jinZhanType;
    public BuffFactory buffFactory = new BuffFactory();
    public EffectFactory effectFactory;
    public boolean isJinZhanAtkStart;
    public int gongJiLoop;
    public int weiZhi;
    public boolean isMake;
    public boolean isNoMake;
    public int yuanChengType;
    public int yuanLoop;
    public Effect yuanChengEffect;
    public Effect chongGuoQu;
    public String yuanChengMoveName;
    public String yuanChengNoMoveName;
    public PlayerHPEffectFactory phf = new PlayerHPEffectFactory();
    public int yuanchengMoveLoop;
    public int yuanchengNoMoveLoop;
    public boolean iskeZhi;
    /**
     * Horizontal offsets set in the constructor, positive for id 0 and negative for id 1, so a
     * lunge always moves toward the opposite side.
     */
    public int changeX_atk,changeX_mis,changeX_dong;
    public Image yinYing;
    /**
     * Called with the side id: 0 selects the name from getPetChName, any other value the one from
     * getPetChName_2.
     */
    public String getCharacterName(int dir) {
        return dir == 0 ? PetDataBase.getPetChName(this.petData.getPetId())
                : PetDataBase.getPetChName_2(this.petData.getPetId());
    }

    public PetImage(int _x, int _y, PetData petData, ImageFight imageFight, int id,
                    int hp) {
        // petData must be assigned before fuzhi, because jisuanEnd reads this.petData rather than
        // the parameter.
        this.imageFight = imageFight;
        setId(id);
        this.petData = petData;
        fuzhi(petData);
        setPetTyp(this.petData.getPetTyp());
        setPetHp(hp);
        // characterName has to be set before init(), which loads the animation under this name.
        this.characterName = getCharacterName(id);
        this.x = _x;
        this.y = _y;
        // The cooldown comes from the shared cooldown thread. siKaoInit restarts it each time the
        // state becomes SIKAO.
        coolDown = MainCanvas.coolDownThread.makeCoolDown(true);
        // Ids other than 0 and 1 leave all three offsets at zero, so such a pet never moves when
        // attacking.
        switch (id){
            case 0:
                changeX_atk=550;
                changeX_mis = 100;
                changeX_dong = 100;
                break;
            case 1:
                changeX_atk=-550;
                changeX_mis = -100;
                changeX_dong = -100;
                break;
            default:
                break;

        }
        // The character is created in init(), so standDongHua and ImgSkill must run after it.
        this.init();
        imgSkill = new ImgSkill(this);
        standDongHua();
       effectFactory = new EffectFactory();
       yinYing = ImageCreat.createImage("/fm/shadow3.png");

    }
    /**
     * Copies the pet's level, quality, raw stats and four skill slots. It then reads base
     * attributes from the PetDataBase row for the series and pet id, where indexes 0 to 3 are
     * habitus, assault, defense and agile. Combat values are derived last through jisuanEnd.
     */
    public void fuzhi(PetData petData) {
        setPinZhi(petData.getPinZhi());
        setSeriesNum(petData.getSeriesNum());
        setPetId(petData.getPetId());
        setLevel(petData.getLevel());
        setQuality(petData.getQuality());
        setZooidHP(petData.getZooidHP());
        setZooidATK(petData.getZooidATK());
        setZooidDEF(petData.getZooidDEF());
        setZooidSPEED(petData.getZooidSPEED());
        setSkill_1(petData.getSkill_1());
        setSkill_2(petData.getSkill_2());
        setSkill_3(petData.getSkill_3());
        setSkill_4(petData.getSkill_4());
        int[] temp = PetDataBase.getPetDataBase(getSeriesNum(), getPetId());
        setHabitus(temp[0]);
        setAssault(temp[1]);
        setDefense(temp[2]);
        setAgile(temp[3]);
        jisuanEnd();
        setExperience(petData.getExperience());
    }

    /**
     * Current combat stats start equal to their maxima. The max values are a fixed snapshot:
     * addHP, setEndHPSkill and getHPPer cap or scale against them, while the addEnd* helpers
     * change only the current value. The skill array is filled here as a side effect of
     * getCanUseSkill.
     */
    public void jisuanEnd() {
        setEndHP(petData.getEndHP());
        setEndATK(petData.getEndATK());
        setEndDEF(petData.getEndDEF());
        setEndSPEED(petData.getEndSPEED());
        setMaxEndHP(getEndHP());
        setMaxEndATK(getEndATK());
        setMaxEndDEF(getEndDEF());
        setMaxEndSPEED(getEndSPEED());
         getCanUseSkill() ;
    }
    @Override
    public void init() {
        this.character = new DCharacter(ResManager.getDAnimat(characterName,0));
    }

    @Override
    public void initData() {
    }

    /**
     * Releases the cached animation and its images. After this, character is null, so the pet must
     * not be run, drawn or asked for its direction.
     */
    @Override
    public void free() {
        ResManager.remove(characterName);
        character.removeAllImage();
        character = null;
    }
    /**
     * The screen x is the base position plus the lunge offset and the two short hit shifts.
     */
    public int getDrawX(){
        return x+offx+missX+dongX;
    }

    public int getDrawY(){
        return y+offy;
    }
    @Override
    public void run() {
        // The animation is advanced at the current draw position before the shifts below are
        // decayed, so a shift set this frame is drawn right away.
        this.character.logicAnimation(getDrawX(), getDrawY());
        buffFactory.logicEnd(0, 0);
       // Returns to the stand direction once the attack or hit animation reports it is over. The
       // melee and ranged logic wait for this before landing the hit.
       if(character.isOver()&&getDir()!=0){
           changeDir(0);
       }
        // A miss shift stays for three run() calls: missLoop reaches 1, 2 and then 3, which resets
        // the shift and its counter.
        if(missX!=0){
            missLoop++;
            if(missLoop>=3){
                missX=0;
                missLoop=0;
            }
        }
        if(dongX!=0){
            dongLoop++;
            if(dongLoop>=3){
                dongX=0;
                dongLoop=0;
            }
        }
        phf.run();
        effectFactory.run();
        effectFactory.logic();
    }
    /**
     * Must be called before fight(), because every state reads attack. It re-arms the state
     * machine at KAISHI.
     */
    public void startFight(Attack attack) {
        this.attack = attack;
        fightOver = false;
        changeAtkState(KAISHI);
    }
    public boolean isStand(){
        return getDir()==STAND;
    }
    /**
     * Called each frame. It does nothing once fightOver is set, and unknown atkState values are
     * ignored.
     */
    public void fight() {
        if (fightOver) {
            return;
        }
        switch (atkState) {
            case KAISHI:
                kaiShi();
                break;
            case SIKAO:
                siKao();
                break;
            case JinZhanGONGJI:
                JinGongJi();
                break;
            case YuanChengGONGJI:
                yuanGongJi();
                break;
            default:
                break;
        }
    }
    /**
     * Keeps a reference to the effect tied to this pet so endChongGuoqu can free it when the
     * charge finishes. CHONGUOQU leaves offx unchanged, and chongGuoQuLogic then moves it step by
     * step.
     */
    public void chongGuoQu(String name){
         chongGuoQu = new Effect(this, name, true,id);
        effectFactory.add(chongGuoQu);
        jinZhanGongJi(CHONGUOQU);
    }
    public void puTongJinZhan(){
        jinZhanGongJi(NORMAL_JINZHAN);
    }
    public void jinZhanDaiGuangYing(){
        jinZhanGongJi(DAI_GUANG_YING);
    }
    public void endChongGuoqu(){
        if(chongGuoQu!=null){
            chongGuoQu.isFree = true;
            chongGuoQu = null;
        }
    }
    /**
     * The lunge jump happens only in changeAtkX, and only when the attack targets the opponent.
     * Resetting gongJiLoop and isJinZhanAtkStart makes JinGongJi start its wind-up from zero.
     */
    public void jinZhanGongJi(int jinZhanType) {
        this.jinZhanType =jinZhanType;
        switch (jinZhanType){
            case NORMAL_JINZHAN:
                changeAtkX();
                break;
            case CHONGUOQU:
                break;
            case DAI_GUANG_YING:
                changeAtkX();
                break;
            default:
                changeAtkX();
                break;
        }

        changeAtkState(JinZhanGONGJI);
        gongJiLoop = 0;
        isJinZhanAtkStart =false;
    }
    /**
     * Restarts melee with the jinZhanType stored by the last jinZhanGongJi(int) call.
     * NORMAL_JINZHAN falls into default here, so it still jumps.
     */
    public void jinZhanGongJi(){
        switch (jinZhanType){

            case CHONGUOQU:
                break;
            case DAI_GUANG_YING:
                changeAtkX();
                break;
            default:
                changeAtkX();
                break;
        }
        changeAtkState(JinZhanGONGJI);
        gongJiLoop = 0;
        isJinZhanAtkStart =false;
    }

    /**
     * The first call only arms the sequence. Later calls wait until the animation is back at
     * STAND, then move offx by moveSpeed toward changeX_atk. On the first frame at the target
     * SkillHit lands, because gongJiLoop is still 0, and five frames there end the turn. offx is
     * not reset here.
     */
    public void chongGuoQuLogic(){
        if(!isJinZhanAtkStart){
            gongJiLoop = 0;
            isJinZhanAtkStart = true;
            return ;
        }
        if(getDir()!=STAND){

            return ;
        }

            // Ids 0 and 1 move in opposite directions with mirrored clamps. Any other id never
            // reaches the hit, so the turn never ends.
            switch (id){
                case 0:
                    offx+=moveSpeed;
                    if(offx>=changeX_atk){
                        offx = changeX_atk;
                        if(gongJiLoop == 0){

                            SkillHit();

                        }
                        gongJiLoop++;
                        if(gongJiLoop>=5){
                            gongJiLoop=0;
                            fightOver();

                           endChongGuoqu();

                        }
                    }
                    break;
                case 1:
                    offx-=moveSpeed;
                    if(offx<=changeX_atk){
                        offx = changeX_atk;
                        if(gongJiLoop == 0){
                            SkillHit();
                        }
                        gongJiLoop++;
                        if(gongJiLoop>=5){
                            gongJiLoop=0;
                            fightOver();
                            endChongGuoqu();

                        }
                    }
                    break;
                default:
                    break;

        }


    }
    /**
     * Wind-up: five calls count gongJiLoop to 5, then the attack animation starts and both
     * counters reset. atkLoop keeps rising every call after that, so the skill effect chosen by
     * getJiNengROLE is spawned once, on the second call: on the opponent at its draw point, on
     * this pet's centre, or on the opponent's centre. The hit waits for STAND, as in
     * normal_jinZhanLogic.
     */
    public void daiGuangYingLogic(){
        if(!isJinZhanAtkStart){
            gongJiLoop++;
            if(gongJiLoop>=5){
                atkDongHua();
                gongJiLoop=0;
                isJinZhanAtkStart = true;
                atkLoop = 0;
            }
            return ;
        }
            atkLoop++;
            if(atkLoop == 2){
                if(imgSkill.getJiNengROLE(attack.getHarm()) == "/gongyong/nu.role"){
                    getOther().addEffectAB(imgSkill.getJiNengROLE(attack.getHarm()), 1);
                }else if(imgSkill.getJiNengROLE(attack.getHarm()) == "/dian/dianzimaichong.role"){
                    addEffectAB(imgSkill.getJiNengROLE(attack.getHarm()), 0);
                }else {
                    getOther().addEffectAB(imgSkill.getJiNengROLE(attack.getHarm()), 0);
                }
            }
            if(getDir()!=STAND){

                return ;
            }
            if(gongJiLoop == 0){
                SkillHit();
            }
            gongJiLoop++;
            if(gongJiLoop>=5){
                gongJiLoop=0;
                fightOver();

            }




    }
    /**
     * After five wind-up calls the attack animation starts and gongJiLoop goes back to 0. While
     * the animation plays the method returns early. On the first STAND frame gongJiLoop is 0, so
     * SkillHit fires, and the fifth STAND frame ends the turn.
     */
    public void normal_jinZhanLogic(){
        if(!isJinZhanAtkStart){
            gongJiLoop++;
            if(gongJiLoop>=5){
                atkDongHua();
                gongJiLoop=0;
                isJinZhanAtkStart = true;
            }
            return ;
        }
        if(getDir()!=STAND){

            return ;
        }
        if(gongJiLoop == 0){
            SkillHit();
        }
        gongJiLoop++;
        if(gongJiLoop>=5){
            gongJiLoop=0;
            fightOver();

        }
    }


    /**
     * Unknown melee types fall back to the normal sequence.
     */
    public void JinGongJi() {
        switch (jinZhanType){
            case NORMAL_JINZHAN:
                normal_jinZhanLogic();
                break;
            case CHONGUOQU:
                chongGuoQuLogic();
                break;
            case DAI_GUANG_YING:
                daiGuangYingLogic();
                break;
            default:
                normal_jinZhanLogic();
                break;
        }
    }

    public void roundEndBuff() {
            buffFactory.roundEnd();
    }

    /**
     * All three ranged starters end in changeYuanChengState, which plays the attack animation and
     * sets the YuanChengGONGJI state.
     */
    public void yuanChengGongJi() {
        changeYuanChengState(NORMAL_YUANCHENG);
    }

    /**
     * weiZhi chooses the projectile's anchor in makeMoveCharacter. isMake and the loop counter are
     * reset so the projectile is made exactly once for this attack.
     */
    public void yuanChengMove(String name, int weiZhi) {
        this.weiZhi = weiZhi;
        yuanChengMoveName = name;
        isMake = false;
        yuanchengMoveLoop = 0;
        changeYuanChengState(NORMAL_MOVE);
    }

    public void yuanChengNoMove(String name, int weiZhi) {
        this.weiZhi = weiZhi;
        yuanChengNoMoveName = name;
        isNoMake = false;
        yuanchengNoMoveLoop = 0;
        changeYuanChengState(NORMAL_NOMOVE);
    }

    public void changeYuanChengState(int yuanChengType) {
        this.yuanChengType = yuanChengType;
        switch (yuanChengType) {
            case NORMAL_YUANCHENG:
                atkDongHua();
                break;
            case NORMAL_MOVE:
                atkDongHua();
                break;
            case NORMAL_NOMOVE:
                atkDongHua();
                break;
            default:
                break;
        }
        changeAtkState(YuanChengGONGJI);
    }

    /**
     * Waits for the attack animation to return to STAND. It then counts yuanLoop from 0 to 3 and
     * lands the hit on the fourth standing frame.
     */
    public void normalYuanchengLogic() {
        if (getDir() != STAND) {
            return;
        }
        if (yuanLoop < 3) {
            yuanLoop++;
        } else {

            SkillHit();
            fightOver();
            yuanLoop = 0;
        }

    }

    /**
     * The projectile flies horizontally from this pet to 50 px short of the opponent: (1 - id*2)
     * is 1 for id 0 and -1 for id 1. With id 0 and the opponent's centre at x 400, the target is
     * 350. weiZhi 1 uses draw points; other values use collision centres, and two named resources
     * pass an extra true argument.
     */
    public void makeMoveCharacter() {
        if (yuanChengEffect == null && !isMake) {
            isMake = true;
         switch (weiZhi){
             case 1:
                 yuanChengEffect = new Effect(yuanChengMoveName, getDrawX(), getDrawY(),
                         id, getOther().getDrawX() - (1 - id * 2) * 50,getDrawY(),
                         true);
                 break;
             default:
                 if(yuanChengMoveName =="/gongyong/sajiao.role"||yuanChengMoveName =="/shui/qiuxiao.role"){
                     yuanChengEffect = new Effect(yuanChengMoveName, getColCenterX(), getColCenterY(),
                             id, getOther().getColCenterX() - (1 - id * 2) * 50,getColCenterY(),
                             true,true);
                 }else {
                     yuanChengEffect = new Effect(yuanChengMoveName, getColCenterX(), getColCenterY(),
                             id, getOther().getColCenterX() - (1 - id * 2) * 50,getColCenterY(),
                             true);
                 }


                 break;
         }

            effectFactory.add(yuanChengEffect);
        }
    }
    /**
     * The effect stays on this pet: weiZhi 0 puts it 35 px right of the collision centre, other
     * values put it 55 px right of the draw point. These offsets do not depend on id.
     */
    public void makeNoMoveCharacter() {
        if (yuanChengEffect == null && !isNoMake) {
            isNoMake = true;
            switch (weiZhi){
                case 0:
                    yuanChengEffect = new Effect(yuanChengNoMoveName, getColCenterX()+35, getColCenterY(),
                            id);
                    break;
                default:
                    yuanChengEffect = new Effect(yuanChengNoMoveName, getDrawX()+55, getDrawY(),
                            id);
                    break;
            }

            effectFactory.add(yuanChengEffect);
        }
    }

    /**
     * True only for a projectile made by the move path that has since been marked isFree, so the
     * hit waits for the flight to finish.
     */
    public boolean removeMoveCharacter() {
        if (yuanChengEffect != null && isMake) {
            if (yuanChengEffect.isFree) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as the no-move effect exists. Unlike the move path, it does not wait for
     * isFree.
     */
    public boolean removeNoMoveCharacter() {
        if (yuanChengEffect != null && isNoMake) {
            return true;
        }
        return false;
    }

    /**
     * The projectile is launched on the second call, even while the attack animation plays,
     * because the STAND check comes after it. After three standing frames yuanLoop stays at 3
     * until removeMoveCharacter reports the effect freed; only then does the hit land and the
     * counters reset.
     */
    public void MoveYuanchengLogic() {

            yuanchengMoveLoop++;
        if(yuanchengMoveLoop ==2){
            makeMoveCharacter();
        }
            if (getDir() != STAND) {
                return ;
            }

            if (yuanLoop < 3) {
                yuanLoop++;
            } else {
                if(removeMoveCharacter()){
                    yuanChengEffect = null;
                    SkillHit();
                    fightOver();
                    yuanLoop = 0;
                    yuanchengMoveLoop = 0;
                }

            }


    }

    /**
     * There is no STAND check. Call 1 creates the effect and moves yuanLoop from 0 to 1, and call
     * 2 sees it exists, lands the hit and ends the turn.
     */
    private void NoMoveYuanchengLogic() {

            yuanchengNoMoveLoop++;
            if (yuanchengNoMoveLoop == 1) {
                makeNoMoveCharacter();
            }

            if (yuanLoop < 1) {
                yuanLoop++;
            } else {
                if (removeNoMoveCharacter()) {
                    yuanChengEffect = null;
                    SkillHit();
                    fightOver();
                    yuanLoop = 0;
                    yuanchengNoMoveLoop = 0;
                }
            }


    }

    public void yuanGongJi() {
        switch (yuanChengType){
            case NORMAL_YUANCHENG:
                normalYuanchengLogic();
                break;
            case NORMAL_MOVE:
                MoveYuanchengLogic();
                break;
            case NORMAL_NOMOVE:
                NoMoveYuanchengLogic();
                break;
            default:
                break;
        }
    }
    /**
     * The lunge only applies when the attack targets the other pet; a self-targeted skill leaves
     * offx alone.
     */
    public void changeAtkX(){
        if(attack.getOtherPlayer()!=getId()){
            offx = changeX_atk;
        }
    }
    /**
     * Shows a popup with arguments (0, 2) on the opponent and shifts it by changeX_mis, which its
     * own run() clears three frames later.
     */
    public void changeMisX(){
        if(attack.getOtherPlayer()!=getId()){
            getOther().phf.add(0, 2, this);
            getOther().missX = changeX_mis;
        }

    }
    public void returnBack(){
        offx = 0;
    }
    /**
     * The flag stops further fight() work for this pet before imageFight is told to continue.
     */
    public void fightOver() {
        this.fightOver = true;
        imageFight.nextFight();

    }

    /**
     * Polled each frame while in SIKAO, and nothing happens until coolDown.isCD() reports true.
     * Conditions 10 and 11 resolve here, through SkillHit or jiaXue, and end the turn at once.
     * Every other condition is passed to imgSkill.useSkill with the attack's harm id.
     */
    public void siKao() {
        switch (attack.getCondition()) {
            case 1:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 2:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 3:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 4:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 5:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 6:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("加血");
                }
                break;
            case 7:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("减血");
                }
                break;
            case 8:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 9:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
            case 10:
                if (coolDown.isCD()) {
                    SkillHit();
                    DDeBug.pl("dot掉血");
                    fightOver();
                }
                break;
            case 11:
                if (coolDown.isCD()) {
                    jiaXue();
                    DDeBug.pl("加血");
                    fightOver();
                }
                break;
            default:
                if (coolDown.isCD()) {
                    imgSkill.useSkill(this.attack.getHarm());
                    DDeBug.pl("攻击");
                }
                break;
        }
    }

    /**
     * Every branch, including default, moves to SIKAO, so the condition does not change the
     * result.
     */
    public void kaiShi() {
        switch (attack.getCondition()) {
            case ATK:
                changeAtkState(SIKAO);
                break;
            case JinZhanGONGJI:
                changeAtkState(SIKAO);
                break;
            case JIAXUE:
                changeAtkState(SIKAO);
                break;
            case JIABUFF:
                changeAtkState(SIKAO);
                break;
            case JIADEBUFF:
                changeAtkState(SIKAO);
                break;
            case QINGCHU:
                changeAtkState(SIKAO);
                break;
            case HOTJIAXUE:
                changeAtkState(SIKAO);
                break;
            case DOTDIAOXUE:
                changeAtkState(SIKAO);
                break;
            case 9:
                changeAtkState(SIKAO);
                break;
            case 10:
                changeAtkState(SIKAO);
                break;
            case 11:
                changeAtkState(SIKAO);
                break;
            default:
                changeAtkState(SIKAO);
                break;
        }
    }

    /**
     * A lianJi value of 2 gives a cooldown of 0.0. Otherwise conditions 10 and 11 get 3.0 and all
     * other conditions 5.0.
     */
    public void siKaoInit() {
        if (attack.getLianJi() == 2) {
            coolDown.Start(0.0);
        } else {
            switch (attack.getCondition()) {
                case 1:
                    coolDown.Start(5.0);
                    break;
                case 2:
                    coolDown.Start(5.0);
                    break;
                case 3:
                    coolDown.Start(5.0);
                    break;
                case 4:
                    coolDown.Start(5.0);
                    break;
                case 5:
                    coolDown.Start(5.0);
                    break;
                case 6:
                    coolDown.Start(5.0);
                    break;
                case 7:
                    coolDown.Start(5.0);
                    break;
                case 8:
                    coolDown.Start(5.0);
                    break;
                case 9:
                    coolDown.Start(5.0);
                    break;
                case 10:
                    coolDown.Start(3.0);
                    break;
                case 11:
                    coolDown.Start(3.0);
                    break;
                default:
                    coolDown.Start(5.0);
                    break;
            }
        }
    }

    /**
     * Caps the new value at the max snapshot. Values below zero are stored unchanged.
     */
    public void setEndHPSkill(int HP) {

        setEndHP(HP);
        if (getEndHP() >= getMaxEndHP()) {
            setEndHP(getMaxEndHP());
        }
    }

    /**
     * Only SIKAO has an entry action, so every switch to SIKAO restarts the cooldown.
     */
    public void changeAtkState(int _atkState) {
        atkState = _atkState;
        switch (atkState) {
            case SIKAO:
                siKaoInit();
                break;
            default:
                break;
        }
    }
    /**
     * Integer percent, truncated: endHP 37 of 120 gives 3700 / 120 = 30. getMaxEndHP must not be
     * 0.
     */
    public int getHPPer() {
        return getEndHP() * 100 / getMaxEndHP();
    }
    public void addOtherHp(int hp){
            getOther().addHP(hp);
    }
    /**
     * A zero amount returns before any popup or hit animation. Popup type 3 marks a big hit and
     * type 1 a normal one. HP is clamped at 0: endHP 20 minus 35 leaves 0.
     */
    public void lesHP(int hp,boolean isBig) {
        if (hp== 0) {
            return;
        }
        if(hp==0){
            return;
        }
        if(isBig){
            phf.add(hp, 3, this);
        }else {
            phf.add(hp, 1, this);
        }


            beAtkDongHua();

        endHP -= hp;
        if (endHP <= 0) {
            endHP = 0;
        }

    }

    /**
     * At full HP it returns early, so no popup is shown. Otherwise it shows a type 0 popup and
     * clamps at the max: 90 + 25 with a max of 100 gives 100.
     */
    public void addHP(int hp) {
        if (endHP== getMaxEndHP()) {
            return;
        }
        if(hp!=0){
            phf.add(hp, 0, this);
        }
        endHP += hp;
        if (endHP >= getMaxEndHP()) {
            endHP = getMaxEndHP();
        }
    }
    public void lesOtherHp(int hp,boolean isBig){
            getOther().lesHP(hp,isBig);
    }
    /**
     * If this pet is the attack's target, the damage hits itself. Otherwise the hit effect plays
     * and the opponent takes the damage. ATK_BAOJI makes it a big hit. Reflected harm then always
     * affects this pet: a negative isFanHarm heals by fanHarmNum, a positive one deals it as
     * damage.
     */
    public void diaoXue() {
        if (attack.getOtherPlayer() == getId()) {
            DDeBug.pl(1111);
            if(attack.getCondition()==TxtSkill.ATK_BAOJI){
                lesHP(attack.getHarmNum(),true);
            }else {
                lesHP(attack.getHarmNum(),false);
            }

        } else {
            DDeBug.pl(2222);
            hitGuangxiao();
            if(attack.getCondition()==TxtSkill.ATK_BAOJI){
                lesOtherHp(attack.getHarmNum(),true);
            }else {
                lesOtherHp(attack.getHarmNum(),false);
            }

        }
        if (attack.getIsFanHarm() != 0) {
            if (attack.getIsFanHarm() < 0) {
                addHP(attack.getFanHarmNum());
            } else {
                lesHP(attack.getFanHarmNum(),false);
            }

        }
    }

    /**
     * The harm id's hundreds digit chooses the sound and hit effect: harm 215 gives 2, which plays
     * playHuoSound and puts "/huo/mingzhong.role" on the opponent. Digits above 6 play nothing.
     */
    private void hitGuangxiao() {
        switch (this.attack.getHarm() / 100) {
            case 0:
                MainCanvas.playPuTongSound();
                if ( attack.getOtherPlayer() == getId()) {
                    addEffectAB("/tu/tumingzhong.role",0);
                } else {
                    getOther().addEffectAB("/tu/tumingzhong.role",0);
                }
                break;
            case 1:
                MainCanvas.playTuSound();
                getOther().addEffectAB("/tu/tumingzhong.role",0);
                break;
            case 2:
                MainCanvas.playHuoSound();
                getOther().addEffectAB("/huo/mingzhong.role",0);
                break;
            case 3:
                MainCanvas.playShuiSound();
                getOther().addEffectAB("/shui/mingzhongshui.role",0);
              break;
            case 4:
                MainCanvas.playDianSound();
                getOther().addEffectAB("/dian/mingzhongdx.role",0);
                break;
            case 5:
                MainCanvas.playCaoSound();
                getOther().addEffectAB("/cao/caoxiao.role",0);
                break;
            case 6:
                MainCanvas.playFengSound();
                getOther().addEffectAB("/feng/fengxiao.role",0);
                break;
            default:
                break;

        }
    }

    /**
     * Heals only when this pet is the target; otherwise it does nothing.
     */
    public void jiaXue() {
        if (attack.getOtherPlayer() == getId()) {
            addHP(attack.getHarmNum());
        }
    }

    /**
     * Maps the attack condition to its outcome. Condition 2 adds no HP change, only endSkill and
     * the miss shift. Conditions 3 and 9 only end the skill, 6 heals, 10 deals damage without
     * endSkill, and 11 does nothing here.
     */
    public void SkillHit() {
        DDeBug.pl(attack.getCondition()+" : attack.getCondition()");
        switch (attack.getCondition()) {
            case ATK:
                diaoXue();
                imgSkill.endSkill(attack.getHarm());
                break;
            case JinZhanGONGJI:
                imgSkill.endSkill(attack.getHarm());
                changeMisX();
                break;
            case JIAXUE:
                imgSkill.endSkill(attack.getHarm());
                break;
            case JIABUFF:
                diaoXue();
                imgSkill.endSkill(attack.getHarm());
                break;
            case JIADEBUFF:
                diaoXue();
                imgSkill.endSkill(attack.getHarm());
                break;
            case QINGCHU:
                jiaXue();
                imgSkill.endSkill(attack.getHarm());
                break;
            case HOTJIAXUE:
                diaoXue();
                imgSkill.endSkill(attack.getHarm());
                break;
            case DOTDIAOXUE:
                diaoXue();
                imgSkill.endSkill(attack.getHarm());
                break;
            case 9:
                imgSkill.endSkill(attack.getHarm());
                break;
            case 10:
                diaoXue();
                break;
            case 11:
                break;
            default:
                diaoXue();
                imgSkill.endSkill(attack.getHarm());
                break;

        }

    }

    public PetImage getOther() {
        return imageFight.getOther(this);
    }

    /**
     * Centres the shadow image on the draw point.
     */
    public void drawYinYing(Graphics g){
        Tools.drawImage(g,yinYing,getDrawX()-yinYing.getWidth()/2,getDrawY()-yinYing.getHeight()/2,false);
    }
    public void drawRen(Graphics g){
        this.character.drawAnimation(g, true);
    }
    /**
     * Painted in order buffs, effects, then HP popups 100 px above the draw point, so popups are
     * drawn on top.
     */
    @Override
    public void draw(Graphics g) {
        buffFactory.drawEnd(g);
        effectFactory.draw(g);
        phf.draw(g, getDrawX(), getDrawY()-100);
    }

    @Override
    public void keyDown(int keyCode) {
    }

    @Override
    public void keyUp(int keyCode) {
    }

    /**
     * Two passes: count slots that are not -1, then copy them in slot order into an array of
     * exactly that size. Slots (5, -1, 12, -1) give [5, 12]; four empty slots give an empty array.
     * The result is also kept in skill.
     */
    public int[] getCanUseSkill() {
        int temp = 0;
        if (getSkill_1() != -1) {
            temp++;
        }
        if (getSkill_2() != -1) {
            temp++;
        }
        if (getSkill_3() != -1) {
            temp++;
        }
        if (getSkill_4() != -1) {
            temp++;
        }
        skill = new int[temp];
        if (temp > 0) {
            int loop = 0;
            if (getSkill_1() != -1) {
                skill[loop] = getSkill_1();
                loop++;
            }
            if (getSkill_2() != -1) {
                skill[loop] = getSkill_2();
                loop++;
            }
            if (getSkill_3() != -1) {
                skill[loop] = getSkill_3();
                loop++;
            }
            if (getSkill_4() != -1) {
                skill[loop] = getSkill_4();
            }

        }
        return skill;
    }
    /**
     * The animation direction index doubles as the pet's animation state (STAND, ATK, BE_ATK).
     */
    public int getDir(){
        return character.direCur;
    }
    public void changeDir(int dir){
        character.setDire( (byte) dir);
    }

    public void atkDongHua(){
        changeDir(1);
    }
    public void beAtkDongHua(){
        changeDir(2);

    }
    public void standDongHua(){
        changeDir(0);
    }
    public void addEffect(String name){
        if(name ==null||name.length() <=0){
         return;
        }
        // Unlike the positioned helpers below, this effect is built with the pet itself, so it is
        // tied to the pet.
        effectFactory.add(new Effect(this, name,false,id));
    }
    /**
     * weiZhi 0 anchors at the collision centre; "/gongyong/tong.role" is moved 20 px toward the
     * opponent (+20 for id 0, -20 for id 1). weiZhi 1 uses the draw point, and any other value
     * sits 40 px above the centre. Null or empty names are ignored.
     */
    public void addEffectAB(String name,int weiZhi){
        if(name ==null||name.length() <=0){
            return;
        }
        if(weiZhi ==0){
            if(name =="/gongyong/tong.role"){
                effectFactory.add(new Effect(name, getColCenterX()+(1-id*2)*20, getColCenterY(),id));
            }else {
                effectFactory.add(new Effect(name, getColCenterX(), getColCenterY(),id));
            }

        }else if(weiZhi ==1) {
            effectFactory.add(new Effect(name, getDrawX(),getDrawY(),id));
        }else {
            effectFactory.add(new Effect(name, getColCenterX(), getColCenterY()-40, id));
        }
    }
    public void addEffectButtom(String name){
        if(name ==null||name.length() <=0){
            return;
        }
        effectFactory.add(new Effect(name, getDrawX(),getDrawY(),id));
    }
    public void addLieDi(String name){
        if(name ==null||name.length() <=0){
            return;
        }
        // Placed 20 px toward the opponent and 20 px below the draw point.
        effectFactory.add(new Effect(name, getDrawX()+(1-id*2)*20,getDrawY()+20,id));
    }
    /**
     * Two independent blocks, one for the main buff and one for the fan buff. Each picks its
     * target by comparing its mubiao with getId. Types 0 to 3 look up an existing BUFF, DEBUFF,
     * HOT or DOT with the same id. If one is found, its length is refreshed and roundLoop reset,
     * so it does not stack. If none is found, a new Buff is added to the target's buffFactory. The
     * last constructor argument is always this pet's id.
     */
    public void addBUFF() {
        Buff buff = null;
        if (this.attack.getIsBuff() != 0) {
            int buffMuBiao = this.attack.getBuffmuBiao();
            int buffType = this.attack.getBuffType();
            int buffId = this.attack.getBuffId();
            int cdTime = this.attack.getBuffTime();
            if (buffMuBiao == getId()) {
                switch (buffType) {
                    case 0:
                        buff = checkHasBuff(buffId);
                        break;
                    case 1:
                        buff = checkHasDeBuff(buffId);
                        break;
                    case 2:
                        buff = checkHasHOT(buffId);
                        break;
                    case 3:
                        buff = checkHasDOT(buffId);
                        break;
                    default:
                        break;

                }
            } else {
                switch (buffType) {
                    case 0:
                        buff = getOther().checkHasBuff(buffId);
                        break;
                    case 1:
                        buff = getOther().checkHasDeBuff(buffId);
                        break;
                    case 2:
                        buff = getOther().checkHasHOT(buffId);
                        break;
                    case 3:
                        buff = getOther().checkHasDOT(buffId);
                        break;
                    default:
                        break;

                }
            }
            // In this block an unrecognised type leaves buff null, so a new Buff is always created
            // for it.
            if (buff == null) {
                if (buffMuBiao == getId()) {
                    buff = new Buff(buffId, buffType, this, cdTime,false,
                            attack.getPer(),this.id);
                    this.buffFactory.add(buff);
                } else {
                    buff = new Buff(buffId, buffType, getOther(), cdTime,
                            false,attack.getPer(),id);
                    getOther().buffFactory.add(buff);
                }
            } else {
                buff.length = cdTime;
                buff.roundLoop =0;

            }
        }
        if (this.attack.getIsHasFanBuff() != 0) {
            int buffMuBiao = this.attack.getFanBuffMuBiao();
            int buffType = this.attack.getFanBuffType();
            int buffId = this.attack.getFanBuffId();
            int cdTime = this.attack.getFanBuffTime();
            if (buffMuBiao == getId()) {
                switch (buffType) {
                    case 0:
                        buff = checkHasBuff(buffId);
                        break;
                    case 1:
                        buff = checkHasDeBuff(buffId);
                        break;
                    case 2:
                        buff = checkHasHOT(buffId);
                        break;
                    case 3:
                        buff = checkHasDOT(buffId);
                        break;
                    default:
                        break;

                }
            } else {
                switch (buffType) {
                    case 0:
                        buff = getOther().checkHasBuff(buffId);
                        break;
                    case 1:
                        buff = getOther().checkHasDeBuff(buffId);
                        break;
                    case 2:
                        buff = getOther().checkHasHOT(buffId);
                        break;
                    case 3:
                        buff = getOther().checkHasDOT(buffId);
                        break;
                    default:
                        break;

                }
            }
            if (buff == null) {
                if (buffMuBiao == getId()) {
                    buff = new Buff(buffId, buffType, this, cdTime,
                            false, attack.getFanPer(),id);
                    this.buffFactory.add(buff);
                } else {
                    buff = new Buff(buffId, buffType, getOther(), cdTime,
                            false,attack.getFanPer(),id);
                    getOther().buffFactory.add(buff);
                }
            } else {
                buff.length = cdTime;
                buff.roundLoop = 0;
            }
        }
    }

    /**
     * addBUFF treats a null result as "no such effect on this pet".
     */
    public Buff checkHasBuff(int id) {
        return buffFactory.getOBTypeAndId(Buff.BUFF, id);
    }

    public Buff checkHasDeBuff(int id) {
        return buffFactory.getOBTypeAndId(Buff.DEBUFF, id);
    }

    public Buff checkHasDOT(int id) {
        return buffFactory.getOBTypeAndId(Buff.DOT, id);
    }

    public Buff checkHasHOT(int id) {
        return buffFactory.getOBTypeAndId(Buff.HOT, id);
    }

    /**
     * Adds a signed delta with no clamp, and the max snapshot from jisuanEnd is left unchanged.
     */
    public void addEndDEF(int temp) {
        setEndDEF(getEndDEF() + temp);
    }

    public void addEndSPEED(int temp) {
        setEndSPEED(getEndSPEED() + temp);
    }

    public void addEndATK(int temp) {
        setEndATK(getEndATK() + temp);
    }

}
