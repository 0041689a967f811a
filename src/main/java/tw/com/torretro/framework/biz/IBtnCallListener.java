/*
 * Callback through which an implementer receives one message as a string.
 */
package tw.com.torretro.framework.biz;

public interface IBtnCallListener {
	public void transfermsg(String msg);
}
