/*
 * Builds AppActivity through create, start and resume, then checks what the start leaves behind:
 * an Adjust onCreate line in logcat, three data files in the app's files directory, a running game
 * and the activity held by the application.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app starts as Android starts it, from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startOpensTheDataFilesInAppStorageStartsAdjustAndTheGame() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The cast holds because Robolectric creates the Application class that the manifest
        // names.
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        assertTrue(Await.logged("Adjust", "onCreate"));
        for (String name : new String[] { "pbdkn", "csokg", "hejaw" }) {
            assertTrue(name, new File(app.getFilesDir(), name).isFile());
        }
        assertTrue(app.isRunning());
        assertEquals(activity, app.activity);
    }
}
