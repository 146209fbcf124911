// Stand-in for com.nx.pay.subscribe.BillingProvider of the maker's in-house payment SDK (not had): what a screen
// that hosts a BillingManager answers about it.
package com.nx.pay.subscribe;

public interface BillingProvider {
    BillingManager getBillingManager();

    boolean isTankFull();

    boolean isPremiumPurchased();

    boolean isGoldMonthlySubscribed();

    boolean isGoldYearlySubscribed();
}
