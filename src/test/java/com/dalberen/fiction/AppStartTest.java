/*
 * Checks that the Application built from the manifest is DranoNexApp and is stored in
 * DranoNexApp.INSTANCE. Startup must also have created the books directory under StorageUtils.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalberen.fiction.app_dranonex.DranoNexApp;
import com.zalratec.app.base.util.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is DranoNexApp and its onCreate runs whole. */
@RunWith(BackendTestRunner.class)
public class AppStartTest {
    @Test
    public void appInitRunsWhole() {
        DranoNexApp app = (DranoNexApp) RuntimeEnvironment.getApplication();
        assertSame(app, DranoNexApp.INSTANCE);
        assertTrue(new File(StorageUtils.getDir(app, "books")).isDirectory());
    }
}
