/*
 * Plain holder for one battery reading: charge level, voltage, temperature, status, charging type
 * and a timestamp, with a one-line text form for logging.
 */
package com.umeng.pagesdk.internal;

public final class BatteryInfo {
    public int level;
    public int voltage;
    public int temperature;
    public int status;
    public int chargingType;
    public long timestamp;

    @Override
    public final String toString() {
        // The timestamp is appended straight after chargingType with no label, so chargingType 2
        // and timestamp 1000 print as "chargingType=21000}".
        return "BatteryInfo{level=" + this.level + ", voltage=" + this.voltage
                + ", temperature=" + this.temperature + ", status=" + this.status
                + ", chargingType=" + this.chargingType + "" + this.timestamp + '}';
    }
}
