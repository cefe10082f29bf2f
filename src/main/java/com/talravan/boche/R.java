package com.talravan.boche;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int anim_enter=0x7f040001;
        public static final int anim_exit=0x7f040002;
        public static final int in_from_left=0x7f040003;
        public static final int in_from_right=0x7f040004;
        public static final int out_to_left=0x7f040005;
        public static final int out_to_right=0x7f040006;
        public static final int push_bottom_in=0x7f040007;
        public static final int push_bottom_in2=0x7f040008;
        public static final int push_bottom_out=0x7f040009;
        public static final int rotate=0x7f04000a;
        public static final int scale=0x7f04000b;
        public static final int scalex=0x7f04000c;
        public static final int set=0x7f04000d;
        public static final int translate=0x7f04000e;
    }
    public static final class attr {
        /** 
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #rightPadding com.talravan.boche:rightPadding}</code></td><td></td></tr>
           </table>
           @see R.styleable#SlidingMenu_rightPadding
         */
        public static final int rightPadding=0x7f010000;
    }
    public static final class color {
        /** 分享的TEXT的背景色
         */
        public static final int appment_color=0x7f080000;
        /** 消息界面背景色 跟踪地图背景色
         */
        public static final int bg_color=0x7f080001;
        public static final int bg_gray=0x7f080002;
        public static final int black=0x7f080003;
        public static final int black1=0x7f080004;
        public static final int black2=0x7f080005;
        public static final int black3=0x7f080006;
        public static final int blue=0x7f080007;
        /** 导航栏背景色  Little_bule
         */
        public static final int bottom_tab_text_color_selector=0x7f080031;
        public static final int btn_gray=0x7f080008;
        public static final int btn_yello=0x7f080009;
        /** camera_background_color ＃03a9f4  #FF03A9F4（blue） #CC03A9F4（light_blue）  #FFEDF1F1（背景灰色） #00BCD4 （cyan)
         */
        public static final int cjb_background_color=0x7f08000a;
        public static final int cjb_title_text=0x7f08000b;
        public static final int contents_text=0x7f08000c;
        /** 顶部颜色
         */
        public static final int dingbu_ban_touming=0x7f08000d;
        public static final int divider_line=0x7f08000e;
        public static final int encode_view=0x7f08000f;
        public static final int green=0x7f080010;
        public static final int grgray=0x7f080011;
        public static final int header=0x7f080012;
        public static final int help_button_view=0x7f080013;
        public static final int help_view=0x7f080014;
        public static final int home_security=0x7f080015;
        public static final int line_order=0x7f080016;
        public static final int possible_result_points=0x7f080017;
        public static final int red=0x7f080018;
        public static final int result_image_border=0x7f080019;
        public static final int result_minor_text=0x7f08001a;
        public static final int result_points=0x7f08001b;
        public static final int result_text=0x7f08001c;
        public static final int result_view=0x7f08001d;
        public static final int sbc_header_text=0x7f08001e;
        public static final int sbc_header_view=0x7f08001f;
        public static final int sbc_layout_view=0x7f080020;
        public static final int sbc_list_item=0x7f080021;
        public static final int sbc_page_number_text=0x7f080022;
        public static final int sbc_snippet_text=0x7f080023;
        public static final int sc_transparent_background=0x7f080024;
        public static final int share_text=0x7f080025;
        public static final int share_view=0x7f080026;
        public static final int status_text=0x7f080027;
        public static final int status_view=0x7f080028;
        public static final int task_type_normal=0x7f080029;
        public static final int task_type_seletor=0x7f08002a;
        public static final int translucence=0x7f08002b;
        public static final int transparent=0x7f08002c;
        public static final int viewfinder_frame=0x7f08002d;
        public static final int viewfinder_laser=0x7f08002e;
        public static final int viewfinder_mask=0x7f08002f;
        public static final int white=0x7f080030;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int appment_text=0x7f060002;
        public static final int boche_name_size=0x7f060003;
        public static final int shadow_with=0x7f060004;
        public static final int size90=0x7f060005;
        public static final int title_size=0x7f060006;
    }
    public static final class drawable {
        /** 添加图片
         */
        public static final int add_pic=0x7f020000;
        public static final int add_pic_sel=0x7f020001;
        public static final int background=0x7f020002;
        public static final int bg_login_all=0x7f020003;
        public static final int bg_main=0x7f020004;
        public static final int boche_bocheyuan=0x7f020005;
        public static final int boche_default_touxiang=0x7f020006;
        public static final int boche_dianhua=0x7f020007;
        public static final int boche_jiaoche=0x7f020008;
        public static final int bpush_lapp_notification_status_icon=0x7f020009;
        public static final int bpush_list_item_bg=0x7f02000a;
        public static final int bpush_message_prompt=0x7f02000b;
        public static final int bpush_return_btn=0x7f02000c;
        public static final int bpush_top_bg=0x7f02000d;
        public static final int btn_appoint_style=0x7f02000e;
        public static final int btn_check_style=0x7f02000f;
        public static final int btn_check_style_true=0x7f020010;
        public static final int btn_getphone_style=0x7f020011;
        public static final int btn_high_style=0x7f020012;
        public static final int btn_line=0x7f020013;
        public static final int btn_login=0x7f020014;
        public static final int btn_low_style=0x7f020015;
        public static final int btn_mid_style=0x7f020016;
        public static final int btn_normal_high=0x7f020017;
        public static final int btn_normal_low=0x7f020018;
        public static final int btn_normal_mid=0x7f020019;
        public static final int btn_phone_style=0x7f02001a;
        public static final int btn_press_high=0x7f02001b;
        public static final int btn_press_low=0x7f02001c;
        public static final int btn_press_mid=0x7f02001d;
        public static final int btn_soon_style=0x7f02001e;
        public static final int btn_style_alert_dialog_background=0x7f02001f;
        public static final int btn_style_alert_dialog_button=0x7f020020;
        public static final int btn_style_alert_dialog_button_normal=0x7f020021;
        public static final int btn_style_alert_dialog_button_pressed=0x7f020022;
        public static final int btn_style_alert_dialog_cancel=0x7f020023;
        public static final int btn_style_alert_dialog_cancel_normal=0x7f020024;
        public static final int btn_style_alert_dialog_special=0x7f020025;
        public static final int btn_style_alert_dialog_special_normal=0x7f020026;
        public static final int btn_style_alert_dialog_special_pressed=0x7f020027;
        /** 扫码 线 图
         */
        public static final int capture=0x7f020028;
        public static final int check_false=0x7f020029;
        public static final int check_true=0x7f02002a;
        public static final int chezhu_info=0x7f02002b;
        public static final int cjb_pay=0x7f02002c;
        public static final int dot_blur=0x7f02002d;
        public static final int dot_focus=0x7f02002e;
        public static final int footviewbg=0x7f02002f;
        public static final int hongbao=0x7f020030;
        public static final int ic__back=0x7f020031;
        public static final int ic_airport_button=0x7f020032;
        public static final int ic_arrow=0x7f020033;
        public static final int ic_back=0x7f020034;
        public static final int ic_background=0x7f020035;
        public static final int ic_btn_bg=0x7f020036;
        public static final int ic_btn_login=0x7f020037;
        public static final int ic_calendar=0x7f020038;
        public static final int ic_car=0x7f020039;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f02003a;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed1=0x7f02003b;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed2=0x7f02003c;
        public static final int ic_down_arrow=0x7f02003d;
        public static final int ic_empty=0x7f02003e;
        public static final int ic_error=0x7f02003f;
        public static final int ic_gray_wavy_lines=0x7f020040;
        public static final int ic_launcher=0x7f020041;
        public static final int ic_logo=0x7f020042;
        public static final int ic_map=0x7f020043;
        public static final int ic_money=0x7f020044;
        public static final int ic_ok=0x7f020045;
        public static final int ic_outside_car=0x7f020046;
        public static final int ic_par_button=0x7f020047;
        public static final int ic_pay_treasure=0x7f020048;
        public static final int ic_people=0x7f020049;
        public static final int ic_phone=0x7f02004a;
        public static final int ic_phone_normal=0x7f02004b;
        public static final int ic_phone_press=0x7f02004c;
        public static final int ic_positioning=0x7f02004d;
        public static final int ic_pulse_rate_table=0x7f02004e;
        public static final int ic_qr_generation=0x7f02004f;
        public static final int ic_share_music_thumb=0x7f020050;
        public static final int ic_share_video_thumb=0x7f020051;
        public static final int ic_share_voice_thumb=0x7f020052;
        public static final int ic_sina_logo=0x7f020053;
        public static final int ic_sina_weibo_login=0x7f020054;
        public static final int ic_speed=0x7f020055;
        public static final int ic_speed_button=0x7f020056;
        public static final int ic_stub=0x7f020057;
        public static final int ic_t_button=0x7f020058;
        public static final int ic_the_key_background=0x7f020059;
        public static final int ic_time=0x7f02005a;
        public static final int ic_time_white=0x7f02005b;
        public static final int ic_up_arrow=0x7f02005c;
        public static final int ic_wavy_lines=0x7f02005d;
        public static final int ic_wechat_pay=0x7f02005e;
        public static final int ic_yel_dots=0x7f02005f;
        public static final int ic_yll_wavy_lines=0x7f020060;
        public static final int icon_car=0x7f020061;
        public static final int icon_car_little=0x7f020062;
        public static final int icon_car_user=0x7f020063;
        public static final int icon_clear=0x7f020064;
        public static final int icon_getphon_normale=0x7f020065;
        public static final int icon_getphone=0x7f020066;
        public static final int icon_getphone_press=0x7f020067;
        public static final int icon_location=0x7f020068;
        public static final int icon_main_menu=0x7f020069;
        public static final int icon_time1=0x7f02006a;
        public static final int icon_time_green=0x7f02006b;
        public static final int icon_time_red=0x7f02006c;
        public static final int iv_my_month=0x7f02006d;
        public static final int key_big=0x7f02006e;
        public static final int key_small=0x7f02006f;
        public static final int linearlayout=0x7f020070;
        public static final int loading=0x7f020071;
        public static final int logo_qq=0x7f020072;
        public static final int logo_qzone=0x7f020073;
        public static final int logo_shortmessage=0x7f020074;
        public static final int logo_sinaweibo=0x7f020075;
        public static final int logo_tencentweibo=0x7f020076;
        public static final int logo_wechat=0x7f020077;
        public static final int logo_wechatmoments=0x7f020078;
        public static final int navbar=0x7f020079;
        public static final int pick_car=0x7f02007a;
        public static final int plus_photo=0x7f02007b;
        /** 扫面动画
         */
        public static final int progressbar=0x7f02007c;
        public static final int scan_line=0x7f02007d;
        /** 扫面遮暗背景
         */
        public static final int scan_mask=0x7f02007e;
        public static final int shape_dialog=0x7f02007f;
        public static final int share_btn=0x7f020080;
        public static final int share_button_normal=0x7f020081;
        public static final int share_button_selected=0x7f020082;
        public static final int simple_notification_icon=0x7f020083;
        public static final int soon=0x7f020084;
        public static final int soon_normal=0x7f020085;
        public static final int soon_press=0x7f020086;
        public static final int stoke_line=0x7f020087;
        public static final int sure_appoint_normal=0x7f020088;
        public static final int sure_appoint_press=0x7f020089;
        public static final int task_select_bg=0x7f02008a;
        /** 任务选择按钮
         */
        public static final int task_selector_style=0x7f02008b;
        public static final int tmp_map=0x7f02008c;
        public static final int welcome_01=0x7f02008d;
        public static final int welcome_02=0x7f02008e;
        public static final int welcome_03=0x7f02008f;
        public static final int welcome_04=0x7f020090;
        /** 默认下拉箭头
         */
        public static final int xlistview_arrow=0x7f020091;
        public static final int xx=0x7f020092;
    }
    public static final class id {
        public static final int EndDateTime=0x7f090087;
        public static final int action_settings=0x7f0900f9;
        public static final int ad_rl=0x7f0900a7;
        public static final int ad_view=0x7f090044;
        public static final int adv_pager=0x7f0900a8;
        public static final int auto_focus=0x7f090000;
        public static final int bocheyuan_login=0x7f09000c;
        public static final int bpush_download_icon=0x7f0900af;
        public static final int bpush_download_progress=0x7f0900b3;
        public static final int bpush_media_list_from_text=0x7f0900b9;
        public static final int bpush_media_list_img=0x7f0900b7;
        public static final int bpush_media_list_return_btn=0x7f0900b4;
        public static final int bpush_media_list_time_text=0x7f0900ba;
        public static final int bpush_media_list_title=0x7f0900b8;
        public static final int bpush_media_none_layout=0x7f0900b5;
        public static final int bpush_progress_percent=0x7f0900b0;
        public static final int bpush_progress_text=0x7f0900b2;
        public static final int bpush_progress_title=0x7f0900b1;
        public static final int bpush_type_listview=0x7f0900b6;
        public static final int btn_basketskeyonclick=0x7f090078;
        public static final int btn_cancel=0x7f0900dc;
        public static final int btn_coupon_share=0x7f0900c0;
        public static final int btn_evl_high=0x7f090032;
        public static final int btn_evl_low=0x7f090034;
        public static final int btn_evl_midel=0x7f090033;
        public static final int btn_getcode_id=0x7f09003c;
        public static final int btn_login=0x7f09003e;
        public static final int btn_login_type=0x7f090028;
        public static final int btn_pay_sure=0x7f090098;
        public static final int btn_pick_photo=0x7f0900db;
        public static final int btn_take_photo=0x7f0900da;
        public static final int btn_uploadcarpictures=0x7f0900ae;
        public static final int button_boche_jiaoche=0x7f090047;
        public static final int cb_weixin=0x7f090097;
        public static final int cb_zhifubao=0x7f090096;
        public static final int cc=0x7f090041;
        public static final int decode=0x7f090001;
        public static final int decode_failed=0x7f090002;
        public static final int decode_succeeded=0x7f090003;
        public static final int dialog_layout=0x7f0900d9;
        public static final int dotLayout=0x7f0900e1;
        public static final int encode_failed=0x7f090004;
        public static final int encode_succeeded=0x7f090005;
        public static final int et_comebackDate=0x7f090086;
        public static final int et_flight_in=0x7f090024;
        public static final int et_flight_in_date=0x7f090026;
        public static final int et_flight_out=0x7f090020;
        public static final int et_flight_out_date=0x7f090022;
        public static final int et_input_name=0x7f09004a;
        public static final int et_key00=0x7f090074;
        public static final int et_key01=0x7f090075;
        public static final int et_key02=0x7f090076;
        public static final int et_pwd_id=0x7f09003d;
        public static final int et_scheduledFlight=0x7f090085;
        public static final int et_stopImage_waiguan=0x7f09009c;
        public static final int et_stopImage_yibiaopan=0x7f09009e;
        public static final int et_tel_id=0x7f09003b;
        public static final int id_menu=0x7f09001e;
        public static final int imageView1=0x7f0900c1;
        public static final int imageView_boche_touxiang=0x7f090048;
        public static final int item_checked_btn=0x7f0900eb;
        public static final int item_share_desc_view=0x7f0900ee;
        public static final int item_share_title_view=0x7f0900ed;
        public static final int item_share_url_view=0x7f0900ef;
        public static final int item_thumb_image_btn=0x7f0900ec;
        public static final int item_title_view=0x7f0900ea;
        public static final int iv_ReceiveImg0=0x7f090063;
        public static final int iv_ReceiveImg3=0x7f090064;
        public static final int iv_StopImg1=0x7f090061;
        public static final int iv_StopImg2=0x7f090062;
        public static final int iv_bocheyuanPic=0x7f090014;
        public static final int iv_headPic=0x7f090035;
        public static final int iv_qr_image=0x7f090079;
        public static final int iv_stopafter1=0x7f0900ac;
        public static final int iv_stopafter2=0x7f0900ad;
        public static final int iv_stopbefor1=0x7f0900aa;
        public static final int iv_stopbefor2=0x7f0900ab;
        public static final int iv_taskType2=0x7f0900d0;
        public static final int iv_taskType3=0x7f0900ca;
        public static final int iv_taskType4=0x7f0900cd;
        public static final int iv_tasktype1=0x7f0900c7;
        public static final int launch_product_query=0x7f090006;
        public static final int layout1=0x7f0900cf;
        public static final int layout_a=0x7f0900c9;
        public static final int layout_b=0x7f0900cc;
        public static final int layout_bar=0x7f0900a2;
        public static final int layout_bar2=0x7f0900a3;
        public static final int layout_bar3=0x7f0900a4;
        public static final int layout_coupon=0x7f0900be;
        public static final int layout_gone=0x7f0900d2;
        public static final int linearLayout=0x7f0900a6;
        public static final int list_item_textview=0x7f0900e4;
        public static final int ll_duihuan=0x7f09004e;
        public static final int ll_fullScreen=0x7f090011;
        public static final int ll_fullScreen_ev=0x7f090051;
        public static final int ll_hava_arr=0x7f09001d;
        public static final int ll_have_parker=0x7f090013;
        public static final int ll_im_01=0x7f09009b;
        public static final int ll_im_02=0x7f09009d;
        public static final int ll_jieche_time=0x7f0900d5;
        public static final int ll_no_parker=0x7f090012;
        public static final int ll_show=0x7f090040;
        public static final int ll_telnum=0x7f090017;
        public static final int localmsg=0x7f090029;
        public static final int logo_b=0x7f0900e9;
        public static final int lv_my_order=0x7f09004f;
        public static final int main_images=0x7f090043;
        public static final int main_images_1=0x7f090045;
        public static final int map=0x7f090046;
        public static final int mv_stop_location=0x7f090099;
        public static final int notification_icon=0x7f0900e5;
        public static final int notification_text=0x7f0900e7;
        public static final int notification_time=0x7f0900e8;
        public static final int notification_title=0x7f0900e6;
        public static final int pic_two=0x7f090055;
        public static final int pic_two_pp=0x7f090060;
        public static final int preview_view=0x7f09007a;
        public static final int quit=0x7f090007;
        public static final int rb_man=0x7f09004c;
        public static final int rb_woman=0x7f09004d;
        public static final int restart_preview=0x7f090008;
        public static final int return_scan_result=0x7f090009;
        public static final int rg_sex=0x7f09004b;
        public static final int rl_top=0x7f09000e;
        public static final int sdk2_pwd_edit_simple=0x7f090077;
        public static final int search_book_contents_failed=0x7f09000a;
        public static final int search_book_contents_succeeded=0x7f09000b;
        public static final int share_imageview=0x7f09007e;
        public static final int share_music_view=0x7f090081;
        public static final int share_text_checkbox=0x7f09007d;
        public static final int share_title=0x7f09007c;
        public static final int share_to_btn=0x7f090084;
        public static final int share_video_view=0x7f090082;
        public static final int share_voice_view=0x7f090083;
        public static final int share_webpage_view=0x7f090080;
        public static final int shared_image_checkbox=0x7f09007f;
        public static final int textView_boche_xingming=0x7f090049;
        public static final int tv=0x7f09006c;
        public static final int tv1=0x7f09006d;
        public static final int tv2=0x7f09006e;
        public static final int tv3=0x7f09006f;
        public static final int tv4=0x7f090070;
        public static final int tvLoad=0x7f0900bb;
        public static final int tv_boche_name=0x7f090016;
        public static final int tv_boche_name1=0x7f090067;
        public static final int tv_boche_name2=0x7f09005e;
        public static final int tv_bocheyuan=0x7f090015;
        public static final int tv_building=0x7f090071;
        public static final int tv_button_name=0x7f090010;
        public static final int tv_call_no=0x7f090019;
        public static final int tv_carCode_1=0x7f09008b;
        public static final int tv_carCode_2=0x7f09008c;
        public static final int tv_carCode_3=0x7f09008d;
        public static final int tv_carCode_4=0x7f09008e;
        public static final int tv_clear1=0x7f090021;
        public static final int tv_clear2=0x7f090025;
        public static final int tv_code_four=0x7f090030;
        public static final int tv_code_one=0x7f09002d;
        public static final int tv_code_three=0x7f09002f;
        public static final int tv_code_two=0x7f09002e;
        public static final int tv_coupon_id=0x7f0900bc;
        public static final int tv_coupon_state=0x7f090050;
        public static final int tv_customer_call=0x7f09008a;
        public static final int tv_customer_name=0x7f090089;
        public static final int tv_cz_info=0x7f09002a;
        public static final int tv_data=0x7f0900bd;
        public static final int tv_detailTime1=0x7f0900cb;
        public static final int tv_detailname1=0x7f0900d3;
        public static final int tv_detailname2=0x7f0900d6;
        public static final int tv_detailname3=0x7f0900d8;
        public static final int tv_detailtime1=0x7f0900d4;
        public static final int tv_detailtime2=0x7f0900d7;
        public static final int tv_empName0=0x7f09006b;
        public static final int tv_empName1=0x7f090068;
        public static final int tv_empName2=0x7f09005f;
        public static final int tv_empName3=0x7f09005b;
        public static final int tv_errorMsg=0x7f09001f;
        public static final int tv_finishTime0=0x7f09006a;
        public static final int tv_finishTime1=0x7f090066;
        public static final int tv_finishTime2=0x7f09005d;
        public static final int tv_finishTime3=0x7f090059;
        public static final int tv_finshMsg=0x7f090036;
        public static final int tv_flightNo=0x7f09001a;
        public static final int tv_friend_share=0x7f0900de;
        public static final int tv_gengduo=0x7f090042;
        public static final int tv_getBackTimer=0x7f090090;
        public static final int tv_hejifeiyong=0x7f090095;
        public static final int tv_hejifeiyong1=0x7f090094;
        public static final int tv_jhdd_time=0x7f090088;
        public static final int tv_jhqf_time=0x7f090023;
        public static final int tv_key_id=0x7f090031;
        public static final int tv_limitParkrice=0x7f0900bf;
        public static final int tv_order_id=0x7f0900c2;
        public static final int tv_outTime=0x7f0900a0;
        public static final int tv_out_check=0x7f0900a1;
        public static final int tv_owerPhoneNumber=0x7f0900c6;
        public static final int tv_park_name=0x7f090073;
        public static final int tv_park_time=0x7f090072;
        public static final int tv_parker_name=0x7f0900ce;
        public static final int tv_parkingTime=0x7f09001c;
        public static final int tv_parkingTimez=0x7f09008f;
        public static final int tv_parking_site=0x7f09001b;
        public static final int tv_parkingname=0x7f090037;
        public static final int tv_price=0x7f090092;
        public static final int tv_returnFlightCode=0x7f09009f;
        public static final int tv_sevices=0x7f09003f;
        public static final int tv_startTime=0x7f09009a;
        public static final int tv_stopTimer=0x7f090091;
        public static final int tv_stop_timer=0x7f0900c3;
        public static final int tv_successbuilding=0x7f090038;
        public static final int tv_successtime=0x7f090039;
        public static final int tv_taskType=0x7f0900c5;
        public static final int tv_taskType0=0x7f090069;
        public static final int tv_taskType1=0x7f090065;
        public static final int tv_taskType2=0x7f09005c;
        public static final int tv_taskType3=0x7f090058;
        public static final int tv_taskstate=0x7f0900d1;
        public static final int tv_taskstatus=0x7f0900c4;
        public static final int tv_tasktype1=0x7f0900c8;
        public static final int tv_tel_pre=0x7f090018;
        public static final int tv_terminal=0x7f09002b;
        public static final int tv_time_pick=0x7f09002c;
        public static final int tv_title_text=0x7f09000f;
        public static final int tv_tmp_text=0x7f09003a;
        public static final int tv_user_tell=0x7f090027;
        public static final int tv_weixin_share=0x7f0900dd;
        public static final int tv_xlweibo_share=0x7f0900df;
        public static final int tv_youhuidikou=0x7f090093;
        public static final int v_dot1=0x7f0900e2;
        public static final int v_dot2=0x7f0900e3;
        public static final int viewGroup=0x7f0900a9;
        public static final int viewPager=0x7f0900e0;
        public static final int view_0=0x7f090057;
        public static final int view_1=0x7f090054;
        public static final int viewfinder_view=0x7f09007b;
        public static final int wancheng04=0x7f09005a;
        public static final int webview=0x7f09000d;
        public static final int webviews=0x7f0900a5;
        public static final int xlistview_footer_content=0x7f0900f0;
        public static final int xlistview_footer_hint_textview=0x7f0900f2;
        public static final int xlistview_footer_progressbar=0x7f0900f1;
        public static final int xlistview_header_arrow=0x7f0900f7;
        public static final int xlistview_header_content=0x7f0900f3;
        public static final int xlistview_header_hint_textview=0x7f0900f5;
        public static final int xlistview_header_progressbar=0x7f0900f8;
        public static final int xlistview_header_text=0x7f0900f4;
        public static final int xlistview_header_time=0x7f0900f6;
        public static final int yellow_1=0x7f090056;
        public static final int yellow_2=0x7f090053;
        public static final int yellow_3=0x7f090052;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f030000;
        public static final int activity_ad=0x7f030001;
        public static final int activity_agreement=0x7f030002;
        public static final int activity_app_success=0x7f030003;
        public static final int activity_appment_meun=0x7f030004;
        public static final int activity_appointment=0x7f030005;
        public static final int activity_attendant_menu=0x7f030006;
        public static final int activity_car_page=0x7f030007;
        public static final int activity_car_page1=0x7f030008;
        public static final int activity_car_page_meun=0x7f030009;
        public static final int activity_evaluation=0x7f03000a;
        public static final int activity_evaluation_menu=0x7f03000b;
        public static final int activity_exchange=0x7f03000c;
        public static final int activity_for_successful=0x7f03000d;
        public static final int activity_half_meun=0x7f03000e;
        public static final int activity_longin=0x7f03000f;
        public static final int activity_main=0x7f030010;
        public static final int activity_main_paring=0x7f030011;
        public static final int activity_map_half=0x7f030012;
        public static final int activity_mine_info=0x7f030013;
        public static final int activity_my_coupon=0x7f030014;
        public static final int activity_my_menu=0x7f030015;
        public static final int activity_my_month=0x7f030016;
        public static final int activity_my_order=0x7f030017;
        public static final int activity_orderdetails=0x7f030018;
        public static final int activity_par_att_take_car=0x7f030019;
        public static final int activity_par_main=0x7f03001a;
        public static final int activity_par_main_menu=0x7f03001b;
        public static final int activity_par_the_car=0x7f03001c;
        public static final int activity_qr_ge=0x7f03001d;
        public static final int activity_scan_qr=0x7f03001e;
        public static final int activity_select_share=0x7f03001f;
        public static final int activity_service_guide=0x7f030020;
        public static final int activity_share=0x7f030021;
        public static final int activity_sina_share=0x7f030022;
        public static final int activity_stop_sucess_menu=0x7f030023;
        public static final int activity_stopcar_meun=0x7f030024;
        public static final int activity_take_car_appointment=0x7f030025;
        public static final int activity_take_car_meun=0x7f030026;
        public static final int activity_take_car_meun1=0x7f030027;
        public static final int activity_take_car_pay=0x7f030028;
        public static final int activity_take_car_pay_now=0x7f030029;
        public static final int activity_take_car_stop_location=0x7f03002a;
        public static final int activity_take_car_stop_success=0x7f03002b;
        public static final int activity_take_pay_meun=0x7f03002c;
        public static final int activity_task_complete=0x7f03002d;
        public static final int activity_task_is_single=0x7f03002e;
        public static final int activity_wel=0x7f03002f;
        public static final int activity_welcome=0x7f030030;
        public static final int activity_wxentry=0x7f030031;
        public static final int ad_cycle_view=0x7f030032;
        public static final int avctivity_pick_suc=0x7f030033;
        public static final int bpush_download_progress=0x7f030034;
        public static final int bpush_media_list=0x7f030035;
        public static final int bpush_media_list_item=0x7f030036;
        public static final int dialog_layout=0x7f030037;
        public static final int item_my_coupon=0x7f030038;
        public static final int item_my_month=0x7f030039;
        public static final int item_my_order=0x7f03003a;
        public static final int item_parking_order=0x7f03003b;
        public static final int item_parking_order2=0x7f03003c;
        public static final int layout_select_pic=0x7f03003d;
        public static final int layout_select_share=0x7f03003e;
        public static final int layout_slideshow=0x7f03003f;
        public static final int list_item=0x7f030040;
        public static final int notification_custom_builder=0x7f030041;
        public static final int pay_result=0x7f030042;
        public static final int popup=0x7f030043;
        public static final int rl_top=0x7f030044;
        public static final int rl_top_hide=0x7f030045;
        public static final int rl_top_home=0x7f030046;
        public static final int rl_top_mueu=0x7f030047;
        public static final int share_item_template=0x7f030048;
        public static final int xlistview_footer=0x7f030049;
        public static final int xlistview_header=0x7f03004a;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int about_us=0x7f0a0000;
        public static final int action_settings=0x7f0a0001;
        public static final int agreement=0x7f0a0002;
        public static final int agreement_content=0x7f0a0003;
        public static final int app_name=0x7f0a0004;
        public static final int app_success=0x7f0a0005;
        public static final int app_tip=0x7f0a0006;
        public static final int appoint_sucess=0x7f0a0007;
        public static final int ask_msg_01=0x7f0a0008;
        public static final int bocheyuan_login=0x7f0a0009;
        public static final int cancel=0x7f0a000a;
        public static final int cancel_appoint=0x7f0a000b;
        public static final int cancel_reason_00=0x7f0a000c;
        public static final int cancel_reason_01=0x7f0a000d;
        public static final int cancel_reason_02=0x7f0a000e;
        public static final int cancel_reason_03=0x7f0a000f;
        public static final int cancel_text=0x7f0a0010;
        public static final int canceling=0x7f0a0011;
        public static final int cancleLogin=0x7f0a0012;
        public static final int cancleMsg=0x7f0a0013;
        public static final int cancleMsg_01=0x7f0a0014;
        public static final int cancleMsg_02=0x7f0a0015;
        public static final int cancleMsg_03=0x7f0a0016;
        public static final int car_location=0x7f0a0017;
        public static final int code_test=0x7f0a0018;
        public static final int com_sina_weibo_sdk_login=0x7f0a0019;
        public static final int com_sina_weibo_sdk_login_with_weibo_account=0x7f0a001a;
        public static final int com_sina_weibo_sdk_logout=0x7f0a001b;
        public static final int confirm=0x7f0a001c;
        public static final int decide_appoint_car=0x7f0a001d;
        public static final int error_msg_00=0x7f0a001e;
        public static final int error_msg_01=0x7f0a001f;
        public static final int error_msg_02=0x7f0a0020;
        public static final int error_msg_03=0x7f0a0021;
        public static final int error_msg_04=0x7f0a0022;
        public static final int error_msg_05=0x7f0a0023;
        public static final int error_msg_06=0x7f0a0024;
        public static final int error_msg_07=0x7f0a0025;
        public static final int error_msg_08=0x7f0a0026;
        public static final int error_msg_09=0x7f0a0027;
        public static final int error_msg_10=0x7f0a0028;
        public static final int error_msg_11=0x7f0a0029;
        public static final int error_msg_12=0x7f0a002a;
        public static final int error_msg_13=0x7f0a002b;
        public static final int error_msg_14=0x7f0a002c;
        public static final int evaluation=0x7f0a002d;
        public static final int evl_title_one=0x7f0a002e;
        public static final int evl_title_two=0x7f0a002f;
        public static final int exchange=0x7f0a0030;
        public static final int fight_out_msg=0x7f0a0031;
        public static final int fight_out_msg_00=0x7f0a0032;
        public static final int fight_out_msg_01=0x7f0a0033;
        public static final int fight_out_msg_02=0x7f0a0034;
        public static final int fight_out_msg_03=0x7f0a0035;
        public static final int fight_out_msg_04=0x7f0a0036;
        public static final int fight_out_msg_05=0x7f0a0037;
        public static final int flightInMsg=0x7f0a0038;
        public static final int for_successful=0x7f0a0039;
        public static final int friendhome=0x7f0a003a;
        public static final int get_access_token_fail=0x7f0a003b;
        public static final int get_access_token_succ=0x7f0a003c;
        public static final int get_prepayid_fail=0x7f0a003d;
        public static final int get_prepayid_succ=0x7f0a003e;
        public static final int getting_access_token=0x7f0a003f;
        public static final int getting_prepayid=0x7f0a0040;
        public static final int gobackcancel=0x7f0a0041;
        public static final int goto_home_message=0x7f0a0042;
        public static final int goto_hot_topic=0x7f0a0043;
        public static final int goto_hot_weibo=0x7f0a0044;
        public static final int goto_profile=0x7f0a0045;
        public static final int goto_send_weibo=0x7f0a0046;
        public static final int gotoconfirm=0x7f0a0047;
        public static final int have_arrived=0x7f0a0048;
        public static final int hello_world=0x7f0a0049;
        public static final int hight_evl=0x7f0a004a;
        public static final int infoMsg=0x7f0a004b;
        public static final int jiaoche=0x7f0a004c;
        public static final int key_remand=0x7f0a004d;
        public static final int loading=0x7f0a004e;
        public static final int loading1=0x7f0a004f;
        public static final int local_city=0x7f0a0050;
        public static final int location=0x7f0a0051;
        public static final int login_agreement=0x7f0a0052;
        public static final int longin=0x7f0a0053;
        public static final int low_evl=0x7f0a0054;
        public static final int low_yijian=0x7f0a0055;
        public static final int main_paring=0x7f0a0056;
        public static final int midl_evl=0x7f0a0057;
        public static final int mine_info=0x7f0a0058;
        public static final int my_coupon=0x7f0a0059;
        public static final int my_month=0x7f0a005a;
        public static final int my_order=0x7f0a005b;
        public static final int noLogin=0x7f0a005c;
        public static final int no_instal_weinxinl=0x7f0a005d;
        public static final int not_netConnect=0x7f0a005e;
        public static final int onClickLogin=0x7f0a005f;
        public static final int one_key_car=0x7f0a0060;
        public static final int orderdetails=0x7f0a0061;
        public static final int outtime=0x7f0a0062;
        public static final int owner_login=0x7f0a0063;
        public static final int parking_lable=0x7f0a0064;
        public static final int parking_login=0x7f0a0065;
        public static final int parking_order=0x7f0a0066;
        public static final int pay=0x7f0a0067;
        public static final int pay_atonce=0x7f0a0068;
        public static final int pay_result_callback_msg=0x7f0a0069;
        public static final int pick_car=0x7f0a006a;
        public static final int pick_remand1=0x7f0a006b;
        public static final int pick_remand2=0x7f0a006c;
        public static final int pick_remand3=0x7f0a006d;
        public static final int qr_code=0x7f0a006e;
        public static final int remand_boche_one=0x7f0a006f;
        public static final int remand_boche_three=0x7f0a0070;
        public static final int remand_boche_two=0x7f0a0071;
        public static final int return_flight_number=0x7f0a0072;
        public static final int scan_text=0x7f0a0073;
        public static final int send_img_file_not_exist=0x7f0a0074;
        public static final int sending_request=0x7f0a0075;
        public static final int service_guide=0x7f0a0076;
        public static final int share=0x7f0a0077;
        public static final int sina=0x7f0a0078;
        public static final int submiting=0x7f0a0079;
        public static final int sure_appoint=0x7f0a007a;
        public static final int sure_save_key=0x7f0a007b;
        public static final int take_car=0x7f0a007c;
        public static final int take_the_car=0x7f0a007d;
        public static final int title_activity_car_page=0x7f0a007e;
        public static final int title_activity_code_text=0x7f0a007f;
        public static final int title_activity_evaluation=0x7f0a0080;
        public static final int title_activity_qr_ge=0x7f0a0081;
        public static final int title_activity_select_share=0x7f0a0082;
        public static final int title_activity_wxentry=0x7f0a0083;
        public static final int tran_imag=0x7f0a0084;
        public static final int weibosdk_demo_access_token_is_empty=0x7f0a0085;
        public static final int weibosdk_demo_app_url=0x7f0a0086;
        public static final int weibosdk_demo_cancel_download_weibo=0x7f0a0087;
        public static final int weibosdk_demo_code_text_hint=0x7f0a0088;
        public static final int weibosdk_demo_feature_game_page=0x7f0a0089;
        public static final int weibosdk_demo_feature_login_logout=0x7f0a008a;
        public static final int weibosdk_demo_feature_nick_name_login=0x7f0a008b;
        public static final int weibosdk_demo_feature_oauth=0x7f0a008c;
        public static final int weibosdk_demo_feature_open_api=0x7f0a008d;
        public static final int weibosdk_demo_feature_open_device_id=0x7f0a008e;
        public static final int weibosdk_demo_feature_pay=0x7f0a008f;
        public static final int weibosdk_demo_feature_scheme_page=0x7f0a0090;
        public static final int weibosdk_demo_feature_share=0x7f0a0091;
        public static final int weibosdk_demo_game_achievement_add=0x7f0a0092;
        public static final int weibosdk_demo_game_achievement_update=0x7f0a0093;
        public static final int weibosdk_demo_game_invatation_friend_list=0x7f0a0094;
        public static final int weibosdk_demo_game_invatation_one_friend=0x7f0a0095;
        public static final int weibosdk_demo_game_read_achievement_user_gain=0x7f0a0096;
        public static final int weibosdk_demo_game_read_player_friend_score=0x7f0a0097;
        public static final int weibosdk_demo_game_read_player_score=0x7f0a0098;
        public static final int weibosdk_demo_game_relation_add=0x7f0a0099;
        public static final int weibosdk_demo_game_relation_update=0x7f0a009a;
        public static final int weibosdk_demo_game_result_msg=0x7f0a009b;
        public static final int weibosdk_demo_game_score_add=0x7f0a009c;
        public static final int weibosdk_demo_has_installed_weibo=0x7f0a009d;
        public static final int weibosdk_demo_has_not_installed_weibo=0x7f0a009e;
        public static final int weibosdk_demo_is_installed_weibo=0x7f0a009f;
        public static final int weibosdk_demo_is_support_sdk=0x7f0a00a0;
        public static final int weibosdk_demo_launch_mblog_detail=0x7f0a00a1;
        public static final int weibosdk_demo_launch_near_photo_list=0x7f0a00a2;
        public static final int weibosdk_demo_launch_nearby_people=0x7f0a00a3;
        public static final int weibosdk_demo_launch_nearby_weibo=0x7f0a00a4;
        public static final int weibosdk_demo_launch_page_detail_info=0x7f0a00a5;
        public static final int weibosdk_demo_launch_page_info=0x7f0a00a6;
        public static final int weibosdk_demo_launch_page_photo_list=0x7f0a00a7;
        public static final int weibosdk_demo_launch_page_product_list=0x7f0a00a8;
        public static final int weibosdk_demo_launch_page_user_list=0x7f0a00a9;
        public static final int weibosdk_demo_launch_page_weibo_list=0x7f0a00aa;
        public static final int weibosdk_demo_launch_poi_page=0x7f0a00ab;
        public static final int weibosdk_demo_launch_poi_photo_list=0x7f0a00ac;
        public static final int weibosdk_demo_launch_post_weibo=0x7f0a00ad;
        public static final int weibosdk_demo_launch_qrcode=0x7f0a00ae;
        public static final int weibosdk_demo_launch_user_info=0x7f0a00af;
        public static final int weibosdk_demo_launch_user_trends=0x7f0a00b0;
        public static final int weibosdk_demo_launch_weibo_browser=0x7f0a00b1;
        public static final int weibosdk_demo_launch_weibo_map=0x7f0a00b2;
        public static final int weibosdk_demo_login_hint=0x7f0a00b3;
        public static final int weibosdk_demo_login_with_text_hint=0x7f0a00b4;
        public static final int weibosdk_demo_logout=0x7f0a00b5;
        public static final int weibosdk_demo_logout_failed=0x7f0a00b6;
        public static final int weibosdk_demo_logout_failed_1=0x7f0a00b7;
        public static final int weibosdk_demo_logout_hint=0x7f0a00b8;
        public static final int weibosdk_demo_logout_success=0x7f0a00b9;
        public static final int weibosdk_demo_not_support_api_hint=0x7f0a00ba;
        public static final int weibosdk_demo_obtain_client_abstract_info_hint=0x7f0a00bb;
        public static final int weibosdk_demo_obtain_token_hint=0x7f0a00bc;
        public static final int weibosdk_demo_obtain_token_logout=0x7f0a00bd;
        public static final int weibosdk_demo_obtain_token_via_code=0x7f0a00be;
        public static final int weibosdk_demo_obtain_token_via_code_hint=0x7f0a00bf;
        public static final int weibosdk_demo_obtain_token_via_mobile=0x7f0a00c0;
        public static final int weibosdk_demo_obtain_token_via_quick_sso=0x7f0a00c1;
        public static final int weibosdk_demo_obtain_token_via_signature=0x7f0a00c2;
        public static final int weibosdk_demo_obtain_token_via_sso=0x7f0a00c3;
        public static final int weibosdk_demo_obtain_token_via_sso_all_in_one=0x7f0a00c4;
        public static final int weibosdk_demo_obtain_token_via_sso_hint=0x7f0a00c5;
        public static final int weibosdk_demo_obtain_token_via_web=0x7f0a00c6;
        public static final int weibosdk_demo_openapi_invite=0x7f0a00c7;
        public static final int weibosdk_demo_openapi_invite_failed=0x7f0a00c8;
        public static final int weibosdk_demo_openapi_invite_success=0x7f0a00c9;
        public static final int weibosdk_demo_openapi_invite_uid_hint=0x7f0a00ca;
        public static final int weibosdk_demo_openapi_revoke_auth_failed=0x7f0a00cb;
        public static final int weibosdk_demo_openapi_revoke_auth_success=0x7f0a00cc;
        public static final int weibosdk_demo_register_app_to_weibo=0x7f0a00cd;
        public static final int weibosdk_demo_register_app_to_weibo_hint=0x7f0a00ce;
        public static final int weibosdk_demo_share_default_text=0x7f0a00cf;
        public static final int weibosdk_demo_share_from_weibo_title=0x7f0a00d0;
        public static final int weibosdk_demo_share_image_title=0x7f0a00d1;
        public static final int weibosdk_demo_share_music_demo=0x7f0a00d2;
        public static final int weibosdk_demo_share_music_desc=0x7f0a00d3;
        public static final int weibosdk_demo_share_music_template=0x7f0a00d4;
        public static final int weibosdk_demo_share_music_title=0x7f0a00d5;
        public static final int weibosdk_demo_share_text_template=0x7f0a00d6;
        public static final int weibosdk_demo_share_text_title=0x7f0a00d7;
        public static final int weibosdk_demo_share_to=0x7f0a00d8;
        public static final int weibosdk_demo_share_to_weibo=0x7f0a00d9;
        public static final int weibosdk_demo_share_to_weibo_all_in_one=0x7f0a00da;
        public static final int weibosdk_demo_share_to_weibo_title=0x7f0a00db;
        public static final int weibosdk_demo_share_to_weibo_title_all_in_one=0x7f0a00dc;
        public static final int weibosdk_demo_share_video_demo=0x7f0a00dd;
        public static final int weibosdk_demo_share_video_desc=0x7f0a00de;
        public static final int weibosdk_demo_share_video_template=0x7f0a00df;
        public static final int weibosdk_demo_share_video_title=0x7f0a00e0;
        public static final int weibosdk_demo_share_voice_demo=0x7f0a00e1;
        public static final int weibosdk_demo_share_voice_desc=0x7f0a00e2;
        public static final int weibosdk_demo_share_voice_template=0x7f0a00e3;
        public static final int weibosdk_demo_share_voice_title=0x7f0a00e4;
        public static final int weibosdk_demo_share_webpage_demo=0x7f0a00e5;
        public static final int weibosdk_demo_share_webpage_desc=0x7f0a00e6;
        public static final int weibosdk_demo_share_webpage_template=0x7f0a00e7;
        public static final int weibosdk_demo_share_webpage_title=0x7f0a00e8;
        public static final int weibosdk_demo_social_component=0x7f0a00e9;
        public static final int weibosdk_demo_step_to_obtain_code=0x7f0a00ea;
        public static final int weibosdk_demo_step_to_obtain_token=0x7f0a00eb;
        public static final int weibosdk_demo_support_api_level=0x7f0a00ec;
        public static final int weibosdk_demo_support_api_level_hint=0x7f0a00ed;
        public static final int weibosdk_demo_support_weibo_pay=0x7f0a00ee;
        public static final int weibosdk_demo_test_music_url=0x7f0a00ef;
        public static final int weibosdk_demo_test_video_url=0x7f0a00f0;
        public static final int weibosdk_demo_test_voice_url=0x7f0a00f1;
        public static final int weibosdk_demo_test_webpage_url=0x7f0a00f2;
        public static final int weibosdk_demo_toast_auth_canceled=0x7f0a00f3;
        public static final int weibosdk_demo_toast_auth_failed=0x7f0a00f4;
        public static final int weibosdk_demo_toast_auth_success=0x7f0a00f5;
        public static final int weibosdk_demo_toast_obtain_code_failed=0x7f0a00f6;
        public static final int weibosdk_demo_toast_obtain_code_success=0x7f0a00f7;
        public static final int weibosdk_demo_toast_obtain_token_failed=0x7f0a00f8;
        public static final int weibosdk_demo_toast_obtain_token_success=0x7f0a00f9;
        public static final int weibosdk_demo_toast_register_app_to_weibo=0x7f0a00fa;
        public static final int weibosdk_demo_toast_share_canceled=0x7f0a00fb;
        public static final int weibosdk_demo_toast_share_failed=0x7f0a00fc;
        public static final int weibosdk_demo_toast_share_response_args_failed=0x7f0a00fd;
        public static final int weibosdk_demo_toast_share_response_args_success=0x7f0a00fe;
        public static final int weibosdk_demo_toast_share_success=0x7f0a00ff;
        public static final int weibosdk_demo_token_has_existed=0x7f0a0100;
        public static final int weibosdk_demo_token_info=0x7f0a0101;
        public static final int weibosdk_demo_token_text_hint=0x7f0a0102;
        public static final int weibosdk_demo_token_to_string_format=0x7f0a0103;
        public static final int weibosdk_demo_token_to_string_format_1=0x7f0a0104;
        public static final int weibosdk_demo_weibo_pay=0x7f0a0105;
        public static final int weibosdk_demo_weibo_pay_get_order=0x7f0a0106;
        public static final int weibosdk_demo_weibo_pay_get_order_uri=0x7f0a0107;
        public static final int weixin=0x7f0a0108;
        public static final int whetherLogin=0x7f0a0109;
        public static final int xlistview_footer_hint_normal=0x7f0a010a;
        public static final int xlistview_footer_hint_ready=0x7f0a010b;
        public static final int xlistview_header_hint_loading=0x7f0a010c;
        public static final int xlistview_header_hint_normal=0x7f0a010d;
        public static final int xlistview_header_hint_ready=0x7f0a010e;
        public static final int xlistview_header_last_time=0x7f0a010f;
    }
    public static final class style {
        /**

        Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
 API 11 theme customizations can go here.

        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
            backward-compatibility can go here.

        Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 14+ devices.
    
 API 14 theme customizations can go here.
         */
        public static final int AppBaseTheme=0x7f070000;
        /** popwindow弹窗
         */
        public static final int AnimBottom=0x7f070002;
        /** 透明 全屏显示
         */
        public static final int AppTheme=0x7f070003;
        public static final int DialogStyleBottom=0x7f070004;
        public static final int NavPage=0x7f070005;
        public static final int NoTitleBar=0x7f070006;
        /** 扫描识别超時窗口
         */
        public static final int dialog=0x7f070001;
        /** 二维码停车界面 图片渐变淡入淡出
         */
        public static final int smileYelle=0x7f070007;
    }
    public static final class styleable {
        /** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_rightPadding com.talravan.boche:rightPadding}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_rightPadding
         */
        public static final int[] SlidingMenu={
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.talravan.boche.R.attr#rightPadding}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>Attribute name:
          <code>rightPadding</code>
          <p>Base attribute id:
          <code>0x7f010000</code>
         */
        public static final int SlidingMenu_rightPadding=0;
    };
}
