package com.pritatec.sdk.xiaomi;

public final class R {
	public static final class xml {
		public static final int file_paths = 0x7f060000;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int mili_app_name = 0x7f050001;
		public static final int mili_xiaomi_ad_app_id = 0x7f050002;
		public static final int position_ad_banner = 0x7f050003;
		public static final int position_ad_exit = 0x7f050004;
		public static final int position_ad_resume = 0x7f050005;
		public static final int position_ad_splash = 0x7f050006;
	}
	public static final class mipmap {
		public static final int ic_launcher = 0x7f040000;
	}
	public static final class layout {
		public static final int xiaomi_banner_close = 0x7f030000;
	}
	public static final class id {
		public static final int xiaomi_banner_close = 0x7f020000;
	}
	public static final class drawable {
		public static final int close_12x12 = 0x7f010000;
		public static final int mili_app_icon = 0x7f010001;
	}
}
