/*
 * Static helpers that configure an ImageDecoder, either forcing a hardware or software pixel
 * allocator or asking for the low-RAM memory size policy.
 */
package androidx.window.layout;

public abstract class QaCore_2{

    public static void q_fx_21(android.graphics.ImageDecoder decoder) {

        decoder.setAllocator(android.graphics.ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void q_fx_32(android.graphics.ImageDecoder decoder) {

        decoder.setAllocator(android.graphics.ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void q_fx_37(android.graphics.ImageDecoder decoder) {

        decoder.setMemorySizePolicy(android.graphics.ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
