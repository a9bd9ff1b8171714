package com.brirevik.pdsapp.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Salted PBKDF2 hashes for the passwords kept in the users table and by CredentialsManager, stored
 * as "pbkdf2:<salt>:<hash>" in Base64. PBKDF2WithHmacSHA1 is there on every SDK from minSdk 24.
 */
object PasswordHasher {
    private const val PREFIX = "pbkdf2:"
    private const val ITERATIONS = 100_000

    fun hash(password: String): String {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        return PREFIX + encode(salt) + ":" + encode(derive(password, salt))
    }

    /** A stored value without the prefix is a password saved before hashing, compared as it is. */
    fun matches(password: String, stored: String): Boolean {
        if (!stored.startsWith(PREFIX)) return stored == password
        val (salt, hash) = stored.removePrefix(PREFIX).split(":").map { Base64.decode(it, Base64.NO_WRAP) }
        return MessageDigest.isEqual(derive(password, salt), hash)
    }

    private fun derive(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)).encoded

    private fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
