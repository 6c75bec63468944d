/*
 * Connects RxBus to CameraAlbumManager: binding subscribes once to PhotoEvent and forwards each
 * event to the manager's onVideoEvent, and unbinding disposes the subscriptions and forgets the
 * target. The bound flag makes bind and unbind take effect once each and also gates delivery, so
 * an event arriving after unbind is dropped.
 */
package com.obmevel.camera.main.camera.capture;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.video.ui.event.PhotoEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过RxBus把事件分发给CameraAlbumManager
 */
public class RxEventBinder<T extends CameraAlbumManager> implements EventBinder {
	private T target;

	/**
	 * Holds every subscription made in subscribeEvents so unBindEvent can dispose them together.
	 */
	private final ArrayList<Disposable> subscriptions = new ArrayList<>();
	private final AtomicBoolean bound = new AtomicBoolean(false);


	@Override
	public void bindEvent(Object target) {
		subscribeEvents((T) target);
	}

	public void subscribeEvents(final T manager) {
		// Only the first bind subscribes; any later bind, even with another manager, is ignored
		// until unBindEvent.
		if (bound.compareAndSet(false, true)) {
			target = manager;

			subscriptions.add(RxBus.getDefault().observeWithScheduler(PhotoEvent.class,true)
					.subscribe(new Consumer() {
						@Override
						public void accept(Object o) throws Exception {
							onPhotoEvent((PhotoEvent) o);
						}

						public void onPhotoEvent(PhotoEvent event) throws Exception {
							if (bound.get()) {
								// Uses the manager captured at bind time rather than the target
								// field.
								manager.onVideoEvent(event);
							}
						}
					}));

		}
	}

	@Override
	public void unBindEvent() {
		// Only a real bound-to-unbound change disposes, so a second unbind does nothing.
		if (bound.compareAndSet(true, false)) {
			if (subscriptions != null) {
				for (int i = 0; i < subscriptions.size(); i++) {
					Disposable d = subscriptions.get(i);
					if (!d.isDisposed()) {
						d.dispose();
					}
				}
				subscriptions.clear();
			}
			target = null;
		}
	}
}
