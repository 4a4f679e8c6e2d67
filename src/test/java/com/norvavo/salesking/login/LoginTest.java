package com.norvavo.salesking.login;

import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginOpensMainScreen() throws Exception {
        MainActivity main = Session.login();
        assertNotNull(main);
    }
}
