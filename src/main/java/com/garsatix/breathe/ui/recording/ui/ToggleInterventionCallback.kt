/*
 * Reflects the choice from InterventionDialog in the recording fragment's view. It sets the label,
 * the checkbox and UserInfoUtils.isCheckIntervention from whether the choice is empty, and then
 * recolors the label to match.
 */
package com.garsatix.breathe.ui.recording.ui

import android.widget.CheckBox
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.recording.ui.dialog.InterventionDialog
import com.garsatix.breathe.utils.UserInfoUtils

class ToggleInterventionCallback(private val fragment: RecordingFragment) : InterventionDialog.OnChooseCallBack {

    override fun onCallBack(msg: String) {
        fragment.run {
            requireView().run {
                var intervention = msg
                if (msg.isEmpty()) {
                    intervention = "无"
                }
                findViewById<TextView>(R.id.txtIntervention).text = "干预措施：$intervention"
                // The box is checked exactly when msg is non-empty. For example, msg "" gives an
                // unchecked box, a false flag and the placeholder label.
                findViewById<CheckBox>(R.id.cbxIntervention).isChecked = "" != msg
                UserInfoUtils.isCheckIntervention = findViewById<CheckBox>(R.id.cbxIntervention).isChecked
                // Runs last so the color reflects the checked state set just above.
                setVibratesOrInterventionColor(findViewById<CheckBox>(R.id.cbxIntervention).isChecked, findViewById(R.id.txtIntervention))
            }
        }
    }
}
