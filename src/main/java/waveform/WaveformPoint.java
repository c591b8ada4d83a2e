/*
 * Immutable value holding one waveform sample's minimum, maximum and RMS level, with equality,
 * hashing and text all built from the three floats.
 */
package waveform;

public final class WaveformPoint {
    public final float minVal;
    public final float maxVal;
    public final float rms;

    public WaveformPoint(float minVal, float maxVal, float rms) {
        this.minVal = minVal;
        this.maxVal = maxVal;
        this.rms = rms;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WaveformPoint)) return false;

        WaveformPoint that = (WaveformPoint) other;
        // Float.compare rather than == treats NaN as equal to NaN and tells 0.0f apart from -0.0f,
        // keeping equals consistent with Float.hashCode.
        if (Float.compare(this.minVal, that.minVal) != 0) return false;
        if (Float.compare(this.maxVal, that.maxVal) != 0) return false;
        if (Float.compare(this.rms, that.rms) != 0) return false;

        return true;
    }

    public final float getMaxVal() {
        return this.maxVal;
    }

    public final float getMinVal() {
        return this.minVal;
    }

    public final float getRms() {
        return this.rms;
    }

    @Override
    public final int hashCode() {
        // Computes (h(min) * 31 + h(max)) * 31 + h(rms), so the same values in different fields
        // give different hashes; int overflow wraps without error.
        int result = Float.hashCode(this.minVal);

        result *= 31;
        result += Float.hashCode(this.maxVal);

        result *= 31;
        result += Float.hashCode(this.rms);

        return result;
    }


    @Override
    public final String toString() {
        // Produces, for example, WaveformPoint(minVal=-0.5, maxVal=0.5, rms=0.25).
        StringBuilder builder = new StringBuilder("WaveformPoint(");
        builder.append("minVal=").append(this.minVal).append(", ");
        builder.append("maxVal=").append(this.maxVal).append(", ");
        builder.append("rms=").append(this.rms).append(')');
        return builder.toString();
    }


}
