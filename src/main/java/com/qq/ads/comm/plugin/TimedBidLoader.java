/*
 * Loads every item at once and picks the highest-priced successful ad, finishing when all results
 * arrive or a timeout expires. start creates and issues each ad, records competition ads and the
 * first level-100 ad as primary, then adds the issued count to pendingCount and arms the timeout.
 * onAdLoaded records each result on its item, updates the best and second prices, and counts the
 * result down. complete writes the primary price and a price gap into every item and hands the
 * best ad and item to the listener; onItemResult sends win or failure URLs through every recorded
 * competition ad.
 */
package com.qq.ads.comm.plugin;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class TimedBidLoader<T> extends BaseLoader<T> {
    private final int timeoutMillis;
    private final List<AdItem> items;

    private final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Maps an ad's hashCode to the item it was created from, so results can be matched.
     */
    private final Map<Integer, AdItem> itemsById = new HashMap<>();
    private final List<CompetitionAd> winners = new ArrayList<>();

    // 最高价、次高价与主广告价格，-1 表示尚无价格
    private int bestPrice = -1;
    private int secondPrice = -1;
    private int primaryPrice = -1;

    private volatile boolean started;

    private volatile T bestAd;
    private volatile AdItem bestItem;
    /**
     * The first ad created for an item at level 100.
     */
    private T primaryAd;

    public TimedBidLoader(List<AdItem> items, int timeoutMillis, LoadListener<T> listener) {
        super(listener);
        this.items = items;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Skips any winner whose failure URL array is null and goes on reporting the later winners.
     */
    public void reportCompetitionFailure(int price, int winningPrice) {
        // Every recorded competition ad gets the same price pair.
        for (CompetitionAd winner : winners) {
            String[] cfu = winner.getCompetitionFailureUrls();
            if (null == cfu) {
                continue;
            }
            for (String url : cfu) {
                ReportUtils.reportFailure(url, String.valueOf(winningPrice), price, 1);
            }
        }
    }

    /**
     * As with failures, a null win URL array skips that winner and the later ones are still reported.
     */
    public void reportCompetitionWin(int price, int secondPrice) {
        for (CompetitionAd winner : winners) {
            String[] cwu = winner.getCompetitionWinUrls();
            if (null == cwu) {
                continue;
            }
            for (String url : cwu) {
                ReportUtils.reportWin(url, price, secondPrice);
            }
        }
    }

    public void onItemResult(AdItem item) {
        int price = 0;
        if (null != bestItem) {
            price = bestItem.getEcpm();
        }
        // Bidding items report their bid price and others their eCPM; a winner reports it with the
        // current second price, any other item with its level as the second argument.
        if (AdStateUtils.isWinner(item)) {
            if (item.isBidding()) {
                price = item.getBidPrice();
            } else {
                price = item.getEcpm();
            }
            reportCompetitionWin(price, secondPrice);
        } else {
            if (item.isBidding()) {
                price = item.getBidPrice();
            } else {
                price = item.getEcpm();
            }
            reportCompetitionFailure(price, item.getLevel());
        }
    }

    @Override
    public void complete() {
        if (!started) {
            return;
        }
        // Cancels the pending timeout so it cannot call complete again.
        handler.removeCallbacksAndMessages(token);

        started = false;

        if (items != null && items.size() > 0) {
            for (AdItem it : items) {
                it.setPrimaryPrice(primaryPrice);
                // Gap is bid price minus primary price minus 2: bid 150 with primary 100 gives 48,
                // and with no primary result (-1) it gives 149.
                it.setPriceGap(it.getBidPrice() - primaryPrice - 2);
                it.toString();
                it.getBidPrice();
            }
        }

        listener.onLoadFinished(this, bestAd, bestItem);
    }

    public void onAdLoaded(AdResult<T> result) {
        T ad = result.getAd();
        int price = result.getPrice();
        int status = result.getState();
        Objects.toString(ad);
        AdItem item = itemsById.get(ad.hashCode());
        if (item != null) {
            item.toString();

            // After completion a late result still updates price and details but no longer changes
            // the state.
            if (started) {
                item.setState(status);
            }

            item.setPrice(price);
            item.setLoadTime(result.getLoadTime());
            item.setErrorCode(result.getErrorCode());
            item.setErrorMsg(result.getErrorMsg());
            item.setExtraInfo(result.getExtraInfo());

            // Reference comparison picks out the primary ad's result.
            if (primaryAd == ad) {
                primaryPrice = price;
                item.toString();
            }
            // 比价，3 为加载成功
            if (status == 3) {
                // The first successful ad becomes best. A later one replaces it only with a
                // strictly higher price, so ties keep the earlier ad. secondPrice tracks the
                // highest price below the best.
                if (bestAd == null) {
                    bestAd = ad;
                    bestPrice = price;
                    bestItem = item;
                } else {
                    // Example: successes priced 50, 80, 60 in that order give best 80 and second
                    // 60; the first success alone leaves secondPrice at -1.
                    if (price > bestPrice) {
                        bestAd = ad;
                        secondPrice = bestPrice;
                        bestPrice = price;
                        bestItem = item;
                    } else if (price > secondPrice) {
                        secondPrice = price;
                    }
                }
            }

            // Every matched result counts down, whether or not it succeeded; ads with no matching
            // item are ignored.
            pendingCount.decrementAndGet();
            checkBidsReceived();
        }
    }

    private void checkBidsReceived() {
        int pendingCnt = pendingCount.get();
        if (pendingCnt > 0) {
            return;
        }
        // A negative count means results came in during start before the expected count was added,
        // so completion waits for start's own check.
        if (pendingCnt < 0) {
            return;
        }

        complete();
    }

    private void scheduleTimeout() {
        handler.postAtTime(new Runnable() {

            @Override
            public void run() {
                // The timeout completes with whatever best ad has arrived so far.
                if (started) {
                    pendingCount.set(0);
                    complete();
                }

            }
        }, token, SystemClock.uptimeMillis() + timeoutMillis);
    }

    public List<AdItem> getItems() {
        return items;
    }

    public void start() {
        started = true;

        if (items != null && items.size() > 0) {
            int expectCnt = 0;
            for (AdItem item : items) {
                item.prepare();

                T loader = listener.createAd(item);

                if (loader != null) {
                    if (loader instanceof CompetitionAd) {
                        // Only CompetitionAd loaders get a bid-request report and later win or
                        // failure reports.
                        winners.add((CompetitionAd) loader);
                        // 竞价请求发出
                        ExposureReporter.reportBidRequest(item.getPlacementId(), item.getRequestId());
                    }

                    // 2 为加载中
                    item.setState(2);
                    // State 2 is set before loadAd so that a result delivered during loadAd can
                    // overwrite it.
                    itemsById.put(loader.hashCode(), item);

                    if (loader instanceof MediationAd) {
                        MediationAd bidding = (MediationAd) loader;
                        bidding.setMediationId(item.getMediationId());
                    }

                    if (item.getLevel() == 100 && primaryAd == null) {
                        primaryAd = loader;
                        Objects.toString(primaryAd);
                        item.toString();
                    }

                    listener.loadAd(loader, item.getLevel());

                    expectCnt++;
                }
            }

            // If no item produced an ad, the loader completes at once with no best ad.
            if (expectCnt == 0) {
                complete();
            } else {
                // Added only after every load has been issued; results that arrived during
                // loadAd have already lowered the count.
                pendingCount.addAndGet(expectCnt);
                scheduleTimeout();
                // If every result came in during loadAd, the count is now 0 and this check
                // completes right away.
                checkBidsReceived();
            }
        } else {
            // A null or empty item list completes at once.
            complete();
        }
    }

}
