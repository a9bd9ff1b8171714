package com.brirevik.pdsapp.utils

import java.util.Random
import java.util.UUID

object IdGenerator {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = Random()

    fun generateId(length: Int = 12): String {
        val sb = StringBuilder(length)
        repeat(length) {
            sb.append(ALPHABET[random.nextInt(ALPHABET.length)])
        }
        return sb.toString()
    }

    // Generates an id of the form "<epoch seconds>_<8 random characters>"
    fun generateTimestampId(): String {
        val timestamp = System.currentTimeMillis() / 1000
        val randomSuffix = generateId(8)
        return "${timestamp}_$randomSuffix"
    }

    // Generates a random UUID string without dashes
    fun generateUuidId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
