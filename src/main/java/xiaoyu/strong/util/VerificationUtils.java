package xiaoyu.strong.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class VerificationUtils {

	/**
	 * 1, then 3 to 9, then nine digits: 13812345678 passes and 12812345678 fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * One or more characters in U+4E00 to U+9FA5, so spaces, digits or a middle dot fail.
	 */
	private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

	/** 11位大陆手机号 */
	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 只由汉字组成的姓名 */
	public boolean checkNameChinese(String name) {
		return name != null && CHINESE_NAME.matcher(name).matches();
	}
}
