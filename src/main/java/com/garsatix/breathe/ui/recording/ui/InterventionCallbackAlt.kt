/*
 * Applies the choice from InterventionDialog to the recording fragment's view. It sets the label
 * text and the intervention checkbox from whether the choice is empty, mirrors that state into
 * UserInfoUtils.isCheckIntervention, and then recolors the label.
 */
package com.garsatix.breathe.ui.recording.ui

import android.widget.CheckBox
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.recording.ui.dialog.InterventionDialog
import com.garsatix.breathe.utils.UserInfoUtils

class InterventionCallbackAlt(private val fragment: RecordingFragment) : InterventionDialog.OnChooseCallBack {

    override fun onCallBack(msg: String) {
        fragment.run {
            requireView().run {
                var intervention = msg
                // An empty choice shows a fixed placeholder after the label prefix instead of a
                // blank.
                if (msg.isEmpty()) {
                    intervention = "无"
                }
                findViewById<TextView>(R.id.txtIntervention).text = "干预措施：$intervention"
                // This is the same emptiness test as above. An empty msg unchecks the box, and any
                // other msg checks it.
                if ("" == msg) {
                    findViewById<CheckBox>(R.id.cbxIntervention).isChecked = false
                    // UserInfoUtils.isCheckIntervention copies the checkbox state in each branch, so
                    // it cannot drift from the UI.
                    UserInfoUtils.isCheckIntervention = findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                } else {
                    findViewById<CheckBox>(R.id.cbxIntervention).isChecked = true
                    UserInfoUtils.isCheckIntervention = findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                }
                // Runs after both branches so the color follows the checked state just written.
                setVibratesOrInterventionColor(findViewById<CheckBox>(R.id.cbxIntervention).isChecked, findViewById(R.id.txtIntervention))
            }
        }
    }
}
