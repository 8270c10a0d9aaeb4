/*
 * Shared colour ints built once with Color.rgb and Color.argb, plus the photo cache folder on
 * external storage.
 */
package cn.solridor.utils;

import android.graphics.Color;
import android.os.Environment;

/**
 * 常量
 */
public class HDConstants {

	/** 主色调黄色 */
	public static final int MAIN_YELLOW_COLOR = Color.rgb(0xff, 0xc1, 0x07);
	/** 深黄色 */
	public static final int MAIN_YELLOW__DEEP_COLOR = Color.rgb(0xf5, 0x9b, 0x00);
	/** 收入金额颜色 */
	public static final int MONEY_RED = Color.rgb(0xe5, 0x39, 0x35);
	/** 支出金额颜色 */
	public static final int MONEY_GREEN = Color.rgb(0x43, 0xa0, 0x47);
	/** 录音雷达白色(中圈/外圈) */
	public static final int RECORD_WHITE_MIDDLE = Color.argb(0x99, 0xff, 0xff, 0xff);
	public static final int RECORD_WHITE_OUT = Color.argb(0x4d, 0xff, 0xff, 0xff);
	/** 拍照缓存目录 */
	public static final String CACHEPATH = Environment.getExternalStorageDirectory().getPath() + "/hd502/cache/";
}
