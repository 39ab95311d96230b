/*
 * Stand-in for the native browser library's NativeInterface, which is not served by any
 * registry. The Swing stand-in browser needs no native peer, so there is nothing to open and
 * Swing's own event thread does the pumping.
 */
package chrriis.dj.nativeswing.swtimpl;

public class NativeInterface {

	public static void open() {
	}

	public static void runEventPump() {
	}
}
