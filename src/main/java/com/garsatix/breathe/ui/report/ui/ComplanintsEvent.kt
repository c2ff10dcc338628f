/*
 * Declares an empty class with no fields or methods.
 */
package com.garsatix.breathe.ui.report.ui

class ComplanintsEvent {
}
