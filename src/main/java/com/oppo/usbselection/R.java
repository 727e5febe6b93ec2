package com.oppo.usbselection;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int help_child_message_color = 2130968580;
        public static final int help_child_message_mac_url_color = 2130968581;
        public static final int help_group_title_color = 2130968579;
        public static final int usb_connectted_text_color = 2130968576;
        public static final int usb_transmit_text_color_highlight = 2130968577;
        public static final int usb_transmit_text_color_normal = 2130968578;
    }

    public static final class dimen {
        public static final int adb_icon_margin_left = 2131034112;
        public static final int adb_no_reminder_btn_width = 2131034115;
        public static final int adb_no_reminder_margin_right = 2131034114;
        public static final int adb_status_info_margin_left = 2131034113;
        public static final int adb_status_info_width = 2131034116;
        public static final int help_child_message_size = 2131034119;
        public static final int help_group_title_size = 2131034118;
        public static final int usb_select_info_margin_left = 2131034117;
    }

    public static final class drawable {
        public static final int divider_horizontal = 2130837504;
        public static final int file_transmit_normal = 2130837505;
        public static final int file_transmit_press = 2130837506;
        public static final int ic_launcher = 2130837507;
        public static final int image_transmit_normal = 2130837508;
        public static final int image_transmit_press = 2130837509;
        public static final int mac_help_bitmap = 2130837510;
        public static final int mac_help_bitmap_a0001 = 2130837511;
        public static final int no_reminder = 2130837512;
        public static final int no_reminder_normal = 2130837513;
        public static final int no_reminder_press = 2130837514;
        public static final int number_one = 2130837515;
        public static final int number_two = 2130837516;
        public static final int oppo_notification_bg_divider = 2130837517;
        public static final int otg = 2130837518;
        public static final int otg_notification = 2130837519;
        public static final int stat_sys_adb = 2130837520;
        public static final int stat_sys_adb_notification = 2130837521;
        public static final int usb_help_normal = 2130837522;
        public static final int usb_help_press = 2130837523;
        public static final int usb_help_selector = 2130837524;
        public static final int usb_help_text_color = 2130837525;
        public static final int usb_icon_bg = 2130837526;
        public static final int xp_help_bitmap = 2130837527;
    }

    public static final class id {
        public static final int adb_debug_notify = 2131165184;
        public static final int adb_icon = 2131165186;
        public static final int adb_status_content = 2131165190;
        public static final int adb_status_info = 2131165188;
        public static final int adb_status_title = 2131165189;
        public static final int arrow = 2131165196;
        public static final int expandableListView = 2131165193;
        public static final int explanation = 2131165198;
        public static final int file_transmit = 2131165204;
        public static final int file_transmit_text = 2131165205;
        public static final int icon_bg = 2131165185;
        public static final int identify = 2131165194;
        public static final int image_transmit = 2131165202;
        public static final int image_transmit_text = 2131165203;
        public static final int message = 2131165197;
        public static final int no_ask_check = 2131165192;
        public static final int no_reminder = 2131165187;
        public static final int selection_list = 2131165191;
        public static final int status_bar_layout_big = 2131165199;
        public static final int title = 2131165195;
        public static final int usb_connect_status = 2131165200;
        public static final int usb_connectted = 2131165206;
        public static final int usb_help_text = 2131165209;
        public static final int usb_icon = 2131165201;
        public static final int usb_info = 2131165208;
        public static final int usb_select_info = 2131165207;
        public static final int usb_selection_checkbox = 2131165213;
        public static final int usb_selection_detail = 2131165212;
        public static final int usb_selection_icon = 2131165210;
        public static final int usb_selection_text = 2131165211;
    }

    public static final class layout {
        public static final int adb_status_item = 2130903040;
        public static final int dialog_content = 2130903041;
        public static final int help = 2130903042;
        public static final int help_group = 2130903043;
        public static final int help_item = 2130903044;
        public static final int usb = 2130903045;
        public static final int usb_selection_list_item = 2130903046;
    }

    public static final class string {
        public static final int adb_disenable_notification_message = 2131099673;
        public static final int adb_disenable_notification_title = 2131099672;
        public static final int adb_enable_notification_message = 2131099671;
        public static final int adb_enable_notification_title = 2131099670;
        public static final int adb_status_no_reminder = 2131099674;
        public static final int app_name = 2131099648;
        public static final int cancel = 2131099659;
        public static final int detect_new_SD_description = 2131099662;
        public static final int detect_new_SD_title = 2131099660;
        public static final int detect_null_description = 2131099663;
        public static final int detect_null_title = 2131099661;
        public static final int device_mac = 2131099677;
        public static final int device_reboot = 2131099658;
        public static final int device_xp = 2131099676;
        public static final int file_transmit_string = 2131099665;
        public static final int image_transmit_string = 2131099666;
        public static final int mac_help_message = 2131099681;
        public static final int mac_help_title = 2131099680;
        public static final int usb_can_select_file_transmit = 2131099682;
        public static final int usb_can_select_only_charge = 2131099683;
        public static final int usb_charge = 2131099651;
        public static final int usb_charge_detail = 2131099652;
        public static final int usb_connection_description = 2131099675;
        public static final int usb_connectted_charge = 2131099686;
        public static final int usb_connectted_file = 2131099684;
        public static final int usb_connectted_image = 2131099685;
        public static final int usb_connectted_string = 2131099664;
        public static final int usb_help_string = 2131099667;
        public static final int usb_mtp = 2131099655;
        public static final int usb_mtp_detail = 2131099656;
        public static final int usb_no_ask_name = 2131099649;
        public static final int usb_select_file_transmit = 2131099668;
        public static final int usb_select_image_transmit = 2131099669;
        public static final int usb_selection_processing = 2131099657;
        public static final int usb_settings = 2131099650;
        public static final int usb_storage = 2131099653;
        public static final int usb_storage_detail = 2131099654;
        public static final int xp_help_message = 2131099679;
        public static final int xp_help_title = 2131099678;
    }
}
