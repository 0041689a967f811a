/*
 * Turns Names into display texts for many features, using the Android Context to read string
 * resources. The two-name functions build "self & other", a blank line, and then a verdict text.
 * That verdict comes from CommonUtil.isAngel or from a DAO count being above 0. The one-name
 * functions fetch text from a DAO and turn "@" or "@@" markers into line breaks. Each call gets
 * its DAO through newInstance, and no state is kept between calls.
 */
package tw.com.torretro.framework.utils;

import android.content.Context;

import cn.com.torretro.vncompetitor.R;

import tw.com.torretro.framework.dao.BrainDao;
import tw.com.torretro.framework.dao.ChinaStarDao;
import tw.com.torretro.framework.dao.ChooseMateDao;
import tw.com.torretro.framework.dao.CompetitorDao;
import tw.com.torretro.framework.dao.DailyDao;
import tw.com.torretro.framework.dao.HandFootDao;
import tw.com.torretro.framework.dao.InterviewDao;
import tw.com.torretro.framework.dao.MarriageDao;
import tw.com.torretro.framework.dao.MoneyCellDao;
import tw.com.torretro.framework.dao.MoneyHouseDao;
import tw.com.torretro.framework.dao.MoneyOperateDao;
import tw.com.torretro.framework.dao.NameDao;
import tw.com.torretro.framework.dao.NatMoneyDao;
import tw.com.torretro.framework.dao.OperationDao;
import tw.com.torretro.framework.dao.PartnerDao;
import tw.com.torretro.framework.model.Name;

public class NameFunction {
	/**
	 * Decides with CommonUtil.isAngel alone, with no DAO lookup. For names "AB" and "CD" the
	 * result is "AB & CD", a blank line, then the chosen resource text.
	 */
	public static String angelFunction(Name selfName, Name otherName, Context context) {
		// Joins the parts the same way as Name.getDisplayName; a null part shows as "null".
		String selfNameString = new StringBuilder(String.valueOf(selfName.getLastName1()))
		.append(selfName.getLastName2()).append(selfName.getFirstName1())
		.append(selfName.getFirstName2()).append(selfName.getFirstName3()).toString();
		String otherNameString = new StringBuilder(String.valueOf(otherName.getLastName1()))
		.append(otherName.getLastName2()).append(otherName.getFirstName1())
		.append(otherName.getFirstName2()).append(otherName.getFirstName3()).toString();
		String result;
		if (CommonUtil.isAngel(selfName, otherName)) {
			result = context.getString(R.string.angel_function);
		} else {
			result = context.getString(R.string.non_angel_function);
		}		
		return new StringBuilder(selfNameString).append(" & ").append(otherNameString)
				.append("\n\n").append(result).toString();
	}

	/**
	 * Any count above 0 selects brain_function. A count of 0 or below selects non_brain_function.
	 */
	public static String brainFunction(Name selfName, Name otherName, Context context) {
		String selfNameString = new StringBuilder(String.valueOf(selfName.getLastName1()))
		.append(selfName.getLastName2()).append(selfName.getFirstName1())
		.append(selfName.getFirstName2()).append(selfName.getFirstName3()).toString();
		String otherNameString = new StringBuilder(String.valueOf(otherName.getLastName1()))
		.append(otherName.getLastName2()).append(otherName.getFirstName1())
		.append(otherName.getFirstName2()).append(otherName.getFirstName3()).toString();
		String result;
		BrainDao dao = BrainDao.newInstance();
		if (dao.searchBrainFunction(context, selfName, otherName) > 0) {
			result = context.getString(R.string.brain_function);
		} else {
			result = context.getString(R.string.non_brain_function);
		}		
		return new StringBuilder(selfNameString).append(" & ").append(otherNameString)
				.append("\n\n").append(result).toString();
	}
	
	/**
	 * Every single "@" becomes one newline.
	 */
	public static String chinaStarFunction(Name name, Context context) {
		ChinaStarDao dao = ChinaStarDao.newInstance();
		return dao.searchChinaStarByName(context, name).replaceAll("@", "\n");
	}
	
	/**
	 * Same single "@" to newline conversion as chinaStarFunction.
	 */
	public static String chooseMateFunction(Name name, Context context) {
		ChooseMateDao chooseMateDao = ChooseMateDao.newInstance();
		return chooseMateDao.searchChooseMateByName(context, name).replaceAll("@", "\n");
	}
	
	/**
	 * The same pair format as brainFunction, with the verdict from CompetitorDao's count.
	 */
	public static String competitorFunction(Name selfName, Name otherName, Context context) {
		String selfNameString = new StringBuilder(String.valueOf(selfName.getLastName1()))
		.append(selfName.getLastName2()).append(selfName.getFirstName1())
		.append(selfName.getFirstName2()).append(selfName.getFirstName3()).toString();
		String otherNameString = new StringBuilder(String.valueOf(otherName.getLastName1()))
		.append(otherName.getLastName2()).append(otherName.getFirstName1())
		.append(otherName.getFirstName2()).append(otherName.getFirstName3()).toString();
		String result;
		CompetitorDao dao = CompetitorDao.newInstance();
		if (dao.searchCompetitor(context, selfName, otherName) > 0) {
			result = context.getString(R.string.competitor_function);
		} else {
			result = context.getString(R.string.non_competitor_function);
		}		
		return new StringBuilder(selfNameString).append(" & ").append(otherNameString)
				.append("\n\n").append(result).toString();
	}
	
	/**
	 * Only "@@" is replaced, with a blank line; a lone "@" stays in the text.
	 */
	public static String dailyFunction(Name name, Context context) {
		DailyDao dayDao = DailyDao.newInstance();
		return dayDao.searchDailyByName(context, name).replaceAll("@@", "\n\n");
	}
	
	/**
	 * Passes day to the DAO unchanged, then applies the same "@@" conversion.
	 */
	public static String dailyFunctionWithDay(Name name, Context context, int day) {
		DailyDao dayDao = DailyDao.newInstance();
		return dayDao.searchDailyByNameWithDay(context, name, day).replaceAll("@@", "\n\n");
	}
	
	/**
	 * The verdict here is hand-foot, using HandFootDao's count above 0.
	 */
	public static String handFootFunction(Name selfName, Name otherName, Context context) {
		String selfNameString = new StringBuilder(String.valueOf(selfName.getLastName1()))
		.append(selfName.getLastName2()).append(selfName.getFirstName1())
		.append(selfName.getFirstName2()).append(selfName.getFirstName3()).toString();
		String otherNameString = new StringBuilder(String.valueOf(otherName.getLastName1()))
		.append(otherName.getLastName2()).append(otherName.getFirstName1())
		.append(otherName.getFirstName2()).append(otherName.getFirstName3()).toString();
		String result;
		HandFootDao dao = HandFootDao.newInstance();
		if (dao.searchHandFoot(context, selfName, otherName) > 0) {
			result = context.getString(R.string.handfoot_function);
		} else {
			result = context.getString(R.string.non_handfoot_function);
		}		
		return new StringBuilder(selfNameString).append(" & ").append(otherNameString)
				.append("\n\n").append(result).toString();
	}
	
	/**
	 * Same "@@" to blank line conversion as dailyFunction.
	 */
	public static String interviewFunction(Name name, Context context) {
		InterviewDao interviewDao = InterviewDao.newInstance();
		return interviewDao.searchInterviewByName(context, name).replaceAll("@@", "\n\n");
	}
	
	/**
	 * Passes day through unchanged.
	 */
	public static String interviewFunctionWithDay(Name name, Context context, int day) {
		InterviewDao interviewDao = InterviewDao.newInstance();
		return interviewDao.searchInterviewByNameWithDay(context, name, day).replaceAll("@@", "\n\n");
	}
	
	/**
	 * Two lookups run in order: a uid from the name, then the detail text for that uid. Whatever
	 * searchUid returns is used directly.
	 */
	public static String marriageFunction(Name name, Context context) {
		MarriageDao marriageDao = MarriageDao.newInstance();
		String uid = marriageDao.searchUid(context, name);
		return marriageDao.searchMarriageDetail(context, uid).replaceAll("@@", "\n\n");
	}
	
	/**
	 * Single "@" markers become newlines.
	 */
	public static String moneyCellFunction(Name name, Context context) {
		MoneyCellDao dao = MoneyCellDao.newInstance();
		return dao.searchMoneyCellByName(context, name).replaceAll("@", "\n");
	}

	/**
	 * Two steps like marriageFunction: a uid from the name, then details by that uid. Here it uses
	 * "@" conversion rather than "@@".
	 */
	public static String moneyHouseFunction(Name name, Context context) {
		MoneyHouseDao dao = MoneyHouseDao.newInstance();
		String uid = dao.searchMoneyHouseByName(context, name);
		return dao.searchMoneyHouseDetailByUID(context, uid).replaceAll("@", "\n");
	}
	
	/**
	 * Single "@" markers become newlines.
	 */
	public static String moneyOperateFunction(Name name, Context context) {
		MoneyOperateDao dao = MoneyOperateDao.newInstance();
		return dao.searchMoneyOperateByName(context, name).replaceAll("@", "\n");
	}
	
	/**
	 * Single "@" markers become newlines.
	 */
	public static String natMoneyFunction(Name name, Context context) {
		NatMoneyDao natMoneyDao = NatMoneyDao.newInstance();
		return natMoneyDao.searchNatMoneyByName(context, name).replaceAll("@", "\n");
	}
	
	/**
	 * Passes day through unchanged, and "@@" becomes a blank line.
	 */
	public static String operationFunctionWithDay(Name name, Context context, int day) {
		OperationDao operationDao = OperationDao.newInstance();
		return operationDao.searchOperationByNameWithDay(context, name, day).replaceAll("@@", "\n\n");
	}

	/**
	 * The version of operationFunctionWithDay without a day, with the same "@@" conversion.
	 */
	public static String operationFunction(Name name, Context context) {
		OperationDao operationDao = OperationDao.newInstance();
		return operationDao.searchOperationByName(context, name).replaceAll("@@", "\n\n");
	}
	
	public static String partnerFunction(Name selfName, Name otherName, Context context) {
		String selfNameString = new StringBuilder(String.valueOf(selfName.getLastName1()))
		.append(selfName.getLastName2()).append(selfName.getFirstName1())
		.append(selfName.getFirstName2()).append(selfName.getFirstName3()).toString();
		String otherNameString = new StringBuilder(String.valueOf(otherName.getLastName1()))
		.append(otherName.getLastName2()).append(otherName.getFirstName1())
		.append(otherName.getFirstName2()).append(otherName.getFirstName3()).toString();
		// One DAO instance serves both the partner text query and the hand-foot count query.
		PartnerDao dao = PartnerDao.newInstance();
		// The partner text is always shown. The extra issue paragraph is added only when the
		// hand-foot count is above 0.
		String result = dao.searchPartnerByName(context, selfName, otherName).replaceAll("@", "\n");
		if (dao.searchHandFoot(context, selfName, otherName) > 0) {
			result = new StringBuilder(result).append("\n\n")
					.append(context.getString(R.string.partner_issue_content)).toString();
		}
		// The extra paragraph, when present, comes after the partner text and before the end of
		// the string.
		return new StringBuilder(selfNameString).append(" & ").append(otherNameString)
				.append("\n\n").append(result).toString();
	}
	
	/**
	 * Passes the count straight from NameDao.
	 */
	public static int getNameCount(Context context){
		NameDao nameDao = NameDao.newInstance();
		return nameDao.getNameCount(context);	
	}

	/**
	 * Passes NameDao's tmp count straight through.
	 */
	public static int getNameTmpCount(Context context){
		NameDao nameDao = NameDao.newInstance();
		return nameDao.getNameTmpCount(context);	
	}
	
	/**
	 * Builds the same string as name.getDisplayName(), with a null first part shown as "null".
	 */
	public static String getNameContent(Name name){
		return new StringBuilder(String.valueOf(name.getLastName1())).append(name.getLastName2())
				.append(name.getFirstName1()).append(name.getFirstName2())
				.append(name.getFirstName3()).toString();	
	}
	


}
