/*
 * Carries the generic List<NewDayInfo> type for Gson at runtime.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import com.google.gson.reflect.TypeToken
import com.garsatix.breathe.ui.report.data.NewDayInfo

class NetWorkDataResultType : TypeToken<List<NewDayInfo>>()
