/*
 * Counts key-value operations in a KsJson-annotated record; each counter stays at -1 until
 * assigned, which keeps it distinct from a real count of zero.
 */
package com.kwad.sdk.utils.operation;

import com.ksad.json.annotation.KsJson;

@KsJson
public class KvOperationRecord extends com.kwad.sdk.commercial.c.a {
    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    @Override
    public String toString() {
        return "KvOperationRecord{" +
                "putCount=" + putCount +
                ", getFailedCount=" + getFailedCount +
                ", getSuccessCount=" + getSuccessCount +
                '}';
    }
}
