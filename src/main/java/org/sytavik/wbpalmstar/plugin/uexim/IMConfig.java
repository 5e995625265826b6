package org.sytavik.wbpalmstar.plugin.uexim;

import android.text.TextUtils;
import android.util.Log;

import org.sytavik.wbpalmstar.engine.universalex.EUExUtil;

public class IMConfig {

	public static final String SP_NAME = "xmpp_info";
	
	public static final String NOTIFY_DEFAULTSOUND = null;
	
	/**
	 * 默认分组
	 */
	public final static String DEFAULT_GROUP = "Friend";
	/**
	 * 群聊的群名称规则
	 */
	public final static String DEFAULT_GROUP_CHAT_BASE = "@muc.";
	/**
	 * 群聊的附件上传地址
	 */
	public final static String URL_GROUP_CHAT_ATTCHMENTS = 
			"http://203.0.113.10/sample/rpc/forum.php?mod=ajax&action=upload&type=";
	/**
	 * 群聊的头像地址
	 */
	public final static String URL_GROUP_CHAT_HEAD = 
			"http://203.0.113.10/sample/rpc/forum.php?mod=ajax&action=avatar&im_username=";
	
	public static final String KEY_NOTIFY_CUSTOMSOUND = "notify_customSound";
	public static final String KEY_NOTIFY_TYPE = "notify_type";
	/**
	 * The notification type codes run from 0 to 3: mute, ringtone, vibrate, or both.
	 */
	public static final int NOTIFY_TYPE_MUTE = 0;
	public static final int NOTIFY_TYPE_RINGTONE = 1;
	public static final int NOTIFY_TYPE_VIBRATE = 2;
	public static final int NOTIFY_TYPE_BOTH = 3;
	
	/** xmpp服务器的IP把下面的IP改为你的机器IP */
	public static String SERVER_IP = "192.168.1.171";

	/** xmpp服务器的端口 */
	public static int SERVER_PORT = 5223;

	/** xmpp服务器的名称 */
	public static String SERVER_NAME = "localhost";

	/** 资源定位 */
	public static String SERVER_RESOURCE = "AppCan";
	
	/*http的ip地址*/
	public static String HTTP_IP = "";
	
	/**
	 * IM的网址，取自im_http_host，末尾的/会被去掉
	 * */
	public static String IM_URL = "";
	
	/**
	 * 租户ID
	 * */
	public static String IM_TENANT_ID = "";
	
	public static final String EXTENSION_ELEMENT_X = "x";

	public static final String EXTENSION_ELEMENT_NAMESPACE = "http://jabber.org/protocol/muc#user";
	
	public static final String EXTENSION_ELEMENT_DELAY = "delay";

	public static final String EXTENSION_ELEMENT_DELAY_NAMESPACE = "urn:xmpp:delay";
	/*是否需要STARTTLS
	 * true 采用STARTTLS
	 * false，不采用STARTTLS
	 * */
	public static boolean START_TLS = true;
	
	static {
		Log.i("uexIM", "IMConfig Init");
		String im_url = "";
		try {
			im_url = EUExUtil.getString("im_http_host");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(im_url)) {
			if (im_url.endsWith("/")) {
				im_url = im_url.substring(0, im_url.length() - 1);
			}
			IM_URL = im_url;
		}
		String im_tcp_host = "";
		try {
			// If this lookup throws, the value stays "", and the split below then leaves both
			// defaults in place.
			im_tcp_host = EUExUtil.getString("im_tcp_host");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (im_tcp_host.endsWith("/")) {
				im_tcp_host = im_tcp_host.substring(0, im_tcp_host.length() - 1);
			}
			String[] strs = im_tcp_host.split(":");
			if (strs.length > 2) {// 兼容http://ip:port 这种格式
				// Three or more parts whose first part does not start with "http" are ignored, and
				// the defaults are kept.
				if (strs[0].startsWith("http")) {
					if (strs[1].startsWith("//")) {
						strs[1] = strs[1].substring(2, strs[1].length());
					}
					SERVER_IP = strs[1];
					SERVER_PORT = Integer.parseInt(strs[2]);
				}
			} else {
				// SERVER_IP is set before the port is parsed, unless the host part is empty. So a
				// value with no colon or a bad port still changes the IP, while the port keeps its
				// default once the exception is caught.
				if (!TextUtils.isEmpty(strs[0])) {
					SERVER_IP = strs[0];
				}
				// An empty value splits into one part, so this index throws, the exception is
				// caught and both defaults stay.
				SERVER_PORT = Integer.parseInt(strs[1]);
			}
		} catch (Exception e) {
			Log.i("uexIM", "IMConfig im_tcp_host error : " + im_tcp_host);
			e.printStackTrace();
		}
	}

}
