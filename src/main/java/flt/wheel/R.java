package flt.wheel;

public final class R {
    public static final class anim {
        public static final int entry_from_bottom=0x7f05000b;
        public static final int entry_from_right=0x7f05000c;
        public static final int exit_to_bottom=0x7f05000d;
        public static final int exit_to_right=0x7f05000e;
    }
    public static final class array {
        public static final int acty_duration=0x7f090006;
        public static final int age=0x7f090007;
        public static final int avg_age=0x7f090008;
        public static final int day_of_week=0x7f090009;
        public static final int gender_en=0x7f09000a;
        public static final int hour_array=0x7f09000b;
        public static final int minute_array=0x7f09000c;
        public static final int month_array=0x7f09000d;
        public static final int month_array_ch=0x7f09000e;
        public static final int nationality=0x7f09000f;
        public static final int team_count=0x7f090010;
    }
    public static final class attr {
        public static final int abstractWheelViewStyle=0x7f010000;
        public static final int isAllVisible=0x7f010010;
        public static final int isCyclic=0x7f010017;
        public static final int itemOffsetPercent=0x7f010011;
        public static final int itemsDimmedAlpha=0x7f010016;
        public static final int itemsPadding=0x7f010012;
        public static final int selectionDivider=0x7f010015;
        public static final int selectionDividerActiveAlpha=0x7f010014;
        public static final int selectionDividerDimmedAlpha=0x7f010013;
        public static final int visibleItems=0x7f01000f;
        public static final int selectionDividerWidth=0x7f010153;
        public static final int selectionDividerHeight=0x7f010154;
        public static final int text=0x7f01007a;
        public static final int textColor=0x7f01007b;
        public static final int textSize=0x7f01007c;
        public static final int barColor=0x7f01007d;
        public static final int rimColor=0x7f01007e;
        public static final int rimWidth=0x7f01007f;
        public static final int spinSpeed=0x7f010080;
        public static final int delayMillis=0x7f010081;
        public static final int circleColor=0x7f010082;
        public static final int _radius=0x7f010083;
        public static final int barWidth=0x7f010084;
        public static final int barLength=0x7f010085;
        public static final int unitSize=0x7f010086;
        public static final int unitColor=0x7f010087;
        public static final int measurePointColor=0x7f010088;
        public static final int measurePointSize=0x7f010089;
    }
    public static final class color {
        public static final int black=0x7f0e000a;
        public static final int black_half=0x7f0e000b;
        public static final int blue=0x7f0e000e;
        public static final int gray=0x7f0e0030;
        public static final int gray_half=0x7f0e0032;
        public static final int green_highlight=0x7f0e0034;
        public static final int half_transparent_white=0x7f0e0037;
        public static final int half_transparents=0x7f0e0038;
        public static final int orange=0x7f0e0045;
        public static final int red=0x7f0e004e;
        public static final int transparent=0x7f0e0064;
        public static final int white=0x7f0e006d;
    }
    public static final class dimen {
        public static final int margin_double_huge=0x7f0a009c;
        public static final int margin_huge=0x7f0a009d;
        public static final int margin_large=0x7f0a009e;
        public static final int margin_max=0x7f0a009f;
        public static final int margin_mini=0x7f0a00a0;
        public static final int margin_nomal=0x7f0a00a2;
        public static final int margin_small=0x7f0a00a3;
        public static final int wheel_height=0x7f0a00cb;
    }
    public static final class id {
        public static final int arraw_rolselecter_layout=0x7f0f01b4;
        public static final int arraw_rollselecter_selecter_left=0x7f0f01b5;
        public static final int arraw_rollselecter_selecter=0x7f0f01b6;
        public static final int arraw_rollselecter_selecter_right=0x7f0f01b7;
        public static final int arraw_rollselecter_selecter_city=0x7f0f01b9;
        public static final int arraw_rollselecter_selecter_province=0x7f0f01b8;
        public static final int wheel=0x7f0f01ba;
        public static final int tv=0x7f0f01bb;
        public static final int arraw_rollselecter_selecter_year=0x7f0f01bc;
        public static final int arraw_rollselecter_selecter_month=0x7f0f01bd;
        public static final int arraw_rollselecter_selecter_day=0x7f0f01be;
        public static final int arraw_rollselecter_selecter_hour=0x7f0f01bf;
        public static final int arraw_rollselecter_selecter_minute=0x7f0f01c0;
        public static final int cancel=0x7f0f008b;
        public static final int confirm=0x7f0f01a0;
    }
    public static final class layout {
        public static final int view_wheel_layout=0x7f040099;
        public static final int view_wheel_nation_place_layout=0x7f04009a;
        public static final int view_wheel_single=0x7f04009b;
        public static final int view_wheel_textview=0x7f04009c;
        public static final int view_wheel_time_layout=0x7f04009d;
    }
    public static final class raw {
        public static final int location=0x7f070006;
    }
    public static final class string {
        public static final int app_name=0x7f080028;
        public static final int cancel=0x7f08002d;
        public static final int confirm=0x7f08018e;
    }
    public static final class style {
        public static final int window_entry_from_bottom=0x7f0b014b;
        public static final int window_entry_from_right=0x7f0b014c;
    }
    public static final class styleable {
        public static final int[] AbstractWheelView = {
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        public static final int AbstractWheelView_isAllVisible = 1;
        public static final int AbstractWheelView_isCyclic = 8;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        public static final int AbstractWheelView_itemsPadding = 3;
        public static final int AbstractWheelView_selectionDivider = 6;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static final int AbstractWheelView_visibleItems = 0;
        public static final int[] ProgressWheel = {
            0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d,
            0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010081,
            0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085,
            0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089
        };
        public static final int ProgressWheel_barColor = 3;
        public static final int ProgressWheel_barLength = 11;
        public static final int ProgressWheel_barWidth = 10;
        public static final int ProgressWheel_delayMillis = 7;
        public static final int ProgressWheel_circleColor = 8;
        public static final int ProgressWheel__radius = 9;
        public static final int ProgressWheel_rimColor = 4;
        public static final int ProgressWheel_rimWidth = 5;
        public static final int ProgressWheel_spinSpeed = 6;
        public static final int ProgressWheel_text = 0;
        public static final int ProgressWheel_textColor = 1;
        public static final int ProgressWheel_textSize = 2;
        public static final int ProgressWheel_measurePointColor = 14;
        public static final int ProgressWheel_measurePointSize = 15;
        public static final int ProgressWheel_unitSize = 12;
        public static final int ProgressWheel_unitColor = 13;
        public static final int[] WheelHorizontalView = {
            0x7f010153
        };
        public static final int WheelHorizontalView_selectionDividerWidth = 0;
        public static final int[] WheelVerticalView = {
            0x7f010154
        };
        public static final int WheelVerticalView_selectionDividerHeight = 0;
    }
}
