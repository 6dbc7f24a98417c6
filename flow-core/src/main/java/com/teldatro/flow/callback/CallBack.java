/*
 * Single no-argument hook with no result, usable as a lambda target.
 */
package com.teldatro.flow.callback;

public interface CallBack {

	void call();
}
