/*
 * Empty class with no fields or members, so an instance carries only its type.
 */
package com.garsatix.breathe.ui.login.data

class UserInfoEvent
