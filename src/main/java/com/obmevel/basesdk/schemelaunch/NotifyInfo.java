/*
 * Serializable bean for one notification-bar message. It holds display text and image URLs, a type
 * and a skip type, an action string, the push id and its source, and fields for merged pushes such
 * as channel ids, the last attachment uri and a message count. All fields are public and are
 * written directly.
 */
package com.obmevel.basesdk.schemelaunch;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

/**
 * 通知栏消息
 */
@SuppressWarnings("unused")
@DontProguardClass
public class NotifyInfo implements Serializable{

	@Override
	public String toString() {
		// Lists only a subset of the fields; starttime, layout, the anchor fields, isCombine,
		// foregroundNotifyCtrl, the channel ids and count are left out.
		return "[ type = "+type
				+", skiptype = "+skiptype
				+", pushtext = "+pushtext
				+", pushTitle = "+pushTitle
				+", imtype="+imtype
				+", skiplink = "+skiplink
				+", action = "+action
				+", largeThumbUrl = "+largeThumbUrl
				+", pushId = "+pushId
				+", photourl = "+photourl
				+" pushFromThird = "+pushFromThird
				+" attachmentUri = "+attachmentUri
				+"]";
	}

	public static final String INTENT_MSG = "info";
	/**
	 * The type codes run from 0 to 4, with MSG_STRANGER as 3 and MSG_GREET as 4; the default type
	 * of -1 matches none of them.
	 */
	public static final int MSG_LIVE = 0;
	public static final int MSG_OFFICIAL = 1;
	public static final int MSG_GREET_GROUP = 2;
    public static final int MSG_GREET = 4;
    public static final int MSG_STRANGER = 3;

	public static final int SKIP_CHANNEL = 0;
	public static final int SKIP_WEB = 1;

	/**
	 * A fixed serialVersionUID keeps stored or passed instances readable across builds as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = -4841596281548157467L;

	/** {@link #MSG_LIVE},{@link #MSG_OFFICIAL},{@link #MSG_GREET},{@link #MSG_STRANGER} .*/
	public int type = -1;
	/** {@link #SKIP_CHANNEL} and {@link #SKIP_WEB}.*/
	public int skiptype = -1;

	/**
	 * action代表点击后执行什么操作
	 *
	 * action
	 * 格式类似baidu，启动的动作normal，路由类型scheme，路由参数
	 * baidu://www.baidu.com/startMainActivity?param1=value1&param2=value2
	 *
	 * scheme=baidu
	 * host=www.baidu.com --->eg App  用来查找activity,或者其他表示动作用的
	 * query=param1=value1&param2=value2
	 * 用的参数
	 */
	public String action;
	public String pushtext;
	public String pushTitle;
	public String imtype;
	public String skiplink;
	public String starttime;

	/**
	 * 推送消息id，用来标识推送消息
	 */
	public long pushId;
	/** 需要加载的图片的URL 链接. */
	public String photourl;
	/** 需要显示的图片的URL. */
	public String largeThumbUrl;
	/**
	 * 推送类型
	 */
	public int layout;

	public String anchornick;
	public long anchorid;
	/**
	 * 区分推送是否从第三方过来
	 */
	public boolean pushFromThird;

	/**
	 * 是否合并推送
	 */
	public boolean isCombine;
	public int foregroundNotifyCtrl;
	/**
	 * 合并推送, 频道的topchannel和subchannel
	 */
	public long topchid;
	public long subchid;

	/**
	 * 合并推送消息最后一条消息的uri
	 */
	public String attachmentUri;

	/**
	 * 推送合并的消息总数
	 */
	public int count = 0;

	public NotifyInfo() {
		super();
	}

}
