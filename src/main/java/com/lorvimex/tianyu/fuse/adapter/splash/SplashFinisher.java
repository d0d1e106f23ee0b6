/*
 * Runnable passed as the splash timer's callback; running it tells the splash listener to finish.
 */
package com.lorvimex.tianyu.fuse.adapter.splash;

import com.lorvimex.tianyu.TYSplashListener;

class SplashFinisher implements Runnable {
	final SplashAdapter adapter;
	final TYSplashListener listener;
	

	SplashFinisher(SplashAdapter adapter,TYSplashListener listener) {
		this.adapter = adapter;
		this.listener = listener;
		
	}
	@Override
	public void run() {
		listener.finish();
	}
};
