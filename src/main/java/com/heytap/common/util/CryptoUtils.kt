/*
 * Decrypts AES-GCM data laid out as a 12-byte nonce followed by the ciphertext and its 128-bit
 * authentication tag.
 */
package com.heytap.common.util

import android.os.Build
import com.heytap.annotation.RequiresApi
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    object AesGcmDecryptor {
        private const val transformation = "AES/GCM/NoPadding"

        private fun gcmParams(nonse: ByteArray, dataIdx: Int, dataLength: Int): AlgorithmParameterSpec {
            return GCMParameterSpec(128, nonse, dataIdx, dataLength)
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        fun decrypt(data: ByteArray, secret: ByteArray): ByteArray {
            // 28 is the 12-byte nonce plus the 16-byte tag, which is the shortest input for an
            // empty plaintext; shorter input throws with no message.
            if (data.size < 28) {
                throw IllegalArgumentException();
            }
            try {
                val keySpec: SecretKeySpec = SecretKeySpec(secret, "AES");
                // The nonce is read from bytes 0 to 11 of the input itself.
                val gcmSpec: AlgorithmParameterSpec = gcmParams(data, 0, 12);
                val cipher: Cipher = Cipher.getInstance(transformation);
                // The secret must be 16, 24 or 32 bytes long, or init throws and the error is
                // wrapped below.
                cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);
                // doFinal also verifies the tag, so a wrong key or altered bytes fail here; every
                // cipher error is rethrown inside a RuntimeException.
                return cipher.doFinal(data, 12, data.size - 12);
            } catch (e: Exception) {
                throw RuntimeException(e);
            }
        }
    }
}
