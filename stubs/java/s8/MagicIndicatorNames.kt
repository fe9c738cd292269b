// Stand-in for MagicIndicator under its short names in package s8: a_2 = CommonNavigatorAdapter.
package s8

typealias a_2 = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
