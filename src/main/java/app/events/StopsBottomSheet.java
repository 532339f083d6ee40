package app.events;

import org.reactivestreams.Subscriber;

/**
 * Source of T values delivered to each subscriber that subscribes.
 */
public interface StopsBottomSheet<T> {

    /**
     * Accepts subscribers of T or any supertype of T.
     */
    void subscribe(final Subscriber<? super T> subscriber);

}
