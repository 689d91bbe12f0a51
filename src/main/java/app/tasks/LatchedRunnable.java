/*
 * Runs one of three latch-coordinated contact or merge jobs chosen by taskKind, casting the
 * untyped fields for each job. Kind 0 resolves one ContactKey into a shared concurrent map and
 * counts its latch down whether or not that succeeds. Kind 1 waits on a latch, then loads a query
 * through a ContactLoader built from the map, name and key set. Any other kind passes all six
 * fields to ContactMerger.merge. Throwables leave run through rethrow unchanged.
 */
package app.tasks;

import internal.LifecycleHolder;

import processing.SessionState;

import merge.ContactMerger;

import query.ContactQuery;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class LatchedRunnable implements Runnable {
    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object latch;

    public LatchedRunnable(Object first, Object second, Object third, Object fourth, Object fifth, Object latch, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.latch = latch;
    }

    /**
     * Builds a kind 1 task; name is stored in fourth, set in third and results in fifth, which are
     * the fields case 1 reads them from.
     */
    public LatchedRunnable(CountDownLatch latch, ContactResolver resolver, ContactQuery query, ConcurrentHashMap results, String name, Set set) {
        this.taskKind = 1;
        this.latch = latch;
        this.first = resolver;
        this.second = query;
        this.fifth = results;
        this.fourth = name;
        this.third = set;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskKind) {
                case 0: {
                    ContactResolver resolver = (ContactResolver) this.first;
                    ContactKey key = (ContactKey) this.second;
                    Set keys = (Set) this.third;
                    String name = (String) this.fourth;
                    Map results = (ConcurrentHashMap) this.fifth;
                    CountDownLatch countDownLatch = (CountDownLatch) this.latch;
                    try {
                        // ConcurrentHashMap rejects null values, so a null result throws here; the
                        // finally still counts down, so a task awaiting this latch is not left
                        // blocked.
                        results.put(key, resolver.resolve(key, keys, name));
                    } finally {
                        countDownLatch.countDown();
                    }
                    return;
                }
                case 1: {
                    CountDownLatch countDownLatch = (CountDownLatch) this.latch;
                    ContactResolver resolver = (ContactResolver) this.first;
                    ContactQuery query = (ContactQuery) this.second;
                    ConcurrentHashMap results = (ConcurrentHashMap) this.fifth;
                    String name = (String) this.fourth;
                    Set keys = (Set) this.third;
                    // Waits until the latch is at zero, for example after each kind 0 task
                    // counting it down has stored or failed its key.
                    countDownLatch.await();
                    resolver.load(query, new ContactLoader(results, name, keys));
                    return;
                }
                default:
                    ((ContactMerger) this.first).merge((LifecycleHolder) this.second, (LifecycleHolder) this.third, (SessionState) this.fourth, (SessionState) this.fifth, (Map.Entry) this.latch);
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
