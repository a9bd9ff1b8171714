/*
 * Exercises FirebaseUserService's callback-based calls, turning each into a return value by
 * capturing the Result and waiting for it. The first test checks lookup by email, password
 * acceptance, and that the stored password value never appears in the log. The second checks that
 * a new account is not approved until approve runs.
 */
package com.brirevik.pdsapp

import com.brirevik.pdsapp.utils.FirebaseUserService
import com.brirevik.pdsapp.utils.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The users table as sign-in and sign-up reach it, through FirebaseUserService. */
class FirebaseUserServiceTest : AppTest() {

    private fun fetch(email: String): UserData? {
        var result: Result<UserData?>? = null
        FirebaseUserService.fetchUserData(email) { result = it }
        waitFor("user data") { result != null }
        // getOrThrow turns a failed lookup into a test failure instead of a null.
        return result!!.getOrThrow()
    }

    private fun validate(email: String, password: String): Result<UserData?> {
        var result: Result<UserData?>? = null
        FirebaseUserService.validateUserCredentials(email, password) { result = it }
        waitFor("validation") { result != null }
        return result!!
    }

    @Test
    fun savedUserIsFoundByEmailAndOnlyItsPasswordIsAccepted() {
        val email = newEmail()
        createAccount(email, "secret123", firstName = "Maria")
        assertEquals("Maria", fetch(email)!!.firstName)
        assertEquals(email, validate(email, "secret123").getOrThrow()!!.email)
        // A wrong password fails with this message; an unknown email only has to fail.
        assertEquals("Invalid email or password", validate(email, "secret124").exceptionOrNull()!!.message)
        assertTrue(validate(newEmail(), "secret123").isFailure)
        val stored = fetch(email)!!.password
        // Whatever form the stored password takes, no log line may contain it.
        assertFalse(ShadowLog.getLogs().any { it.msg.contains(stored) })
    }

    @Test
    fun pendingUserIsApprovedOnlyOnceTheAdministratorSaysYes() {
        val email = newEmail()
        createAccount(email)
        assertFalse(fetch(email)!!.isApproved())
        assertEquals("Pending Approval", fetch(email)!!.getApprovalStatus())
        approve(email)
        assertTrue(fetch(email)!!.isApproved())
    }
}
