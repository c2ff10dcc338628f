/*
 * Gives Gson the full List<HospitalBean> type that is lost at runtime through type erasure.
 */
package com.garsatix.breathe.ui.recording.ui

import com.google.gson.reflect.TypeToken
import com.garsatix.breathe.model.HospitalBean

class HospitalListTypeToken : TypeToken<List<HospitalBean>>() {
}
