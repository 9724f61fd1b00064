/*
 * STAND-IN for the ad service's listener interface (the real ad SDK can't be had here).
 * b() is "no ad received"; the app implements it in AdFallbackClickListener.
 */
package com.google.ads;

public interface b {
	void a();
	void b();
	void c();
	void d();
	void e();
}
