/*
 * Resolves the launch intent that the package manager holds for the app's package and checks that
 * it names LoginActivity. It then starts that activity through its full lifecycle. It checks that
 * the phone field exists and that the login button starts disabled. Finally it walks the decor
 * view tree and prints every visible text.
 */
package com.zalmevel.derivedlancaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app where Android starts it: the launcher activity that the manifest names. Prints the
 * texts of the first screen, so that it also serves as the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensLoginWithItsViewsBound() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalmevel.derivedlancaster");
        // The class comes from the manifest's launch intent rather than from LoginActivity
        // directly, which proves which activity Android would start.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(LoginActivity.class, cls);
        // setup drives create, start, resume and visible, so views are bound before they are
        // looked up.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        View button = activity.findViewById(R.id.btn_login);
        assertNotNull(activity.findViewById(R.id.et_inputnumber));
        // With both fields empty, the login button must be disabled.
        assertFalse(button.isEnabled());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Visibility is checked only on the TextView itself, so texts inside a hidden group are
        // still printed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets; other text views print their text,
            // which may be empty.
            System.out.println(text instanceof EditText && text.length() == 0 ? "[" + text.getHint() + "]" : text.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
