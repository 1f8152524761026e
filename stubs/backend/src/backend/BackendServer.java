/*
 * Stand-in for the app's server, which can't be had here. A small working replacement on the JDK's
 * com.sun.net.httpserver: it routes by path alone (the app's host names reach it through the JVM's
 * http.proxyHost/http.proxyPort settings), keeps its state in memory, seeded from seed.txt beside
 * it, and computes every reply from that state and the request.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {

	/** status of an enterprise, post or practice record; "verify" of a real-name request */
	static final String PENDING = "0", PASSED = "1", REFUSED = "2";

	private final HttpServer server;
	/** records by kind (team, message, enterprise, work, practice, realname, version), each a field map */
	private final Map<String, List<Map<String, String>>> state = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();

	private BackendServer(int port, InputStream seed) throws IOException {
		load(seed);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** starts on 127.0.0.1 (port 0: any free port), seeded from seed.txt on the class path */
	public static BackendServer start(int port) throws IOException {
		try (InputStream seed = BackendServer.class.getResourceAsStream("/seed.txt")) {
			return new BackendServer(port, seed);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** points the JVM's plain-http connections at this server */
	public BackendServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** the records of one kind, for reading and changing the state */
	public List<Map<String, String>> records(String kind) {
		return state.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	public Map<String, String> find(String kind, String key, String value) {
		for (Map<String, String> record : records(kind)) {
			if (value != null && value.equals(record.get(key))) {
				return record;
			}
		}
		return null;
	}

	public static void main(String[] args) throws Exception {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in on 127.0.0.1:" + server.port());
	}

	// seed: one record a line, "kind|field=value|field=value"; '#' starts a comment
	private void load(InputStream seed) throws IOException {
		String text = new String(seed.readAllBytes(), StandardCharsets.UTF_8);
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			Map<String, String> record = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				record.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			records(parts[0]).add(record);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (uploads.containsKey(path)) {
				send(exchange, "image/jpeg", uploads.get(path));
				return;
			}
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			Object reply = "POST".equals(exchange.getRequestMethod()) && path.endsWith("/upHeadPortrait")
					? upload(exchange) : route(path.substring(path.lastIndexOf('/') + 1), q);
			if (reply == null) {
				send(exchange, "text/plain", null);
			} else {
				send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException | JSONException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** the query's values, UTF-8 url-decoded */
	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw == null) {
			return params;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	synchronized Object route(String endpoint, Map<String, String> q) throws JSONException {
		switch (endpoint) {
		case "teamLogin":
			return login(q);
		case "teamIndex":
			return data(new JSONObject().put("dNum", pending("enterprise", q)).put("gNum", pending("work", q))
					.put("sNum", pending("practice", q)).put("smNum", pending("realname", q)));
		case "appUpdate":
			return appUpdate(q);
		case "getTeamMess":
			return messages("team", q);
		case "getSchoolTeamMess":
			return messages("school", q);
		case "lookMess":
			return lookMess(q);
		case "getAllTeamMess":
			return lookAll("team", q);
		case "getAllSchoolMess":
			return lookAll("school", q);
		case "enterpriseCheck":
			return page("enterprise", "status", q);
		case "enterpriseMes":
			return detail("enterprise", "eid", q);
		case "getEnterpriseDetails":
			return detail("enterprise", "eid", q);
		case "enterprisePass":
			return decide("enterprise", "eid", q);
		case "workCheck":
			return page("work", "status", q);
		case "getPositionDetails":
			return detail("work", "wid", q);
		case "workPass":
			return decide("work", "wid", q);
		case "studentWorkCheck":
			return page("practice", "status", q);
		case "studentWorkMes":
			return practiceDetails(q);
		case "studentWorkPass2":
			return practicePass(q);
		case "listAutonymApp":
			return page("realname", "verify", q);
		case "getTemp":
		case "getTempPass":
			return realName(q);
		case "verifySmApp":
			return verifyRealName(q);
		case "upTeamName":
			return changeTeam(q, "name");
		case "upTeamPhone":
			return changeTeam(q, "phone");
		case "upTeamEmail":
			return changeTeam(q, "email");
		case "upTeamPWD":
			return changePassword(q);
		default:
			return null;
		}
	}

	private static JSONObject success(String text) throws JSONException {
		return new JSONObject().put("success", text);
	}

	private static JSONObject fail(String text) throws JSONException {
		return new JSONObject().put("fail", text);
	}

	private static JSONObject data(Object data) throws JSONException {
		return new JSONObject().put("data", data);
	}

	private static JSONObject json(Map<String, String> record, String... hidden) throws JSONException {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, String> field : record.entrySet()) {
			json.put(field.getKey(), field.getValue());
		}
		for (String key : hidden) {
			json.remove(key);
		}
		return json;
	}

	private JSONObject login(Map<String, String> q) throws JSONException {
		Map<String, String> team = find("team", "account", q.get("account"));
		if (team == null || !team.get("password").equals(q.get("password"))) {
			return fail("账号或密码错误");
		}
		return data(json(team, "password")).put("isZMSchool", team.get("isZMSchool"));
	}

	private int pending(String kind, Map<String, String> q) {
		int count = 0;
		for (Map<String, String> record : records(kind)) {
			if (record.get("tid").equals(q.get("tid"))
					&& PENDING.equals(record.get(kind.equals("realname") ? "verify" : "status"))) {
				count++;
			}
		}
		return count;
	}

	private JSONObject appUpdate(Map<String, String> q) throws JSONException {
		Map<String, String> newest = find("version", "name", q.get("name"));
		if (newest != null && compareVersions(newest.get("version"), q.getOrDefault("version", "0")) > 0) {
			return success(newest.get("url"));
		}
		return fail("已经是最新版本");
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** one page of the matching records; without a page size, all of them */
	private static JSONObject list(List<Map<String, String>> matches, String pageNum, String pageSize) throws JSONException {
		int size = pageSize == null ? matches.size() : Integer.parseInt(pageSize);
		int from = pageNum == null ? 0 : (Integer.parseInt(pageNum) - 1) * size;
		JSONArray array = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(from + size, matches.size()); i++) {
			array.put(json(matches.get(i), "password").put("numIndex", String.valueOf(i)));
		}
		return new JSONObject().put("list", array);
	}

	private JSONObject messages(String kind, Map<String, String> q) throws JSONException {
		List<Map<String, String>> matches = new ArrayList<>();
		for (Map<String, String> message : records("message")) {
			if (message.get("kind").equals(kind) && message.get("depCode").equals(q.get("depCode"))) {
				matches.add(message);
			}
		}
		return list(matches, q.get("pageNumber"), q.get("pageSize"));
	}

	private JSONObject lookMess(Map<String, String> q) throws JSONException {
		Map<String, String> message = find("message", "id", q.get("id"));
		if (message == null) {
			return fail("消息不存在");
		}
		message.put("isLook", "1");
		return success("已阅");
	}

	private JSONObject lookAll(String kind, Map<String, String> q) throws JSONException {
		for (Map<String, String> message : records("message")) {
			if (message.get("kind").equals(kind) && message.get("depCode").equals(q.get("depCode"))) {
				message.put("isLook", "1");
			}
		}
		return success("全部已阅");
	}

	private JSONObject page(String kind, String statusKey, Map<String, String> q) throws JSONException {
		List<Map<String, String>> matches = new ArrayList<>();
		for (Map<String, String> record : records(kind)) {
			if (record.get("tid").equals(q.get("tid")) && record.get(statusKey).equals(q.get(statusKey))) {
				matches.add(record);
			}
		}
		return list(matches, q.get("pageNum"), q.get("pageSize"));
	}

	private JSONObject detail(String kind, String key, Map<String, String> q) throws JSONException {
		Map<String, String> record = find(kind, key, q.get(key));
		return record == null ? fail("暂无数据") : data(json(record));
	}

	/** enterprisePass and workPass: status 0 passes, 1 refuses a pending item of that team */
	private JSONObject decide(String kind, String key, Map<String, String> q) throws JSONException {
		Map<String, String> record = find(kind, key, q.get(key));
		if (record == null || !record.get("tid").equals(q.get("tid"))) {
			return fail("审核对象不存在");
		}
		if (!PENDING.equals(record.get("status"))) {
			return fail("已经审核过了");
		}
		boolean pass = "0".equals(q.get("status"));
		if (!pass && !"1".equals(q.get("status"))) {
			return fail("审核状态错误");
		}
		record.put("status", pass ? PASSED : REFUSED);
		return success(pass ? "审核通过" : "已拒绝");
	}

	private JSONObject practiceDetails(Map<String, String> q) throws JSONException {
		Map<String, String> record = find("practice", "vid", q.get("vid"));
		JSONArray array = new JSONArray();
		if (record != null && record.get("wid").equals(q.get("wid"))) {
			array.put(json(record));
		}
		return new JSONObject().put("list", array);
	}

	private JSONObject practicePass(Map<String, String> q) throws JSONException {
		Map<String, String> record = find("practice", "vid", q.get("vid"));
		if (record == null || !record.get("wid").equals(q.get("wid")) || !record.get("tid").equals(q.get("tid"))) {
			return fail("审核对象不存在");
		}
		if (!PENDING.equals(record.get("status"))) {
			return fail("已经审核过了");
		}
		if ("0".equals(q.get("status"))) {
			if (q.getOrDefault("teacherName", "").isEmpty() || q.getOrDefault("phone", "").isEmpty()) {
				return fail("请填写指导老师");
			}
			record.put("teacherName", q.get("teacherName"));
			record.put("teacherPhone", q.get("phone"));
			record.put("status", PASSED);
			return success("审核通过");
		}
		if (!"1".equals(q.get("status")) || !q.getOrDefault("snopassType", "").matches("[1-4]")) {
			return fail("请选择拒绝理由");
		}
		record.put("snopassType", q.get("snopassType"));
		record.put("snnopassInfo", q.getOrDefault("snnopassInfo", ""));
		record.put("status", REFUSED);
		return success("已拒绝");
	}

	private Map<String, String> realNameRecord(Map<String, String> q) {
		Map<String, String> record = find("realname", "verid", q.get("verid"));
		return record != null && record.get("vid").equals(q.get("vid")) ? record : null;
	}

	private JSONObject realName(Map<String, String> q) throws JSONException {
		Map<String, String> record = realNameRecord(q);
		return record == null ? fail("暂无数据") : data(json(record));
	}

	private JSONObject verifyRealName(Map<String, String> q) throws JSONException {
		Map<String, String> record = realNameRecord(q);
		if (record == null || !record.get("tid").equals(q.get("tid"))) {
			return fail("审核对象不存在");
		}
		if (!PENDING.equals(record.get("verify"))) {
			return fail("已经审核过了");
		}
		String verify = q.get("verify");
		if (!PASSED.equals(verify) && !REFUSED.equals(verify)) {
			return fail("审核状态错误");
		}
		record.put("verify", verify);
		record.put("verifyDescribe", q.getOrDefault("verifyDescribe", ""));
		// the verified name and nation, as the request sends them
		for (String field : new String[] { "name", "nation" }) {
			if (!q.getOrDefault(field, "").isEmpty()) {
				record.put(field, q.get(field));
			}
		}
		record.put("verifyTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		return success(PASSED.equals(verify) ? "实名认证通过" : "实名认证已拒绝");
	}

	private JSONObject changeTeam(Map<String, String> q, String field) throws JSONException {
		Map<String, String> team = find("team", "tid", q.get("tid"));
		String value = q.get(field);
		if (team == null || value == null || value.isEmpty()) {
			return fail("修改失败");
		}
		team.put(field, value);
		return success("修改成功");
	}

	private JSONObject changePassword(Map<String, String> q) throws JSONException {
		Map<String, String> team = find("team", "tid", q.get("tid"));
		if (team == null || !team.get("password").equals(q.get("oldPWD"))) {
			return fail("原密码错误");
		}
		if (q.getOrDefault("newPWD", "").isEmpty()) {
			return fail("新密码不能为空");
		}
		team.put("password", q.get("newPWD"));
		return success("密码修改成功");
	}

	/** POST /appteam/upHeadPortrait, multipart/form-data with tid and file */
	private synchronized JSONObject upload(HttpExchange exchange) throws IOException, JSONException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		// ISO-8859-1 maps every byte to one char, so the file's bytes come back unchanged
		String text = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
		String tid = null;
		byte[] file = null;
		for (String part : text.split(boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String headers = part.substring(0, split);
			String content = part.substring(split + 4, part.length() - 2);
			if (headers.contains("name=\"tid\"")) {
				tid = content;
			} else if (headers.contains("name=\"file\"")) {
				file = content.getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		Map<String, String> team = find("team", "tid", tid);
		if (team == null || file == null || file.length == 0) {
			return fail("上传失败");
		}
		String path = "/upload/head_" + tid + "_" + (uploads.size() + 1) + ".jpg";
		uploads.put(path, file);
		team.put("photo", path);
		return new JSONObject().put("path", path);
	}
}
