/*
 * Encrypts and decrypts UTF-8 strings with AES-GCM under a 128-bit Android Keystore key at one
 * fixed alias, which is created on first use. Callers take a cipher from createEncryptCipher or
 * createDecryptCipher and pass it to encrypt or decrypt. The IV returned in EncryptedData must be
 * handed back to createDecryptCipher.
 */
package app.analytics

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.talteria.scma.model.EncryptedData
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object KeystoreCipher {

    const val AndroidKeystoreName = "AndroidKeyStore"
    private var keyStore = KeyStore.getInstance("AndroidKeyStore")



    fun decrypt(ciphertext: ByteArray, cipher: Cipher): String {
        System.out.println("## the value of mykey = " + keyStore.getKey("Y0UR\$3CR3TK3YN@M3",null))
        // doFinal also verifies the GCM tag, so a wrong IV, altered ciphertext or another key
        // throws instead of returning text.
        val plaintextBytes = cipher.doFinal(ciphertext)
        return String(plaintextBytes, Charset.forName("UTF-8"))
    }

    fun deleteKey(keyName: String) {
        // The keystore must be loaded before any lookup.
        keyStore.load(null)
        keyStore.getKey(keyName, null)?.let { keyinMap ->
            System.out.println("## key123 = "+keyinMap)
        }
        // Deleting the alias the ciphers use makes getOrCreateKey generate a new key, so earlier
        // ciphertexts can no longer be decrypted.
        keyStore.deleteEntry(keyName)
        keyStore.getKey(keyName, null)?.let { keyinMap ->
            System.out.println("## key321 = "+keyinMap)
        }
    }

    fun encrypt(plaintext: String, cipher: Cipher): EncryptedData{
        val plaintextBytes = plaintext.toByteArray(Charset.forName("UTF-8"))
        val ciphertextBytes = cipher.doFinal(plaintextBytes)
        // No IV was given to init, so this is the IV the keystore provider generated.
        val iv = cipher.iv
        return EncryptedData(ciphertextBytes, iv)
    }

    fun createCipher(): Cipher {
        // Returns a new, uninitialized cipher on each call.
        return Cipher.getInstance("AES/GCM/NoPadding")
    }

    fun createDecryptCipher(iv: ByteArray): Cipher {
        val cipher = createCipher()
        val key= getOrCreateKey("Y0UR\$3CR3TK3YN@M3")
        // The 128-bit tag length must match the one used when encrypting.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        return cipher
    }

    fun createEncryptCipher(): Cipher {
        val cipher = createCipher()


        val key = getOrCreateKey("Y0UR\$3CR3TK3YN@M3")

        // Use a fresh cipher for each encryption.
        cipher.init(Cipher.ENCRYPT_MODE, key)

        return cipher
    }

    fun getOrCreateKey(keyName: String): SecretKey {
        // If Secretkey was previously created for that keyName, then grab and return it.
        keyStore.load(null)
        // Throws ClassCastException if the alias holds a non-secret entry.
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }
        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder = KeyGenParameterSpec.Builder(keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        paramsBuilder.apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(128)
            setUserAuthenticationRequired(true) //requires lock screen
        }
        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeystoreName)
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }


    fun logSavedKey() {
        try {
            keyStore.load(null)
            System.out.println("## my saved key = "+keyStore.getKey("Y0UR\$3CR3TK3YN@M3",null))
        }

         catch (e: Exception) {
           // Failures from load or lookup are printed and swallowed.
           e.printStackTrace()
                 }
             }

    }
