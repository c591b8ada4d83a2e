/*
 * Adapts a Yoga layout node to the AdConfig interface. applyStyle parses numbered style keys into
 * a YogaValue and routes them to setters on the wrapped node; a dirty flag records each successful
 * call until clearDirty resets it. Bounds live in a local AdSize that setBounds replaces, while
 * edge positions are read back from the node. setNode must be called before any method that
 * touches the node. Otherwise those calls dereference a null field. Min, max, z-index and flex
 * getters return fixed constants and never consult the node.
 */
package com.qq.ads.comm.plugin;

import com.qq.e.lib.yoga.YogaNode;
import com.qq.e.lib.yoga.YogaValue;

public class YogaLayoutNode implements AdConfig {

    /**
     * Package-private and null until setNode assigns it. applyStyle, setBounds, updateLayout and
     * the four edge getters all dereference it without a null check.
     */
    YogaNode node;

    /**
     * Starts as a freshly built AdSize so getBounds, getWidth and getHeight have an object to read
     * before setBounds is first called.
     */
    private AdSize bounds = new AdSize(0, 0, 0, 0);

    /**
     * False at construction and after clearDirty. Set true only at the end of a successful
     * applyStyle, and nothing else shown writes it.
     */
    private boolean dirty;

    @Override
    public int getMinWidth() {
        // Both minimums are the fixed value 0 and are not read from the node, so min-size styles
        // applied through applyStyle do not show up here.
        return 0;
    }

    @Override
    public int getMinHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        // Both maximums are the fixed value -1, independent of the node and of any applied style.
        return -1;
    }

    @Override
    public int getMaxHeight() {
        return -1;
    }

    @Override
    public AdSize getBounds() {
        return bounds;
    }

    @Override
    public int getWidth() {
        // Width and height come from the locally stored bounds, not from the node, so they reflect
        // whatever object setBounds stored last.
        return bounds.a();
    }

    @Override
    public int getHeight() {
        return bounds.b();
    }

    @Override
    public int getLeft() {
        // Each edge getter reads a float from the node for its edge and casts it to int, which
        // truncates toward zero: 12.9 becomes 12 and -0.5 becomes 0.
        return (int) node.a(YogaEdge.LEFT);
    }

    @Override
    public int getTop() {
        return (int) node.a(YogaEdge.TOP);
    }

    @Override
    public int getRight() {
        return (int) node.a(YogaEdge.RIGHT);
    }

    @Override
    public int getBottom() {
        return (int) node.a(YogaEdge.BOTTOM);
    }

    @Override
    public int getZIndex() {
        // The z-index and the three flex getters return constants, so values that applyStyle
        // writes into the node are never reported back through these methods.
        return 0;
    }

    @Override
    public float getFlexGrow() {
        return 0;
    }

    @Override
    public int getFlexBasis() {
        return 0;
    }

    @Override
    public int getFlexShrink() {
        return 0;
    }


    @Override
    public boolean isDirty() {
        // A boolean rather than a counter, so several successful applyStyle calls followed by one
        // clearDirty leave it false.
        return this.dirty;
    }

    @Override
    public void clearDirty() {
        // Resets only the flag; nothing on the node is undone or recomputed.
        this.dirty = false;
    }

    @Override
    public boolean applyStyle(String styleX, ConfigReader config) {

        // The value is parsed from config's toString() result, so any input ConfigReader renders
        // as the same string parses the same way. A null config throws here before the key is
        // looked at.
        YogaValue styleValue = YogaValue.parse(config.toString());

        // An unparseable value returns false before the key is examined, leaving the node
        // untouched and the dirty flag unchanged.
        if (styleValue == null) {
            return false;
        }

        // 样式 key 为数字编号
        switch (styleX) {
            // Keys are matched by string equality against "101" to "160". A null styleX makes the
            // String switch throw NullPointerException. Any other string reaches default and
            // returns false.
            case "101":
                // Three-way choice on the unit. AUTO calls a no-argument setter. PERCENT passes
                // the raw number. Any other unit passes the number through DimensionUtils.a first.
                // For example, 50 with a percent unit reaches the node as 50, while 50 with
                // another unit reaches it as DimensionUtils.a(50).
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.m();
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.q(styleValue.value);
                } else {
                    node.p(DimensionUtils.a(styleValue.value));
                }
                break;
            case "102":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.l();
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(styleValue.value);
                } else {
                    node.f(DimensionUtils.a(styleValue.value));
                }
                break;
            case "103":
                // Keys 103 to 106 have no AUTO branch, so an AUTO value falls into the else and is
                // converted with DimensionUtils.a like a plain number.
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.o(styleValue.value);
                } else {

                    node.n(DimensionUtils.a(styleValue.value));
                }
                break;
            case "104":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.k(styleValue.value);
                } else {
                    node.j(DimensionUtils.a(styleValue.value));
                }
                break;
            case "105":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.m(styleValue.value);
                } else {
                    node.l(DimensionUtils.a(styleValue.value));
                }
                break;
            case "106":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.i(styleValue.value);
                } else {
                    node.h(DimensionUtils.a(styleValue.value));
                }
                break;
            //yoga 尺寸相关
            case "107":
                // Keys 107 to 115 repeat the three-way AUTO/PERCENT/other pattern once per edge,
                // in the order LEFT, TOP, RIGHT, BOTTOM, START, END, HORIZONTAL, VERTICAL, ALL.
                // Adding an edge means adding a key in the same place in that sequence.
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.LEFT);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.LEFT, styleValue.value);
                } else {
                    node.b(YogaEdge.LEFT, DimensionUtils.a(styleValue.value));
                }
                break;
            case "108":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.TOP);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.TOP, styleValue.value);
                } else {
                    node.b(YogaEdge.TOP, DimensionUtils.a(styleValue.value));
                }
                break;
            case "109":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.RIGHT);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.RIGHT, styleValue.value);
                } else {
                    node.b(YogaEdge.RIGHT, DimensionUtils.a(styleValue.value));
                }
                break;
            case "110":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.BOTTOM);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.BOTTOM, styleValue.value);
                } else {
                    node.b(YogaEdge.BOTTOM, DimensionUtils.a(styleValue.value));
                }
                break;
            case "111":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.START);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.START, styleValue.value);
                } else {
                    node.b(YogaEdge.START, DimensionUtils.a(styleValue.value));
                }
                break;
            case "112":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.END);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.END, styleValue.value);
                } else {
                    node.b(YogaEdge.END, DimensionUtils.a(styleValue.value));
                }
                break;
            case "113":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.HORIZONTAL);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.HORIZONTAL, styleValue.value);
                } else {
                    node.b(YogaEdge.HORIZONTAL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "114":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.VERTICAL);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.VERTICAL, styleValue.value);
                } else {
                    node.b(YogaEdge.VERTICAL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "115":
                if (styleValue.unit == ValueUnit.AUTO) {
                    node.b(YogaEdge.ALL);
                } else if (styleValue.unit == ValueUnit.PERCENT) {
                    node.c(YogaEdge.ALL, styleValue.value);
                } else {
                    node.b(YogaEdge.ALL, DimensionUtils.a(styleValue.value));
                }
                break;
            //yoga 尺寸相关
            case "116":
                // Keys 116 to 124 follow the same edge order as 107 to 115 but split only on
                // PERCENT. As with 103 to 106, an AUTO value is converted as a number.
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.LEFT, styleValue.value);
                } else {
                    node.d(YogaEdge.LEFT, DimensionUtils.a(styleValue.value));
                }
                break;
            case "117":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.TOP, styleValue.value);
                } else {
                    node.d(YogaEdge.TOP, DimensionUtils.a(styleValue.value));
                }
                break;
            case "118":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.RIGHT, styleValue.value);
                } else {
                    node.d(YogaEdge.RIGHT, DimensionUtils.a(styleValue.value));
                }
                break;
            case "119":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.BOTTOM, styleValue.value);
                } else {
                    node.d(YogaEdge.BOTTOM, DimensionUtils.a(styleValue.value));
                }
                break;
            case "120":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.START, styleValue.value);
                } else {
                    node.d(YogaEdge.START, DimensionUtils.a(styleValue.value));
                }
                break;
            case "121":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.END, styleValue.value);
                } else {
                    node.d(YogaEdge.END, DimensionUtils.a(styleValue.value));
                }
                break;
            case "122":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.HORIZONTAL, styleValue.value);
                } else {
                    node.d(YogaEdge.HORIZONTAL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "123":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.VERTICAL, styleValue.value);
                } else {
                    node.d(YogaEdge.VERTICAL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "124":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.e(YogaEdge.ALL, styleValue.value);
                } else {
                    node.d(YogaEdge.ALL, DimensionUtils.a(styleValue.value));
                }
                break;
            // 枚举值以四舍五入后的序号给出
            case "125":
                // Enumerated styles send the float through Math.round, which rounds half up,
                // before the int reaches the factory. So 1.6 gives 2, 2.5 gives 3 and -0.5 gives
                // 0, and the unit is ignored.
                node.a(Align.a(Math.round(styleValue.value)));
                break;
            case "126":
                node.b(Align.a(Math.round(styleValue.value)));
                break;
            case "127":
                node.c(Align.a(Math.round(styleValue.value)));
                break;
            case "128":
                // Keys 128, 131, 134 and 135 pass the parsed float straight through, with no
                // rounding, no DimensionUtils.a conversion and no check of the unit.
                node.a(styleValue.value);
                break;
            case "129":
                node.a(Direction2.a(Math.round(styleValue.value)));
                break;
            case "130":
                node.a(Display2.a(Math.round(styleValue.value)));
                break;
            case "131":
                node.b(styleValue.value);
                break;
            case "132":
                // Key 132 always converts with DimensionUtils.a and ignores the unit, so a percent
                // value is treated as a plain number here.
                node.c(DimensionUtils.a(styleValue.value));
                break;
            case "133":
                node.a(FlexDirection.a(Math.round(styleValue.value)));
                break;
            case "134":
                node.d(styleValue.value);
                break;
            case "135":
                node.e(styleValue.value);
                break;
            case "136":
                node.a(Justify.a(Math.round(styleValue.value)));
                break;
            case "137":
                node.a(Overflow.a(Math.round(styleValue.value)));
                break;
            case "138":
                node.a(FlexWrap.a(Math.round(styleValue.value)));
                break;
            case "139":
                node.a(PositionType.a(Math.round(styleValue.value)));
                break;
            case "140":
                // Keys 140 to 148 use a two-way PERCENT-or-converted split over the same nine
                // edges in the same order as 107 to 115.
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.LEFT, styleValue.value);
                } else {
                    node.f(YogaEdge.LEFT, DimensionUtils.a(styleValue.value));
                }
                break;
            case "141":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.TOP, styleValue.value);
                } else {
                    node.f(YogaEdge.TOP, DimensionUtils.a(styleValue.value));
                }
                break;
            case "142":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.RIGHT, styleValue.value);
                } else {
                    node.f(YogaEdge.RIGHT, DimensionUtils.a(styleValue.value));
                }
                break;
            case "143":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.BOTTOM, styleValue.value);
                } else {
                    node.f(YogaEdge.BOTTOM, DimensionUtils.a(styleValue.value));
                }
                break;
            case "144":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.START, styleValue.value);
                } else {
                    node.f(YogaEdge.START, DimensionUtils.a(styleValue.value));
                }
                break;
            case "145":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.END, styleValue.value);
                } else {
                    node.f(YogaEdge.END, DimensionUtils.a(styleValue.value));
                }
                break;
            case "146":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.HORIZONTAL, styleValue.value);
                } else {
                    node.f(YogaEdge.HORIZONTAL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "147":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.VERTICAL, styleValue.value);
                } else {
                    node.f(YogaEdge.VERTICAL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "148":
                if (styleValue.unit == ValueUnit.PERCENT) {
                    node.g(YogaEdge.ALL, styleValue.value);
                } else {
                    node.f(YogaEdge.ALL, DimensionUtils.a(styleValue.value));
                }
                break;
            case "149":
                // Keys 149 to 157 never look at the unit. A value written as 10 percent is passed
                // as DimensionUtils.a(10), exactly like a plain 10.
                node.a(YogaEdge.LEFT, DimensionUtils.a(styleValue.value));
                break;
            case "150":
                node.a(YogaEdge.TOP, DimensionUtils.a(styleValue.value));
                break;
            case "151":
                node.a(YogaEdge.RIGHT, DimensionUtils.a(styleValue.value));
                break;
            case "152":
                node.a(YogaEdge.BOTTOM, DimensionUtils.a(styleValue.value));
                break;
            case "153":
                node.a(YogaEdge.START, DimensionUtils.a(styleValue.value));
                break;
            case "154":
                node.a(YogaEdge.END, DimensionUtils.a(styleValue.value));
                break;
            case "155":
                node.a(YogaEdge.HORIZONTAL, DimensionUtils.a(styleValue.value));
                break;
            case "156":
                node.a(YogaEdge.VERTICAL, DimensionUtils.a(styleValue.value));
                break;
            case "157":
                node.a(YogaEdge.ALL, DimensionUtils.a(styleValue.value));
                break;

            case "158":
                // Keys 158 to 160 target Gutter COLUMN, ROW and ALL, always with a
                // DimensionUtils.a-converted value and no unit check.
                node.a(Gutter.COLUMN, DimensionUtils.a(styleValue.value));
                break;
            case "159":
                node.a(Gutter.ROW, DimensionUtils.a(styleValue.value));
                break;
            case "160":
                node.a(Gutter.ALL, DimensionUtils.a(styleValue.value));
                break;
            default:
                // Returning here skips both the dirty flag and node.a(), so an unknown key leaves
                // no trace on this object.
                return false;
        }
        // Reached only after a recognized key has been applied. The flag is set and node.a() runs
        // once per successful call, and true is returned whatever the setter itself did.
        this.dirty = true;
        node.a();
        return true;
    }

    public void setNode(YogaNode node) {
        // Stores the reference without a null check. Passing null makes every later node access
        // throw.
        this.node = node;
    }

    @Override
    public boolean setBounds(AdSize bounds) {
        // The field now holds the caller's own object, so later changes the caller makes to it are
        // seen by getWidth and getHeight. The assignment happens before the node is queried, and
        // the result of node.k() is returned as is.
        this.bounds = bounds;
        boolean applyChange = node.k();
        return applyChange;
    }

    public void updateLayout() {
        // node.a() runs only when node.k() reports false. This is the same pair of calls that
        // applyStyle ends with and setBounds queries.
        if (!node.k()) {
            node.a();
        }
    }

    public YogaNode getNode() {
        // Returns the field itself, which is null until setNode has been called.
        return node;
    }
}
