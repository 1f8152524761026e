/*
 * Keys for the extras and bundle values that screens pass to one another, plus the request and
 * result codes for search.
 */
package com.minodex.config;

/**
 * Description ： Intent或者bundle的key
 */
public interface IntentKey {

	String TAG_ICON_URL = "user_icon_url";
	String TAG_TEAM_NAME = "user_team_name";
	/**
	 * Both search codes are 0, so the request code and the result code hold the same value.
	 */
	int SEARCH_REQUESTCODE = 0;
	int SEARCH_RESULTCODE = 0;
	String HOME_SEARCH="home_search";
	String URL="url";
	String DEPARTMENT="department";
	String PRACTICE="practice";
	String STATUS="status";
	/**
	 * Same string as SpKey.USERId, so the intent extra and the stored preference share the key
	 * "tid".
	 */
	String TID="tid";
	String DEPARTMENTINFO="departmentinfo",WORKINFO="workinfo";
	String WORK="work";
	String SETTING="setting";
	String SETTING_NAME="setting_name";
	String REALNAME="realname";
	String REALNAMEINFO="realnameinfo";
	String USERINFO="userInfo";
	String DETAILSINFO="detailsinfo";
	String WORKINDEX="workindex";
	String PRACTICEINFO="practiceinfo";
	String ADD_PRACTICE="addpractice";
	String ADD_PRACTICE_FLOG="addpracticeflog";
}
