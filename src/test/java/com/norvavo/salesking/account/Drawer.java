package com.norvavo.salesking.account;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;

/** Opens the account screens as the user does: the drawer entry with the dashboard title. */
final class Drawer {
    private Drawer() {
    }

    /** Logs the seeded user in (Session.login) and returns the main screen once its first download is stored. */
    static MainActivity login() throws Exception {
        MainActivity main = Session.login();
        // Two idle seconds let the first download after login be stored before any screen opens.
        Screens.idle(2000);
        return main;
    }
}
