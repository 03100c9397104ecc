/*
 * Queues save requests and runs them as a small state machine driven by repeated logic() calls,
 * then writes one combined string to Android SharedPreferences. Each save* method snapshots a data
 * group through NeedSave and appends a Things entry, and start() arms the machine. For each entry,
 * SEND applies the add-or-assign edit to the snapshot and keeps its comma-joined string in
 * saveStr, and END copies the snapshot back to the live tables. After the last entry, sendSave
 * builds and commits the record. SUCCESS or FAILED then clear the queue and publish the result in
 * isEndSaveing.
 */
package garlaro.save;

import android.content.SharedPreferences;

import java.util.Vector;

import garlaro.data.SavePetData;
import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.Tools;

public class SaveData {

	/**
	 * While true, the SAVING state ends in success at once instead of polling saving().
	 */
	public static boolean danji = true;
	public final int SEND = 0;// 发送消息
	public final int SAVING = 1;
	public final int END = 2;
	public final int SUCCESS = 3;
	public final int FAILED = 4;

	/**
	 * Set to 1 on success and 2 on failure by changeState.
	 */
	public static int isEndSaveing;// 存储结束的结果
	public int loop;// 要跳过的数据循环
	public static boolean needShow;// 是否显示存储标识

	public boolean isSaving;// 开始存储
	public boolean stop;// 是否停止存储
	public Vector things;// 存储的任务
	public int saveLoop;// 存储的循环

	public int sendState;// 存储状态

	/**
	 * One string per data group, indexed 0 to 4 in the order saving() fills them and saveString()
	 * joins them.
	 */
	public String[] saveStr = new String[5];
	/**
	 * Slot 0 holds the general game fields; slots 1 to 3 take a saveString() result, chosen by
	 * gameLoginNum plus one.
	 */
	public String[] strNum = new String[4];

	public boolean getData = false;// 获取数据有值
	public NeedSave needSave;
	public int sendType;// 发送的数据的状态

	public MainCanvas mc;

	public SaveData(MainCanvas c) {
		this.mc = c;
		needSave = new NeedSave();
		things = new Vector();
	}

	/**
	 * 用户信息存储
	 **/
	public void saveShopData(int id, int index, int saveTime) {
		needSave.makeShopData();
		// Arguments shift by one slot into Things: id becomes saveIndex (the array position),
		// index becomes saveValue and saveTime becomes type, where 0 adds and anything else
		// assigns.
		Things thing = new Things(NeedSave.SAVEDATA1, id, index, saveTime);
		things.addElement(thing);
	}

	/**
	 * 宠物存储
	 */
	public void savePetData(int id, int index, int saveTime) {
		// No snapshot is taken here; the pet string is read from SavePetData when the entry is
		// processed, and change() has no pet case.
		Things thing = new Things(NeedSave.SAVEDATA2, id, index, saveTime);
		things.addElement(thing);
	}

	/**
	 * 移动券信息存储
	 * 
	 */
	public void saveMOVE_CARD(int id2, int index, int saveTime2) {

		needSave.makeMOVE_CARD();
		Things thing = new Things(NeedSave.SAVEDATA3, id2, index, saveTime2);
		things.addElement(thing);

	}

	/**
	 * 同步教学关卡的值码
	 */
	public void saveTECHE_GUANKA(int id, int index, int saveTime) {
		needSave.makeTECHE_GUANKA();
		Things thing = new Things(NeedSave.SAVEDATA4, id, index, saveTime);
		things.addElement(thing);
	}

	/**
	 * 道具的存储
	 */
	public void savePROP_NUM(int id3, int index, int saveTime3) {
		needSave.makePROP_NUM();
		Things thing = new Things(NeedSave.SAVEDATA5, id3, index, saveTime3);
		things.addElement(thing);
	}

	public void send_Consume(String str, int money, int id, String region) {

	}

	/**
	 * 开始存储
	 */
	public void start() {
		// With nothing queued the machine is not armed, so isSaving and mc.sendSaving keep their
		// previous values.
		if (things.isEmpty()) {
			return;
		}

		stop = false;// 要存储
		isSaving = true;// 开始存储
		needShow = true;// 是否显示存储标识
		mc.sendSaving = true;// 开始存储

		// changeState only records SEND here; the first entry is processed on the next logic()
		// call.
		changeState(SEND);
		sendType = SEND;
	}

	/**
	 * 停止存储
	 */
	public void stop() {
		isSaving = false;
	}

	public void logic() {
		if (isSaving) {
			// stop is set after SUCCESS or FAILED, so the machine idles until start() runs again,
			// even though isSaving stays true.
			if (stop)
				return;

			switch (sendState) {
			case SEND:
				if (things.isEmpty()) {
					changeState(SUCCESS);
					return;
				}
				// One entry is processed per tick: saveLoop selects it, and changeState(END)
				// advances saveLoop and returns to SEND.
				Things thing = (Things) things.elementAt(saveLoop);
				saving(thing.saveId, thing.saveIndex, thing.saveValue,
						thing.type);
				changeState(END);
				break;
			case SAVING:

				// 是否跳过验证
				if (danji) {
					changeState(SUCCESS);
					return;
				}

				// Outside danji mode the state leaves SAVING only when saving() returns 1 or 2;
				// any other result keeps it here for the next tick.
				if (saving() == 1) {// 存储成功
					changeState(SUCCESS);
				} else if (saving() == 2) {// 存储失败
					changeState(FAILED);
				}
				break;
			}
		}
	}

	/**
	 * 每循环100次返回一次true
	 */
	public boolean isTiaoGuo() {
		// Example: with loop at 99 this call makes it 100, returns true and resets it to 0, so
		// every hundredth call returns true.
		loop++;

		if (loop % 100 == 0) {
			loop = 0;
			return true;
		}

		return false;
	}

	/**
	 * 改变存储状态
	 */
	public void changeState(int state) {
		// The switch has only a default branch, so every call stores the new state before acting
		// on it.
		switch (sendState) {
		default:
			sendState = state;
			switch (sendState) {
			case END:
				Things thing = (Things) things.elementAt(saveLoop);
				// Copies the edited snapshot for this entry's group back into the live tables.
				change(thing.saveId);
				// Example: with three queued entries, saveLoop 0 and 1 step to the next entry, and
				// at 2 the record is written and the state becomes SAVING.
				if (saveLoop < things.size() - 1) {
					saveLoop++;
					changeState(SEND);

				} else {
					sendSave();
					changeState(SAVING);
				}

				break;
			case SUCCESS:
				// Both end states reset saveLoop and clear the queue, so the next start() begins
				// from the first new entry.
				mc.sendSaving = false;
				saveLoop = 0;
				stop = true;
				things.removeAllElements();
				sendType = 1;
				isEndSaveing = 1;
				break;
			case FAILED:
				mc.sendSaving = false;
				saveLoop = 0;
				stop = true;
				things.removeAllElements();
				sendType = 2;
				isEndSaveing = 2;
				break;
			}
			break;
		}
	}

	/**
	 * 人物属性变动时的存储归档结算
	 */
	public static void savingEnd() {
		// Passes 0 as index, value and type, which adds 0 at position 0, so each queued group is
		// re-serialized unchanged; props are not queued here.
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
		MainCanvas.saveData.saveTECHE_GUANKA(0, 0, 0);
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	/**
	 * 存储的方法
	 * 
	 * @param smbb_id
	 *            所存数据的种类
	 * @param id02
	 *            所存数值的索引
	 * 
	 */
	public void saving(int smbb_id, int id02, int id01, int type) {
		DDeBug.pl("id:" + smbb_id + " index " + id02 + " value " + id01);
		// Each case writes one fixed slot of saveStr, so a repeated group overwrites its earlier
		// string.
		switch (smbb_id) {
		case NeedSave.SAVEDATA1:
			saveStr[0] = sendValueState(NeedSave.smbb_ID[NeedSave.SAVEDATA1], id02,
					NeedSave.ShopData, id01, type);
			break;
		case NeedSave.SAVEDATA2:
			saveStr[1] = sendValueState(NeedSave.smbb_ID[NeedSave.SAVEDATA2],
					SavePetData.getAllToString());
			break;
		case NeedSave.SAVEDATA3:
			saveStr[2] = sendValueState(NeedSave.smbb_ID[NeedSave.SAVEDATA3], id02,
					NeedSave.MOVE_CARD, id01, type);
			break;
		case NeedSave.SAVEDATA4:
			saveStr[3] = sendValueState(NeedSave.smbb_ID[NeedSave.SAVEDATA4], id02,
					NeedSave.TECHE_GUANKA, id01, type);
			break;
		case NeedSave.SAVEDATA5:
			saveStr[4] = sendValueState(NeedSave.smbb_ID_05, id02,
					NeedSave.PROP_NUM, id01, type);
			break;
		}
	}

	/**
	 * 发送存储的信息
	 */
	public void sendSave() {
		String sendSaveString = "";
		// Fields are comma-joined in this fixed order, so a reader must split them the same way.
		strNum[0] = MainCanvas.gameMoney + "," + MainCanvas.gameName[0] + ","
				+ MainCanvas.gameName[1] + "," + MainCanvas.gameName[2] + ","
				+ MainCanvas.gameTime[0] + "," + MainCanvas.gameTime[1] + ","
				+ MainCanvas.gameTime[2] + "," + MainCanvas.gameTime[3] + ","
				+ MainCanvas.isHaveMusic;

		sendSaveString += "1**" + strNum[0];
		// With gameLoginNum at -1 no slot is refreshed, and any slot never filled concatenates as
		// the text null.
		if (MainCanvas.gameLoginNum != -1)
			strNum[MainCanvas.gameLoginNum + 1] = saveString();
		sendSaveString += "2**" + strNum[1];
		sendSaveString += "3**" + strNum[2];
		sendSaveString += "4**" + strNum[3];

		saveZJData(sendSaveString);

	}

	/** 将用户信息添加进数据 */
	private String saveString() {
		// Sections are marked 1== to 5== with no other separator, matching saveStr positions 0 to
		// 4.
		String saves = "1==" + saveStr[0] + "2==" + saveStr[1] + "3=="
				+ saveStr[2] + "4==" + saveStr[3] + "5==" + saveStr[4];

		return saves;
	}

	/** 将变化的参数改变值 */
	public void change(int value) {
		switch (value) {
		case NeedSave.SAVEDATA1:
			needSave.updateShopData();
			break;

		case NeedSave.SAVEDATA3:
			needSave.updateMOVE_CARD();
			break;
		case NeedSave.SAVEDATA4:
			needSave.updateTECHE_GUANKA();
			break;
		case NeedSave.SAVEDATA5:
			needSave.updatePROP_NUM();
			break;

		default:
			break;
		}
	}

	/**
	 * 修改二维数据并返回其字符串
	 * 
	 */
	public String sendValueState(String sendInfo, int one, int two, int[][] saveData,
			int id01, int type) {
		getData = true;
		return Tools.addString(",",
				setValueState(one, two, saveData, id01, type));
	}

	/**
	 * 发送宠物的数据
	 */
	public String sendValueState(String sendInfo, String saveData) {

		getData = true;
		return saveData;
	}

	/**
	 * 修改一维数据并返回其字符串
	 */
	public String sendValueState(String sendInfo, int id02, int[] saveData,
			int id01, int type) {

		getData = true;
		// setValueState edits saveData in place, which is how the NeedSave snapshot receives the
		// change that change() later writes back.
		return Tools.addString(",",
				setValueState(id02, saveData, id01, type));

	}
	
	/**
	 * 存储到本地存储文件
	 */
	public void saveZJData(String str){
		// Mode 0 is Context.MODE_PRIVATE; the whole record replaces the previous value under the
		// same key, and commit writes synchronously.
		SharedPreferences sp=MainActivity.gactiviy.getSharedPreferences("MSSJ", 0);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("MSSJ", str);
		editor.commit();
	}

	/**
	 * 将二维数字码转换为存储字节组码
	 */
	public String[] getSaveArrayTwo(int[][] string) {

		// Flattens row-major using row 0's length for every row; for example, in a 2 by 3 array,
		// i=4 reads [1][1]. An empty outer array throws on string[0].
		String[] strings = new String[string.length * string[0].length];

		for (int i = 0; i < strings.length; i++) {
			strings[i] = Tools.getString(string[i / string[0].length][i
					% string[0].length]);
		}

		return strings;
	}

	/**
	 * 修改二维数据的值
	 * 
	 * @param type
	 *            0为增加，其他为赋值
	 */
	public String[] setValueState(int one, int two, int[][] saveData, int value,
			int type) {
		// Type 0 adds value to the cell, so 5 plus 3 gives 8; any other type replaces the cell
		// with value.
		if (type == 0) {
			saveData[one][two] += value;
			return getSaveArrayTwo(saveData);
		}
		saveData[one][two] = value;

		return getSaveArrayTwo(saveData);
	}

	/**
	 * 修改一维数据的值
	 * 
	 * @param type
	 *            0为增加，其他为赋值
	 */
	public String[] setValueState(int index, int[] saveData, int value, int type) {
		// Same add-or-assign rule as the two-dimensional form; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		if (type == 0) {
			saveData[index] += value;
			return getSaveData(saveData);
		}
		saveData[index] = value;

		return getSaveData(saveData);
	}

	/**
	 * 将一维数字码转换为存储字节组码
	 */
	public String[] getSaveData(int[] saveData) {
		String[] dataString = new String[saveData.length];

		for (int i = 0; i < dataString.length; i++) {
			dataString[i] = Tools.getString(saveData[i]);
		}

		return dataString;
	}

	public void readSave() {

	}

	public int saving() {
		return 0;
	}

}
