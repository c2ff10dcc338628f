/*
 * Declares an empty marker class with no fields or behaviour.
 */
package com.garsatix.breathe.ui.login.data

class CurrentEvent
