package com.norvavo.salesking.adapter;

/**
 * Adapter type that Fragment_CheckTaskList declares a field of; the fragment shows its tasks
 * through ExpCustomerListAdapter and never creates or calls this one.
 */
public class CheckTaskListAdapter {
}
