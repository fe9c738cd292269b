package auto.script

/** Where a script's floating panel stands on the screen (0, 0 until it is first placed). */
data class Panel(var x: Int, var y: Int)
