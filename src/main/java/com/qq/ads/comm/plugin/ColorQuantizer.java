/*
 * Reduces an array of ARGB colours to at most maxColors Palette swatches by median cut. The
 * constructor turns each pixel into a 15-bit RGB key (5 bits per channel), overwriting the
 * caller's array, counts the keys in a 32768-entry histogram, drops keys the filters reject and
 * lists the remaining distinct keys. If few enough remain, each becomes a swatch directly;
 * otherwise ColorBox ranges over distinctColors are split largest-volume-first in a priority
 * queue, and each box's count-weighted average becomes a swatch, filtered again. ColorBox
 * instances read and reorder the shared distinctColors and histogram arrays in place.
 */
package com.qq.ads.comm.plugin;

import android.graphics.Color;
import android.util.TimingLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

final class ColorQuantizer {


    /**
     * Scratch buffer that shouldIgnore overwrites for every histogram entry it checks.
     */
    private final float[] hsl = new float[3];

    final int[] distinctColors;
    /**
     * Indexed by 15-bit key; counts of filtered keys are set to 0.
     */
    final int[] histogram;
    final List<Palette.Swatch> swatches;
    final TimingLogger timingLogger = null;

    final Palette.ColorFilter2[] filters;


    /**
     * 按体积降序（体积大的在前）
     */
    private static final Comparator<ColorBox> boxComparator = new Comparator<ColorBox>() {
        public int compareByVolume(ColorBox box1, ColorBox box2) {
            // Subtraction cannot overflow, since each volume is at most 32 * 32 * 32 = 32768.
            return box2.getVolume() - box1.getVolume();
        }

        @Override
        public int compare(ColorBox object, ColorBox object1) {
            return compareByVolume(object, object1);
        }
    };

    // 8bit -> 5bit
    private static int quantize(int argb) {
        int r = Color.red(argb);
        int g = Color.green(argb);
        int b = Color.blue(argb);

        // Narrowing drops the low 3 bits, e.g. 200 (0b11001000) becomes 25.
        int r5 = scaleComponent(r, 8, 5);
        int g5 = scaleComponent(g, 8, 5);
        int b5 = scaleComponent(b, 8, 5);

        // Red sits in bits 10-14, green in 5-9, blue in 0-4; e.g. r5 = 25, g5 = 0, b5 = 31 gives
        // 25 << 10 | 31 = 25631.
        return (r5 << 10) | (g5 << 5) | b5;
    }

    private static int expandColor(int quantized) {
        int r5 = redOf(quantized);
        int g5 = greenOf(quantized);
        int b5 = blueOf(quantized);
        return packRgb(r5, g5, b5);
    }

    public static int packRgb(int r5, int g5, int b5) {
        // Widening shifts left without filling the low bits, so 31 becomes 248, not 255.
        int r8 = scaleComponent(r5, 5, 8);
        int g8 = scaleComponent(g5, 5, 8);
        int b8 = scaleComponent(b5, 5, 8);
        return Color.rgb(r8, g8, b8);
    }

    private static int scaleComponent(int c, int fromBits, int toBits) {
        int out = (toBits > fromBits) ? (c << (toBits - fromBits)) : (c >> (fromBits - toBits));
        int mask = (1 << toBits) - 1;
        return out & mask;
    }

    /**
     * @return 颜色列表
     */
    public List<Palette.Swatch> getSwatches() {
        return this.swatches;
    }

    /**
     * 盒转颜色
     */
    private List<Palette.Swatch> createSwatches(Collection<ColorBox> vboxes) {
        // A box whose average colour fails a filter is dropped, so the list can be shorter than
        // the number of boxes.
        List<Palette.Swatch> swatches = new ArrayList<>(vboxes.size());
        for (ColorBox vbox : vboxes) {
            Palette.Swatch swatch = vbox.getAverageSwatch();
            if (!this.shouldSkip(swatch)) {
                swatches.add(swatch);
            }
        }
        // 返回结果
        return swatches;
    }

    /**
     * 盒子拆分
     */
    private void splitBoxes(PriorityQueue<ColorBox> queue, int maxSize) {
        // Each pass takes the largest-volume box and offers its two halves, growing the queue by
        // one, so the loop ends at maxSize; a poll that yields null or a single-colour box ends
        // splitting early.
        while (queue.size() < maxSize) {
            ColorBox vbox = (ColorBox) queue.poll();
            if (vbox != null && vbox.canSplit()) {
                queue.offer(vbox.split());
                queue.offer(vbox);
            } else {
                return;
            }
        }
    }

    // 把指定轴的分量换到最高位（便于排序），再调用一次即可还原
    public static void modifySignificantBits(int[] colors, int axis, int l, int r) {
        // -1 swaps the blue and red fields, -2 swaps green and red, and any other axis (including
        // -3, red) leaves keys as they are; e.g. r = 1, g = 2, b = 3 under -1 becomes 3 << 10 | 2
        // << 5 | 1.
        switch (axis) {
            case -1:
                for (int i = l; i <= r; i++) {
                    int q = colors[i];
                    colors[i] = (blueOf(q) << 10) | (greenOf(q) << 5) | redOf(q);
                }
                break;
            case -2:
                for (int i = l; i <= r; i++) {
                    int q = colors[i];
                    colors[i] = (greenOf(q) << 10) | (redOf(q) << 5) | blueOf(q);
                }
                break;
            default:
                break;
        }
    }

    // 过滤
    private boolean isFiltered(int argb, float[] hsl) {
        // A colour is filtered when any one filter rejects it; a null or empty filter array
        // filters nothing.
        if (this.filters != null && this.filters.length > 0) {
            int len = this.filters.length;

            for (int i = 0; i < len; ++i) {
                if (!this.filters[i].isAllowed(argb, hsl)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean shouldIgnore(int color5bit) {
        // Filters see the expanded colour with its low bits zeroed, e.g. a pixel channel of 255 is
        // checked as 248.
        int expanded = expandColor(color5bit);
        ColorUtils.colorToHsl(expanded, this.hsl);
        return this.isFiltered(expanded, this.hsl);
    }

    private boolean shouldSkip(Palette.Swatch swatch) {
        return this.isFiltered(swatch.getRgb(), swatch.getHsl());
    }

    public static int redOf(int q) {
        return (q >> 10) & 0x1F;
    }

    public static int greenOf(int q) {
        return (q >> 5) & 0x1F;
    }

    public static int blueOf(int q) {
        return q & 0x1F;
    }

    public ColorQuantizer(int[] colors, int maxColors, Palette.ColorFilter2[] filters) {
        this.filters = filters;

        histogram = new int[1 << (3 * 5)]; // 32^3
        for (int i = 0; i < colors.length; i++) {
            int q = quantize(colors[i]);
            // The caller's array is overwritten with quantized keys.
            colors[i] = q;
            histogram[q]++;
        }
        int distinct = 0;
        for (int i = 0; i < histogram.length; i++) {
            // Filtered keys are zeroed before counting, so they never reach distinctColors or any
            // box.
            if (histogram[i] > 0 && shouldIgnore(i)) {
                histogram[i] = 0;
            }
            if (histogram[i] > 0) {
                distinct++;
            }
        }

        distinctColors = new int[distinct];
        // distinctColors is filled in ascending key order.
        for (int i = 0, j = 0; i < histogram.length; i++) {
            if (histogram[i] > 0) {
                distinctColors[j++] = i;
            }
        }

        if (distinct <= maxColors) {
            // 数量不多，直接输出
            swatches = new ArrayList<>();
            for (int color : distinctColors) {
                swatches.add(new Palette.Swatch(expandColor(color), histogram[color]));
            }
        } else {
            // 中位切分（Median Cut）
            swatches = buildSwatches(maxColors);
        }
    }

    private List<Palette.Swatch> buildSwatches(int maxColors) {
        // 1) 初始盒
        PriorityQueue<ColorBox> pq = new PriorityQueue<ColorBox>(maxColors, boxComparator);
        pq.offer(new ColorBox(0, distinctColors.length - 1));

        // 2) 按体积拆分
        splitBoxes(pq, maxColors);

        // 3) 输出平均色并过滤
        return createSwatches(pq);
    }


    /**
     * A contiguous range lowerIndex..upperIndex of distinctColors, with cached per-channel 5-bit
     * minimum and maximum and the summed pixel count; updateBounds must rerun whenever the range
     * changes.
     */
    public class ColorBox {
        private int lowerIndex;
        private int upperIndex;
        private int minRed, maxRed;
        private int minGreen, maxGreen;
        private int minBlue, maxBlue;
        private int population;

        public ColorBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            updateBounds();
        }

        public final void updateBounds() {
            minRed = minGreen = minBlue = Integer.MAX_VALUE;
            maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
            population = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                int q = distinctColors[i];
                int count = histogram[q];
                population += count;

                int r = redOf(q);
                int g = greenOf(q);
                int b = blueOf(q);

                if (r > maxRed) maxRed = r;
                if (r < minRed) minRed = r;
                if (g > maxGreen) maxGreen = g;
                if (g < minGreen) minGreen = g;
                if (b > maxBlue) maxBlue = b;
                if (b < minBlue) minBlue = b;
            }
        }

        public final int findSplitPoint() {
            int longestAxis = getLongestAxis();
            int[] subset = distinctColors;
            int[] freq = histogram;

            // Sorting the swapped keys orders the range by the longest axis first; the second call
            // restores normal RGB keys, and only this box's range is touched.
            modifySignificantBits(subset, longestAxis, lowerIndex, upperIndex);
            Arrays.sort(subset, lowerIndex, upperIndex + 1);
            modifySignificantBits(subset, longestAxis, lowerIndex, upperIndex);

            // Splits at the first index where the running count reaches half the population,
            // capped at upperIndex - 1 so the upper box keeps at least one colour. Example: counts
            // 1, 1, 10 over indexes 0..2 give midCount 6, first reached at index 2, capped to 1,
            // so the boxes are 0..1 and 2..2.
            int midCount = population / 2;
            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += freq[subset[i]];
                if (count >= midCount) {
                    return Math.min(upperIndex - 1, i);
                }
            }
            return lowerIndex;
        }

        public final Palette.Swatch getAverageSwatch() {
            int redSum = 0, greenSum = 0, blueSum = 0, total = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                int q = distinctColors[i];
                int count = histogram[q];
                total += count;
                redSum += count * redOf(q);
                greenSum += count * greenOf(q);
                blueSum += count * blueOf(q);
            }

            // total is positive because every key in distinctColors has a non-zero count; e.g. red
            // 10 with count 3 and red 20 with count 1 average to 50 / 4 = 12.5, which rounds to
            // 13.
            int r = Math.round(redSum / (float) total);
            int g = Math.round(greenSum / (float) total);
            int b = Math.round(blueSum / (float) total);

            int rgb = packRgb(r, g, b);
            return new Palette.Swatch(rgb, total);
        }

        public final int getVolume() {
            // The +1 makes an axis with a single value count as width 1, so volume is at least 1.
            return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
        }

        public final boolean canSplit() {
            return getColorCount() > 1;
        }

        public final int getColorCount() {
            return 1 + upperIndex - lowerIndex;
        }

        /**
         * @return 哪个轴最长：-3 红，-2 绿，-1 蓝（相等时依次优先红、绿）
         */
        public final int getLongestAxis() {
            int rLen = maxRed - minRed;
            int gLen = maxGreen - minGreen;
            int bLen = maxBlue - minBlue;

            if (rLen >= gLen && rLen >= bLen) {
                return -3;
            }
            if (gLen >= rLen && gLen >= bLen) {
                return -2;
            }
            return -1;
        }

        public final ColorBox split() {
            if (!this.canSplit()) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            } else {
                // The new box takes the indexes after the split point and computes its own bounds;
                // this box shrinks to lowerIndex..splitPoint and must recompute its bounds.
                int splitPoint = this.findSplitPoint();
                ColorBox newBox = new ColorBox(splitPoint + 1, this.upperIndex);
                this.upperIndex = splitPoint;
                this.updateBounds();
                return newBox;
            }
        }
    }

}
