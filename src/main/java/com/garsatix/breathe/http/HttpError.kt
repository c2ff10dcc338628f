/*
 * Exception that pairs a numeric code with its message text.
 */
package com.garsatix.breathe.http

class HttpError(val code: Int, private val msg:String) : Exception(msg)
