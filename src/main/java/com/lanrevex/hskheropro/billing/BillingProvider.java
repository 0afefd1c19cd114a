/*
 * Lets callers obtain a BillingManager from any object that implements this interface.
 */
package com.lanrevex.hskheropro.billing;

public interface BillingProvider {

    BillingManager getBillingManager();
}
