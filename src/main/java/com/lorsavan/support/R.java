package com.lorsavan.support;

public final class R {
    public static final class anim {
        public static final int plus_1=0x7f05000a;
        public static final int rotate_circulation=0x7f05000b;
    }
    public static final class attr {
        public static final int progress=0x7f01003a;
        public static final int max=0x7f01003b;
        public static final int progress_unreached_color=0x7f01003c;
        public static final int progress_reached_color=0x7f01003d;
        public static final int progress_unreached_bar_height=0x7f01003f;
        public static final int progress_reached_bar_height=0x7f01003e;
        public static final int progress_text_size=0x7f010040;
        public static final int progress_text_color=0x7f010041;
        public static final int progress_text_offset=0x7f010042;
        public static final int progress_text_visibility=0x7f010043;
        public static final int numberProgressBarStyle=0x7f0100e6;
        public static final int border_width=0x7f010027;
        public static final int border_color=0x7f010028;
        public static final int dividerWidth=0x7f010031;
        public static final int header=0x7f01004f;
        public static final int headerHeight=0x7f010050;
        public static final int headerVisibleHeight=0x7f010051;
        public static final int ptrRefreshableViewBackground=0x7f010052;
        public static final int ptrHeaderBackground=0x7f010053;
        public static final int ptrHeaderTextColor=0x7f010054;
        public static final int ptrHeaderSubTextColor=0x7f010055;
        public static final int ptrMode=0x7f010056;
        public static final int ptrShowIndicator=0x7f010057;
        public static final int ptrDrawable=0x7f010058;
        public static final int ptrDrawableStart=0x7f010059;
        public static final int ptrDrawableEnd=0x7f01005a;
        public static final int ptrOverScroll=0x7f01005b;
        public static final int ptrHeaderTextAppearance=0x7f01005c;
        public static final int ptrSubHeaderTextAppearance=0x7f01005d;
        public static final int ptrAnimationStyle=0x7f01005e;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01005f;
        public static final int ptrListViewExtrasEnabled=0x7f010060;
        public static final int ptrRotateDrawableWhilePulling=0x7f010061;
        public static final int ptrAdapterViewBackground=0x7f010062;
        public static final int ptrDrawableTop=0x7f010063;
        public static final int ptrDrawableBottom=0x7f010064;
        public static final int ptr_rotate_ani_time=0x7f010046;
        public static final int ptr_header=0x7f010047;
        public static final int ptr_content=0x7f010048;
        public static final int ptr_resistance=0x7f010049;
        public static final int ptr_ratio_of_header_height_to_refresh=0x7f01004a;
        public static final int ptr_duration_to_close=0x7f01004b;
        public static final int ptr_duration_to_close_header=0x7f01004c;
        public static final int ptr_pull_to_fresh=0x7f01004d;
        public static final int ptr_keep_header_when_refresh=0x7f01004e;
        public static final int type=0x7f0100f8;
    }
    public static final class color {
        public static final int black=0x7f0b0013;
        public static final int line=0x7f0b0033;
        public static final int white=0x7f0b0061;
        public static final int transparent=0x7f0b0060;
        public static final int lv_press=0x7f0b0038;
        public static final int green=0x7f0b002a;
        public static final int gray=0x7f0b0028;
        public static final int split_line=0x7f0b0051;
        public static final int text_hint=0x7f0b0059;
        public static final int bar_press_1=0x7f0b000c;
        public static final int text_title_black=0x7f0b005c;
        public static final int bg_blue_tiniest=0x7f0b0011;
        public static final int bg_gray_tiniest=0x7f0b0012;
        public static final int bg_blue_press=0x7f0b0010;
        public static final int bg_blue=0x7f0b000f;
        public static final int title_bg=0x7f0b005e;
        public static final int text_red=0x7f0b005a;
        public static final int text_red_press=0x7f0b005b;
        public static final int btn_orange_normal=0x7f0b001b;
        public static final int btn_orange_press=0x7f0b001c;
        public static final int circle_deep=0x7f0b001f;
        public static final int bar_press=0x7f0b000b;
        public static final int bar_nor=0x7f0b000a;
        public static final int bg_bar_blue=0x7f0b000e;
        public static final int bg=0x7f0b000d;
        public static final int gray_white=0x7f0b0029;
        public static final int thin_black=0x7f0b005d;
        public static final int line_deep=0x7f0b0034;
        public static final int btn_gray=0x7f0b001a;
        public static final int line_light=0x7f0b0035;
        public static final int title_color=0x7f0b005f;
        public static final int half_gray_white=0x7f0b002c;
        public static final int main_color=0x7f0b0039;
        public static final int red=0x7f0b0049;
    }
    public static final class drawable {
        public static final int ic_btn_bg_toast=0x7f020054;
        public static final int btn_unpressed=0x7f02004c;
        public static final int btn_touch_normal=0x7f02004b;
        public static final int btn_left=0x7f020043;
        public static final int ic_launcher=0x7f020059;
        public static final int frame=0x7f020051;
        public static final int loading_bg=0x7f020061;
        public static final int line=0x7f02005f;
        public static final int bottom=0x7f02003f;
        public static final int pull_refresh1=0x7f020067;
        public static final int pull_refresh2=0x7f020068;
        public static final int ic_btn_bg_all_white=0x7f020053;
        public static final int bar_back=0x7f02003b;
        public static final int long_btn_press=0x7f020065;
        public static final int long_btn_click=0x7f020063;
        public static final int mask=0x7f020066;
        public static final int long_btn_normal=0x7f020064;
        public static final int rect4r_toast_bg=0x7f020069;
        public static final int title_bar_bg=0x7f02006a;
        public static final int btn_pressed=0x7f020047;
        public static final int dot=0x7f02004d;
        public static final int ic_red_dot=0x7f02005a;
        public static final int dot_press=0x7f02004e;
        public static final int ll_selector=0x7f020060;
    }
    public static final class id {
        public static final int manualOnly=0x7f0c003b;
        public static final int invisible=0x7f0c0037;
        public static final int visible=0x7f0c0038;
        public static final int both=0x7f0c0039;
        public static final int disabled=0x7f0c003a;
        public static final int pullDownFromTop=0x7f0c003c;
        public static final int pullFromEnd=0x7f0c003d;
        public static final int pullFromStart=0x7f0c003e;
        public static final int pullUpFromBottom=0x7f0c003f;
        public static final int flip=0x7f0c0040;
        public static final int rotate=0x7f0c0041;
        public static final int left=0x7f0c004a;
        public static final int right=0x7f0c004b;
        public static final int tv_msg=0x7f0c008e;
        public static final int iv_icon=0x7f0c008d;
        public static final int lv_list=0x7f0c0079;
        public static final int v_title=0x7f0c007b;
        public static final int iv_loading=0x7f0c00a5;
        public static final int tv_ptr_footer_loading=0x7f0c00a4;
        public static final int tv_loading=0x7f0c00a6;
        public static final int v_loading=0x7f0c00a7;
        public static final int tv_loading_tip=0x7f0c00a8;
        public static final int program_live_probar=0x7f0c00a9;
        public static final int btn_go=0x7f0c008f;
        public static final int btn_close=0x7f0c0090;
        public static final int dialog_context=0x7f0c00aa;
        public static final int btn_cancel=0x7f0c00ba;
        public static final int btn_ok=0x7f0c00bb;
        public static final int tv_msg_title=0x7f0c00bc;
        public static final int tv_msg_content=0x7f0c00bd;
        public static final int btn_left=0x7f0c00be;
        public static final int tv_title=0x7f0c00bf;
        public static final int btn_right=0x7f0c00c1;
        public static final int btn_text_right=0x7f0c00c0;
        public static final int iv_red_dot=0x7f0c00c2;
        public static final int tv_tip=0x7f0c00c4;
    }
    public static final class layout {
        public static final int title_bar=0x7f040039;
        public static final int customer_toast=0x7f040022;
        public static final int waiting_result_dialog=0x7f04003c;
        public static final int loading_dialog=0x7f040029;
        public static final int footer_view=0x7f040025;
        public static final int fragment_view_list=0x7f040026;
        public static final int view_bar=0x7f04003b;
        public static final int ll_loading=0x7f040028;
        public static final int tip_dialog=0x7f040038;
        public static final int activity_view_list=0x7f04001e;
    }
    public static final class string {
        public static final int app_name=0x7f060013;
        public static final int back=0x7f060014;
        public static final int cancel=0x7f060015;
        public static final int cube_ptr_hours_ago=0x7f060016;
        public static final int cube_ptr_last_update=0x7f060017;
        public static final int cube_ptr_minutes_ago=0x7f060018;
        public static final int cube_ptr_pull_down=0x7f060019;
        public static final int cube_ptr_pull_down_to_refresh=0x7f06001a;
        public static final int cube_ptr_refresh_complete=0x7f06001b;
        public static final int cube_ptr_refreshing=0x7f06001c;
        public static final int cube_ptr_release_to_refresh=0x7f06001d;
        public static final int cube_ptr_seconds_ago=0x7f06001e;
        public static final int hour=0x7f06001f;
        public static final int loading=0x7f060020;
        public static final int min=0x7f060021;
        public static final int now=0x7f060024;
        public static final int ok=0x7f060025;
        public static final int send=0x7f060027;
        public static final int sending=0x7f060028;
        public static final int submit=0x7f06002a;
        public static final int suffix=0x7f06002b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080078;
        public static final int AppBaseTheme_Transparent=0x7f080079;
        public static final int dialog=0x7f08012d;
        public static final int confirm_dialog=0x7f08012b;
        public static final int confirm_dialog_new=0x7f08012c;
        public static final int info_dialog=0x7f08012e;
        public static final int luck_money_dialog=0x7f08012f;
        public static final int my_confirm_dialog=0x7f080130;
        public static final int my_tip_dialog=0x7f080131;
        public static final int pay_result_dialog=0x7f080132;
        public static final int update_dialog=0x7f080133;
        public static final int NumberProgressBar_Beauty_Red=0x7f0800a9;
    }
    public static final class styleable {
        public static final int[] CircleImageView = {
            0x7f010027, 0x7f010028
        };
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010031
        };
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        public static final int[] NumberProgressBar = {
            0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
            0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
            0x7f010042, 0x7f010043
        };
        public static final int NumberProgressBar_max = 1;
        public static final int NumberProgressBar_progress = 0;
        public static final int NumberProgressBar_progress_reached_bar_height = 4;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_color = 7;
        public static final int NumberProgressBar_progress_text_offset = 8;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_visibility = 9;
        public static final int NumberProgressBar_progress_unreached_bar_height = 5;
        public static final int NumberProgressBar_progress_unreached_color = 2;
        public static final int[] PtrClassicHeader = {
            0x7f010046
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = {
            0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
            0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e
        };
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int[] PullScrollView = {
            0x7f01004f, 0x7f010050, 0x7f010051
        };
        public static final int PullScrollView_header = 0;
        public static final int PullScrollView_headerHeight = 1;
        public static final int PullScrollView_headerVisibleHeight = 2;
        public static final int[] PullToRefresh = {
            0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
            0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
            0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
            0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
            0x7f010062, 0x7f010063, 0x7f010064
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] Themes = {
            0x7f0100e6
        };
        public static final int Themes_numberProgressBarStyle = 0;
        public static final int[] WheelView = {
            0x7f0100f8
        };
        public static final int WheelView_type = 0;
    };
}
