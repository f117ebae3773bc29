/*
 * Keeps an ordered list of child media source holders, where each holder's windowIndex is the
 * running sum of mediaSource.s.p() over the holders before it. addMediaSources and
 * removeMediaSourceRange keep those offsets right by shifting later holders. createTimeline
 * recomputes them from scratch and builds a wu1 over the holders and shuffle order. Once the list
 * is prepared, each child is registered with a ForwardingListener that shifts window indices by
 * its holder's offset and re-sends events on the list-level dispatchers. Holders added while no
 * period is tracked wait in delayedHolders until releaseDelayedHolders calls o on them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public final class MediaSourceList {
    public final j02.a_2 drmEventDispatcher = new j02.a_2();
    /**
     * An identity map, so periods are matched by reference, not by equals; releasePeriod requires
     * the period to be present.
     */
    public final IdentityHashMap<o92, MediaSourceHolder> holderByPeriod = new IdentityHashMap<>();
    public final Map<Object, MediaSourceHolder> holderByUid = new HashMap();
    public final HashMap<MediaSourceHolder, SourceRegistration> holderRegistrations = new HashMap<>();
    public final List<MediaSourceHolder> holders;
    public boolean isPrepared;
    public final Listener listener;
    public final r92.a_2 mediaSourceEventDispatcher;
    /**
     * Holds holders added while prepared with holderByPeriod empty; they are drained by
     * releaseDelayedHolders and maybeReleaseHolder.
     */
    public final Set<MediaSourceHolder> delayedHolders;
    public ca2 shuffleOrder;
    public ek2 transferListener;

    public interface Listener {
    }

    /**
     * Everything prepareChildSource attached to one child, kept so that maybeReleaseHolder can
     * detach the same caller and listener.
     */
    public static final class SourceRegistration {
        public final q92.b caller;
        public final ForwardingListener listener;
        public final q92 mediaSource;

        public SourceRegistration(q92 source, q92.b caller, ForwardingListener forwardingListener) {
            this.mediaSource = source;
            this.caller = caller;
            this.listener = forwardingListener;
        }
    }

    public static final class MediaSourceHolder implements ou1 {
        public final List<q92.a_2> activeCallbacks;
        public boolean isRemoved;
        public final m92 mediaSource;
        public int windowIndex;
        /**
         * A fresh object per holder, so uids differ by identity. It is returned by a() and becomes
         * the first element of the period ids rewritten in updateEventDispatchers.
         */
        public final Object uid = new Object();

        public MediaSourceHolder(q92 source, boolean flag) {
            this.mediaSource = new m92(source, flag);
            this.activeCallbacks = new ArrayList();
        }

        @Override
        public Object a() {
            return this.uid;
        }

        @Override
        public fv1 b() {
            return this.mediaSource.s;
        }
    }

    public final class ForwardingListener implements r92, j02 {
        public j02.a_2 drmEventDispatcher;
        public final MediaSourceHolder holder;
        public r92.a_2 mediaSourceEventDispatcher;

        /**
         * Starts on the list-level dispatchers; updateEventDispatchers replaces them with copies
         * bound to the shifted window.
         */
        public ForwardingListener(MediaSourceHolder mediaSourceHolder) {
            this.mediaSourceEventDispatcher = MediaSourceList.this.mediaSourceEventDispatcher;
            this.drmEventDispatcher = MediaSourceList.this.drmEventDispatcher;
            this.holder = mediaSourceHolder;
        }

        // Returns false when the period is not active in this holder; otherwise points both dispatchers at the shifted window index.
        public final boolean updateEventDispatchers(int i, q92.a_2 periodId) {
            q92.a_2 holderPeriodId = null;
            if (periodId != null) {
                MediaSourceHolder mediaSourceHolder = this.holder;
                int size = mediaSourceHolder.activeCallbacks.size();
                int i2 = 0;
                while (true) {
                    if (i2 >= size) {
                        break;
                    } else if (mediaSourceHolder.activeCallbacks.get(i2).d == periodId.d) {
                        // A match rewrites the period id so that its a becomes a Pair of this
                        // holder's uid and the original a.
                        holderPeriodId = periodId.b(Pair.create(mediaSourceHolder.uid, periodId.a));
                        break;
                    } else {
                        i2++;
                    }
                }
                if (holderPeriodId == null) {
                    return false;
                }
            }
            // Child window i maps to the holder's offset plus i: a windowIndex of 4 and child
            // window 1 give 5.
            int i3 = this.holder.windowIndex + i;
            r92.a_2 mediaDispatcher = this.mediaSourceEventDispatcher;
            // Each dispatcher is rebuilt only when its window or period differs, so repeated
            // events for the same window reuse the current ones.
            if (mediaDispatcher.a != i3 || !AndroidVersion.areEqual(mediaDispatcher.b, holderPeriodId)) {
                this.mediaSourceEventDispatcher = MediaSourceList.this.mediaSourceEventDispatcher.r(i3, holderPeriodId, 0L);
            }
            j02.a_2 drmDispatcher = this.drmEventDispatcher;
            if (drmDispatcher.a != i3 || !AndroidVersion.areEqual(drmDispatcher.b, holderPeriodId)) {
                this.drmEventDispatcher = MediaSourceList.this.drmEventDispatcher.g(i3, holderPeriodId);
            }
            return true;
        }

        /**
         * Every callback below forwards to the matching list-level dispatcher only when
         * updateEventDispatchers accepts the period, and drops the event otherwise.
         */
        @Override
        public void H(int i, q92.a_2 periodId) {
            if (updateEventDispatchers(i, periodId)) {
                this.drmEventDispatcher.b();
            }
        }

        @Override
        public void M(int i, q92.a_2 periodId, n92 data) {
            if (updateEventDispatchers(i, periodId)) {
                this.mediaSourceEventDispatcher.c(data);
            }
        }

        @Override
        public void N(int i, q92.a_2 periodId, k92 info, n92 data) {
            if (updateEventDispatchers(i, periodId)) {
                this.mediaSourceEventDispatcher.f(info, data);
            }
        }

        @Override
        public void O(int i, q92.a_2 periodId, n92 data) {
            if (updateEventDispatchers(i, periodId)) {
                this.mediaSourceEventDispatcher.q(data);
            }
        }

        @Override
        public void V(int i, q92.a_2 periodId, Exception exc) {
            if (updateEventDispatchers(i, periodId)) {
                this.drmEventDispatcher.e(exc);
            }
        }

        @Override
        public void W(int i, q92.a_2 periodId) {
            if (updateEventDispatchers(i, periodId)) {
                this.drmEventDispatcher.a();
            }
        }

        @Override
        public void Y(int i, q92.a_2 periodId, k92 info, n92 data) {
            if (updateEventDispatchers(i, periodId)) {
                this.mediaSourceEventDispatcher.o(info, data);
            }
        }

        @Override
        public void c0(int i, q92.a_2 periodId, k92 info, n92 data) {
            if (updateEventDispatchers(i, periodId)) {
                this.mediaSourceEventDispatcher.i(info, data);
            }
        }

        @Override
        public void g0(int i, q92.a_2 periodId, int i2) {
            if (updateEventDispatchers(i, periodId)) {
                this.drmEventDispatcher.d(i2);
            }
        }

        @Override
        public void h0(int i, q92.a_2 periodId) {
            if (updateEventDispatchers(i, periodId)) {
                this.drmEventDispatcher.f();
            }
        }

        @Override
        public void k0(int i, q92.a_2 periodId, k92 info, n92 data, IOException iOException, boolean flag) {
            if (updateEventDispatchers(i, periodId)) {
                this.mediaSourceEventDispatcher.l(info, data, iOException, flag);
            }
        }

        @Override
        public void m0(int i, q92.a_2 periodId) {
            if (updateEventDispatchers(i, periodId)) {
                this.drmEventDispatcher.c();
            }
        }
    }

    public MediaSourceList(Listener listener, ox1 eventListener, Handler handler) {
        this.listener = listener;
        this.mediaSourceEventDispatcher = new r92.a_2();
        this.holders = new ArrayList();
        this.delayedHolders = new HashSet<>();
        this.shuffleOrder = new ca2.a_2(0, new Random());
        // The event listener is optional; when it is given, it is attached to both list-level
        // dispatchers on the supplied handler.
        if (eventListener != null) {
            this.mediaSourceEventDispatcher.c.add(new r92.a_2.a_3(handler, eventListener));
            this.drmEventDispatcher.c.add(new j02.a_2.a_3(handler, eventListener));
        }
    }

    /**
     * Inserts list at position i, which must lie between 0 and the current size. An empty list
     * leaves the holders and shuffle order untouched but still returns a new timeline.
     */
    public fv1 addMediaSources(int i, List<MediaSourceHolder> list, ca2 shuffleOrder) {
        if (!list.isEmpty()) {
            this.shuffleOrder = shuffleOrder;
            for (int i2 = i; i2 < list.size() + i; i2++) {
                MediaSourceHolder mediaSourceHolder = list.get(i2 - i);
                if (i2 > 0) {
                    MediaSourceHolder mediaSourceHolder2 = this.holders.get(i2 - 1);
                    // For i2 above i, the previous holder is the one inserted on the prior pass,
                    // so offsets chain through the new holders.
                    mediaSourceHolder.windowIndex = mediaSourceHolder2.mediaSource.s.p() + mediaSourceHolder2.windowIndex;
                } else {
                    mediaSourceHolder.windowIndex = 0;
                }
                mediaSourceHolder.isRemoved = false;
                mediaSourceHolder.activeCallbacks.clear();
                // Shifting before the insert moves only the holders pushed after this one. With A
                // at 0 (p 2) and B at 2 (p 1), inserting N (p 3) at 1 gives N 2 and B 5.
                shiftMediaSourceOffsets(i2, mediaSourceHolder.mediaSource.s.p());
                this.holders.add(i2, mediaSourceHolder);
                this.holderByUid.put(mediaSourceHolder.uid, mediaSourceHolder);
                if (this.isPrepared) {
                    prepareChildSource(mediaSourceHolder);
                    // With no periods tracked, the holder is parked in delayedHolders; otherwise o
                    // is called on its new registration at once.
                    if (this.holderByPeriod.isEmpty()) {
                        this.delayedHolders.add(mediaSourceHolder);
                    } else {
                        SourceRegistration sourceRegistration = this.holderRegistrations.get(mediaSourceHolder);
                        if (sourceRegistration != null) {
                            sourceRegistration.mediaSource.o(sourceRegistration.caller);
                        }
                    }
                }
            }
        }
        return createTimeline();
    }

    /**
     * Recomputes every offset as a running sum: p values 2, 1 and 3 give windowIndex 0, 2 and 3.
     */
    public fv1 createTimeline() {
        if (this.holders.isEmpty()) {
            // An empty list returns fv1.a instead of a wu1.
            return fv1.a;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.holders.size(); i2++) {
            MediaSourceHolder mediaSourceHolder = this.holders.get(i2);
            mediaSourceHolder.windowIndex = i;
            i += mediaSourceHolder.mediaSource.s.p();
        }
        return new wu1(this.holders, this.shuffleOrder);
    }

    public final void releaseDelayedHolders() {
        // Removing through the iterator lets the set shrink while it is walked; holders with
        // active callbacks stay for a later call.
        Iterator<MediaSourceHolder> it = this.delayedHolders.iterator();
        while (it.hasNext()) {
            MediaSourceHolder next = it.next();
            if (next.activeCallbacks.isEmpty()) {
                SourceRegistration sourceRegistration = this.holderRegistrations.get(next);
                if (sourceRegistration != null) {
                    sourceRegistration.mediaSource.o(sourceRegistration.caller);
                }
                it.remove();
            }
        }
    }

    public final void maybeReleaseHolder(MediaSourceHolder mediaSourceHolder) {
        // Both conditions must hold; a removed holder that still has active callbacks is released
        // later from releasePeriod.
        if (mediaSourceHolder.isRemoved && mediaSourceHolder.activeCallbacks.isEmpty()) {
            SourceRegistration remove = this.holderRegistrations.remove(mediaSourceHolder);
            // The holder must have been registered by prepareChildSource, otherwise this throws
            // NullPointerException.
            Objects.requireNonNull(remove);
            // j, m and c are called on the same source with the caller and listener stored at
            // registration, and then the holder leaves delayedHolders.
            remove.mediaSource.j(remove.caller);
            remove.mediaSource.m(remove.listener);
            remove.mediaSource.c(remove.listener);
            this.delayedHolders.remove(mediaSourceHolder);
        }
    }

    public final void prepareChildSource(MediaSourceHolder mediaSourceHolder) {
        y82 childSource = mediaSourceHolder.mediaSource;
        MediaSourceListCaller caller = new MediaSourceListCaller(this);
        ForwardingListener forwardingListener = new ForwardingListener(mediaSourceHolder);
        // The registration is stored under the holder so that addMediaSources,
        // releaseDelayedHolders and maybeReleaseHolder can find this caller and listener later.
        this.holderRegistrations.put(mediaSourceHolder, new SourceRegistration(childSource, caller, forwardingListener));
        Looper looper = AndroidVersion.getLooper();
        Handler handler = new Handler(looper, null);
        Objects.requireNonNull(childSource);
        r92.a_2 mediaDispatcher = childSource.h;
        Objects.requireNonNull(mediaDispatcher);
        // The listener is added to both the child's h and i dispatchers, each through its own
        // Handler on AndroidVersion.getLooper().
        mediaDispatcher.c.add(new r92.a_2.a_3(handler, forwardingListener));
        Looper looper2 = AndroidVersion.getLooper();
        Handler handler2 = new Handler(looper2, null);
        j02.a_2 drmDispatcher = childSource.i;
        Objects.requireNonNull(drmDispatcher);
        drmDispatcher.c.add(new j02.a_2.a_3(handler2, forwardingListener));
        // childSource.h is called last, with the caller and the current transferListener.
        childSource.h(caller, this.transferListener);
    }

    public void releasePeriod(o92 period) {
        MediaSourceHolder holder = this.holderByPeriod.remove(period);
        Objects.requireNonNull(holder);
        holder.mediaSource.f(period);
        // The period is cast to l92 and its f is removed from the holder's active callbacks, which
        // can make the holder releasable.
        holder.activeCallbacks.remove(((l92) period).f);
        // Delayed holders are only released here while some other period is still tracked.
        if (!this.holderByPeriod.isEmpty()) {
            releaseDelayedHolders();
        }
        maybeReleaseHolder(holder);
    }

    public final void removeMediaSourceRange(int i, int i2) {
        // Walks from the end so that each removal never shifts the indices still to be visited:
        // range [1,3) removes 2, then 1.
        for (int i3 = i2 - 1; i3 >= i; i3--) {
            MediaSourceHolder remove = this.holders.remove(i3);
            this.holderByUid.remove(remove.uid);
            // Later holders move back by the removed holder's s.p(). Removing B (p 1) from A 0, B
            // 2, C 3 moves C to 2.
            shiftMediaSourceOffsets(i3, -remove.mediaSource.s.p());
            remove.isRemoved = true;
            // An unprepared list never registered its children, so only the flag is set.
            if (this.isPrepared) {
                maybeReleaseHolder(remove);
            }
        }
    }

    /**
     * Adds i2 to the windowIndex of every holder from index i to the end; removals pass a negative
     * i2.
     */
    public final void shiftMediaSourceOffsets(int i, int i2) {
        while (i < this.holders.size()) {
            this.holders.get(i).windowIndex += i2;
            i++;
        }
    }

    public int getSize() {
        return this.holders.size();
    }
}
