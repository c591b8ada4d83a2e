/*
 * Stores an ad's layout settings, read one key at a time from a ConfigReader, and resolves them to
 * integer sizes against a container rectangle. parseField puts each recognised key into its own
 * ValueSource, int or float field and marks the settings loaded. setContainer replaces the
 * rectangle that every size and margin getter resolves against, so container-relative results
 * depend on that call. The valid flag records whether any parsed size or margin is percent-based
 * or relative, and setContainer returns it.
 */
package com.qq.ads.comm.plugin;

public class AdSettings implements AdConfig {

    private ValueSource width;
    private ValueSource height;
    private ValueSource maxWidth;
    private ValueSource maxHeight;
    private ValueSource minWidth;
    private ValueSource minHeight;
    private ValueSource leftMargin;
    private ValueSource topMargin;
    private ValueSource rightMargin;
    private ValueSource bottomMargin;
    /**
     * Stays -1 until key "13" is parsed.
     */
    private int mediationId = -1;
    private float scale;
    /**
     * A zero rectangle, so getters have something to resolve against before setContainer runs;
     * setContainer stores the caller's AdSize reference itself.
     */
    private AdSize bounds = new AdSize(0, 0, 0, 0);

    private boolean loaded;
    /**
     * Once any parsed size or margin reports percent or relative, this stays true; neither reset
     * nor setContainer clears it.
     */
    private boolean valid;

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    @Override
    public final float getScale() {
        return scale;
    }

    @Override
    public int getOffsetX() {
        return bounds.getX();
    }

    @Override
    public int getOffsetY() {
        return bounds.getY();
    }


    @Override
    public AdSize getBounds() {
        return bounds;
    }

    @Override
    public final boolean setContainer(AdSize container) {
        this.bounds = container;
        return valid;
    }

    /**
     * Missing source gives 0; a negative raw value keeps only -1 and -2 and turns every other
     * negative into 0; a non-negative raw value is resolved against bounds and clamped at 0.
     * Examples: raw -2 returns -2, raw -7 returns 0, and raw 40 that resolves to -3 returns 0.
     */
    private int resolveValue(ValueSource vs) {
        if (vs == null) {
            return 0;
        }
        int tmp = (int) vs.getRawValue();
        if (tmp < 0) {
            // -1、-2 为特殊尺寸值，原样返回
            return tmp == -1 || tmp == -2 ? tmp : 0;
        } else {
            return Math.max(vs.resolve(bounds), 0);
        }
    }

    @Override
    public boolean parseField(String field, ConfigReader reader) {
        switch (field) {
            case "3":
                width = reader.readValue();
                valid = valid || width.isPercent() || width.isRelative();
                loaded = true;
                break;
            case "4":
                height = reader.readValue();
                valid = valid || height.isPercent() || height.isRelative();
                loaded = true;
                break;
            case "5":
                maxWidth = reader.readValue();
                valid = valid || maxWidth.isPercent() || maxWidth.isRelative();
                loaded = true;
                break;
            case "6":
                maxHeight = reader.readValue();
                valid = valid || maxHeight.isPercent() || maxHeight.isRelative();
                loaded = true;
                break;
            case "7":
                minWidth = reader.readValue();
                valid = valid || minWidth.isPercent() || minWidth.isRelative();
                loaded = true;
                break;
            case "8":
                minHeight = reader.readValue();
                valid = valid || minHeight.isPercent() || minHeight.isRelative();
                loaded = true;
                break;
            case "13":
                mediationId = ConfigParser.readInt(reader);
                loaded = true;
                break;
            case "46":
                scale = reader.readFloat();
                loaded = true;
                break;
            case "76":
                leftMargin = reader.readValue();
                valid = valid || leftMargin.isPercent() || leftMargin.isRelative();
                loaded = true;
                break;
            case "77":
                topMargin = reader.readValue();
                valid = valid || topMargin.isPercent() || topMargin.isRelative();
                loaded = true;
                break;
            case "78":
                rightMargin = reader.readValue();
                valid = valid || rightMargin.isPercent() || rightMargin.isRelative();
                loaded = true;
                break;
            case "79":
                bottomMargin = reader.readValue();
                valid = valid || bottomMargin.isPercent() || bottomMargin.isRelative();
                loaded = true;
                break;
            default:
                return false;
        }
        return true;
    }


    @Override
    public final int getMediationId() {
        return mediationId;
    }

    @Override
    public final int getTopMargin() {
        // Margins and min/max sizes skip resolveValue: they resolve with no clamping and no
        // special negative values, and a missing value gives 0.
        return topMargin == null ? 0 : topMargin.resolve(bounds);

    }

    @Override
    public final int getBottomMargin() {
        return bottomMargin == null ? 0 : bottomMargin.resolve(bounds);

    }

    @Override
    public final int getLeftMargin() {
        return leftMargin == null ? 0 : leftMargin.resolve(bounds);

    }

    @Override
    public final int getRightMargin() {
        return rightMargin == null ? 0 : rightMargin.resolve(bounds);
    }

    @Override
    public final int getWidth() {
        // Width and height go through resolveValue, so the raw values -1 and -2 reach the caller
        // unchanged.
        return resolveValue(width);
    }

    @Override
    public final int getHeight() {
        return resolveValue(height);
    }

    @Override
    public final int getMaxWidth() {
        return maxWidth == null ? 0 : maxWidth.resolve(bounds);

    }

    @Override
    public final int getMinWidth() {
        return minWidth == null ? 0 : minWidth.resolve(bounds);

    }

    @Override
    public final int getMaxHeight() {
        return maxHeight == null ? 0 : maxHeight.resolve(bounds);

    }

    @Override
    public final int getMinHeight() {
        return minHeight == null ? 0 : minHeight.resolve(bounds);

    }

    @Override
    public void reset() {
        loaded = false;
    }
}
