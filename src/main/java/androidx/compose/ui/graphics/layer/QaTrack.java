/*
 * Handles Handler messages with one of several processors, chosen by the id q_fx_27 and applied to
 * the target q_fx_28 given at construction. Ids 0 and 1 hand the message to static helpers on
 * LayerManager and ListenerSet and return their result. Id 2 treats the target as a
 * SdkStartListener playlist and applies insert, remove, move or shuffle-order edits keyed by
 * message.what, then schedules a refresh. Any other id treats the target as a ListenerRegistry and
 * either flushes pending listener flags or queues and dispatches one event.
 */
package androidx.compose.ui.graphics.layer;

import sources.ActivityCallback;
import sources.ActivityLambda;
import sources.BaseSource;
import sources.ClickHandler;
import sources.ScopeUpdater;
import sources.SdkStartListener;

import events.EventFlags;
import events.ListenerEntry;
import events.ListenerEvent;
import events.ListenerRegistry;
import events.Platform;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;

import com.oplus.tbl.exoplayer2.Qc29_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class QaTrack implements Handler.Callback {
    public final int q_fx_27;
    public final Object q_fx_28;

    public QaTrack(Object obj, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int id = this.q_fx_27;
        Object target = this.q_fx_28;
        switch (id) {
            case 0:
                return LayerManager.q_fx_11((LayerManager) target, message);
            case 1:
                return ListenerSet.q_fx_11((ListenerSet) target, message);
            case 2:
                {
                    // Codes: 0 inserts, 1 removes a range, 2 moves one holder, 3 replaces the
                    // shuffle order, 4 refreshes, and 5 passes a Set to handleCompletion; any
                    // other value throws IllegalStateException. Only codes 0 to 3 reach
                    // scheduleRefresh below, because 4 and 5 return early.
                    SdkStartListener playlist = (SdkStartListener) target;
                    Qc29_2 placeholderItem = SdkStartListener.placeholderItem;
                    int what = message.what;
                    ScopeUpdater data;
                    if (what != 0) {
                        ArrayList holders = playlist.holders;
                        if (what != 1) {
                            if (what != 2) {
                                if (what != 3) {
                                    if (what != 4) {
                                        if (what != 5) {
                                            throw new IllegalStateException();
                                        }
                                        Object obj = message.obj;
                                        int sdkLevel = Platform.sdkLevel;
                                        playlist.handleCompletion((Set) obj);
                                        return true;
                                    }
                                    playlist.refresh();
                                    return true;
                                }
                                Object obj = message.obj;
                                int sdkLevel = Platform.sdkLevel;
                                data = (ScopeUpdater) obj;
                                // Code 3 installs the payload as the new shuffle order and leaves
                                // the holders unchanged.
                                playlist.shuffleOrder = (ActivityCallback) data.payload;
                            } else {
                                // Move one holder and renumber the affected range.
                                Object obj = message.obj;
                                int sdkLevel = Platform.sdkLevel;
                                data = (ScopeUpdater) obj;
                                // The shuffle order is edited the same way as the list: one slot
                                // comes out at the old index and one goes in at the new index.
                                ActivityCallback order = playlist.shuffleOrder;
                                int fromIndex = data.index;
                                ActivityCallback shrunkOrder = playlist.shuffleOrder = order.withoutRange(fromIndex, fromIndex + 1);
                                Integer toIndexBoxed = (Integer) data.payload;
                                playlist.shuffleOrder = shrunkOrder.withInserted(toIndexBoxed.intValue(), 1);
                                int toIndex = toIndexBoxed;
                                int movedFrom = data.index;
                                int min = Math.min(movedFrom, toIndex);
                                int max = Math.max(movedFrom, toIndex);
                                // This is read before the move because the holder at min starts
                                // the affected range, and its offset is where the renumbered range
                                // begins, whichever direction the holder moves.
                                int offset = ((ClickHandler) holders.get(min)).offset;
                                holders.add(toIndex, (ClickHandler) holders.remove(movedFrom));
                                // Example: holders A, B and C with 2, 3 and 1 windows sit at
                                // offsets 0, 2 and 5; moving index 0 to 2 gives B, C, A, and the
                                // loop sets B to index 0 offset 0, C to index 1 offset 3, and A to
                                // index 2 offset 4.
                                for (; min <= max; min++) {
                                    ClickHandler holder = (ClickHandler) holders.get(min);
                                    holder.index = min;
                                    holder.offset = offset;
                                    offset += holder.source.timeline.getWindowCount();
                                }
                            }
                        } else {
                            // Remove holders in [fromIndex, toIndex) and release sources no longer in use.
                            Object obj = message.obj;
                            int sdkLevel = Platform.sdkLevel;
                            data = (ScopeUpdater) obj;
                            int fromIndex = data.index;
                            int toIndex = (Integer) data.payload;
                            // When the range spans the whole order, from 0 to its length, the
                            // order is cleared instead of trimmed.
                            playlist.shuffleOrder = fromIndex == 0 && toIndex == playlist.shuffleOrder.length() ? playlist.shuffleOrder.cleared()
                                    : playlist.shuffleOrder.withoutRange(fromIndex, toIndex);
                            // Walks from the end downward, so removing index i leaves the indices
                            // still to be removed unchanged.
                            for (int i = toIndex - 1; i >= fromIndex; i--) {
                                ClickHandler holder = (ClickHandler) holders.remove(i);
                                playlist.holdersByUid.remove(holder.uid);
                                // Called with the removed slot, an index delta of -1 and the
                                // removed holder's window count negated.
                                playlist.shiftIndices(i, -1, -holder.source.timeline.getWindowCount());
                                holder.removed = true;
                                // Only a holder with no active periods is dropped from
                                // enabledHolders here and has its child source released and its
                                // event listener removed; a holder with active periods stays in
                                // childSources, marked removed.
                                if (holder.activePeriods.isEmpty()) {
                                    playlist.enabledHolders.remove(holder);
                                    ActivityLambda child = (ActivityLambda) playlist.childSources.remove(holder);
                                    BaseSource source = (BaseSource) child.source;
                                    source.releaseSource(child.caller);
                                    source.removeEventListener(child.listener);
                                }
                            }
                        }
                    } else {
                        Object obj = message.obj;
                        int sdkLevel = Platform.sdkLevel;
                        data = (ScopeUpdater) obj;
                        ActivityCallback order = playlist.shuffleOrder;
                        int index = data.index;
                        Collection added = (Collection) data.payload;
                        // Code 0 grows the shuffle order by the size of the added collection at
                        // the same index, before the holders themselves are inserted.
                        playlist.shuffleOrder = order.withInserted(index, added.size());
                        playlist.insertHolders(data.index, added);
                    }
                    playlist.scheduleRefresh(null);
                    return true;
                }
            default:
                {
                    ListenerRegistry registry = (ListenerRegistry) target;
                    int what = message.what;
                    if (what == 0) {
                        // Deliver pending flags to each listener until a new message of this kind is queued.
                        Iterator iterator = registry.listeners.iterator();
                        // The hasMessages(0) check after each listener ends the loop early once
                        // another flush is queued, leaving the remaining listeners to that
                        // message; true is returned either way.
                        do {
                            if (!iterator.hasNext()) {
                                return true;
                            }
                            ListenerEntry entry = (ListenerEntry) iterator.next();
                            if (!entry.released && entry.pending) {
                                EventFlags flags = entry.flags;
                                // Each pending listener gets a fresh flags object from the
                                // supplier, and the old one, with what it collected, goes to
                                // finishedEvent, so the same flags are never delivered twice.
                                entry.flags = (EventFlags) registry.flagsSupplier.get();
                                entry.pending = false;
                                Object listener = entry.listener;
                                registry.finishedEvent.invoke(listener, flags);
                            }
                        } while (!registry.handlerWrapper.handler.hasMessages(0));
                        return true;
                    }
                    // Code 1 queues the event under message.arg1, then flushes and finishes
                    // dispatch in that order; any other code is ignored but still reported as
                    // handled.
                    if (what == 1) {
                        registry.queueEvent(message.arg1, (ListenerEvent) message.obj);
                        registry.flushEvents();
                        registry.finishDispatch();
                    }
                    return true;
                }
        }
    }
}
