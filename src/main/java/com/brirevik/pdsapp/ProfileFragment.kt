/*
 * Fills the profile tab with the session's name, email and mobile number, and runs logout from its
 * button. Logout clears the stored session and saved credentials, launches a Firebase sign-out,
 * and restarts MainActivity in a fresh task.
 */
package com.brirevik.pdsapp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brirevik.pdsapp.utils.CredentialsManager
import com.brirevik.pdsapp.utils.FirebaseAuthService
import com.brirevik.pdsapp.utils.SessionManager
import kotlinx.coroutines.launch

/**
 * Dashboard tab: shows the session's user and logs out.
 */
class ProfileFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionManager = SessionManager(requireContext())
        view.findViewById<TextView>(R.id.tvUserName).text = sessionManager.getCurrentUserName()
        view.findViewById<TextView>(R.id.tvUserEmail).text = sessionManager.getCurrentUserEmail()
        view.findViewById<TextView>(R.id.textViewContactNumber).text = sessionManager.getCurrentUserMobile()
        view.findViewById<View>(R.id.btnLogout).setOnClickListener { logout(sessionManager) }
    }

    private fun logout(sessionManager: SessionManager) {
        // The session and saved credentials are emptied before navigating, so nothing of this user
        // remains in them when MainActivity starts.
        sessionManager.logout()
        CredentialsManager(requireContext()).clearCredentials()
        // The sign-out runs in the fragment's lifecycleScope, while the lines below start the new
        // task and finish this activity without waiting for it.
        lifecycleScope.launch { FirebaseAuthService.signOut() }
        // Clears the task so Back cannot return to the dashboard.
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }
}
