/*
 * Checks an ID number's shape with a regex, then its birth-date digits through isDate, and for
 * 18-digit numbers the weighted check character. The methods keep no state, so one instance can be
 * reused.
 */
package cn.solridor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：15位(全数字，6位出生日期yyMMdd)，18位(17位数字+校验码，8位出生日期yyyyMMdd)
 */
public class IdcardValidator {

	/** 18位身份证前17位的加权因子 */
	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和除以11的余数对应的校验码 */
	private static final char[] CHECK_CODE = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public boolean is15Idcard(String idcard) {
		if (idcard == null || !idcard.matches("^[1-9][0-9]{14}$")) {
			return false;
		}
		// The six date digits are read as 19yyMMdd, so 850315 becomes 19850315.
		return isDate("19" + idcard.substring(6, 12));
	}

	public boolean is18Idcard(String idcard) {
		if (idcard == null || !idcard.matches("^[1-9][0-9]{16}[0-9xX]$")) {
			return false;
		}
		if (!isDate(idcard.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idcard.charAt(i) - '0') * POWER[i];
		}
		// The remainder picks the expected last character: a sum of 90 gives 90 % 11 = 2 and so X,
		// and a lowercase x also matches.
		return CHECK_CODE[sum % 11] == Character.toUpperCase(idcard.charAt(17));
	}

	/**
	 * yyyyMMdd 是否为真实的、不晚于今天的日期
	 */
	private boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
		} catch (ParseException e) {
			return false;
		}
	}
}
