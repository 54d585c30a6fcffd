package com.pritatec.sdk.template;

public final class R {
	public static final class string {
		public static final int mili_app_name = 0x7f050001;
	}
	public static final class drawable {
		public static final int mili_app_icon = 0x7f010001;
	}
}
