package com.lanrevex.hskheropro.billing;

public class BillingManager
{
}
