package com.ld.smile.pay

/**
 * One channel's entry in the pay host's channel query; no caller reads its fields.
 */
class LDChannelQueryInfo
