/*
 * Turns a nullable error code and message into display text: four known codes map to fixed string
 * resources, and anything else falls back to the given message or a generic network error string.
 */
package com.ld.common.dalmeren;

import com.ld.common.R;
import com.ld.common.utils.ResourceUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ErrorCodeToMessage {
    @NonNull
    public static final ErrorCodeToMessage INSTANCE = new ErrorCodeToMessage();

    private ErrorCodeToMessage() {
    }

    /**
     * Checks run in the order stock, balance, pay failed, buy limit; USER_ACCOUNT_LIMIT (90001)
     * has no branch, so code 90001 with message "Busy" returns "Busy", and a null code with a null
     * message returns common_net_error_tip.
     */
    public static final @NonNull String getErrorMessage(@Nullable Integer code, @Nullable String message) {
        int userLimit;
        int noMoney;
        int noStock;
        int payFailed;
        noStock = ErrorCode.INSUFFICIENT_STOCK.getErrorCode();
        if (code != null) {
            // userLimit holds the unboxed code in the first three checks, then holds the buy-limit
            // code itself.
            userLimit = code;
            if (userLimit == noStock) {
                return ResourceUtils.getStringRes(R.string.phone_no_stock_msg);
            }
        }
        noMoney = ErrorCode.INSUFFICIENT_BALANCE.getErrorCode();
        if (code != null) {
            userLimit = code;
            if (userLimit == noMoney) {
                return ResourceUtils.getStringRes(R.string.phone_wallet_no_money_title);
            }
        }
        payFailed = ErrorCode.PAY_FAILED.getErrorCode();
        if (code != null) {
            userLimit = code;
            if (userLimit == payFailed) {
                return ResourceUtils.getStringRes(R.string.pay_failed);
            }
        }
        userLimit = ErrorCode.USER_BUY_LIMIT.getErrorCode();
        if (code != null) {
            if (code == userLimit) {
                return ResourceUtils.getStringRes(R.string.phone_user_buy_limit);
            }
        }
        return message == null ? ResourceUtils.getStringRes(R.string.common_net_error_tip) : message;
    }
}
