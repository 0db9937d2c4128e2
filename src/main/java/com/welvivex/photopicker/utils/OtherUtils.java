/*
 * Static helpers over an Android Context: dip to pixel conversion by display density, screen size
 * in pixels, formatting a string resource, checking whether external storage is mounted, and
 * naming a timestamped JPEG file. Each method reads the current state on every call and keeps none
 * of its own.
 */
package com.welvivex.photopicker.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;

public class OtherUtils {

	/**
	 * dip转换px
	 */
	public static int dip2px(Context context, float dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dip at
		// density 1.5 gives 4.5, plus 0.5 is 5.0, cast to 5.
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * 获取SD卡图片的临时文件
	 */
	public static File createImageFile(Context context) {
		File image;
		// Only a File object is built and nothing is created on disk. The name is the current
		// epoch milliseconds, so two calls in the same millisecond give the same path.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String timeStamp = String.valueOf(new Date().getTime());
			image = new File(Environment.getExternalStorageDirectory() + File.separator
					+ timeStamp +".jpg");
		} else {
			String timeStamp = String.valueOf(new Date().getTime());
			image = new File(context.getCacheDir(),
					timeStamp + ".jpg");
		}

		return image;
	}

	/**
	 * 获取屏幕宽度
	 */
	public static final int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public static final int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 得到一个字符串资源，该字符串资源包含内容格式（如context.getString(R.string.age);
	 * 值为： "我今年%d岁";才方法参数为28；返回值为"我今年28岁"）
	 *
	 * @return 如果格式字符串为空，返回null;其它情况返回格式化后的内容。
	 *
	 */
	public static String getFormattedString(Context context, int id, Object... pars) {
		String formatter = context.getResources().getString(id);
		// An empty resource string returns null without calling String.format.
		if (TextUtils.isEmpty(formatter)) {
			return null;
		} else {
			return String.format(formatter, pars);
		}
	}

	/**
	 * 是否有SD卡
	 */
	public static boolean isSdcardMounted() {
		boolean bool = false;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			bool = true;
		}
		return bool;
	}
}
