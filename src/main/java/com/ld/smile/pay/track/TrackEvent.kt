/*
 * Maps each pay-flow stage to the event string it is tracked under, read through eventName;
 * PAY_NOTIFY, for example, yields pay_notify.
 */
package com.ld.smile.pay.track

/**
 * The pay SDK's tracked events.
 */
enum class TrackEvent(private val eventName: String) {
    GOODS_DISPLAY("pay_goods_display"),
    ORDER_CHECKOUT("pay_order_checkout"),
    PAY_REQUEST("pay_request"),
    PAY_CALLBACK("pay_callback"),
    PAY_NOTIFY("pay_notify"),
    ORDER_REISSUE("pay_order_reissue");

    fun eventName(): String = eventName
}
