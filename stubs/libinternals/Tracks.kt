/* Stand-ins for the player library's track selection parameters that ClickHandler2 names. */
package tracks

class TrackParameters(val builder: TrackParametersBuilder)

class TrackParametersBuilder(val base: TrackParameters?) {
    val clearedTypes = HashSet<Int>()
    val excludedTypes = HashSet<Int>()
    var typeMask = 0

    fun clearTypeOverrides(type: Int) {
        clearedTypes.add(type)
    }

    fun setTypeDisabled(type: Int, disabled: Boolean) {
        if (disabled) excludedTypes.add(type) else excludedTypes.remove(type)
    }
}
