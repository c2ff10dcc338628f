/*
 * Holds the server base URLs and a debug flag shared across the app.
 */
package com.garsatix.breathe.app

object Constants {

    const val BASE_URL = "http://app-server.example/"
    const val H5_URL = "http://app-server.example"
    const val DEBUG = true
}
