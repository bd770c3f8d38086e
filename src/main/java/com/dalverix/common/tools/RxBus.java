/*
 * A process-wide event bus built on one PublishSubject. post pushes any object, and toObservable
 * filters by class with ofType, so subscribers get events of that type or a subtype, but only
 * those posted after they subscribe.
 */
package com.dalverix.common.tools;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post的事件按类型交给toObservable的订阅者
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets post be called from several threads without breaking the Subject's rule
     * that onNext calls happen one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        // With no matching subscriber the event is dropped, and nothing is replayed to later
        // subscribers.
        bus.onNext(event);
    }

    /**
     * 订阅某一类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType checks instances, so subscribing to Object.class receives every event.
        return bus.ofType(eventType);
    }
}
