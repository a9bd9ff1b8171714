/*
 * Shows the signed-in user's greeting, a list of their application status entries, and a card that
 * opens a dialog for submitting an application slip. The list is driven only by collecting a flow
 * from StatusDetailsManager for the session email, scoped to the view's lifecycle. FirebaseManager
 * is then asked to sync the same email. Submission also goes through FirebaseManager, and its
 * results come back as toasts, which showToast moves onto the main thread.
 */
package com.brirevik.pdsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirevik.pdsapp.adapters.StatusRecordsAdapter
import com.brirevik.pdsapp.data.StatusDetailsEntity
import com.brirevik.pdsapp.data.StatusDetailsManager
import com.brirevik.pdsapp.utils.FirebaseManager
import com.brirevik.pdsapp.utils.SessionManager
import kotlinx.coroutines.launch

/**
 * Dashboard tab: greets the user, submits application slips and lists the user's application
 * status entries from the local table, which is first refreshed from Firebase.
 */
class HomeFragment : Fragment() {

    /**
     * The adapter is held by the fragment rather than the view, so a recreated view reuses the
     * same adapter.
     */
    private val statusRecordsAdapter = StatusRecordsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionManager = SessionManager(requireContext())
        // Without a session email nothing below runs: no greeting, no click handler, no list and
        // no sync.
        val email = sessionManager.getCurrentUserEmail() ?: return
        val firebaseManager = FirebaseManager(requireContext())

        view.findViewById<TextView>(R.id.welcomeText).text = "Welcome, ${sessionManager.getCurrentUserName() ?: email}!"
        view.findViewById<View>(R.id.cardSubmitApplicationSlip).setOnClickListener {
            showPositionDialog(firebaseManager, email)
        }

        view.findViewById<RecyclerView>(R.id.recyclerViewStatusRecords).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = statusRecordsAdapter
        }
        // Collecting under viewLifecycleOwner ends when the view is destroyed, so
        // showStatusRecords never writes to a dead view. Each emission replaces the whole list.
        viewLifecycleOwner.lifecycleScope.launch {
            StatusDetailsManager(requireContext()).getStatusDetailsByEmail(email).collect { showStatusRecords(view, it) }
        }
        // Remote status changes reach the local table, and so the list above.
        firebaseManager.syncStatusDetailsByEmail(email)
    }

    private fun showStatusRecords(view: View, statusRecords: List<StatusDetailsEntity>) {
        statusRecordsAdapter.updateStatusRecords(statusRecords)
        view.findViewById<TextView>(R.id.textViewRecordsCount).text = "Applications: ${statusRecords.size}"
        // An empty list shows the empty-state layout, and any entry hides it. For example, three
        // entries give "Applications: 3" and GONE.
        view.findViewById<View>(R.id.layoutEmptyState).visibility = if (statusRecords.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showPositionDialog(firebaseManager: FirebaseManager, email: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_position_input, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Submit Application Slip")
            .setView(dialogView)
            .create()
        dialogView.findViewById<View>(R.id.buttonCancel).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<View>(R.id.buttonSubmit).setOnClickListener {
            // Surrounding spaces are trimmed before the position is sent and echoed in the success
            // toast.
            val position = dialogView.findViewById<EditText>(R.id.editTextPosition).text.toString().trim()
            dialog.dismiss()
            // Both callbacks may arrive on a background thread.
            firebaseManager.submitApplication(
                email,
                position,
                onSuccess = { showToast("Application slip submitted for $position") },
                onError = { message -> showToast(message) }
            )
        }
        dialog.show()
    }

    private fun showToast(message: String) {
        // activity is null once the fragment is detached, and then the message is dropped.
        // Otherwise runOnUiThread moves the toast onto the main thread, wherever the callback ran.
        activity?.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
