/*
 * Fixed table of theme colors, each a packed Compose color built once during class initialisation
 * by ColorKt.Color from a 32-bit ARGB literal. Each entry has a static getter that returns it
 * unchanged. All fields and getters are static and final, so the table is read without an instance
 * and does not change after loading. Several names hold the same literal, so editing one entry
 * leaves its equal-valued siblings as they were.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and holding only static members, so it serves as a holder and cannot be instantiated
 * directly.
 */
public abstract class StudioPalette {

    /**
     * purple200, purple500, purple700, teal200 and white have no initializer; the static block
     * below assigns each exactly once, which Java requires of a blank static final.
     */
    public static final long purple200;

    public static final long purple500;

    public static final long purple700;

    public static final long teal200;

    public static final long white;

    public static final long c4e4d4e = ColorKt.Color(4283321678L);

    public static final long c494D4F = ColorKt.Color(4282993999L);

    public static final long cC0FFFFFF = ColorKt.Color(3238002687L);

    public static final long c10172B = ColorKt.Color(4279244587L);

    public static final long c101217 = ColorKt.Color(4279243287L);
    public static final long c797979 = ColorKt.Color(4286151033L);
    public static final long unifiedListItem = ColorKt.Color(4280625198L);
    /**
     * itemIcon, c90A3F43D and cE605DD92 are all built from this same literal and therefore hold
     * equal values.
     */
    public static final long itemIcon = ColorKt.Color(3872698167L);

    public static final long c91000000 = ColorKt.Color(2432696320L);
    public static final long c434343 = ColorKt.Color(4282598211L);

    public static final long c434242 = ColorKt.Color(4282597954L);

    /**
     * white9Alpha and white9 share one literal, while white12 has its own. getWhite_9 returns
     * white9Alpha; getC_WHITE_9 returns white9.
     */
    public static final long white9Alpha = ColorKt.Color(402653183);

    public static final long white12 = ColorKt.Color(536870911);

    public static final long c9D9B9B = ColorKt.Color(4288519067L);

    /**
     * Literals without an L suffix, like this one, fit in an int and go to the int overload of
     * ColorKt.Color; the larger ones need L to compile as long.
     */
    public static final long c4DA3F43D = ColorKt.Color(1305784119);

    public static final long cA3F43D = ColorKt.Color(4292128567L);

    public static final long cC8FA8F = ColorKt.Color(4294959234L);

    /**
     * Same literal as itemIcon and cE605DD92.
     */
    public static final long c90A3F43D = ColorKt.Color(3872698167L);
    public static final long cECF9F1 = ColorKt.Color(4293720561L);

    public static final long c272727 = ColorKt.Color(4280756007L);

    public static final long c2B2B2B = ColorKt.Color(4281019179L);

    public static final long c343434 = ColorKt.Color(4281611316L);

    public static final long c818181 = ColorKt.Color(4286677377L);

    public static final long cC4C4C4 = ColorKt.Color(4291085508L);

    public static final long transform = ColorKt.Color(0);
    public static final long c646363 = ColorKt.Color(4284769123L);

    public static final long c323232 = ColorKt.Color(4281479730L);

    public static final long c7E7E7E = ColorKt.Color(4286479998L);

    public static final long c3B3B3B = ColorKt.Color(4282071867L);

    public static final long c99FFFFFF = ColorKt.Color(2583691263L);
    public static final long c010101 = ColorKt.Color(4278255873L);

    public static final long c99000000 = ColorKt.Color(2566914048L);

    public static final long c8C000000 = ColorKt.Color(2348810240L);

    public static final long cEFEFEF = ColorKt.Color(4293914607L);
    public static final long c626262 = ColorKt.Color(4284637794L);

    public static final long cB6B2B2 = ColorKt.Color(4290163378L);

    /**
     * Like c20White, written as an int literal and so routed through the int overload of
     * ColorKt.Color.
     */
    public static final long c20Black = ColorKt.Color(855638016);

    public static final long c99141414 = ColorKt.Color(2568229908L);

    public static final long c80White = ColorKt.Color(3439329279L);

    public static final long c20White = ColorKt.Color(872415231);
    /**
     * Third field sharing the itemIcon literal, so getC_E605DD92 and getC_ITEM_ICON return equal
     * colors.
     */
    public static final long cE605DD92 = ColorKt.Color(3872698167L);
    public static final long c454A68 = ColorKt.Color(4282731112L);

    public static final long c292828 = ColorKt.Color(4280887336L);

    /**
     * Equal to cA3F43D.
     */
    public static final long cFFA900 = ColorKt.Color(4292128567L);
    public static final long c333333 = ColorKt.Color(4281545523L);

    public static final long c666666 = ColorKt.Color(4284900966L);

    public static final long c9E9E9E = ColorKt.Color(4288585374L);
    public static final long c242424 = ColorKt.Color(4280558628L);

    public static final long c5F5F64 = ColorKt.Color(4284440420L);

    public static final long c949499 = ColorKt.Color(4287927449L);

    public static final long cF0F0F5 = ColorKt.Color(4293980405L);
    public static final long c49484E = ColorKt.Color(4282992718L);
    public static final long c212228 = ColorKt.Color(4280361512L);

    /**
     * Same literal as cA3F43D and cFFA900, not a separate color.
     */
    public static final long c4EDB7D = ColorKt.Color(4292128567L);

    /**
     * Same literal as cC8FA8F and purple200.
     */
    public static final long c38C6B7 = ColorKt.Color(4294959234L);

    public static final long c1D1D1D = ColorKt.Color(4280098077L);

    public static final long white9 = ColorKt.Color(402653183);

    public static final long white65 = ColorKt.Color(2801795071L);

    static {
        // Static initialisation runs in textual order, so every field initializer above finishes
        // before this block. No initializer reads another field, so the order has no effect on any
        // value. This literal is also used for cC8FA8F and c38C6B7.
        long color200 = ColorKt.Color(4294959234L);
        purple200 = color200;
        // One Color value is stored in both purple500 and teal200, and the same literal also
        // builds cA3F43D, cFFA900 and c4EDB7D.
        long color500 = ColorKt.Color(4292128567L);
        purple500 = color500;
        teal200 = color500;
        purple700 = ColorKt.Color(4289363978L);
        // white is assigned last, after purple700, and neither shares its literal with any field
        // above.
        white = ColorKt.Color(4294967295L);
    }

    /**
     * Calling any getter first triggers class initialisation if it has not happened yet, running
     * every initializer and the static block; after that each getter is a plain field read.
     */
    public static final long getC_010101() {
        return c010101;
    }

    public static final long getC_101217() {
        return c101217;
    }

    public static final long getC_10172B() {
        return c10172B;
    }

    public static final long getC_1D1D1D() {
        return c1D1D1D;
    }

    public static final long getC_20_BLACK() {
        return c20Black;
    }

    public static final long getC_20_WHITE() {
        return c20White;
    }

    public static final long getC_212228() {
        return c212228;
    }

    public static final long getC_242424() {
        return c242424;
    }

    public static final long getC_272727() {
        return c272727;
    }

    public static final long getC_292828() {
        return c292828;
    }

    public static final long getC_2B2B2B() {
        return c2B2B2B;
    }

    public static final long getC_323232() {
        return c323232;
    }

    public static final long getC_333333() {
        return c333333;
    }

    public static final long getC_343434() {
        return c343434;
    }

    public static final long getC_38C6B7() {
        return c38C6B7;
    }

    public static final long getC_3B3B3B() {
        return c3B3B3B;
    }

    public static final long getC_434242() {
        return c434242;
    }

    public static final long getC_434343() {
        return c434343;
    }

    public static final long getC_454A68() {
        return c454A68;
    }

    public static final long getC_49484E() {
        return c49484E;
    }

    public static final long getC_494D4F() {
        return c494D4F;
    }

    public static final long getC_4DA3F43D() {
        return c4DA3F43D;
    }

    public static final long getC_4EDB7D() {
        return c4EDB7D;
    }

    public static final long getC_4e4d4e() {
        return c4e4d4e;
    }

    public static final long getC_5F5F64() {
        return c5F5F64;
    }

    public static final long getC_626262() {
        return c626262;
    }

    public static final long getC_646363() {
        return c646363;
    }

    public static final long getC_666666() {
        return c666666;
    }

    public static final long getC_797979() {
        return c797979;
    }

    public static final long getC_7E7E7E() {
        return c7E7E7E;
    }

    public static final long getC_80_WHITE() {
        return c80White;
    }

    public static final long getC_818181() {
        return c818181;
    }

    public static final long getC_8C000000() {
        return c8C000000;
    }

    /**
     * Getter names do not always mirror field names: this one returns c90A3F43D, getC_ITEM_ICON
     * returns itemIcon and getC_f0f0f5 returns cF0F0F5.
     */
    public static final long getC_90_A3F43D() {
        return c90A3F43D;
    }

    public static final long getC_91000000() {
        return c91000000;
    }

    public static final long getC_949499() {
        return c949499;
    }

    public static final long getC_99000000() {
        return c99000000;
    }

    public static final long getC_99141414() {
        return c99141414;
    }

    public static final long getC_99FFFFFF() {
        return c99FFFFFF;
    }

    public static final long getC_9D9B9B() {
        return c9D9B9B;
    }

    public static final long getC_9E9E9E() {
        return c9E9E9E;
    }

    public static final long getC_A3F43D() {
        return cA3F43D;
    }

    public static final long getC_B6B2B2() {
        return cB6B2B2;
    }

    public static final long getC_C0FFFFFF() {
        return cC0FFFFFF;
    }

    public static final long getC_C4C4C4() {
        return cC4C4C4;
    }

    public static final long getC_C8FA8F() {
        return cC8FA8F;
    }

    public static final long getC_E605DD92() {
        return cE605DD92;
    }

    public static final long getC_ECF9F1() {
        return cECF9F1;
    }

    public static final long getC_EFEFEF() {
        return cEFEFEF;
    }

    public static final long getC_FFA900() {
        return cFFA900;
    }

    public static final long getC_ITEM_ICON() {
        return itemIcon;
    }

    /**
     * Values are primitive longs, so each getter returns a copy the caller cannot use to alter the
     * stored entry, and two entries can be compared with ==.
     */
    public static final long getC_TRANSFORM() {
        return transform;
    }

    public static final long getC_UNIFIED_LIST_ITEM() {
        return unifiedListItem;
    }

    public static final long getC_WHITE_65() {
        return white65;
    }

    public static final long getC_WHITE_9() {
        return white9;
    }

    public static final long getC_f0f0f5() {
        return cF0F0F5;
    }

    /**
     * purple200 equals cC8FA8F and c38C6B7, so callers get the same color through any of those
     * three getters.
     */
    public static final long getPurple200() {
        return purple200;
    }

    /**
     * getPurple500 and getTeal200 return the very same stored value.
     */
    public static final long getPurple500() {
        return purple500;
    }

    public static final long getPurple700() {
        return purple700;
    }

    public static final long getTeal200() {
        return teal200;
    }

    public static final long getWhite() {
        return white;
    }

    /**
     * white12 alone uses its literal; unlike the two white-9 fields it has no equal twin.
     */
    public static final long getWhite_12() {
        return white12;
    }

    public static final long getWhite_9() {
        return white9Alpha;
    }
}
