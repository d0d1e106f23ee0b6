/*
 * Helpers for HTTP plumbing: one joins a map into a URL-encoded query string, the others drain an
 * InputStream into a byte array or a String. doZipStreamToStr picks gzip decoding as UTF-8 or a
 * plain read in the platform default charset. The line-based readers rewrite every line ending as
 * "\n" and add one after the last line.
 */
package com.lorvimex.tianyu.http.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public class Utils {

	/**
	 * 将 map 拼接为 URL 编码的 key=value&key=value 字符串，跳过 key 或 value 为 null 的项
	 */
	public static String buildStrFromMap(Map<String, Object> maps) {

		StringBuffer sb = new StringBuffer();
		if (maps != null && maps.size() > 0) {

			// Nulls are filtered before this map because ConcurrentHashMap.put throws on a null
			// key or value; the output order follows this map's iteration, not the caller's.
			ConcurrentHashMap<String, String> tmpMap = new ConcurrentHashMap<String, String>();
			for (Map.Entry<String, Object> o1 : maps.entrySet()) {
				if (o1.getKey() != null && o1.getValue() != null) {
					tmpMap.put(o1.getKey(), String.valueOf(o1.getValue()));
				}
			}

			for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}

				sb.append(entry.getKey());
				sb.append("=");

				try {
					// Only values are URL-encoded and keys go in raw, so {"q": "a b"} gives
					// "q=a+b".
					sb.append(entry.getValue() == null ? "UNKOWN" : URLEncoder
							.encode(entry.getValue(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();
	}

	/**
	 * 处理zip 和非zip 的字节流为字符串
	 */
	public static String doZipStreamToStr(boolean isZip, InputStream in)
			throws IOException {
		return isZip ? zipInputStream(new GZIPInputStream(in))
				: streamtoStr(in);
	}

	/**
	 * 从输入流中获取字节数组
	 */
	public static final byte[] input2byte(InputStream inputStream)
			throws IOException {
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[100];
		int rc = 0;
		// Reads in 100-byte chunks until read returns 0 or -1; this method leaves the stream open.
		while ((rc = inputStream.read(buff, 0, 100)) > 0) {
			swapStream.write(buff, 0, rc);
		}
		return swapStream.toByteArray();
	}

	public static String streamToString(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte b[] = new byte[1024];
		int len = 0;
		while ((len = in.read(b)) != -1) {
			bos.write(b, 0, len);
		}
		// Closes the caller's stream, and the bytes are decoded with the platform default charset.
		bos.close();
		in.close();
		byte[] respByte = bos.toByteArray();
		return new String(respByte);
	}

	/**
	 * 将输入流转成字符串
	 */
	public static String streamtoStr(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// readLine drops "\r\n", "\r" or "\n", so "a\r\nb" comes back as "a\nb\n".
			sb.append(line + "\n");
		}
		in.close();
		return sb.toString();
	}

	public static String zipInputStream(GZIPInputStream g) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(g,
				"UTF-8"));
		StringBuffer sb = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		// Closing the GZIPInputStream also closes the stream it wraps.
		g.close();
		return sb.toString();
	}

}
