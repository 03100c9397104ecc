/*
 * Holds one queued save request: data group, array position, value, and whether to add (type 0) or
 * assign.
 */
package garlaro.save;

public class Things {
	// 存储的数据种类id
	public int saveId;
	// 存储的数据块的索引
	public int saveIndex;
	// 存储的值
	public int saveValue;

	// 数值还是加减数
	public int type;// 0增加，其他为赋值


	public Things(int id, int index, int value, int type) {
		this.saveId = id;
		this.saveIndex = index;
		this.saveValue = value;

		this.type = type;

	}
}
