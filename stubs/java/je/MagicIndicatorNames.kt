// Stand-in for MagicIndicator under its short names in package je: a_2 = CommonNavigatorAdapter,
// c_2 = IPagerIndicator, d_2 = IPagerTitleView.
package je

typealias a_2 = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
typealias c_2 = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
typealias d_2 = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
