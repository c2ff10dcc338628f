package com.garsatix.breathe.ui.main

class VersionInfo(version: String) {
    private val info = version.split(".")

    // Returns 1 if this version is newer than [version], otherwise 0
    operator fun compareTo(version: VersionInfo): Int {
        // Both versions are padded with "0" to three parts. Numeric parts are compared as numbers.
        val currentInfo = info.toMutableList()
        while (currentInfo.size < 3) {
            currentInfo.add("0")
        }
        val otherInfo = version.info.toMutableList()
        while (otherInfo.size < 3) {
            otherInfo.add("0")
        }
        val major = comparePart(currentInfo[0], otherInfo[0])
        val minor = comparePart(currentInfo[1], otherInfo[1])
        val patch = comparePart(currentInfo[2], otherInfo[2])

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

    private fun comparePart(a: String, b: String): Int {
        val x = a.toIntOrNull()
        val y = b.toIntOrNull()
        return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
    }
}
