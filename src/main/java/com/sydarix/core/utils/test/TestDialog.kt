/*
 * Dialog that collects a user name and a token from two text fields. On Save, it stores them as a
 * TestUser through TestUserManager and then closes itself.
 */
package com.sydarix.core.utils.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.sydarix.core.utils.R

class TestDialog : DialogFragment() {

    companion object {
        fun newInstance() = TestDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        val view = inflater.inflate(R.layout.layout_input_root, container, false)

        val inputUser = view.findViewById<EditText>(R.id.input_user)
        val inputToken = view.findViewById<EditText>(R.id.input_token)
        val inputSave = view.findViewById<Button>(R.id.input_save)

        inputSave.setOnClickListener {
            // Both fields must be non-empty; otherwise the click does nothing and the dialog stays
            // open.
            if(inputUser.text.isNotEmpty() && inputToken.text.isNotEmpty()) {
                // context!! throws if the fragment is no longer attached; the Boolean result of
                // putUserTest is not checked before dismissing.
                TestUserManager(context!!).putUserTest(TestUser(inputUser.text.toString(), inputToken.text.toString()))
                dismiss()
            }
        }

        return view
    }

}
