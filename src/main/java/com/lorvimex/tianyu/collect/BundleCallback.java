/*
 * Receives the result Bundle that ResultCallback builds for checkUpdate.
 */
package com.lorvimex.tianyu.collect;

import android.os.Bundle;

public interface BundleCallback {
	void onResult(Bundle data);
}
