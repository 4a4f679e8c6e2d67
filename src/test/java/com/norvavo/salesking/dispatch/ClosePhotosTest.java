package com.norvavo.salesking.dispatch;

import android.net.Uri;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.sharedpreferences.Dispatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 6: closing a dispatch with photos: syncDispatch uploads each one as multipart, then the local copies go. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClosePhotosTest {

    @Test
    public void closingUploadsThePhotosAndRemovesTheLocalCopies() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        Field.photo(work, work.findViewById(R.id.ivEnvPic));
        Field.photo(work, work.findViewById(R.id.ivMachineOldPic));
        Dispatch prefs = new Dispatch(work);
        JSONObject env = new JSONArray(prefs.getDispatchEnvironmentImg()).getJSONObject(0);
        JSONObject machine = new JSONArray(prefs.getDispatchMachineOldImg()).getJSONObject(0);
        File envFile = new File(Uri.parse(env.getString("environment_img_uri")).getPath());
        File machineFile = new File(Uri.parse(machine.getString("machine_old_img_uri")).getPath());
        byte[] envBytes = Files.readAllBytes(envFile.toPath());

        Backend backend = Field.closeWorkOrder(work);

        List<Req> sent = backend.requests("syncDispatch");
        assertEquals(2, sent.size());
        Req envSent = sent.get(0), machineSent = sent.get(1);
        assertEquals("environment_img", envSent.param("act"));
        assertEquals("501", envSent.param("dispatch_id"));
        String envName = env.getString("environment_img_name");
        assertEquals(envName, new JSONObject(envSent.param("data")).getString("environment_img_name"));
        assertArrayEquals(envBytes, envSent.file(envName).bytes);
        assertArrayEquals(envBytes, backend.data().file("/public/uploads/dispatch/501/" + envFile.getName()));
        assertEquals("machine_old_img", machineSent.param("act"));
        assertEquals(1, machineSent.files.size());
        assertEquals(machineFile.getName(), machineSent.file(machine.getString("machine_old_img_name")).baseName());

        assertFalse(envFile.exists());
        assertFalse(machineFile.exists());
        assertEquals("[]", prefs.getDispatchEnvironmentImg());
        assertEquals("[]", prefs.getDispatchMachineOldImg());
        assertNull(prefs.getDispatch());
    }
}
