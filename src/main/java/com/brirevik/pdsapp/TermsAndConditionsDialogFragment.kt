/*
 * Shows a cancelable dialog holding the system terms and data privacy agreement, with Accept and
 * Decline buttons. onCreateDialog inflates the layout, wires the buttons and fills in the text.
 * Only Accept reports back, by posting an empty Bundle under the key "terms_accepted" to the
 * parent fragment manager before dismissing. Decline and cancelling just dismiss, so a missing
 * result is the only sign that the terms were not accepted.
 */
package com.brirevik.pdsapp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class TermsAndConditionsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog is used, so the inflated layout supplies all content, the buttons
        // included.
        val dialog = Dialog(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        // With a null parent the layout's root keeps none of its XML layout params and takes the
        // ones setContentView assigns.
        val view = inflater.inflate(R.layout.dialog_terms_and_conditions, null)

        dialog.setContentView(view)
        // Back press and other cancel paths close the dialog without posting any result.
        dialog.setCancelable(true)

        // Set up click listeners
        setupClickListeners(view)

        // Set terms text
        loadTermsAndConditions(view)

        return dialog
    }

    /**
     * The buttons are looked up in the dialog's inflated view, not in a fragment view.
     */
    private fun setupClickListeners(view: View) {
        val btnAccept = view.findViewById<Button>(R.id.btnAccept)
        val btnDecline = view.findViewById<Button>(R.id.btnDecline)

        btnAccept.setOnClickListener {
            // Only a listener registered on parentFragmentManager with this same key receives it;
            // the Bundle is empty, so the key alone signals acceptance.
            parentFragmentManager.setFragmentResult("terms_accepted", Bundle())
            dismiss()
        }

        btnDecline.setOnClickListener {
            // Nothing is posted here, so a listener cannot tell a decline from a cancel.
            dismiss()
        }
    }

    private fun loadTermsAndConditions(view: View) {
        val tvTermsText = view.findViewById<TextView>(R.id.tvTermsText)
        
        // Raw string: line breaks, blank lines and the four-space indent of the rights sub-list
        // appear in the TextView exactly as written, and no escape sequences are processed.
        val termsText = """System Terms and Conditions & Data Privacy Agreement

1. Acceptance of Terms
By accessing or using this system, you signify that you have read, understood, and agree to be bound by these Terms and Conditions, including the Data Privacy Agreement. If you do not agree, you must discontinue your use of the system.

2. Collection and Use of Personal Data
We collect and process the personal data you provide (including, but not limited to, your name, contact details, and system usage data) for the following purposes:

• System Identification: To establish, verify, and authenticate your identity within the system. This ensures the integrity and security of your account and the data you access.
• Contact and Communication: To send you official announcements, updates, and reminders related to the system's operation, maintenance, and relevant services via the contact information you have provided (e.g., email address, mobile number).

3. Termination of Access and Service
The system reserves the right to suspend or terminate your access to the application and its services at any time, with or without prior notice, under the following circumstances:

1. Security Breach: If the system detects any unauthorized access, suspicious activity, or a security breach related to your account or the system as a whole.
2. Data Integrity: If any circumstances arise, including, but not limited to, a violation of these terms or misuse of the system, that cause or risk compromising the integrity or security of user data within the application.
3. Other Circumstances: For any other operational, legal, or technical reasons deemed necessary by the system administrator to maintain the safety and security of the application and its users.

4. Data Privacy and Security Commitment
The collection, use, and retention of your personal data are governed by the Data Privacy Act of 2012 (Republic Act No. 10173) and its Implementing Rules and Regulations (IRR).

• Lawful Processing: Your personal data will only be processed with your explicit consent, which you grant by accepting these terms, or as otherwise allowed by law.
• Data Security: We are committed to implementing reasonable and appropriate organizational, physical, and technical measures to protect your personal data against accidental or unlawful destruction, alteration, and unauthorized disclosure or access.
• Your Rights as a Data Subject: Under RA 10173, you have the right to:
    - Be informed of the collection and processing of your data.
    - Object to the processing of your data.
    - Access your personal data.
    - Rectify (correct) inaccuracies in your personal data.
    - Erase or Block your personal data.
    - Claim Damages due to inaccurate, incomplete, outdated, false, unlawfully obtained, or unauthorized use of your data.
    - Data Portability (receive a copy of your data in an electronic format).

5. Non-Disclosure
We will not share, sell, or disclose your personal data to any third party, except:
• When necessary to comply with legal processes or government regulatory requirements.
• To authorized service providers who perform functions on our behalf, under strict confidentiality agreements.
• With your explicit written consent.

6. Contact Information
For any privacy concerns or to exercise your rights, please contact the System Data Protection Officer (DPO) using the contact details provided in the application.

By clicking "Accept", you acknowledge that you have read, understood, and agree to be bound by these Terms and Conditions and Data Privacy Agreement."""

        // Set each time onCreateDialog runs, so the text is rebuilt rather than restored from
        // saved state.
        tvTermsText.text = termsText
    }
}
