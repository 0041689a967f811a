/*
 * Does arithmetic on a Name's stroke counts. It forms several sums of the parts, reduces them to
 * one digit with calSum, and compares the digits or maps them to string resource ids. isAngel
 * combines getTotalCount, getMiddleCount, getBottomCount and calSum into one pairwise test, and
 * calculateDay mixes the total with the current day of month.
 */
package tw.com.torretro.framework.utils;

import cn.com.torretro.vncompetitor.R;

import java.util.Calendar;

import tw.com.torretro.framework.model.Name;

public class CommonUtil {
	public static int getTotalCount(Name name) {	
		int total_count = 0;
		total_count = name.getFirstNameStrokes1() + name.getFirstNameStrokes2()
				   + name.getFirstNameStrokes3() + name.getLastNameStrokes1()
				   + name.getLastNameStrokes2();
		return total_count;
	}
	
	/**
	 * Reduces each person's total, middle and bottom sums to one digit, then returns true if any
	 * of four cross pairs match. For example, self middle 14 gives 5, and other bottom 23 gives 5,
	 * so the result is true.
	 */
	public static boolean isAngel(Name selfName, Name otherName) {
		boolean isAngel = false;
		int selfTotalSum = 0;
		int selfMiddleSum = 0;
		int selfBottomSum = 0;
		int otherTotalSum = 0;
		int otherMiddleSum = 0;
		int otherBottomSum = 0;
	
		selfTotalSum = calSum(getTotalCount(selfName));
		selfMiddleSum = calSum(getMiddleCount(selfName));
		selfBottomSum = calSum(getBottomCount(selfName));
		otherTotalSum = calSum(getTotalCount(otherName));
		otherMiddleSum = calSum(getMiddleCount(otherName));
		otherBottomSum = calSum(getBottomCount(otherName));

	
		if ((selfMiddleSum == otherBottomSum)
				|| (selfTotalSum == otherBottomSum)
				|| (otherMiddleSum == selfBottomSum)
				|| (otherTotalSum == selfBottomSum)) 
		{
			isAngel = true;
		}
		
		return isAngel;
	}

	/**
	 * Given part 1 plus parts 2 and 3. When parts 2 and 3 are both 0, it adds 1 instead: first=5
	 * alone gives 6, while 5, 3 and 0 give 8.
	 */
	public static int getBottomCount(Name name) {
		int bottom_count = name.getFirstNameStrokes1();
		if ( name.getFirstNameStrokes2()+name.getFirstNameStrokes3() == 0 )
		{
			bottom_count = bottom_count+1;
		}
		else
		{
			bottom_count = bottom_count+name.getFirstNameStrokes2()+name.getFirstNameStrokes3();
		}
		return bottom_count;
	}

	/**
	 * Adds 1 unless both surname counts are positive: 7 and 0 give 8, while 7 and 4 give 11.
	 */
	public static int getTopCount(Name name) {
		int top_count = 0;
		if ( name.getLastNameStrokes1() > 0 && name.getLastNameStrokes2() > 0)
		{
			top_count = name.getLastNameStrokes1()+name.getLastNameStrokes2();
		}
		else
		{
			top_count = name.getLastNameStrokes1()+name.getLastNameStrokes2()+1;
		}
		return top_count;
	}

	public static int getMiddleCount(Name name) {
		int middle_count = name.getLastNameStrokes1()+name.getLastNameStrokes2()+name.getFirstNameStrokes1();
		return middle_count;
	}
	
	/**
	 * Counts above 9 keep only their second digit from the left: 23 gives 3, 105 gives 0. Counts
	 * of 9 or less are returned unchanged.
	 */
	public static int getFiveProperty(int count) {
		int dif = count;
		String tmp = String.valueOf(count);
		if (count > 9) {
			dif = Integer.valueOf(tmp.substring(1, 2));
		}
		return dif;
	}
	
	/**
	 * Takes the digit the same way as getFiveProperty, then maps the pairs 1-2, 3-4, 5-6, 7-8 and
	 * 9-0 to resource ids. Digits 1 and 2 keep the initial wood id. Only a negative count reaches
	 * the default and returns 0.
	 */
	public static int getFivePropertyName(int count) {
		int dif = count;
		int strId = R.string.five_property_wood;
		String tmp = String.valueOf(count);
		if (count > 9) {
			dif = Integer.valueOf(tmp.substring(1, 2));
		}
		switch (dif) {
		case 1:
		case 2:
			break;

		case 3:
			strId = R.string.five_property_fire;
			break;
		case 4:
			strId = R.string.five_property_fire;
			break;
		case 5:
			strId = R.string.five_property_earth;
			break;
		case 6:
			strId = R.string.five_property_earth;
			break;
		case 7:
			strId = R.string.five_property_gold;
			break;
		case 8:
			strId = R.string.five_property_gold;
			break;
		case 9:
			strId = R.string.five_property_water;
			break;
		case 0:
			strId = R.string.five_property_water;
			break;
		default:
			strId = 0;
			break;
		}
		return strId;
	}
	
	/**
	 * True when both digits fall in the same pair used by getFivePropertyName: 3 and 4 give true,
	 * 2 and 3 give false.
	 */
	public static boolean isSameFiveProperty(int count1, int count2) {
		return (count1 == 1 || count1 == 2) && (count2 == 1 || count2 == 2)
				|| (count1 == 3 || count1 == 4) && (count2 == 3 || count2 == 4)
				|| (count1 == 5 || count1 == 6) && (count2 == 5 || count2 == 6)
				|| (count1 == 7 || count1 == 8) && (count2 == 7 || count2 == 8)
				|| (count1 == 9 || count1 == 0) && (count2 == 9 || count2 == 0);
	}
	
	/**
	 * Distance from the nearer end of 0..9: 3 gives 3, and 7 gives 9-7 = 2.
	 */
	public static int getNumberDiff(int count) {
		int dif;
		if (count < 5) {
			dif = count;
		} else {
			dif = 9 - count;
		}
		return dif;
	}
	
	// Day index from the digit sum of the name's strokes and today's day of month
	public static int calculateDay(Name name) {
		// Stays 1 when the two digits are equal.
		int day = 1;
		int nameCount = 0;
		nameCount = name.getFirstNameStrokes1();
		nameCount += name.getFirstNameStrokes2();
		nameCount += name.getFirstNameStrokes3();
		nameCount += name.getLastNameStrokes1();
		nameCount += name.getLastNameStrokes2();		
		
		// Depends on the device's current date, so the same name can give a different day on each
		// day of the month.
		int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		
		int selfCount = calSum(nameCount);
		
		int todayCount = calSum(mDay);
		
		// With non-negative strokes the result falls in 1..10. For example, name 25 reduces to 7
		// and day 14 reduces to 5; since 7 > 5, day = 10+5-7 = 8. Name 3 with day 5 gives 5-3+1 =
		// 3.
		if (selfCount > todayCount) {
			day = (10 + todayCount) - selfCount;
		} else if (selfCount < todayCount) {
			day = (todayCount - selfCount) + 1;
		}

		return day;
	}
	
	/**
	 * Repeats the digit sum until the value is below 10: 99 gives 18, then 9. Values below 10,
	 * negatives included, are returned unchanged.
	 */
	public static int calSum(int num) {
		int result = num;
		int result_tmp = 0;
		while(result >= 10) {
			String tmp = String.valueOf(result);
			result_tmp = 0;
			for (int i = 0; i < tmp.length(); i++) {
				result_tmp += Integer.valueOf(tmp.substring(i, i+1));
			}
			result = result_tmp;
		}
		return result;
	}

	/**
	 * Absolute difference folded on a 0..9 scale: 8 and 1 differ by 7, which becomes 9-7 = 2.
	 */
	public static int getTwoNumberDiff(int count1, int count2) {
		int dif;
		dif = Math.abs(count1 - count2);
		if (dif >= 5) {
			dif = 9 - dif;
		}
		return dif;
	}
}
