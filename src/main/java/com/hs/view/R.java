package com.hs.view;

/** 
 * 自动生成的配置文件, 不能直接修改。
 */
public final class R {
    public static final class anim {
        public static final int focusview_show=0x7f010012;
        public static final int slide_in_from_bottom=0x7f010023;
        public static final int slide_in_from_top=0x7f010024;
        public static final int slide_out_to_bottom=0x7f01002a;
        public static final int slide_out_to_top=0x7f01002b;
        public static final int tempview_show=0x7f01002c;
    }
    public static final class attr {
        /**
         * 动画id
         */
        public static final int animat_id=0x7f04003b;
        /**
         * 边框颜色
         */
        public static final int border_color=0x7f040056;
        /**
         * 边框宽度
         */
        public static final int border_width=0x7f04005b;
        /**
         * Whether or not the indicator is centered.
         */
        public static final int centered=0x7f04007f;
        public static final int clipPadding=0x7f040085;
        public static final int fadeDelay=0x7f0400f6;
        public static final int fadeLength=0x7f0400f7;
        public static final int fades=0x7f0400f8;
        /**
         * Fill color for the circles
         */
        public static final int fillColor=0x7f040100;
        /**
         * 对焦失败 drawable
         */
        public static final int focus_fail_id=0x7f040102;
        /**
         * 对焦中 drawable
         */
        public static final int focus_focusing_id=0x7f040103;
        /**
         * 对焦成功 drawable
         */
        public static final int focus_success_id=0x7f040104;
        /**
         * Color of the footer.
         */
        public static final int footerColor=0x7f04010f;
        /**
         * Height of the footer indicator.
         */
        public static final int footerIndicatorHeight=0x7f040110;
        /**
         * Style of the footer indicator.
         */
        public static final int footerIndicatorStyle=0x7f040111;
        /**
         * Padding between the footer indicator and the footer line.
         */
        public static final int footerIndicatorUnderlinePadding=0x7f040112;
        /**
         * Height of the footer line.
         */
        public static final int footerLineHeight=0x7f040113;
        /**
         * Padding between the footer line and titles of a view
         */
        public static final int footerPadding=0x7f040114;
        /**
         * Width of the gap between lines.
         */
        public static final int gapWidth=0x7f040118;
        /**
         * 是否为圆形
         */
        public static final int iscircle=0x7f04014d;
        /**
         * Which edge to place the line on.
         */
        public static final int linePosition=0x7f040174;
        /**
         * Width of each line.
         */
        public static final int lineWidth=0x7f040176;
        /**
         * Color of the page circles.
         */
        public static final int pageColor=0x7f0401b1;
        /**
         * AdapterView的背景
         */
        public static final int ptrAdapterViewBackground=0x7f0401d1;
        /**
         * PullToRefresh头部和底部视图的动画样式
         */
        public static final int ptrAnimationStyle=0x7f0401d2;
        /**
         * PullToRefresh的Drawable
         */
        public static final int ptrDrawable=0x7f0401d3;
        /**
         * 底部的Drawable
         */
        public static final int ptrDrawableBottom=0x7f0401d4;
        /**
         * 结束端的Drawable
         */
        public static final int ptrDrawableEnd=0x7f0401d5;
        /**
         * 起始端的Drawable
         */
        public static final int ptrDrawableStart=0x7f0401d6;
        /**
         * 顶部的Drawable
         */
        public static final int ptrDrawableTop=0x7f0401d7;
        /**
         * PullToRefresh标题的背景
         */
        public static final int ptrHeaderBackground=0x7f0401d8;
        /**
         * PullToRefresh子标题的文本颜色
         */
        public static final int ptrHeaderSubTextColor=0x7f0401d9;
        /**
         * PullToRefresh标题的文本外观
         */
        public static final int ptrHeaderTextAppearance=0x7f0401da;
        /**
         * PullToRefresh标题的文本颜色
         */
        public static final int ptrHeaderTextColor=0x7f0401db;
        /**
         * 是否启用ListView的额外视图
         */
        public static final int ptrListViewExtrasEnabled=0x7f0401dc;
        public static final int ptrMode=0x7f0401dd;
        public static final int ptrOverScroll=0x7f0401de;
        /**
         * 下拉时是否旋转Drawable
         */
        public static final int ptrRotateDrawableWhilePulling=0x7f0401e0;
        /**
         * 可刷新视图的背景
         */
        public static final int ptrRefreshableViewBackground=0x7f0401df;
        /**
         * 刷新时是否允许滚动
         */
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f0401e1;
        /**
         * 是否显示指示器
         */
        public static final int ptrShowIndicator=0x7f0401e2;
        /**
         * PullToRefresh子标题的文本外观
         */
        public static final int ptrSubHeaderTextAppearance=0x7f0401e3;
        /**
         * Radius of the circles.
         */
        public static final int radius=0x7f0401f1;
        public static final int selectedBold=0x7f040212;
        /**
         * Color of the selected item
         */
        public static final int selectedColor=0x7f040213;
        /**
         * Whether or not the selected indicator snaps to the circles.
         */
        public static final int snap=0x7f040225;
        /**
         * Color of the stroke.
         */
        public static final int strokeColor=0x7f04026a;
        /**
         * Width of the stroke.
         */
        public static final int strokeWidth=0x7f04026b;
        /**
         * Padding between titles.
         */
        public static final int titlePadding=0x7f0402b4;
        /**
         * Top padding for the current titles.
         */
        public static final int topPadding=0x7f0402c7;
        public static final int unselectedColor=0x7f0402d8;
        public static final int vpiCirclePageIndicatorStyle=0x7f0402e1;
        public static final int vpiIconPageIndicatorStyle=0x7f0402e2;
        public static final int vpiLinePageIndicatorStyle=0x7f0402e3;
        public static final int vpiTabPageIndicatorStyle=0x7f0402e4;
        public static final int vpiTitlePageIndicatorStyle=0x7f0402e5;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f0402e6;
        /**
         * 圆角矩形水平半径
         */
        public static final int xradius=0x7f0402f7;
        /**
         * 圆角矩形垂直半径
         */
        public static final int yradius=0x7f0402f8;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f050004;
        public static final int default_circle_indicator_snap=0x7f050005;
        public static final int default_line_indicator_centered=0x7f050006;
        public static final int default_title_indicator_selected_bold=0x7f050007;
        public static final int default_underline_indicator_fades=0x7f050008;
    }
    public static final class color {
        /**
         * 图集背景颜色
         */
        public static final int album_item_bg=0x7f06001a;
        public static final int common_text_yellow=0x7f06008e;
        public static final int common_title_bg=0x7f06008f;
        public static final int common_title_text=0x7f060090;
        public static final int default_circle_indicator_fill_color=0x7f060097;
        public static final int default_circle_indicator_page_color=0x7f060098;
        public static final int default_circle_indicator_stroke_color=0x7f060099;
        public static final int default_line_indicator_selected_color=0x7f06009b;
        public static final int default_line_indicator_unselected_color=0x7f06009c;
        public static final int default_title_indicator_footer_color=0x7f06009e;
        public static final int default_title_indicator_selected_color=0x7f06009f;
        public static final int default_title_indicator_text_color=0x7f0600a0;
        public static final int default_underline_indicator_selected_color=0x7f0600a1;
        public static final int main_menu_bg=0x7f060105;
        public static final int primary_title_text_color=0x7f060139;
        public static final int video_playter_bg=0x7f0601ef;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07004c;
        public static final int activity_vertical_margin=0x7f07004d;
        /**
         * 图集头部栏高
         */
        public static final int album_header_bar_height=0x7f07004e;
        /**
         * 图集头部栏返回键的宽度
         */
        public static final int album_header_btn_width=0x7f07004f;
        /**
         * 图集底部栏高
         */
        public static final int album_rooter_bar_height=0x7f070050;
        /**
         * 图集底部栏的text大小
         */
        public static final int album_rooter_bar_text_size=0x7f070051;
        public static final int bottom_bar_height=0x7f070059;
        public static final int default_circle_indicator_radius=0x7f070088;
        public static final int default_circle_indicator_stroke_width=0x7f070089;
        public static final int default_line_indicator_gap_width=0x7f07008b;
        public static final int default_line_indicator_line_width=0x7f07008c;
        public static final int default_line_indicator_stroke_width=0x7f07008d;
        public static final int default_title_indicator_clip_padding=0x7f07008e;
        public static final int default_title_indicator_footer_indicator_height=0x7f07008f;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070090;
        public static final int default_title_indicator_footer_line_height=0x7f070091;
        public static final int default_title_indicator_footer_padding=0x7f070092;
        public static final int default_title_indicator_text_size=0x7f070093;
        public static final int default_title_indicator_title_padding=0x7f070094;
        public static final int default_title_indicator_top_padding=0x7f070095;
        public static final int header_footer_left_right_padding=0x7f0700f7;
        public static final int header_footer_top_bottom_padding=0x7f0700f8;
        /**
         * 指示器圆角的大小
         */
        public static final int indicator_corner_radius=0x7f070107;
        public static final int indicator_internal_padding=0x7f07010a;
        public static final int indicator_right_padding=0x7f07010b;
        public static final int shutter_bottom_size=0x7f0701d1;
        public static final int thumbnail_imageview_size=0x7f0701e9;
        public static final int title_view_left_back_padding_left=0x7f0701ef;
        public static final int title_view_left_back_padding_right=0x7f0701f0;
        public static final int top_menu_bar_height=0x7f0701fb;
        public static final int video_bottom_bar_height=0x7f070200;
        public static final int videodetails_textsize_time=0x7f070203;
    }
    public static final class drawable {
        /**
         * 图集预选中图标
         */
        public static final int albumset_preselected=0x7f080065;
        /**
         * 图集选中图标
         */
        public static final int albumset_selected=0x7f080066;
        public static final int alert=0x7f080067;
        public static final int btn_play_vedio=0x7f080095;
        public static final int btn_play_vedio_b=0x7f080096;
        public static final int default_ptr_flip=0x7f0800de;
        public static final int default_ptr_rotate=0x7f0800df;
        /**
         * 聚焦Fail
         */
        public static final int focus_focus_failed=0x7f080124;
        /**
         * 聚焦Success
         */
        public static final int focus_focused=0x7f080125;
        /**
         * 聚焦drawable
         */
        public static final int focus_focusing=0x7f080126;
        public static final int gg_ic_video_play=0x7f080132;
        public static final int gg_ic_video_play_on=0x7f080133;
        /**
         * Error drawable
         */
        public static final int ic_error=0x7f08014c;
        public static final int ic_launcher=0x7f080155;
        public static final int ic_stub=0x7f08015d;
        /**
         * 视频录制icon
         */
        public static final int icon_rec=0x7f080175;
        public static final int indicator_arrow=0x7f08017a;
        public static final int indicator_bg_bottom=0x7f08017b;
        public static final int indicator_bg_top=0x7f08017c;
        public static final int picture_setting_album_checkbox=0x7f0801db;
        public static final int progressbar_bg=0x7f0801e2;
        public static final int progressbar_thumb_record_mix=0x7f0801e5;
        public static final int ptr_rotate_arrow=0x7f0801e8;
        public static final int thumb_guide_tips_new=0x7f080482;
        public static final int video_detail_player_pause=0x7f080520;
        public static final int video_detail_player_start=0x7f080521;
        /**
         * 暂停状态bg
         */
        public static final int video_pause_bg=0x7f08052b;
        /**
         * 视频播放器bg
         */
        public static final int video_player_bg=0x7f080530;
    }
    public static final class id {
        public static final int bottom=0x7f090063;
        public static final int btnVideoPlayOrPause=0x7f090075;
        public static final int cameraView=0x7f090097;
        public static final int checkbox=0x7f0900b8;
        public static final int fl_inner=0x7f090198;
        public static final int focusImageView=0x7f0901a2;
        public static final int gridview=0x7f0901bd;
        public static final int image=0x7f090209;
        public static final int imgThumbnail=0x7f090246;
        public static final int llVideoDetailPlayerBottom=0x7f09037e;
        public static final int ll_text=0x7f0903d1;
        public static final int loading=0x7f0903e7;
        public static final int none=0x7f090435;
        public static final int pull_to_refresh_image=0x7f09048c;
        public static final int pull_to_refresh_progress=0x7f09048d;
        public static final int pull_to_refresh_sub_text=0x7f09048e;
        public static final int pull_to_refresh_text=0x7f09048f;
        public static final int recordInfo=0x7f0905e1;
        public static final int sbVideoDetailPlayer=0x7f0906a4;
        public static final int scrollview=0x7f0906ac;
        public static final int tempImageView=0x7f09072b;
        public static final int top=0x7f09077f;
        public static final int triangle=0x7f09078e;
        public static final int tvVideoPlayRemainTime=0x7f090812;
        public static final int tvVideoPlayTime=0x7f090813;
        public static final int underline=0x7f0908aa;
        public static final int videoPlayerView=0x7f0908c9;
        public static final int videoicon=0x7f0908d3;
        public static final int waterMark=0x7f0908fc;
        public static final int webview=0x7f0908ff;
        public static final int zoomSeekBar=0x7f09091f;
    }
    public static final class integer {
        /**
         * Default orientation for CirclePageIndicator
         */
        public static final int default_circle_indicator_orientation=0x7f0a0008;
        public static final int default_title_indicator_footer_indicator_style=0x7f0a000a;
        public static final int default_title_indicator_line_position=0x7f0a000b;
        public static final int default_underline_indicator_fade_delay=0x7f0a000c;
        public static final int default_underline_indicator_fade_length=0x7f0a000d;
    }
    public static final class layout {
        public static final int activity_main=0x7f0b0065;
        public static final int cameracontainer=0x7f0b00b0;
        public static final int item_album_grid=0x7f0b0152;
        public static final int item_album_pager=0x7f0b0153;
        public static final int pull_to_refresh_header_horizontal=0x7f0b01fb;
        public static final int pull_to_refresh_header_vertical=0x7f0b01fc;
        public static final int video_bottom_bar=0x7f0b02af;
    }
    public static final class string {
        public static final int Files=0x7f0f0001;
        public static final int Image=0x7f0f0002;
        public static final int Thumbnail=0x7f0f0003;
        public static final int Video=0x7f0f0004;
        public static final int album_enter_select=0x7f0f0028;
        public static final int album_message=0x7f0f0029;
        public static final int album_phoot_select_all=0x7f0f002a;
        public static final int album_phoot_unselect_all=0x7f0f002b;
        public static final int album_photo_select_tip=0x7f0f002c;
        public static final int album_title=0x7f0f002d;
        public static final int api_cancel=0x7f0f002f;
        public static final int common_cut=0x7f0f0040;
        public static final int common_delete=0x7f0f0041;
        public static final int common_edit=0x7f0f0042;
        public static final int pgcommon_share=0x7f0f00ec;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0f0104;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0f0105;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0f0106;
        public static final int pull_to_refresh_pull_label=0x7f0f0107;
        public static final int pull_to_refresh_refreshing_label=0x7f0f0108;
        public static final int pull_to_refresh_release_label=0x7f0f0109;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f100007;
        public static final int AppTheme=0x7f100008;
        public static final int CheckBoxStyle=0x7f1000ac;
        public static final int video_detail_player=0x7f1001d5;
        public static final int video_detail_player_bottom_btn=0x7f1001d6;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x010100d4, 0x7f04007f, 0x7f040100, 
            0x7f0401b1, 0x7f0401f1, 0x7f040225, 0x7f04026a, 
            0x7f04026b
        };
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=2;
        /**
         * 圆圈的填充颜色
         */
        public static final int CirclePageIndicator_fillColor=3;
        /**
         * 页面圆圈的颜色
         */
        public static final int CirclePageIndicator_pageColor=4;
        /**
         * 圆圈的半径
         */
        public static final int CirclePageIndicator_radius=5;
        /**
         * 选中的指示器是否对齐到圆圈
         */
        public static final int CirclePageIndicator_snap=6;
        /**
         * 笔画颜色圈圈
         */
        public static final int CirclePageIndicator_strokeColor=7;
        /**
         * 笔触宽度画圈
         */
        public static final int CirclePageIndicator_strokeWidth=8;
        public static final int[] FocusImageView={
            0x7f040102, 0x7f040103, 0x7f040104
        };
        public static final int FocusImageView_focus_fail_id=0;
        public static final int FocusImageView_focus_focusing_id=1;
        public static final int FocusImageView_focus_success_id=2;
        public static final int[] ImageView={
            0x7f040056, 0x7f04005b, 0x7f04014d, 0x7f0402f7, 
            0x7f0402f8
        };
        /**
         * 边框颜色
         */
        public static final int ImageView_border_color=0;
        /**
         * 边框宽度
         */
        public static final int ImageView_border_width=1;
        /**
         * 是否为圆形
         */
        public static final int ImageView_iscircle=2;
        /**
         * 圆角矩形水平半径
         */
        public static final int ImageView_xradius=3;
        public static final int ImageView_yradius=4;
        public static final int[] LinePageIndicator={
            0x010100d4, 0x7f04007f, 0x7f040118, 0x7f040176, 
            0x7f040213, 0x7f04026b, 0x7f0402d8
        };
        public static final int LinePageIndicator_android_background=0;
        public static final int LinePageIndicator_centered=1;
        /**
         * 每条线之间的间隔宽度。
         */
        public static final int LinePageIndicator_gapWidth=2;
        /**
         * 每条线的宽度。
         */
        public static final int LinePageIndicator_lineWidth=3;
        /**
         * 选中页面的颜色。
         */
        public static final int LinePageIndicator_selectedColor=4;
        /**
         * 笔触宽度的线。
         */
        public static final int LinePageIndicator_strokeWidth=5;
        /**
         * 未选中页面的颜色。
         */
        public static final int LinePageIndicator_unselectedColor=6;
        public static final int[] PullToRefresh={
            0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 
            0x7f0401d5, 0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 
            0x7f0401d9, 0x7f0401da, 0x7f0401db, 0x7f0401dc, 
            0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0, 
            0x7f0401e1, 0x7f0401e2, 0x7f0401e3
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=0;
        public static final int PullToRefresh_ptrAnimationStyle=1;
        public static final int PullToRefresh_ptrDrawable=2;
        public static final int PullToRefresh_ptrDrawableBottom=3;
        public static final int PullToRefresh_ptrDrawableEnd=4;
        public static final int PullToRefresh_ptrDrawableStart=5;
        public static final int PullToRefresh_ptrDrawableTop=6;
        public static final int PullToRefresh_ptrHeaderBackground=7;
        public static final int PullToRefresh_ptrHeaderSubTextColor=8;
        public static final int PullToRefresh_ptrHeaderTextAppearance=9;
        public static final int PullToRefresh_ptrHeaderTextColor=10;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=11;
        public static final int PullToRefresh_ptrMode=12;
        public static final int PullToRefresh_ptrOverScroll=13;
        public static final int PullToRefresh_ptrRefreshableViewBackground=14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=16;
        public static final int PullToRefresh_ptrShowIndicator=17;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=18;
        public static final int[] TempImageView={
            0x7f04003b
        };
        /**
         * 临时imageview 带动画
         */
        public static final int TempImageView_animat_id=0;
        public static final int[] TitlePageIndicator={
            0x01010095, 0x01010098, 0x010100d4, 0x7f040085, 
            0x7f04010f, 0x7f040110, 0x7f040111, 0x7f040112, 
            0x7f040113, 0x7f040114, 0x7f040174, 0x7f040212, 
            0x7f040213, 0x7f0402b4, 0x7f0402c7
        };
        public static final int TitlePageIndicator_android_background=2;
        public static final int TitlePageIndicator_android_textColor=1;
        public static final int TitlePageIndicator_android_textSize=0;
        public static final int TitlePageIndicator_clipPadding=3;
        /**
         * Color of the footer line.
         */
        public static final int TitlePageIndicator_footerColor=4;
        /**
         * Height of the footer indicator.
         */
        public static final int TitlePageIndicator_footerIndicatorHeight=5;
        public static final int TitlePageIndicator_footerIndicatorStyle=6;
        /**
         * Padding for after the indicator.
         */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=7;
        /**
         * Height of the footer line.
         */
        public static final int TitlePageIndicator_footerLineHeight=8;
        public static final int TitlePageIndicator_footerPadding=9;
        public static final int TitlePageIndicator_linePosition=10;
        public static final int TitlePageIndicator_selectedBold=11;
        /**
         * Color of the text for selected titles.
         */
        public static final int TitlePageIndicator_selectedColor=12;
        public static final int TitlePageIndicator_titlePadding=13;
        public static final int TitlePageIndicator_topPadding=14;
        public static final int[] UnderlinePageIndicator={
            0x010100d4, 0x7f0400f6, 0x7f0400f7, 0x7f0400f8, 
            0x7f040213
        };
        public static final int UnderlinePageIndicator_android_background=0;
        public static final int UnderlinePageIndicator_fadeDelay=1;
        public static final int UnderlinePageIndicator_fadeLength=2;
        public static final int UnderlinePageIndicator_fades=3;
        public static final int UnderlinePageIndicator_selectedColor=4;
        public static final int[] ViewPagerIndicator={
            0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 
            0x7f0402e5, 0x7f0402e6
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
    }
}
