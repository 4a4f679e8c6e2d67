/*
 * Abstract Fragment base giving each subclass a log tag holding its runtime simple class name.
 */
package com.norvavo.salesking.fragment.base;

import androidx.fragment.app.Fragment;

public abstract class SaleskingFragment extends Fragment {

    protected final String TAG = this.getClass().getSimpleName();

    public SaleskingFragment() {
    }

}
