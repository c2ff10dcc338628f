package com.garsatix.breathe.ui.main

class VersionInfo(version: String) {
    private val info = version.split(".")

    // Returns 1 if this version is newer than [version], otherwise 0
    operator fun compareTo(version: VersionInfo): Int {
        // Only this version is padded with "0" to three parts. Parts are compared as strings.
        val currentInfo = info.toMutableList()
        while (currentInfo.size < 3) {
            currentInfo.add("0")
        }
        val major = currentInfo[0].compareTo(version.info[0])
        val minor = currentInfo[1].compareTo(version.info[1])
        val patch = currentInfo[2].compareTo(version.info[2])

        // Returns 1 when the first differing part is greater here, otherwise 0.
        return when {
            major > 0 -> 1
            major == 0 && minor > 0 -> 1
            major == 0 && minor == 0 && patch > 0 -> 1
            else -> 0
        }
    }

    override fun toString(): String {
        return info.joinToString(".")
    }
}
