/*
 * Callback contract with one argument-free method, getId, returning nothing.
 */
package com.norvavo.salesking.dialog;

public interface DialogCallBack {
    void getId();
}
