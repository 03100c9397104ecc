/*
 * Pairs a task id with a state; the empty constructor keeps the defaults 10003 and 0.
 */
package net;

public class TaskBody {
	public int id = 10003;//任务ID
	public int state = 0;//任务状态
	
	public TaskBody(int id,int state){
		this.id = id;
		this.state = state;
	}
	
	public TaskBody() {
	}
}
