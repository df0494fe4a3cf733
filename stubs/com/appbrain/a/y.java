// Stand-in for the AppBrain SDK's banner load listener.
package com.appbrain.a;

public interface y {
	void a(boolean success);
}
