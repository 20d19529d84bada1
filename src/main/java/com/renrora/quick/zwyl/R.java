package com.renrora.quick.zwyl;

public final class R {
	public static final class style {
		/**
		 * Dialog形式显示
		 */
		public static final int AlertDialog = 0x7f0a0005;
		/**
		 * 基础样式
		 */
		public static final int AppBaseTheme = 0x7f0a0001;

		/**
		 *进度框
		 */
		public static final int selectorDialog = 0x7f0a0000;
	}

	public static final class string {
		/**
		 * 取消
		 */
		public static final int cancel = 0x7f090337;

		/**
		 * 取消安装程序？
		 */
		public static final int cancel_install_alipay = 0x7f090338;

		/**
		 * 取消安装程序？
		 */
		public static final int cancel_install_msp = 0x7f090339;

		public static final int confirm_title = 0x7f09033e;

		public static final int content_description_icon = 0x7f09033f;

		/**
		 * 下载
		 */
		public static final int download = 0x7f09034b;

		/**
		 * 下载失败！
		 */
		public static final int download_fail = 0x7f09034c;

		/**
		 * 确定
		 */
		public static final int ensure = 0x7f09034e;

		/**
		 * 是否安装支付宝安全支付服务？
		 */
		public static final int install_alipay = 0x7f09035f;

		/**
		 * 是否安装支付宝安全支付服务？
		 */
		public static final int install_msp = 0x7f090360;

		/**
		 * 支付中....
		 */
		public static final int processing = 0x7f090397;

		/**
		 * 重试
		 */
		public static final int redo = 0x7f09039b;
		/**
		 * 刷新
		 */
		public static final int refresh = 0x7f09039c;

		/**
		 * 应用APP名称
		 */
		public static final int app_name = 0x7f090170;

		/**
		 * 加载数据错误！
		 */
		public static final int default_exception_toast_message = 0x7f090187;

		/**
		 * 正在处理...
		 */
		public static final int default_loading_toast_message = 0x7f090188;

		public static final int default_sucess_toast_message = 0x7f090189;
	}

	public static final class mipmap {
		public static final int ic_launcher = 0x7f030000;
	}

	public static final class layout {

		public static final int alipay = 0x7f040063;

		public static final int alipay_title = 0x7f040064;
		/**
		 * 对话框
		 */
		public static final int dialog_alert = 0x7f04007a;

		public static final int my_progress_view = 0x7f0400ae;
	}

	public static final class id {
		/**
		 * 支付宝标题
		 */
		public static final int AlipayTitle = 0x7f0d0141;
		/**
		 * 刷新
		 */
		public static final int btn_refresh = 0x7f0d0142;
		/**
		 * 对话框按钮存放容器
		 */
		public static final int dialog_button_group = 0x7f0d0178;

		/**
		 * 对话框左边按钮
		 */
		public static final int left_button = 0x7f0d0179;
		/**
		 * 主页面
		 */
		public static final int mainView = 0x7f0d013f;

		/**
		 * 对话框右边按钮
		 */
		public static final int right_button = 0x7f0d017b;

		public static final int message = 0x7f0d0185;
		/**
		 * 对话框描述
		 */
		public static final int dialog_message = 0x7f0d0176;

		/**
		 * 对话框内容
		 */
		public static final int dialog_content_view = 0x7f0d0177;

		/**
		 * 对话框标题
		 */
		public static final int dialog_title = 0x7f0d0174;

		/**
		 * 垂直分隔线
		 */
		public static final int dialog_split_v = 0x7f0d017a;

		/**
		 * 水平分隔线
		 */
		public static final int dialog_divider = 0x7f0d0175;

		public static final int webView = 0x7f0d0140;
	}

	public static final class drawable {

		public static final int dialog_bg_click = 0x7f020064;

		public static final int dialog_bg_normal = 0x7f020065;

		/**
		 * 对话框按钮选中颜色
		 */
		public static final int dialog_button_colorlist = 0x7f020066;

		/**
		 * 对话框
		 */
		public static final int dialog_button_submit = 0x7f020067;

		public static final int dialog_cut_line = 0x7f020068;

		public static final int dialog_split_h = 0x7f02006b;
		public static final int dialog_split_v = 0x7f02006c;

		/**
		 * 输入框
		 */
		public static final int input_box = 0x7f0200c9;

		/**
		 * 进度框
		 */
		public static final int loading = 0x7f0200d2;
		/**
		 * 圆形进度条
		 */
		public static final int loading_progress = 0x7f0200d3;

		public static final int popup_bg = 0x7f020100;

		public static final int refresh = 0x7f0201a7;

		public static final int refresh_button = 0x7f0201a8;

		public static final int refresh_push = 0x7f0201a9;

		public static final int title = 0x7f0201ce;
		/**
		 * 标题背景
		 */
		public static final int title_background = 0x7f0201cf;

		public static final int wheel_bg = 0x7f020254;

		public static final int wheel_val = 0x7f020256;
	}

	public static final class dimen {
		public static final int base_text_size = 0x7f080000;
		public static final int loading_height = 0x7f080001;

		public static final int loading_width = 0x7f080002;
	}

	public static final class color {
		public static final int TextColorBlack = 0x7f0c0000;

		public static final int TextColorGray = 0x7f0c0001;

		public static final int TextColorWhite = 0x7f0c0002;

		public static final int ToastBgColor = 0x7f0c0003;

		public static final int bgColor = 0x7f0c0009;

		public static final int btnColor = 0x7f0c000e;

		public static final int dialog_tiltle_blue = 0x7f0c0012;

		public static final int downLoadBackFocus = 0x7f0c0014;

		public static final int downLoadBackNomal = 0x7f0c0015;

		public static final int downLoadBackPressed = 0x7f0c0016;

		public static final int downLoadTextNomal = 0x7f0c0017;

		public static final int downLoadTextPressed = 0x7f0c0018;

		public static final int secondbtntextColor = 0x7f0c0049;

		public static final int textColorforCheckBox = 0x7f0c004b;

		public static final int textColorforItemTitle = 0x7f0c004c;
	}
}
