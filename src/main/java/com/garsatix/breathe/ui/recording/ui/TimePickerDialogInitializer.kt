/*
 * Builds a fresh TimePickerDialog on every invocation.
 */
package com.garsatix.breathe.ui.recording.ui

import com.garsatix.breathe.ui.recording.ui.dialog.TimePickerDialog

internal object TimePickerDialogInitializer : Function0<TimePickerDialog> {
    override fun invoke(): TimePickerDialog = TimePickerDialog()
}
