/*
 * Holds three ranking strings (value, interval and name) behind plain getters and setters; all
 * start null.
 */
package net;

public class RankInfo {
	public String num;// 排行数值
	public String rankItv;// 排行区间
	public String rank;// 名字

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getRankItv() {
		return rankItv;
	}

	public void setRankItv(String rankItv) {
		this.rankItv = rankItv;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
}
