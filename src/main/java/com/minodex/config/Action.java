/*
 * Constants for broadcast action strings. One is the platform's incoming-SMS action; the rest are
 * app-specific names for verification results, user data changes, team exit and login, and phone
 * and email updates.
 */
package com.minodex.config;

/**
 * Description ： 动作广播
 */
public interface Action {
	/**
	 * This is the platform's SMS-received action; every other value here uses the app's own
	 * "css.volunteer." prefix.
	 */
	String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Each verification kind has a DISA and a PASS action, and the two strings differ only in
	 * their last segment.
	 */
	String ACTION_VERIFY_JOIN_TEAM_DISA = "css.volunteer.verify.join.team.disa";
	String ACTION_VERIFY_JOIN_TEAM_PASS = "css.volunteer.verify.join.team.pass";

	String ACTION_VERIFY_ACTIVE_DISA = "css.volunteer.verify.active.disa";
	String ACTION_VERIFY_ACTIVE_PASS = "css.volunteer.verify.active.pass";

	String ACTION_VERIFY_REAL_NAME_DISA = "css.volunteer.verify.real.name.disa";
	String ACTION_VERIFY_REAL_NAME_PASS = "css.volunteer.verify.real.name.pass";

	String ACTION_VERIFY_JOIN_ACTIVE_DISA = "css.volunteer.verify.join.active.disa";
	String ACTION_VERIFY_JOIN_ACTIVE_PASS = "css.volunteer.verify.join.active.pass";

	String ACTION_USER_DATA_CHANGED = "css.volunteer.user.data.changed";
	
	String ACTION_TEAM_EXIT = "css.volunteer.team.exit";
	
	String ACTION_TEAM_LOGIN = "css.volunteer.team.login";
	
	String ACTION_UPDATE_PHONE = "css.volunteer.update.phone";
	String ACTION_UPDATE_EMAIL = "css.volunteer.update.email";
}
