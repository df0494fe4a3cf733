// Stand-in for the AppBrain SDK's ad types.
package com.appbrain.f.c;

public enum h {
	IN_STREAM_AD
}
