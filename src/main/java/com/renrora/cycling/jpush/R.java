package com.renrora.cycling.jpush;

public final class R {
    public static final class style{
        public static final int push_alias=0x7f0a0002; 
        public static final int push_style=0x7f0a0003; 
        public static final int push_tag=0x7f0a0004; 
    }
    public static final class string{
        public static final int alias_hint=0x7f090320; 
        public static final int error_alias_empty=0x7f090321; 
        public static final int error_network=0x7f09021f; 
        public static final int error_style_empty=0x7f090322; 
        public static final int error_tag_empty=0x7f090323; 
        public static final int error_tag_gs_empty=0x7f090324; 
        public static final int hello=0x7f090325; 
        public static final int logining=0x7f090326; 
        public static final int setting_su=0x7f090327; 
        public static final int style_hint=0x7f090328; 
        public static final int tag_hint=0x7f090329; 
    }
    public static final class layout{
        public static final int customer_notitfication_layout=0x7f040070; 
        public static final int customer_notitfication_layout_one=0x7f040071; 
        public static final int jpush_richpush_actionbar_layout=0x7f0400a1; 
        public static final int main=0x7f0400aa; 
        public static final int push_set_dialog=0x7f0400bc; 
        public static final int set_push_time=0x7f0400ff; 
    }
    public static final class drawable{
        public static final int border_bg=0x7f020037; 
        public static final int bottom_bg=0x7f020038; 
        public static final int corners_bg=0x7f02005b;        
        public static final int ic_launcher=0x7f0200a2; 
        public static final int ic_richpush_actionbar_back=0x7f0200a3; 
        public static final int ic_richpush_actionbar_divider=0x7f0200a4; 
        public static final int jpush_notification_icon=0x7f0200ca; 
        public static final int richpush_btn_selector=0x7f0201af; 
        public static final int stripes=0x7f0201c4; 
        public static final int tiledstripes=0x7f0201cd; 
        public static final int top_bg=0x7f0201d0; 
    }
    public static final class id{
        public static final int actionbarLayoutId=0x7f0d01c1; 
        public static final int bt_alias=0x7f0d01f1; 
        public static final int bt_tag=0x7f0d01ef; 
        public static final int bu_setTime=0x7f0d01f4; 
        public static final int cb_friday=0x7f0d0236; 
        public static final int cb_monday=0x7f0d0232; 
        public static final int cb_saturday=0x7f0d0237; 
        public static final int cb_sunday=0x7f0d0238; 
        public static final int cb_thursday=0x7f0d0235; 
        public static final int cb_tuesday=0x7f0d0233; 
        public static final int cb_wednesday=0x7f0d0234; 
        public static final int end_time=0x7f0d023a; 
        public static final int et_alias=0x7f0d01f0;
        public static final int et_tag=0x7f0d01ee; 
        public static final int icon=0x7f0d0160; 
        public static final int imgRichpushBtnBack=0x7f0d01c2; 
        public static final int imgView=0x7f0d01c3; 
        public static final int init=0x7f0d01d2; 
        public static final int layout_root=0x7f0d01ed; 
        public static final int m_icon=0x7f0d0162; 
        public static final int m_text=0x7f0d0164;
        public static final int m_title=0x7f0d0163;
        public static final int msg_rec=0x7f0d01d5; 
        public static final int resumePush=0x7f0d01d4; 
        public static final int setStyle1=0x7f0d01f2; 
        public static final int setStyle2=0x7f0d01f3; 
        public static final int setting=0x7f0d01d6;
        public static final int start_time=0x7f0d0239; 
        public static final int stopPush=0x7f0d01d3; 
        public static final int text=0x7f0d0161;
        public static final int title=0x7f0d015e;
        public static final int tvRichpushTitle=0x7f0d01c4;
        public static final int tv_appkey=0x7f0d01ce;
        public static final int tv_message=0x7f0d00bc; 
        public static final int tv_package=0x7f0d01cf; 
        public static final int tv_version=0x7f0d01d1; 
        public static final int tv_imei=0x7f0d01d0; 
    }
}
