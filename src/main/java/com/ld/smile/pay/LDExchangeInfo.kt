package com.ld.smile.pay

/**
 * The pay host's answer to an exchange-rate query; no caller reads its fields.
 */
class LDExchangeInfo
