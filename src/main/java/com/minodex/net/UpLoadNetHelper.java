/*
 * Sends one blocking multipart/form-data POST: each params entry becomes a text part and each file
 * a binary part named file, followed by the closing boundary. Only HTTP 200 counts as success; any
 * other status raises IOException, and the reply body comes back as a UTF-8 string. Both params
 * and files must be non-null.
 */
package com.minodex.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * multipart/form-data上传文件，返回服务器的应答
 */
public class UpLoadNetHelper {

	private static final String BOUNDARY = "----MinoDexFormBoundary";
	private static final String LINE_END = "\r\n";

	public String uploadSubmit(String url, Map<String, String> params, File[] files) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Each text part is two dashes and the boundary, CRLF, the disposition header, a blank
			// line, then the value and CRLF.
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
					+ LINE_END + entry.getValue() + LINE_END).getBytes("UTF-8"));
		}
		for (File file : files) {
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\""
					+ LINE_END + "Content-Type: application/octet-stream" + LINE_END + LINE_END)
					.getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			// This CRLF ends the file bytes so the next boundary starts on its own line.
			out.write(LINE_END.getBytes("UTF-8"));
		}
		// The final delimiter carries a trailing -- to mark the end of the body.
		out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
		out.flush();
		out.close();
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("upload failed: HTTP " + code);
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		try {
			copy(in, body);
		} finally {
			in.close();
			conn.disconnect();
		}
		return body.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		// Writes only the n bytes read, so a 10000-byte file goes out as 4096, 4096 and 1808
		// bytes.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
