/*
 * Applies edits to a script in place, then upserts and persists it.
 */
package auto.script

fun Script.editScript(block: Script.() -> Unit) {
    this.apply(block)
    AutoScriptManager.updateScript(this)
}
