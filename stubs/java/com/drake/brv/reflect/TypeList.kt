// Stand-in for BRV's TypeList (com.drake.brv.reflect): a list that carries its full generic type.
package com.drake.brv.reflect

import kotlin.reflect.KType

class TypeList<T>(val type: KType, list: List<T>) : ArrayList<T>(list)
