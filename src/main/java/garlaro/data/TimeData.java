/*
 * Date arithmetic on fixed-width digit strings. getDeltaTime parses two fourteen-digit timestamps
 * laid out as year, month, day, hour, minute and second, turns each into a day of year plus
 * seconds of day, and returns the difference in seconds. getTimer pulls one numeric field out of a
 * differently laid-out time string.
 */
package garlaro.data;

import garlaro.utils.DDeBug;

public class TimeData
{

	/**
	 * February is fixed at 28 days, so leap days are never counted in any difference.
	 */
	public final static int [] MONTH_DAY = new int[]{31,28,31,30,31,30,31,31,30,31,30,31};

	//计算两个时间差(s)
	public static long getDeltaTime(String oldTime, String newTime){

		int newYear = Integer.parseInt(newTime.substring(0,4));
		int newMonth = Integer.parseInt(newTime.substring(4,6));
		int newDay = Integer.parseInt(newTime.substring(6,8));
		int newHour = Integer.parseInt(newTime.substring(8,10));
		int newMinute = Integer.parseInt(newTime.substring(10,12));
		int newSecond = Integer.parseInt(newTime.substring(12,14));

		int oldYear = Integer.parseInt(oldTime.substring(0,4));
		int oldMonth = Integer.parseInt(oldTime.substring(4,6));
		int oldDay = Integer.parseInt(oldTime.substring(6,8));
		int oldHour = Integer.parseInt(oldTime.substring(8,10));
		int oldMinute = Integer.parseInt(oldTime.substring(10,12));
		int oldSecond = Integer.parseInt(oldTime.substring(12,14));

		// Day of year is the sum of the full months before oldMonth plus the day; for
		// "20230301..." that is 31 + 28 + 1 = 60.
		int oldDayOfYear = 0;
		for(int i=0;i<oldMonth-1;i++){
			oldDayOfYear += MONTH_DAY[i];
		}
		oldDayOfYear += oldDay;

		int newDayOfYear = 0;
		for (int i = 0; i < newMonth - 1; i++) {
			newDayOfYear += MONTH_DAY[i];
		}
		newDayOfYear += newDay;

		// Every year is taken as 365 days. With old "20230301120000" and new "20230302120030",
		// deltaDay is 61 - 60 = 1, the seconds part is 43230 - 43200 = 30, and the result is
		// 86430. The result is negative when oldTime is later than newTime.
		int deltaDay = (newYear-oldYear) * 365 + newDayOfYear - oldDayOfYear;
		long newSeconds = newHour * 3600 + newMinute * 60 + newSecond;
		long oldSeconds = oldHour * 3600 + oldMinute * 60 + oldSecond;
		long deltaSecond = deltaDay * 24 * 3600 + (newSeconds - oldSeconds);
		DDeBug.pl(newTime+" - "+oldTime+" = "+deltaSecond);
		return deltaSecond;
	}

	/**
	 * Field 0 is the first three characters, fields 1 to 4 are the two-character pairs starting at
	 * 3, 5, 7 and 9, and field 5 is everything from index 11 to the end. Any other n returns 0
	 * without parsing.
	 */
	public static int getTimer (String time ,int n)
	{
		int retvar = 0;
		switch (n)
		{
			case 0:
				retvar = Integer.parseInt(time.substring(0, 3));
				break;
			case 1:
				retvar = Integer.parseInt(time.substring(3, 5));
				break;
			case 2:
				retvar = Integer.parseInt(time.substring(5, 7));
				break;
			case 3:
				retvar = Integer.parseInt(time.substring(7, 9));
				break;
			case 4:
				retvar = Integer.parseInt(time.substring(9, 11));
				break;
			case 5:
				retvar = Integer.parseInt(time.substring(11));
				break;
		}
		return retvar;
	}
}
