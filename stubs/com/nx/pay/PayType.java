// Stand-in for com.nx.pay.PayType of the maker's in-house payment SDK (not had): the ways to pay.
package com.nx.pay;

public enum PayType {
    NX_GOOGLE_PAY, NX_ALIPAY_PAY, NX_WCHAT_PAY
}
