/*
 * Turns an HTTP outcome into a Bundle for a BundleCallback: result_code 0 with msg on failure, or
 * 101 with result_json on success. A null listener receives nothing, and the failure status is not
 * passed on.
 */
package com.lorvimex.tianyu.collect;

import android.os.Bundle;

import com.lorvimex.tianyu.http.Callback;

final class ResultCallback implements Callback {
	final BundleCallback listener;

	ResultCallback(BundleCallback callback) {
		this.listener = callback;
	}

	@Override
	public void fail(int status, Exception e) {
		Bundle data = new Bundle();
		data.putInt("result_code", 0);
		data.putString("msg", e.getMessage());
		if(listener != null){
			listener.onResult(data);
		}
	}

	@Override
	public void success(String result) {
		Bundle data = new Bundle();
		data.putInt("result_code", 101);
		data.putString("result_json", result);
		if(listener != null){
			listener.onResult(data);
		}
	}

}
