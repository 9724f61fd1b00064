/*
 * STAND-IN for the second ad service's listener interface (its SDK can't be had here).
 * b() is "no ad received"; the app implements it in MobclixAdFallbackListener.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void a();
	void b();
	boolean c();
	void d();
	void e();
	String f();
	String g();
}
