/*
 * Turns a repeat plan into saved state and a visible label on the timing activity, writing
 * activity.plan first and then building the weekday text from the same raw input.
 */
package com.ld.module_phone.activity

import com.ld.common.R

/**
 * Stores the chosen repeat plan (comma-separated weekday numbers, "0" when blank)
 * and shows the matching weekday names on the activity.
 */
class PlanTextCallback(private val activity: PhoneCreateNewTimingActivity) :
    (String) -> Unit {
    override fun invoke(plan: String) {
        // A blank plan is saved as "0". The label below still uses the blank input, which splits
        // to [""], matches no day and clears tvWeekdays.
        if (plan.isBlank()) {
            activity.plan = "0"
        } else {
            activity.plan = plan
        }
        val builder = StringBuilder()
        // Tokens are not trimmed, so "1, 3" gives "1" and " 3", and only Monday is shown.
        val days = plan.split(",")
        // Names follow input order, so duplicate numbers repeat names and unknown tokens are
        // skipped. For example, "1,3" becomes "Monday Wednesday " with a trailing space.
        for (s in days) {
            if (s == "1") {
                builder.append(activity.getString(R.string.ic_device_restart_monday) + " ")
            }
            if (s == "2") {
                builder.append(activity.getString(R.string.ic_device_restart_tuesday) + " ")
            }
            if (s == "3") {
                builder.append(activity.getString(R.string.ic_device_restart_wednesday) + " ")
            }
            if (s == "4") {
                builder.append(activity.getString(R.string.ic_device_restart_thursday) + " ")
            }
            if (s == "5") {
                builder.append(activity.getString(R.string.ic_device_restart_friday) + " ")
            }
            if (s == "6") {
                builder.append(activity.getString(R.string.ic_device_restart_saturday) + " ")
            }
            if (s == "7") {
                builder.append(activity.getString(R.string.ic_device_restart_sunday) + " ")
            }
        }
        activity.binding.tvWeekdays.text = builder.toString()
    }
}
