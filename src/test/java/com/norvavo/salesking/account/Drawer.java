package com.norvavo.salesking.account;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;

import backend.Backend;

/** Opens Part K's screens as the user does: the drawer entry with the dashboard title. */
final class Drawer {
    private Drawer() {
    }

    /** Logs the seeded user in (Session.login) and returns the main screen once its first download is stored. */
    static MainActivity login() throws Exception {
        MainActivity main = Session.login();
        Screens.waitFor(() -> Backend.start().last("opportunity/get_opportunity_zip_v1") != null, 30000);
        Screens.idle(2000);
        return main;
    }
}
