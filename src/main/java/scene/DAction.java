/*
 * Loads one animation action from a binary stream and stores its frame sequence expanded, so that
 * one array slot is one displayed tick. The stream holds mechanics data, then a short count, then
 * that many sequence entries. rebuild_action later repoints each slot at a transformed copy of its
 * frame.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 个体动作
 */
public class DAction {

	public DMechMode mechmode;
	public int FrameNum; // 帧序列的长度		
	public DSequence[] seques;	// 拆分后的帧序列
	

	public DAction(DataInputStream dis) throws IOException {

		mechmode = new DMechMode(dis);	// 读机械数据
		
		int num = dis.readShort(); // 读序列帧的数量
		DSequence seque[] = new DSequence[num];
		for (int i=0; i<num; i++) 
			seque[i] = new DSequence(dis);		
		
		// 生成临时序列帧队列，将复制的序列帧拆分成单帧
		Vector vecSeq = new Vector();
		for (int i=0; i<seque.length; i++) {			
			// An entry with duration n > 0 becomes n copies; an entry with duration 0 or less
			// stays as one shared entry. Example: durations 2 and 0 give FrameNum 3.
			if (seque[i].duration>0) {
				for (int j=0; j<seque[i].duration; j++) {
					DSequence s = new DSequence(seque[i]);
					vecSeq.addElement(s);	// 将该复制帧加入队列										
				}				
			}
			else vecSeq.addElement(seque[i]);
		}
		
		// 将临时序列帧队列转换成标准的序列帧队列
		FrameNum = vecSeq.size();
		seques = new DSequence[FrameNum];		
		for (int i=0; i<FrameNum; i++)
			seques[i] = (DSequence)vecSeq.elementAt(i);
	}
	
	
	/**
	 * Copies the mechanics and every sequence entry, so rebuild_action on the copy renumbers only
	 * the copy's ids.
	 */
	public DAction(DAction action) {
		
		mechmode = new DMechMode(action.mechmode);	// 拷贝机械数据
		
		FrameNum = action.FrameNum;
		seques = new DSequence[FrameNum];
		for (int i=0; i<FrameNum; i++)
			seques[i] = new DSequence(action.seques[i]);
	}
	
	
	// 角色换装后，对角色帧进行重建；dire 为 1-3 时生成变换后的帧
	public void rebuild_action(Vector vec, int dire, short[][] Modules) {
		
		// Only dire values 1 to 3 act; any other value leaves the action unchanged. Each slot
		// appends its own transformed copy, so vec grows by FrameNum, and a frame used by k slots
		// is appended k times.
		switch (dire) {
		case 1:
		case 2:
		case 3:
			for (int i=0; i<FrameNum; i++) {
				// 将变换后的帧添加到帧队列中，并重新对帧队列中的帧索引进行编号
				DFrame frame = new DFrame((DFrame)vec.elementAt(seques[i].id));		
				frame.tran(dire, Modules);	// 对帧进行转换
				vec.addElement(frame);		// 将转换后的帧序列添加到帧队列中
				(seques[i]).id = vec.size()-1;	// 重新对帧索引进行编号
			}
			break;
		}
	}
}
