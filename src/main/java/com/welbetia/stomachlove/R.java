package com.welbetia.stomachlove;

public final class R {

    public static final class color {
        public static final int article_category_blue = 2131034142;
        public static final int base_blue = 2131034147;
        public static final int base_blue_5 = 2131034148;
        public static final int base_divider_color = 2131034149;
        public static final int black = 2131034150;
        public static final int black_60 = 2131034151;
        public static final int black_90 = 2131034152;
        public static final int hint = 2131034214;
        public static final int home_category_title = 2131034215;
        public static final int purple_200 = 2131034754;
        public static final int purple_500 = 2131034755;
        public static final int purple_700 = 2131034756;
        public static final int red = 2131034758;
        public static final int selector_article_category_chip_bg = 2131034765;
        public static final int selector_article_category_chip_text = 2131034766;
        public static final int selector_home_article_category_chip_bg = 2131034767;
        public static final int selector_home_article_category_chip_text = 2131034768;
        public static final int teal_200 = 2131034794;
        public static final int teal_700 = 2131034795;
        public static final int white = 2131034808;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_icon = 2131099731;
        public static final int base_side_margin = 2131099732;
        public static final int chat_bg_radius = 2131099736;
        public static final int home_bar_title = 2131099811;
        public static final int home_category_icon = 2131099812;
        public static final int home_category_title = 2131099813;
        public static final int home_column_height = 2131099814;
        public static final int home_column_title = 2131099815;
        public static final int navigation_bar_height = 2131100245;
        public static final int tab_layout_indicator = 2131100267;
        public static final int toolbar_height = 2131100281;
        public static final int toolbar_icon = 2131100282;
        public static final int toolbar_title = 2131100283;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_arrow_right_black = 2131165292;
        public static final int ic_arrow_right_gery = 2131165293;
        public static final int ic_article_category_indicator_close = 2131165294;
        public static final int ic_article_category_indicator_open = 2131165295;
        public static final int ic_avatar_default = 2131165296;
        public static final int ic_collected = 2131165298;
        public static final int ic_comment = 2131165299;
        public static final int ic_customer_service_avatar = 2131165300;
        public static final int ic_home_article = 2131165301;
        public static final int ic_home_black_24dp = 2131165302;
        public static final int ic_home_free_clinic = 2131165303;
        public static final int ic_home_lecture = 2131165304;
        public static final int ic_home_online_consultation = 2131165305;
        public static final int ic_launcher_background = 2131165307;
        public static final int ic_launcher_foreground = 2131165308;
        public static final int ic_navigation_back = 2131165316;
        public static final int ic_network_unavailable = 2131165317;
        public static final int ic_no_data = 2131165318;
        public static final int ic_notification = 2131165319;
        public static final int ic_person_black_24 = 2131165320;
        public static final int ic_share = 2131165321;
        public static final int ic_take_photo = 2131165322;
        public static final int ic_uncollected = 2131165323;
        public static final int shape_article_comment_bg = 2131165444;
        public static final int shape_article_write_comment_bg = 2131165445;
        public static final int shape_base_blue_bg_r2 = 2131165446;
        public static final int shape_base_blue_bg_r4 = 2131165447;
        public static final int shape_base_grey_bg_r4 = 2131165448;
        public static final int shape_bottom_dialog_bg = 2131165449;
        public static final int shape_chat_left_bg = 2131165450;
        public static final int shape_chat_right_bg = 2131165451;
        public static final int shape_home_article_category_select = 2131165452;
        public static final int shape_home_article_category_unselect = 2131165453;
        public static final int shape_mine_update_bg_r4 = 2131165454;

        private drawable() {
        }
    }

    public static final class font {
        public static final int re = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int banner_home = 2131296349;
        public static final int bnv_main = 2131296357;
        public static final int cb_login_protocol = 2131296378;
        public static final int cb_register_protocol = 2131296380;
        public static final int chip_article_category = 2131296395;
        public static final int chip_home_article_category = 2131296397;
        public static final int chip_home_article_category_all = 2131296398;
        public static final int cl_article_category = 2131296401;
        public static final int cl_home_bar = 2131296403;
        public static final int cl_mine_about = 2131296404;
        public static final int cl_mine_article_collect = 2131296405;
        public static final int cl_mine_bar = 2131296406;
        public static final int cl_mine_customer_service = 2131296407;
        public static final int cl_mine_free_clinic_register = 2131296408;
        public static final int cl_mine_lecture_reserve = 2131296409;
        public static final int et_comment_content = 2131296479;
        public static final int et_forget_code = 2131296480;
        public static final int et_forget_password = 2131296481;
        public static final int et_forget_phone = 2131296482;
        public static final int et_login_code = 2131296483;
        public static final int et_login_password = 2131296484;
        public static final int et_login_phone = 2131296485;
        public static final int et_login_pic_code = 2131296486;
        public static final int et_register_code = 2131296487;
        public static final int et_register_password = 2131296488;
        public static final int et_register_phone = 2131296489;
        public static final int et_update_nickname = 2131296490;
        public static final int include = 2131296538;
        public static final int iv_article = 2131296549;
        public static final int iv_article_category_indicator = 2131296550;
        public static final int iv_article_detail_collect = 2131296551;
        public static final int iv_article_detail_comment = 2131296552;
        public static final int iv_base_toolbar_back = 2131296553;
        public static final int iv_comment_avatar = 2131296554;
        public static final int iv_customer_service_avatar = 2131296555;
        public static final int iv_empty = 2131296556;
        public static final int iv_expert_avatar = 2131296557;
        public static final int iv_free_clinic = 2131296558;
        public static final int iv_free_clinic_detail = 2131296559;
        public static final int iv_free_clinic_detail_share = 2131296560;
        public static final int iv_free_clinic_detail_status = 2131296561;
        public static final int iv_free_clinic_go = 2131296562;
        public static final int iv_free_clinic_people = 2131296563;
        public static final int iv_free_clinic_time = 2131296564;
        public static final int iv_lecture = 2131296565;
        public static final int iv_lecture_detail = 2131296566;
        public static final int iv_lecture_detail_share = 2131296567;
        public static final int iv_login_pic_code = 2131296568;
        public static final int iv_mine_avatar = 2131296569;
        public static final int iv_profile_avatar = 2131296573;
        public static final int iv_profile_take_photo = 2131296574;
        public static final int iv_recent_lecture = 2131296575;
        public static final int iv_user_avatar = 2131296576;
        public static final int layout_base_toolbar = 2131296581;
        public static final int ll_about_app_comment = 2131296591;
        public static final int ll_about_app_version_update = 2131296592;
        public static final int ll_about_disclaimers = 2131296593;
        public static final int ll_about_privacy_policy = 2131296594;
        public static final int ll_about_user_agreement = 2131296595;
        public static final int ll_article_detail_collect = 2131296596;
        public static final int ll_article_detail_comment = 2131296597;
        public static final int ll_article_detail_share = 2131296598;
        public static final int ll_home_article = 2131296599;
        public static final int ll_home_article_more = 2131296600;
        public static final int ll_home_free_clinic_information = 2131296601;
        public static final int ll_home_lecture = 2131296602;
        public static final int ll_home_lecture_more = 2131296603;
        public static final int ll_home_online_consultation = 2131296604;
        public static final int ll_login_with_code = 2131296605;
        public static final int ll_no_source = 2131296606;
        public static final int ll_profile_account_safe = 2131296608;
        public static final int ll_profile_nickname = 2131296609;
        public static final int lpi_web = 2131296617;
        public static final int md_bottom = 2131296642;
        public static final int md_top = 2131296659;
        public static final int md_under_password = 2131296660;
        public static final int menu_mine = 2131296662;
        public static final int menu_user_home = 2131296663;
        public static final int photo_view = 2131296742;
        public static final int rv_article = 2131296783;
        public static final int rv_article_category = 2131296784;
        public static final int rv_article_collect = 2131296785;
        public static final int rv_article_detail_comment = 2131296786;
        public static final int rv_expert = 2131296787;
        public static final int rv_free_clinic = 2131296788;
        public static final int rv_home_article = 2131296789;
        public static final int rv_home_article_category = 2131296790;
        public static final int rv_home_recent_lecture = 2131296791;
        public static final int rv_lecture = 2131296792;
        public static final int rv_lecturer = 2131296793;
        public static final int rv_online_consultation = 2131296794;
        public static final int rv_question = 2131296795;
        public static final int srl_article = 2131296846;
        public static final int srl_article_collect = 2131296847;
        public static final int srl_free_clinic = 2131296848;
        public static final int srl_home = 2131296849;
        public static final int srl_lecture = 2131296850;
        public static final int super_play_view = 2131296863;
        public static final int super_player_controller_view = 2131296864;
        public static final int tb_article = 2131296956;
        public static final int tb_article_collect = 2131296957;
        public static final int tb_free_clinic = 2131296958;
        public static final int tb_lecture = 2131296959;
        public static final int tb_login_method = 2131296960;
        public static final int tb_video_player = 2131296961;
        public static final int tb_web_view = 2131296962;
        public static final int tl_free_clinic = 2131296990;
        public static final int tl_lecture = 2131296991;
        public static final int tl_lecture_detail = 2131296992;
        public static final int tv_about_app_version = 2131297010;
        public static final int tv_agree = 2131297011;
        public static final int tv_article_author = 2131297012;
        public static final int tv_article_category = 2131297013;
        public static final int tv_article_category_confirm = 2131297014;
        public static final int tv_article_category_reset = 2131297015;
        public static final int tv_article_detail_author_time = 2131297016;
        public static final int tv_article_detail_category = 2131297017;
        public static final int tv_article_detail_collect = 2131297018;
        public static final int tv_article_detail_comment_title = 2131297019;
        public static final int tv_article_detail_reading = 2131297020;
        public static final int tv_article_detail_title = 2131297021;
        public static final int tv_article_detail_write_comment = 2131297022;
        public static final int tv_article_reading_volume = 2131297023;
        public static final int tv_article_title = 2131297024;
        public static final int tv_base_toolbar_title = 2131297026;
        public static final int tv_comment_content = 2131297027;
        public static final int tv_comment_count = 2131297028;
        public static final int tv_comment_nickname = 2131297029;
        public static final int tv_comment_send = 2131297030;
        public static final int tv_comment_time = 2131297031;
        public static final int tv_content = 2131297032;
        public static final int tv_customer_service = 2131297035;
        public static final int tv_disagree = 2131297037;
        public static final int tv_empty_msg = 2131297039;
        public static final int tv_expert_introduce = 2131297040;
        public static final int tv_expert_name = 2131297041;
        public static final int tv_expert_post = 2131297042;
        public static final int tv_forget_code = 2131297044;
        public static final int tv_forget_update = 2131297045;
        public static final int tv_free_clinic_description = 2131297046;
        public static final int tv_free_clinic_detail_address = 2131297047;
        public static final int tv_free_clinic_detail_people = 2131297048;
        public static final int tv_free_clinic_detail_register = 2131297049;
        public static final int tv_free_clinic_detail_summary = 2131297050;
        public static final int tv_free_clinic_detail_time = 2131297051;
        public static final int tv_free_clinic_detail_title = 2131297052;
        public static final int tv_free_clinic_operate = 2131297053;
        public static final int tv_free_clinic_status = 2131297054;
        public static final int tv_free_clinic_title = 2131297055;
        public static final int tv_lecture_author_and_time = 2131297056;
        public static final int tv_lecture_detail_lecturer_and_time = 2131297057;
        public static final int tv_lecture_detail_operate = 2131297058;
        public static final int tv_lecture_detail_status = 2131297059;
        public static final int tv_lecture_detail_title = 2131297060;
        public static final int tv_lecture_operate = 2131297061;
        public static final int tv_lecture_status = 2131297062;
        public static final int tv_lecture_title = 2131297063;
        public static final int tv_login = 2131297064;
        public static final int tv_login_code = 2131297065;
        public static final int tv_login_forget_password = 2131297066;
        public static final int tv_login_protocol = 2131297067;
        public static final int tv_login_register_now = 2131297068;
        public static final int tv_logoff = 2131297069;
        public static final int tv_mine_nickname = 2131297072;
        public static final int tv_mine_phone = 2131297073;
        public static final int tv_mine_setting = 2131297074;
        public static final int tv_network_unavailable_check = 2131297075;
        public static final int tv_permission = 2131297076;
        public static final int tv_permission_cancel = 2131297077;
        public static final int tv_permission_confirm = 2131297078;
        public static final int tv_permission_title = 2131297079;
        public static final int tv_profile_logout = 2131297080;
        public static final int tv_profile_nickname = 2131297081;
        public static final int tv_profile_phone = 2131297082;
        public static final int tv_question_rule_name = 2131297084;
        public static final int tv_recent_lecture_operate = 2131297085;
        public static final int tv_recent_lecture_status = 2131297086;
        public static final int tv_recent_lecture_time = 2131297087;
        public static final int tv_recent_lecture_title = 2131297088;
        public static final int tv_register = 2131297089;
        public static final int tv_register_code = 2131297090;
        public static final int tv_register_login_now = 2131297091;
        public static final int tv_register_protocol = 2131297092;
        public static final int tv_tips = 2131297094;
        public static final int tv_title = 2131297095;
        public static final int tv_update_user_cancel = 2131297097;
        public static final int tv_update_user_confirm = 2131297098;
        public static final int tv_update_user_title = 2131297099;
        public static final int tv_user = 2131297100;
        public static final int view_space = 2131297118;
        public static final int vp_free_clinic = 2131297133;
        public static final int vp_free_clinic_detail = 2131297134;
        public static final int vp_lecture = 2131297135;
        public static final int vp_lecture_detail = 2131297136;
        public static final int vp_main = 2131297137;
        public static final int web_view = 2131297138;
        public static final int wv_article_detail_content = 2131297145;
        public static final int iv_back = 2131297146;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131492892;
        public static final int activity_account_safe = 2131492893;
        public static final int activity_article = 2131492894;
        public static final int activity_article_collect = 2131492895;
        public static final int activity_article_detail = 2131492896;
        public static final int activity_forget_password = 2131492897;
        public static final int activity_free_clinic = 2131492898;
        public static final int activity_free_clinic_detail = 2131492899;
        public static final int activity_img_preview = 2131492900;
        public static final int activity_lecture = 2131492901;
        public static final int activity_lecture_detail = 2131492902;
        public static final int activity_login = 2131492903;
        public static final int activity_main = 2131492904;
        public static final int activity_network_unavailable = 2131492905;
        public static final int activity_online_consultation = 2131492906;
        public static final int activity_register = 2131492907;
        public static final int activity_splash = 2131492908;
        public static final int activity_user_profile = 2131492909;
        public static final int activity_video_player = 2131492910;
        public static final int activity_web_view = 2131492911;
        public static final int dialog_article_category = 2131492931;
        public static final int dialog_loading = 2131492932;
        public static final int dialog_login_policy = 2131492933;
        public static final int dialog_permission_setting = 2131492934;
        public static final int dialog_update_nickname = 2131492935;
        public static final int dialog_write_comment = 2131492936;
        public static final int empty_view = 2131492937;
        public static final int fragment_expert_list = 2131492938;
        public static final int fragment_free_clinic_list = 2131492939;
        public static final int fragment_home = 2131492940;
        public static final int fragment_lecture_list = 2131492941;
        public static final int fragment_lecture_web_view = 2131492942;
        public static final int fragment_lecturer_list = 2131492943;
        public static final int fragment_mine = 2131492944;
        public static final int fragment_tips = 2131492945;
        public static final int fragment_web_view = 2131492946;
        public static final int item_article = 2131492947;
        public static final int item_article_category = 2131492948;
        public static final int item_comment = 2131492949;
        public static final int item_expert = 2131492950;
        public static final int item_free_clinic = 2131492951;
        public static final int item_home_article_category = 2131492952;
        public static final int item_lecture = 2131492953;
        public static final int item_online_consultation_customer_service = 2131492954;
        public static final int item_online_consultation_question_list = 2131492955;
        public static final int item_online_consultation_user = 2131492956;
        public static final int item_question = 2131492957;
        public static final int item_recent_lecture = 2131492958;
        public static final int layout_base_toolbar = 2131492959;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        public static final int ic_logo = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about = 2131820571;
        public static final int account = 2131820572;
        public static final int account_safe = 2131820573;
        public static final int active_details = 2131820574;
        public static final int address = 2131820575;
        public static final int agree = 2131820576;
        public static final int all = 2131820577;
        public static final int all_category = 2131820578;
        public static final int all_with_space = 2131820579;
        public static final int and = 2131820580;
        public static final int app_comment = 2131820582;
        public static final int app_name = 2131820583;
        public static final int app_version = 2131820584;
        public static final int app_version_update = 2131820585;
        public static final int article_collect = 2131820587;
        public static final int article_collection = 2131820588;
        public static final int author = 2131820589;
        public static final int calling = 2131820598;
        public static final int cancel = 2131820599;
        public static final int check_network = 2131820603;
        public static final int collect = 2131820606;
        public static final int comment = 2131820607;
        public static final int comment_success = 2131820608;
        public static final int confirm = 2131820611;
        public static final int confirm_logoff_tips = 2131820612;
        public static final int confirm_logout_tips = 2131820613;
        public static final int consultation_records = 2131820614;
        public static final int customer_service = 2131820615;
        public static final int details = 2131820616;
        public static final int digestive_science = 2131820617;
        public static final int disagree = 2131820618;
        public static final int disclaimers = 2131820619;
        public static final int end = 2131820620;
        public static final int expert_introduction = 2131820622;
        public static final int expired = 2131820623;
        public static final int feedback = 2131820627;
        public static final int forget_password = 2131820628;
        public static final int free_clinic_information = 2131820629;
        public static final int free_clinic_register = 2131820630;
        public static final int free_clinic_time = 2131820631;
        public static final int get_verification_code = 2131820632;
        public static final int has_collect = 2131820633;
        public static final int has_registered = 2131820634;
        public static final int has_reserve = 2131820635;
        public static final int have_account = 2131820636;
        public static final int have_read_and_agree = 2131820637;
        public static final int hello_blank_fragment = 2131820638;
        public static final int lecture_detail = 2131820644;
        public static final int lecture_playback = 2131820645;
        public static final int lecturer_introduction = 2131820646;
        public static final int living = 2131820647;
        public static final int login = 2131820648;
        public static final int login_now = 2131820649;
        public static final int login_tip = 2131820650;
        public static final int login_with_account_password = 2131820651;
        public static final int login_with_phone = 2131820652;
        public static final int logoff = 2131820653;
        public static final int logoff_success = 2131820654;
        public static final int logout = 2131820655;
        public static final int look_up = 2131820656;
        public static final int mine = 2131820692;
        public static final int modify = 2131820693;
        public static final int more = 2131820694;
        public static final int my_registered = 2131820731;
        public static final int my_reserve = 2131820732;
        public static final int navigation_home = 2131820733;
        public static final int navigation_mine = 2131820734;
        public static final int network_lost = 2131820735;
        public static final int nickname = 2131820736;
        public static final int no_data = 2131820737;
        public static final int no_play_source = 2131820738;
        public static final int not_have_account = 2131820739;
        public static final int not_start = 2131820740;
        public static final int number_of_applicants = 2131820741;
        public static final int online_consultation = 2131820742;
        public static final int online_consultation_tip = 2131820743;
        public static final int phone_number = 2131820763;
        public static final int playback = 2131820764;
        public static final int please_input_code = 2131820765;
        public static final int please_input_password = 2131820766;
        public static final int please_input_phone_number = 2131820767;
        public static final int please_input_picture_code = 2131820768;
        public static final int please_tick_the_agreement = 2131820769;
        public static final int popular_science_article = 2131820770;
        public static final int popular_science_lecture = 2131820771;
        public static final int privacy_policy = 2131820772;
        public static final int privacy_policy_tips = 2131820773;
        public static final int protocol_tip = 2131820774;
        public static final int reading_volume = 2131820851;
        public static final int recent_lectures = 2131820852;
        public static final int recruiting = 2131820853;
        public static final int register = 2131820854;
        public static final int register_now = 2131820855;
        public static final int register_right_now = 2131820856;
        public static final int register_success = 2131820857;
        public static final int register_tip = 2131820858;
        public static final int register_with_phone = 2131820859;
        public static final int registered = 2131820860;
        public static final int registered_cancel = 2131820861;
        public static final int reminder = 2131820862;
        public static final int resend = 2131820863;
        public static final int reserve = 2131820864;
        public static final int reserve_lecture = 2131820865;
        public static final int reset = 2131820866;
        public static final int send = 2131820868;
        public static final int send_fail = 2131820869;
        public static final int send_success = 2131820870;
        public static final int setting = 2131820871;
        public static final int share = 2131820872;
        public static final int stomach_love_club = 2131820874;
        public static final int time = 2131820907;
        public static final int tips = 2131820908;
        public static final int update_avatar_permission_tips = 2131820909;
        public static final int update_password = 2131820910;
        public static final int update_success = 2131820911;
        public static final int user_agreement = 2131820912;
        public static final int user_profile = 2131820913;
        public static final int vr = 2131820914;
        public static final int watch = 2131820915;
        public static final int write_a_comment = 2131820916;

        private string() {
        }
    }

    public static final class style {
        public static final int ArticleCategoryChipStyle = 2131886089;
        public static final int BottomSheetWithEditTextStyle = 2131886352;
        public static final int HomeArticleCategoryChipStyle = 2131886358;
        public static final int HomeTabLayoutStyle = 2131886359;
        public static final int TabLayoutStyle = 2131886484;
        public static final int Theme_Stomachlove = 2131886722;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
