package com.bratalio.madahi;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int PagerTitleStrip = 2131034115;
        public static final int color_background = 2131034114;
        public static final int default_screen_bg = 2131034117;
        public static final int light_gray_header_color = 2131034120;
        public static final int rounded_container_bg = 2131034118;
        public static final int rounded_container_border = 2131034119;
        public static final int time_text = 2131034116;
        public static final int title_background = 2131034112;
        public static final int title_text = 2131034113;
    }

    public static final class dimen {
        public static final int ButtonSize = 2131099651;
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int btn_size = 2131099660;
        public static final int counterTextSize = 2131099653;
        public static final int fading_edge_lenght = 2131099663;
        public static final int list_width = 2131099655;
        public static final int margin = 2131099668;
        public static final int name_font_size = 2131099658;
        public static final int numberTextSize = 2131099652;
        public static final int ok_btn_hight = 2131099664;
        public static final int ok_btn_width = 2131099665;
        public static final int ok_text_size = 2131099666;
        public static final int padding_button = 2131099654;
        public static final int rate_btn_size = 2131099667;
        public static final int relative1_height = 2131099657;
        public static final int relative2_height = 2131099659;
        public static final int row_height = 2131099656;
        public static final int seekBarHeightSize = 2131099650;
        public static final int text_size = 2131099661;
        public static final int text_size_info = 2131099662;
    }

    public static final class drawable {
        public static final int apps = 2130837504;
        public static final int b0 = 2130837505;
        public static final int b1 = 2130837506;
        public static final int b2 = 2130837507;
        public static final int b3 = 2130837508;
        public static final int b4 = 2130837509;
        public static final int b5 = 2130837510;
        public static final int b6 = 2130837511;
        public static final int b7 = 2130837512;
        public static final int b8 = 2130837513;
        public static final int b9 = 2130837514;
        public static final int icon = 2130837515;
        public static final int info = 2130837516;
        public static final int info_icon = 2130837517;
        public static final int list = 2130837518;
        public static final int list_row = 2130837519;
        public static final int more = 2130837520;
        public static final int pause = 2130837521;
        public static final int play = 2130837522;
        public static final int progressbar = 2130837523;
        public static final int rate = 2130837524;
        public static final int stop = 2130837525;
        public static final int thumb_drawable = 2130837526;
    }

    public static final class id {
        public static final int about = 2131361792;
        public static final int ad = 2131361809;
        public static final int apps = 2131361797;
        public static final int banner = 2131361793;
        public static final int buttons = 2131361804;
        public static final int buttons11 = 2131361794;
        public static final int help = 2131361813;
        public static final int image1 = 2131361811;
        public static final int imageButton1 = 2131361806;
        public static final int imageButton3 = 2131361807;
        public static final int list = 2131361810;
        public static final int pager = 2131361800;
        public static final int rate = 2131361805;
        public static final int rate11 = 2131361795;
        public static final int rate2 = 2131361808;
        public static final int rate211 = 2131361799;
        public static final int seekBar1 = 2131361802;
        public static final int textView1 = 2131361801;
        public static final int textView111 = 2131361796;
        public static final int textView112 = 2131361798;
        public static final int textView2 = 2131361803;
        public static final int track_name = 2131361812;
    }

    public static final class layout {
        public static final int info = 2130903040;
        public static final int main = 2130903041;
        public static final int main_list = 2130903042;
        public static final int swip_object = 2130903043;
        public static final int track = 2130903044;
    }

    public static final class menu {
        public static final int activity_main_actions = 2131296256;
    }

    public static final class raw {
        public static final int a0 = 2130968576;
        public static final int a1 = 2130968577;
        public static final int a2 = 2130968578;
        public static final int a3 = 2130968579;
        public static final int a4 = 2130968580;
        public static final int a5 = 2130968581;
        public static final int a6 = 2130968582;
        public static final int a7 = 2130968583;
        public static final int a8 = 2130968584;
        public static final int a9 = 2130968585;
        public static final int temp = 2130968586;
    }

    public static final class string {
        public static final int agree_vote = 2131165189;
        public static final int app_name = 2131165184;
        public static final int developer_id = 2131165192;
        public static final int dontagree_exit = 2131165190;
        public static final int help = 2131165186;
        public static final int inital_Time = 2131165185;
        public static final int other = 2131165187;
        public static final int rating_market = 2131165191;
        public static final int vote_request = 2131165188;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int MyActionButtonOverflow = 2131230722;
        public static final int MyTheme = 2131230721;
    }
}
