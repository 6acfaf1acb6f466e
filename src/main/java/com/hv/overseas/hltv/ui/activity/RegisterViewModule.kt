/*
 * Registers a user by encrypting the password, email and code with a fresh AES key, wrapping that
 * key with RSA-OAEP, signing the ciphertext with HMAC-SHA256 and posting it. register does the
 * crypto and the network call on the IO dispatcher, then, back on the view model's scope, fills
 * resultData on success or messageData otherwise. RegisterExceptionHandler sends any thrown
 * exception to messageData as a generic message, so callers observe both LiveData objects from
 * getResultData and getMessageData.
 */
package com.hv.overseas.hltv.ui.activity

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ServerOverride
import app.util4.gson
import com.hv.overseas.hltv.model.bean.LoginData
import com.hv.overseas.hltv.model.bean.RegisterParams
import com.hv.overseas.hltv.net.kt.newApi
import com.hv.overseas.hltv.net.kt.toBody
import com.hv.overseas.hltv.util.DeviceFingerprintUtils
import cryptoutil.CryptoUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Formatter
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class RegisterViewModule : ViewModel() {

    /**
     * Holds error text, either the server's msg or a fixed fallback; the exception handler posts
     * to it and a failed response sets it directly.
     */
    private val messageData = MutableLiveData<String>()

    private val resultData = MutableLiveData<LoginData>()


    /**
     * Base64 of an X.509 SubjectPublicKeyInfo RSA key split over two literals; it is passed
     * through ServerOverride.publicKey before use.
     */
    private val rsaPublicKey =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz8ylu8lBLANVx0krztpe4OzV2e/Y7EcYaSNcM1KAahHJMV1jj/Qji1AIBKPSjobEv/8Qxh0mG4wy9Rn2e48bx9p/NVMu4R3y00qbmIgmmK2G6VypX+4bNx8BE127WklvFc0lEp/M7guUddF2OB7omsg4Et3LEEU3Yff7QFOq+3GtlttMDT//bKXU38a5ytWjkEhc0ikmeOLSRBsKlFKP " +
                "YmsurFiD9mpzJPbv60nNdKkCsQHnFIgCrDTYhuOyqEnpCMQT6FNXrsuGuGYwPYgrkMsDhFwmSOO88TvajHCUp0Kq+EV/KsXPL4kYiZKWUu5Qstrrm8hFtKLkzoiP4jvjNQIDAQAB"

    private val signKey = "YOUR_HMAC_SIGN_KEY"


    class RegisterExceptionHandler(key: CoroutineContext.Key<*>, private val module : RegisterViewModule) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Uses postValue rather than value because this handler is not guaranteed to run on the
         * main thread.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // 处理异常
            exception.printStackTrace()
            module.messageData.postValue("检测到异常，请稍后重试")
        }
    }


    private fun decodeBase64(base64Key: String): ByteArray {
        return Base64.decode(base64Key, Base64.NO_WRAP)
    }


    /**
     * Decodes the key, builds an RSA public key and encrypts with OAEP padding over SHA-256,
     * returning Base64; input beyond the key's OAEP size limit makes doFinal throw.
     */
    private fun rsaEncrypt(publicKeyBase64: String, data: ByteArray): String {
        val publicKeyEncoded = decodeBase64(publicKeyBase64)
        val keySpec = X509EncodedKeySpec(publicKeyEncoded)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return CryptoUtils.base64Encode(cipher.doFinal(data))
    }

    /**
     * Each byte becomes two lowercase hex digits; %02x prints a negative byte in unsigned form, so
     * -1 gives ff, and a 32-byte HMAC yields 64 characters.
     */
    private fun toHex(bytes: ByteArray): String {
        val formatter = Formatter()
        for (b in bytes) {
            formatter.format("%02x", b)
        }
        return formatter.toString()
    }

    /**
     * Joins timestamp, nonce and body with no separator, so the verifier must rebuild the same
     * string in the same order; the HMAC key is signKey in UTF-8.
     */
    fun signRequest(timestamp: String, nonce: String, body: String): String {
        val dataToSign = timestamp + nonce + body
        val secretKeySpec = SecretKeySpec(signKey.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)
        val signatureBytes = mac.doFinal(dataToSign.toByteArray(StandardCharsets.UTF_8))
        return toHex(signatureBytes)
    }

    fun encryptAesKey(aesKey: SecretKey): String {
        return rsaEncrypt(ServerOverride.publicKey(rsaPublicKey), aesKey.encoded)
    }

    fun getResultData(): MutableLiveData<LoginData> {
        return resultData
    }

    fun register(pwd: String, code: String, email: String) {

        // Attached to launch so that failures inside the IO block, such as crypto or network
        // errors, end up in messageData instead of crashing.
        val exceptionHandler = RegisterExceptionHandler(CoroutineExceptionHandler.Key, this)

        viewModelScope.launch(exceptionHandler) {

            val response = withContext(Dispatchers.IO) {

                val token = DeviceFingerprintUtils.getToken()
                val params = RegisterParams(
                    password = pwd,
                    email = email,
                    code = code,
                )

                // Creates a new key and IV for each call; the raw IV goes to aesEncrypt and is
                // Base64-encoded only afterwards for the body.
                val aesKey = CryptoUtils.generateAesKey(256)
                val ivBase64 = CryptoUtils.generateIv()
                val encryptedKeyBase64 = encryptAesKey(aesKey)
                val encryptData =
                    CryptoUtils.aesEncrypt(aesKey, gson.toJson(params), ivBase64)
                val iv = CryptoUtils.base64Encode(ivBase64)

                // Uses whole seconds; the timestamp and the random nonce are sent as headers and
                // also enter the signature, so changing either header breaks the match.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                //随机数
                val nonce = UUID.randomUUID().toString()
                // Signs the encrypted payload string, not the plaintext params.
                val signature = signRequest(timestamp, nonce, encryptData)

                val jsonObject = JSONObject()
                jsonObject.put("encrypted_key", encryptedKeyBase64)
                jsonObject.put("iv", iv)
                jsonObject.put("encryption_data", encryptData)


                val headerMap = mapOf(
                    "RegTimestamp" to timestamp,
                    "RegNonce" to nonce,
                    "RegSignature" to signature
                )


                headerMap.toString()
                jsonObject.toString()
                newApi.registerUser(headerMap, jsonObject.toString().toBody())

            }

            // Runs on the main thread after withContext returns, so value is set directly; a
            // success status with null data counts as a failure.
            if (response.isSuccess() && response.data != null) {

                resultData.value = response.data

            } else {
                messageData.value = response.msg ?: "检测到异常，请稍后重试"
            }
        }
    }

    fun getMessageData(): MutableLiveData<String> {
        return messageData
    }
}
