// Stand-in for an AppBrain SDK marker type that com.appbrain.a.d implements.
package com.appbrain.d;

public interface a {
}
