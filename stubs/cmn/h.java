// Stand-in for the AppBrain SDK's check of a package name: no package is exempt, so false.
package cmn;

public final class h {

	public static boolean b(String packageName) {
		return false;
	}
}
