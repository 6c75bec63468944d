/*
 * Builds typed RxJava streams of push messages from the ReceivePushMessageEvent objects on RxBus.
 * An event is kept when its data type equals the requested code, and the JSON content of its data
 * is parsed into the requested class.
 */
package com.obmevel.basesdk.push;

import com.obmevel.baseapi.user.ReceivePushMessageEvent;
import com.obmevel.basesdk.RxBus;
import com.obmevel.utils.JsonUtil;

import io.reactivex.Observable;

/**
 * Rxjava创建push message 事件流
 */
public class PushMessages {
	/**
	 * 观察一个push message
	 *
	 * @param type    观察push类型
	 * @param msgType 类型
	 * @param <T>     消息Model
	 * @return push
	 */
	public static <T> Observable<T> observeByType(final int type, Class<T> msgType) {
		return filterByType(observeUserState(), type, msgType);
	}

	private static Observable<ReceivePushMessageEvent> observeUserState() {
		return RxBus.getDefault().observe(ReceivePushMessageEvent.class);
	}

	private static <T> Observable<T> filterByType(Observable<ReceivePushMessageEvent> source, final int type, Class<T> msgType) {
		// An exception from matchesType or parseMessage ends the stream with onError for that
		// subscriber.
		return source.filter(e -> matchesType(type, e)).map(e -> parseMessage(msgType, e));
	}

	@SuppressWarnings("unchecked")
	private static <T> T parseMessage(Class msgType, ReceivePushMessageEvent e) throws Exception {
		return (T) JsonUtil.fromJson(e.getData().getContent(), msgType);
	}

	private static boolean matchesType(int type, ReceivePushMessageEvent e) throws Exception {
		return e.getData().getType() == type;
	}
}
