// Stand-in for EasyFloat's ShowPattern and SidePattern (com.lzf.easyfloat.enums): when the float shows (ALL_TIME: in
// and out of the app) and where it rests (RESULT_HORIZONTAL: at the side where it was put).
package com.lzf.easyfloat.enums

enum class ShowPattern { ALL_TIME }

enum class SidePattern { RESULT_HORIZONTAL }
