/*
 * Loads ad items in list order, batchSize at a time, and hands the listener the best successful ad
 * or null. start issues the first batch; a batch ends when all its issued loads have reported or
 * the timeout fires, and then the loader completes if it has a successful ad or moves on to the
 * next batch. An item whose eCPM is at or below the price floor stops the batch walk and becomes
 * currentItem, which ends loading at the next batch step. lastIndex marks the last item handled,
 * and itemsById maps an ad's hashCode back to its item so results can be matched.
 */
package com.qq.ads.comm.plugin;

import android.os.SystemClock;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SequentialBidLoader<T> extends BaseLoader<T> {

    private final int timeoutMillis;
    private final int batchSize;
    private final List<AdItem> items;
    /**
     * -1 so the first batch starts at index 0.
     */
    private final AtomicInteger lastIndex = new AtomicInteger(-1);
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    private final Map<Integer, AdItem> itemsById = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<AdItem> loadedItems = new CopyOnWriteArrayList<>();
    /**
     * -1 until setPriceFloor; an item is cut off when its eCPM is at or below this value.
     */
    private volatile int priceFloor = -1;
    private volatile AdItem currentItem;
    private boolean canSkip;
    private volatile boolean started;
    private volatile T bestAd;
    private volatile AdItem bestItemForAd;

    public SequentialBidLoader(List<AdItem> items, int timeoutMillis, int batchSize, LoadListener<T> listener) {
        super(listener);
        this.items = ListUtils.copyOf(items);
        this.timeoutMillis = timeoutMillis;
        this.batchSize = batchSize;
    }

    private void selectNextItem() {
        // With canSkip an already chosen item is kept and the scan starts after lastIndex; without
        // it the scan restarts at index 0 each call. Example: floor 50 and eCPMs 100, 80, 40 pick
        // the item at index 2.
        if (currentItem != null && canSkip) {
            return;
        }
        int index = 0;
        if (canSkip) {
            index = lastIndex.get() + 1;
        }
        int size = items.size();
        if (index >= size) {
            return;
        }
        int nextFloor;
        AdItem item;
        for (int i = index; i < size; i++) {
            item = items.get(i);
            nextFloor = item.getEcpm();

            if (nextFloor <= priceFloor) {
                item.toString();
                currentItem = item;
                break;
            }
        }
    }

    private void loadNextBatch() {
        cancelTimeout();

        int total = items.size();
        int start = lastIndex.get();

        // Items left after lastIndex, e.g. 5 items with lastIndex 1 leave 3.
        int remainCount = total - start - 1;
        Objects.toString(currentItem);

        // Loading ends when no items remain or a below-floor item has already been chosen.
        if (remainCount <= 0 || currentItem != null) {
            complete();
            return;
        }

        int count = batchSize;
        if (remainCount < batchSize) {
            count = remainCount; // 剩余不足批量则全部请求
        }

        int loadCnt = 0;

        AdItem item;
        int nextFloor;

        int i = start + 1;
        // endIndex is exclusive: start 1 and count 2 visit indexes 2 and 3.
        int endIndex = start + count + 1;
        // 最后处理到的位置；遇到低于底价的条目时为该条目的位置
        int _lastIndex = start;
        for (; i < endIndex; i++) {
            item = items.get(i);
            item.prepare();

            item.toString();
            nextFloor = item.getEcpm();

            // The floor check runs before createAd, so a below-floor item is never loaded; it is
            // still recorded as the last index handled.
            if (nextFloor <= priceFloor) {
                item.toString();
                currentItem = item;
                _lastIndex = i;
                break;
            }

            T loader = listener.createAd(item);

            if (loader != null) {

                loadCnt++;
                itemsById.put(loader.hashCode(), item);
                loadedItems.add(item);

                // State 2 marks the item as loading.
                item.setState(2);

                if (loader instanceof MediationAd) {
                    MediationAd bidding = (MediationAd) loader;
                    bidding.setMediationId(item.getMediationId());
                }

                listener.loadAd(loader, item.getLevel());

            } else {
                item.toString();
            }
            _lastIndex = i;
        }

        pendingCount.set(loadCnt);
        lastIndex.set(_lastIndex);
        // With at least one load issued a timeout is armed; with none (every createAd returned
        // null) it moves straight to the next batch, which completes once items run out or a
        // below-floor item was chosen.
        if (loadCnt > 0) {
            scheduleNextBatch(_lastIndex);
        } else {

            loadNextBatch();
        }

    }

    @Override
    public void complete() {

        // started ensures onLoadFinished is called at most once per start.
        if (!started) {
            return;
        }

        cancelTimeout();
        started = false;
        listener.onLoadFinished(this, bestAd, bestItemForAd);
    }

    private void scheduleNextBatch(final int lastIndex) {
        handler.postAtTime(new Runnable() {

            @Override
            public void run() {
                if (started) {

                    // On timeout, outstanding loads of the batch are treated as done.
                    pendingCount.set(0);
                    checkBatchDone(lastIndex);
                }
            }
        }, token, SystemClock.uptimeMillis() + timeoutMillis);
    }

    public void setPriceFloor(int priceFloor, boolean canSkip) {
        this.priceFloor = priceFloor;
        this.canSkip = canSkip;
    }

    public AdItem getNextItem() {
        selectNextItem();
        return currentItem;
    }

    public List<AdItem> getLoadedItems() {
        return loadedItems;
    }

    public void onAdLoaded(AdResult<T> result) {
        T ad = result.getAd();
        int state = result.getState();
        Objects.toString(ad);
        result.getPrice();
        // 估价结束
        if (!started) {
            return;
        }
        AdItem item = itemsById.get(ad.hashCode());
        if (item != null) {
            item.setErrorCode(result.getErrorCode());
            item.setErrorMsg(result.getErrorMsg());
            item.setExtraInfo(result.getExtraInfo());
            item.toString();

            item.setState(state);
            item.setLoadTime(result.getLoadTime());

            // 3 为加载成功
            if (state == 3) {
                // Only a strictly higher eCPM replaces the best ad, so ties keep the earlier one;
                // if the current best has no matching item, the new one takes its place.
                if (bestAd != null) {
                    AdItem bestItem = itemsById.get(bestAd.hashCode());
                    if (bestItem == null || item.getEcpm() > bestItem.getEcpm()) {
                        bestAd = ad;
                        bestItemForAd = item;
                    }
                } else {
                    bestAd = ad;
                    bestItemForAd = item;
                }
            }

            Objects.toString(bestAd);
            Objects.toString(bestItemForAd);

            // Batches are compared by index / batchSize: with batchSize 3 and lastIndex 5, a
            // result for index 4 counts but one for index 1 (batch 0, not 1) is ignored.
            int itemIndex = items.indexOf(item);
            // A result from an earlier batch does not count toward the current batch.
            if (itemIndex / batchSize != lastIndex.get() / batchSize) {
                return;
            }
            // Zero remaining ends the batch; a negative count is ignored.
            int remaining = pendingCount.decrementAndGet();

            onIndexCompleted(remaining, itemIndex);
        }
    }

    private void onIndexCompleted(int remaining, int indexCompleted) {
        pendingCount.get();
        if (remaining > 0) {
            return;
        }
        if (remaining < 0) {
            return;
        }

        checkBatchDone(indexCompleted);
    }

    private void checkBatchDone(final int indexCompleted) {
        lastIndex.get();
        Objects.toString(bestAd);

        // 防止复活
        if (!started) {
            return;
        }

        // A callback for an earlier batch, such as a stale timeout, is ignored.
        if (indexCompleted / batchSize == lastIndex.get() / batchSize) {
            if (bestAd != null) {
                complete();
            } else {
                loadNextBatch();
            }
        }
    }

    private void cancelTimeout() {
        handler.removeCallbacksAndMessages(token);
    }

    public void start() {
        // started is set first so that complete() can run if the first batch ends at once.
        started = true;
        loadNextBatch();
    }
}
