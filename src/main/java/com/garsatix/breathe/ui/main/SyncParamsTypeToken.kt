/*
 * Gson TypeToken that keeps HashMap<String, String> generic type for JSON parsing.
 */
package com.garsatix.breathe.ui.main

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class SyncParamsTypeToken: TypeToken<HashMap<String, String>>()
