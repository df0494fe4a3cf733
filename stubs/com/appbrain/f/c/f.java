// Stand-in for the AppBrain SDK's ad request, made by its builder.
package com.appbrain.f.c;

public final class f {

	public static a p() {
		return new a();
	}

	public static final class a {
		public a a(h type) {
			return this;
		}

		public a a(String tag) {
			return this;
		}

		public f d() {
			return new f();
		}
	}
}
