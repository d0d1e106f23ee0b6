/*
 * Static wrappers around android.util.Log. They use the fixed tag TYFUSE unless a tag is given,
 * and every call is gated by the debugEnabled constant. The Object overloads prefix the text with
 * the object's class name.
 */
package com.lorvimex.tianyu.fuse.util;

import android.util.Log;

public class Logger {

	public static final String TAG = "TYFUSE";

	/**
	 * A compile-time constant set to true, so every method below writes to the log.
	 */
	private static final boolean debugEnabled = true;


	private Logger() {
		// Throwing here also blocks creating an instance through reflection.
		throw new UnsupportedOperationException("cannot be instantiated");
	}


	/**
	 * Log an Exception
	 *
	 * @param e Exception object
	 */
	public static void logException(Exception e) {
		// The message is logged first, then the full stack trace as a second entry. A null
		// message is logged as "null", since the platform log rejects null.
		if (e != null) {
			Logger.error(String.valueOf(e.getMessage()));
			String stackTrace = Log.getStackTraceString(e);
			Logger.error(stackTrace);
		}
	}

	/**
	 * Logs "ClassName:toString()". A null argument throws NullPointerException when getClass is
	 * called. The same holds for the debug, error and verbose Object overloads.
	 */
	public static void info(Object object) {
		info(object.getClass().getName() + ":" + object.toString());
	}

	public static void info(String text) {
		if (debugEnabled) {
			Log.i(TAG, text);
		}
	}

	public static void infoWithTag(String tag, String text){
		if (debugEnabled) {
			Log.i(tag, text);
		}
	}

	public static void debug(Object object) {
		debug(object.getClass().getName() + ":" + object.toString());
	}

	public static void debug(String text) {
		if (debugEnabled) {
			Log.d(TAG, text);
		}
	}

	public static void debugWithTag(String tag, String text){
		if (debugEnabled) {
			Log.i(tag, text);
		}
	}

	public static void error(Object object) {
		error(object.getClass().getName() + ":" + object.toString());
	}

	public static void error(String text) {
		if (debugEnabled) {
			Log.e(TAG, text);
		}
	}

	public static void errorWithTag(String tag, String text){
		if (debugEnabled) {
			Log.e(tag, text);
		}
	}

	public static void verbose(Object object) {
		verbose(object.getClass().getName() + ":" + object.toString());
	}

	public static void verbose(String text) {
		if (debugEnabled) {
			Log.v(TAG, text);
		}
	}

	public static void verboseWithTag(String tag, String text){
		if (debugEnabled) {
			Log.i(tag, text);
		}
	}

}
