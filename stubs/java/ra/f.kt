// Stand-in for the LINE SDK's Scope under its short name in package ra (see com.linecorp.linesdk.f_2).
package ra

typealias f = com.linecorp.linesdk.f_2
