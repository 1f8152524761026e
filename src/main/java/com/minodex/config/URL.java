/*
 * Server endpoint addresses. Each one is URL_API_HOST followed by a path, and URL_API_HOST joins
 * the HTTPS scheme with HOST. All of them are compile-time constants, so editing HOST or the
 * scheme here changes every endpoint at once.
 */
package com.minodex.config;

/**
 * Description ： 接口
 */
public interface URL {
	String HTTP="http://";
	String HTTPS="https://";
	String HOST="appserver.example";
	/**
	 * The HTTPS constant is used here; HTTP takes no part in building any endpoint below.
	 */
	String URL_API_HOST = HTTPS+HOST;
	/**
	 * This is the only constant that ends in a query ("?areaCode="), so callers append the area
	 * code directly. Callers add the query string to the other endpoints themselves.
	 */
	String GET_AREA = URL_API_HOST + "/appRunDream/getArea?areaCode=";
	String USER_UPLOAD_ICON = URL_API_HOST + "/appteam/upHeadPortrait";
	String USER_LOGIN = URL_API_HOST + "/appRunDream/teamLogin";
	String UPTEAMNAME = URL_API_HOST + "/appteam/upTeamName";
	String DEPARTMENT=URL_API_HOST+"/appRunDream/enterpriseCheck";
	String PRACTICE=URL_API_HOST+"/appRunDream/studentWorkCheck";
	String DEPARTMENTCHECK=URL_API_HOST+"/appRunDream/enterprisePass";
	String PRACTICECHECK=URL_API_HOST+"/appRunDream/studentWorkPass2";
	String DEPARTMENTDETAILS=URL_API_HOST+"/appRunDream/enterpriseMes";
	String PRACTICEDETALIS=URL_API_HOST+"/appRunDream/studentWorkMes";
	String WORK=URL_API_HOST+"/appRunDream/workCheck";
	String WORKCHECK=URL_API_HOST+"/appRunDream/workPass";
	String WORKDETAILS=URL_API_HOST+"/appRunDream/workMes";
	String REALNAMEDETIALS=URL_API_HOST+"/appRunDream/getTemp";
	String REALNAME_PASS=URL_API_HOST+"/appRunDream/getTempPass";
	String GETALLTEAMMESS=URL_API_HOST+"/appRunDream/getAllTeamMess";
	String GETALLSCHOOLMESS=URL_API_HOST+"/appRunDream/getAllSchoolMess";
	String GETSCHOOLTEAMMESS=URL_API_HOST+"/appRunDream/getSchoolTeamMess";
	String GETTEAMMESS=URL_API_HOST+"/appRunDream/getTeamMess";
	String REALNAMEAUDIT=URL_API_HOST+"/appteam/verifySmApp";
	String REALNAME=URL_API_HOST+"/appteam/listAutonymApp";
	String LOOK_MESSAGE=URL_API_HOST+"/appRunDream/lookMess";
	/**
	 * These three sit under the /appVol path, while the others use /appteam or /appRunDream.
	 */
	String UPTEAM_EMAIL= URL_API_HOST+"/appVol/upTeamEmail";
	String UPTEAM_PHONE= URL_API_HOST+"/appVol/upTeamPhone";
	String UPTEAM_PWD= URL_API_HOST+"/appVol/upTeamPWD";
	String COMPANY_DETAILS = URL_API_HOST + "/appRunDream/getEnterpriseDetails";//企业详情
	String POSITION_DETAILS = URL_API_HOST + "/appRunDream/getPositionDetails";//职位详情
	String HOME_INDEX = URL_API_HOST + "/appRunDream/teamIndex";
	//App更新
	String APPUPDATE=URL_API_HOST + "/appRunDream/appUpdate";
}
