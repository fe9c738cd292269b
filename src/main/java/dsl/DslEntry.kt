/*
 * Declares an inline build entry taking a DslBuilder receiver lambda.
 */
package dsl

@SinceKotlin("1.3")
inline fun build(builder:DslBuilder.()->Unit){

}
