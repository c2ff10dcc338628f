/*
 * Applies the choice from InterventionDialog to the recording fragment's view. It writes the
 * label, checks the intervention box only when the choice is non-empty, copies that state into
 * UserInfoUtils.isCheckIntervention, and then recolors the label to match.
 */
package com.garsatix.breathe.ui.recording.ui

import android.widget.CheckBox
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.recording.ui.dialog.InterventionDialog
import com.garsatix.breathe.utils.UserInfoUtils

class InterventionCallback(private val fragment: RecordingFragment) : InterventionDialog.OnChooseCallBack {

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
                if ("" == msg) {
                    findViewById<CheckBox>(R.id.cbxIntervention).isChecked = false
                    UserInfoUtils.isCheckIntervention = findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                } else {
                    findViewById<CheckBox>(R.id.cbxIntervention).isChecked = true
                    UserInfoUtils.isCheckIntervention = findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                }
                // Runs last so the color matches the checked state just set in either branch.
                setVibratesOrInterventionColor(findViewById<CheckBox>(R.id.cbxIntervention).isChecked, findViewById(R.id.txtIntervention))
            }
        }
    }
}
