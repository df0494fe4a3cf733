// Stand-in for the AppBrain SDK's callback, called with a result.
package cmn;

public interface l {
	void a(Object result);
}
