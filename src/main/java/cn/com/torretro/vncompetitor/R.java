package cn.com.torretro.vncompetitor;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg2=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int ic_launcher=0x7f020003;
    }
    public static final class id {
        public static final int AdLayout=0x7f090000;
        public static final int action_settings=0x7f090032;
        public static final int addButton=0x7f09002d;
        public static final int addNameButton=0x7f09001c;
        public static final int addOtherButton=0x7f090024;
        public static final int angelButton=0x7f090007;
        public static final int backbutton=0x7f09002f;
        public static final int brainButton=0x7f090009;
        public static final int calculateButton=0x7f09002e;
        public static final int chinaStarButton=0x7f090008;
        public static final int chooseMateButton=0x7f090013;
        public static final int competitorButton=0x7f09000b;
        public static final int confirmStrokesButton=0x7f090025;
        public static final int consultantButton=0x7f090004;
        public static final int contactusButton=0x7f090019;
        public static final int dailyButton=0x7f090006;
        public static final int displayResultDayTextView=0x7f090002;
        public static final int displayResultTextView=0x7f090001;
        public static final int displayResultTmpTextView=0x7f090003;
        public static final int extraButton=0x7f090018;
        public static final int firstNameEditText1=0x7f090027;
        public static final int firstNameEditText2=0x7f090028;
        public static final int firstNameEditText3=0x7f090029;
        public static final int firstNameTextView1=0x7f09002a;
        public static final int firstNameTextView2=0x7f09002b;
        public static final int firstNameTextView3=0x7f09002c;
        public static final int func_title=0x7f090030;
        public static final int handFootButton=0x7f09000d;
        public static final int interviewButton=0x7f09000a;
        public static final int lastNameEditText1=0x7f090020;
        public static final int lastNameEditText2=0x7f090021;
        public static final int lastNameTextView1=0x7f090022;
        public static final int lastNameTextView2=0x7f090023;
        public static final int manualButton=0x7f090017;
        public static final int manualContent=0x7f09001a;
        public static final int marriageButton=0x7f09000c;
        public static final int menu_settings=0x7f090031;
        public static final int moneyCellButton=0x7f09000e;
        public static final int moneyHouseButton=0x7f090010;
        public static final int moneyOperateButton=0x7f090012;
        public static final int nameListButton=0x7f09001d;
        public static final int natMoneyButton=0x7f090011;
        public static final int operateyearButton=0x7f090005;
        public static final int operationButton=0x7f090014;
        public static final int partnerButton=0x7f09000f;
        public static final int resetButton=0x7f090026;
        public static final int root=0x7f09001b;
        public static final int startButton=0x7f090015;
        public static final int todyaFateTextView=0x7f09001e;
        public static final int todyaFateTmpTextView=0x7f09001f;
        public static final int versionButton=0x7f090016;
    }
    public static final class layout {
        public static final int activity_contactus=0x7f030000;
        public static final int activity_display_result=0x7f030001;
        public static final int activity_display_resultday=0x7f030002;
        public static final int activity_display_resulttmp=0x7f030003;
        public static final int activity_extra_app=0x7f030004;
        public static final int activity_function=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_manual=0x7f030007;
        public static final int activity_name=0x7f030008;
        public static final int activity_start=0x7f030009;
        public static final int activity_today_fate=0x7f03000a;
        public static final int activity_today_fatetmp=0x7f03000b;
        public static final int activity_version=0x7f03000c;
        public static final int fragment_add_name=0x7f03000d;
        public static final int fragment_name_list=0x7f03000e;
        public static final int head=0x7f03000f;
        public static final int layout_ad=0x7f030010;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
        public static final int function=0x7f080001;
        public static final int name=0x7f080002;
    }
    public static final class string {
        public static final int action_settings=0x7f06004e;
        public static final int ad_unit_id=0x7f060000;
        public static final int angel=0x7f060005;
        public static final int angel_function=0x7f060044;
        public static final int app_name=0x7f060001;
        public static final int birthday_label=0x7f060054;
        public static final int brain=0x7f060006;
        public static final int brain_function=0x7f060046;
        public static final int button_add=0x7f060033;
        public static final int button_add_other=0x7f060034;
        public static final int button_calculate=0x7f060035;
        public static final int button_confirm_strokes=0x7f060036;
        public static final int button_reset=0x7f060032;
        public static final int chinastar=0x7f060007;
        public static final int choosemate=0x7f060008;
        public static final int competitor=0x7f060009;
        public static final int competitor_function=0x7f060048;
        public static final int consultant=0x7f060014;
        public static final int daily=0x7f06000a;
        public static final int five_property_earth=0x7f060041;
        public static final int five_property_fire=0x7f060040;
        public static final int five_property_gold=0x7f060042;
        public static final int five_property_water=0x7f060043;
        public static final int five_property_wood=0x7f06003f;
        public static final int function_add_name=0x7f06002f;
        public static final int function_angel_content=0x7f06001e;
        public static final int function_brain_content=0x7f06001f;
        public static final int function_chinastar_content=0x7f060020;
        public static final int function_choosemate_content=0x7f060021;
        public static final int function_competitor_content=0x7f060022;
        public static final int function_contactus=0x7f060018;
        public static final int function_contactus_content=0x7f06002d;
        public static final int function_daily_content=0x7f060023;
        public static final int function_exit=0x7f06002e;
        public static final int function_extra=0x7f060019;
        public static final int function_extra_desc=0x7f06001c;
        public static final int function_handfoot_content=0x7f060024;
        public static final int function_interview_content=0x7f060025;
        public static final int function_manual=0x7f060017;
        public static final int function_marriage_content=0x7f060026;
        public static final int function_moneycell_content=0x7f060027;
        public static final int function_moneyhouse_content=0x7f060028;
        public static final int function_moneyoperate_content=0x7f060029;
        public static final int function_name_list=0x7f060030;
        public static final int function_natmoney_content=0x7f06002a;
        public static final int function_operate_content=0x7f06002b;
        public static final int function_operateyear=0x7f06001a;
        public static final int function_partner_content=0x7f06002c;
        public static final int function_start=0x7f060015;
        public static final int function_version=0x7f060016;
        public static final int function_version_content=0x7f06001d;
        public static final int function_vnconsultant_full=0x7f06001b;
        public static final int handfoot=0x7f06000b;
        public static final int handfoot_function=0x7f06004a;
        public static final int hello_world=0x7f060002;
        public static final int interview=0x7f06000c;
        public static final int loading_data=0x7f060059;
        public static final int loading_data_for_time_first_please_wait=0x7f06005a;
        public static final int marriage=0x7f06000d;
        public static final int menu_settings=0x7f060003;
        public static final int message_add_other_success=0x7f06003d;
        public static final int message_add_success=0x7f06003c;
        public static final int message_error_calculate=0x7f060039;
        public static final int message_error_strokes=0x7f06003a;
        public static final int message_name_list_empty=0x7f06003e;
        public static final int message_warn_function=0x7f06003b;
        public static final int moneycell=0x7f06000e;
        public static final int moneyhouse=0x7f06000f;
        public static final int moneyoperate=0x7f060010;
        public static final int natmoney=0x7f060011;
        public static final int non_angel_function=0x7f060045;
        public static final int non_brain_function=0x7f060047;
        public static final int non_competitor_function=0x7f060049;
        public static final int non_handfoot_function=0x7f06004b;
        public static final int not_input_firstname=0x7f060056;
        public static final int not_input_lastname=0x7f060055;
        public static final int one_field_one_word=0x7f060058;
        public static final int operation=0x7f060012;
        public static final int other_label=0x7f060052;
        public static final int partner=0x7f060013;
        public static final int partner_issue_content=0x7f06004c;
        public static final int please_input_first_field=0x7f060057;
        public static final int self_label=0x7f060051;
        public static final int strokes=0x7f060031;
        public static final int strokes_firstname=0x7f060037;
        public static final int strokes_lastname=0x7f060038;
        public static final int title_activity_extra_app=0x7f060050;
        public static final int title_activity_function=0x7f06004f;
        public static final int title_activity_main=0x7f060004;
        public static final int title_activity_name=0x7f06004d;
        public static final int year_period_label=0x7f060053;
    }
    public static final class style {
        public static final int AppTheme=0x7f070001;
        public static final int CustomizedWindowTitleBackgroundColor=0x7f070000;
    }
}
