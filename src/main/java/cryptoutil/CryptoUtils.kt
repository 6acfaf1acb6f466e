package cryptoutil

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES helpers for the encrypted register body (RegisterViewModule): a fresh key and IV per
 * request, AES/GCM over the JSON text, Base64 without line breaks.
 */
object CryptoUtils {

    private val random = SecureRandom()

    fun generateAesKey(bits: Int): SecretKey {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(bits, random)
        return generator.generateKey()
    }

    /** A 12-byte GCM nonce. */
    fun generateIv(): ByteArray {
        val iv = ByteArray(12)
        random.nextBytes(iv)
        return iv
    }

    /** Encrypts [plain] (UTF-8) with [key] and [iv]; returns the Base64 of cipher text and tag. */
    fun aesEncrypt(key: SecretKey, plain: String, iv: ByteArray): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return base64Encode(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    }

    fun base64Encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
