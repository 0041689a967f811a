/*
 * Defines the SQLite schema for the app's lookup tables and hands out the one helper the DAOs use
 * to open the database. SQLiteOpenHelper calls onCreate when the database file does not yet exist,
 * and that creates every table named by the constants here, all empty. When the stored version is
 * lower than DATABASE_VERSION, it calls onUpgrade, which drops all those tables and rebuilds them,
 * so the stored rows are lost. The public table-name constants are the strings other classes
 * splice into their SQL.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FateDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Built on the first newInstance call and then reused. The Context passed in that first call
	 * is the one kept, and context arguments on later calls are ignored.
	 */
	private static FateDatabaseHelper instance;
	/**
	 * Used as the database file name, so changing it makes SQLiteOpenHelper open a separate, new
	 * database.
	 */
	public static final String DATABASE_NAME = "tw.com.torretro.vnconsultant";
	/**
	 * Raising this value triggers onUpgrade on devices holding an older database, which wipes and
	 * recreates all tables.
	 */
	private static final int DATABASE_VERSION = 2;
	
	/**
	 * Table 固定 字順表
	 * */
	public static final String TABLE_NAME_WORDS = "WORDS";
	
	/**
	 * Table 人名
	 * 
	 * 天使運
	 * 開運
	 * 夥伴運
	 * 招財運
	 * 健康運
	 * 戰鬥運
	 * */
	public static final String TABLE_NAME_ANGEL = "ANGEL";
	public static final String TABLE_NAME_BRAIN = "BRAIN";
	public static final String TABLE_NAME_PARTNER = "PARTNER";
	public static final String TABLE_NAME_MONEYCELL = "MONEYCELL";
	public static final String TABLE_NAME_HANDFOOT = "HANDFOOT";
	/**
	 * CompetitorDao counts rows of this table using its SELF_TOP, SELF_BOTTOM, OTHER_TOP and
	 * OTHER_BOTTOM columns.
	 */
	public static final String TABLE_NAME_COMPETITOR = "COMPETITOR";
	
	/**
	 * 字順運
	 * 字順運 詳解
	 * 數理運
	 * 每日運
	 * */
	public static final String TABLE_NAME_CHINASTAR = "CHINASTAR";
	public static final String TABLE_NAME_CHOOSEMATE = "CHOOSEMATE";
	/**
	 * The string value, not the constant name, is what appears in SQL. onCreate and onUpgrade both
	 * use the constant, so the created and dropped names stay the same.
	 */
	public static final String TABLE_NAME_OPERATION = "OPERATEION";
	/**
	 * DailyDao queries this table by its DAY column.
	 */
	public static final String TABLE_NAME_DAILY = "DAILY";
	
	/**
	 * 就職運
	 * */
	public static final String TABLE_NAME_INTERVIEW = "INTERVIEW";
	public static final String TABLE_NAME_MONEYHOUSE = "MONEYHOUSE";
	public static final String TABLE_NAME_MONEYHOUSEDETAIL = "MONEYHOUSEDETAIL";
	public static final String TABLE_NAME_MONEYOPERATE = "MONEYOPERATE";
	public static final String TABLE_NAME_NATMONEY = "NATMONEY";
	
	/**
	 * 婚姻運
	 * */
	public static final String TABLE_NAME_MARRIAGE = "MARRIAGE";
	public static final String TABLE_NAME_MARRIAGEDETAIL = "MARRIAGEDETAIL";
	
	/**
	 * 紀錄暫存角色名排列組合
	 * */
	public static final String TABLE_NAME_NAMETMP = "NAMETMP";
	
	/**
	 * 紀錄所有角色名排列組合
	 * */
	public static final String TABLE_NAME_NAMES = "NAMES";

	/**
	 * Returns the shared helper, building it on the first call. Later calls return the same object
	 * whatever context they pass.
	 */
	public static FateDatabaseHelper newInstance(Context context) {
		if (instance == null) {
			instance = new FateDatabaseHelper(context);
		}
		return instance;
	}
	
	/**
	 * Private, so newInstance is the only way to obtain a helper. The null factory tells
	 * SQLiteOpenHelper to use its default cursors.
	 */
	private FateDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file is first created. SQLiteOpenHelper runs this call inside a
	 * transaction, so a failing statement leaves no half-built schema behind. Tables are created
	 * empty, and nothing in this class inserts rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		/**
		 * Table 固定 字順表
		 * */
		String createWordsTable = "CREATE TABLE " + TABLE_NAME_WORDS + " (_id INTEGER PRIMARY KEY, WORD TEXT, NUM INTEGER);";
		db.execSQL(createWordsTable);
		
		/**
		 * Table 人名
		 * 
		 * 天使運
		 * 開運
		 * 夥伴運
		 * 招財運
		 * 健康運
		 * 戰鬥運
		 * */
		String createAngelTable = "CREATE TABLE " + TABLE_NAME_ANGEL + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT,SELF_TOP TEXT,SELF_BOTTOM TEXT,OTHER_TOP TEXT,OTHER_BOTTOM TEXT);";
		// ANGEL, BRAIN, COMPETITOR and HANDFOOT share one layout. Their SELF_ and OTHER_ columns
		// hold text keys that queries such as CompetitorDao's match by exact value.
		db.execSQL(createAngelTable);
		
		String createBrainTable = "CREATE TABLE " + TABLE_NAME_BRAIN + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT,SELF_TOP TEXT,SELF_BOTTOM TEXT,OTHER_TOP TEXT,OTHER_BOTTOM TEXT);";
		db.execSQL(createBrainTable);
		
		String createChinaStarTable = "CREATE TABLE " + TABLE_NAME_CHINASTAR + " (_id INTEGER PRIMARY KEY, UID TEXT, DESCRIPTION TEXT);";
		db.execSQL(createChinaStarTable);
		
		String createChooseMateTable = "CREATE TABLE " + TABLE_NAME_CHOOSEMATE + " (_id INTEGER PRIMARY KEY, UID TEXT, DESCRIPTION TEXT);";
		db.execSQL(createChooseMateTable);
		
		String createCompetitorTable = "CREATE TABLE " + TABLE_NAME_COMPETITOR + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT,SELF_TOP TEXT,SELF_BOTTOM TEXT,OTHER_TOP TEXT,OTHER_BOTTOM TEXT);";
		db.execSQL(createCompetitorTable);

		// DAY has TEXT affinity and DailyDao binds its key as a string, so a stored key matches
		// only in the same decimal form, such as 5 and not 05.
		String createDailyTable = "CREATE TABLE " + TABLE_NAME_DAILY + " (_id INTEGER PRIMARY KEY, DAY TEXT, DESCRIPTION TEXT);";
		db.execSQL(createDailyTable);
		
		String createHandFootTable = "CREATE TABLE " + TABLE_NAME_HANDFOOT + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT,SELF_TOP TEXT,SELF_BOTTOM TEXT,OTHER_TOP TEXT,OTHER_BOTTOM TEXT);";
		db.execSQL(createHandFootTable);

		// INTERVIEW and the OPERATEION table use the same DAY-keyed layout as DAILY.
		String createInterviewTable = "CREATE TABLE " + TABLE_NAME_INTERVIEW + " (_id INTEGER PRIMARY KEY, DAY TEXT, DESCRIPTION TEXT);";
		db.execSQL(createInterviewTable);
		
		// MARRIAGE and MARRIAGEDETAIL both carry UID, NAME and COMB. Only MARRIAGE has TOP and
		// BOTTOM, and only the detail table has DESCRIPTION.
		String createMarriageTable = "CREATE TABLE " + TABLE_NAME_MARRIAGE + " (_id INTEGER PRIMARY KEY,UID TEXT, NAME TEXT, COMB TEXT,TOP TEXT,BOTTOM TEXT);";
		db.execSQL(createMarriageTable);
		
		String createMarriageDetailTable = "CREATE TABLE " + TABLE_NAME_MARRIAGEDETAIL + " (_id INTEGER PRIMARY KEY,UID TEXT, NAME TEXT, COMB TEXT,DESCRIPTION TEXT);";
		db.execSQL(createMarriageDetailTable);
		
		
		String createMoneyCellTable = "CREATE TABLE " + TABLE_NAME_MONEYCELL + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT);";
		db.execSQL(createMoneyCellTable);

		// MONEYHOUSE is the only table with TOP, MIDDLE and BOTTOM columns together with a RESULT
		// column.
		String createMoneyHouseTable = "CREATE TABLE " + TABLE_NAME_MONEYHOUSE + " (_id INTEGER PRIMARY KEY, TOP TEXT, MIDDLE TEXT,BOTTOM TEXT,RESULT TEXT);";
		db.execSQL(createMoneyHouseTable);

		String createMoneyHouseDetailTable = "CREATE TABLE " + TABLE_NAME_MONEYHOUSEDETAIL + " (_id INTEGER PRIMARY KEY, UID TEXT, NAME TEXT,DESCRIPTION TEXT);";
		db.execSQL(createMoneyHouseDetailTable);

		String createMoneyOperateTable = "CREATE TABLE " + TABLE_NAME_MONEYOPERATE + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT);";
		db.execSQL(createMoneyOperateTable);

		String createNatMoneyTable = "CREATE TABLE " + TABLE_NAME_NATMONEY + " (_id INTEGER PRIMARY KEY, UID TEXT, DESCRIPTION TEXT);";
		db.execSQL(createNatMoneyTable);

		String createOperationTable = "CREATE TABLE " + TABLE_NAME_OPERATION + " (_id INTEGER PRIMARY KEY, DAY TEXT, DESCRIPTION TEXT);";
		db.execSQL(createOperationTable);

		String createPartnerTable = "CREATE TABLE " + TABLE_NAME_PARTNER + " (_id INTEGER PRIMARY KEY, UID TEXT,NAME TEXT, DESCRIPTION TEXT);";
		db.execSQL(createPartnerTable);
		/**
		 * 名字
		 * */
		String createNamesTable = "CREATE TABLE " + TABLE_NAME_NAMES
				+ " (_id INTEGER PRIMARY KEY, lastname_part1 TEXT, lastname_part1_count INTEGER, lastname_part2 TEXT, lastname_part2_count INTEGER, "
				+ "firstname_part1 TEXT, firstname_part1_count INTEGER, firstname_part2 TEXT, firstname_part2_count INTEGER, "
				+ "firstname_part3 TEXT, firstname_part3_count INTEGER);";
		// NAMES and NAMETMP share one layout: two surname parts and three given-name parts, each a
		// TEXT column paired with an INTEGER count column.
		db.execSQL(createNamesTable);
		/**
		 * 名字 記錄
		 * */
		String createNameTmpTable = "CREATE TABLE " + TABLE_NAME_NAMETMP
				+ " (_id INTEGER PRIMARY KEY, lastname_part1 TEXT, lastname_part1_count INTEGER, lastname_part2 TEXT, lastname_part2_count INTEGER, "
				+ "firstname_part1 TEXT, firstname_part1_count INTEGER, firstname_part2 TEXT, firstname_part2_count INTEGER, "
				+ "firstname_part3 TEXT, firstname_part3_count INTEGER);";
		db.execSQL(createNameTmpTable);
	}

	/**
	 * Ignores oldVersion and newVersion, so every upgrade drops all tables and rebuilds them
	 * empty. IF EXISTS lets the drops skip tables that are already missing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + TABLE_NAME_WORDS + ";");
		
		db.execSQL("drop table if exists " + TABLE_NAME_ANGEL + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_BRAIN + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_CHINASTAR + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_CHOOSEMATE + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_COMPETITOR + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_DAILY + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_HANDFOOT + ";");
		
		db.execSQL("drop table if exists " + TABLE_NAME_INTERVIEW + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_MARRIAGE + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_MARRIAGEDETAIL + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_MONEYCELL + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_MONEYHOUSE + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_MONEYHOUSEDETAIL + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_MONEYOPERATE + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_NATMONEY + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_OPERATION + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_PARTNER + ";");
		
		db.execSQL("drop table if exists " + TABLE_NAME_NAMES + ";");
		db.execSQL("drop table if exists " + TABLE_NAME_NAMETMP + ";");
		// Must come after all the drops, because onCreate uses CREATE TABLE without IF NOT EXISTS
		// and would fail on any table that still exists.
		onCreate(db);
	}
}
