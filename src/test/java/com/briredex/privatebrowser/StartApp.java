/*
 * Runs as a launcher rather than as an assertion test. It builds an intent from the start system
 * property, or uses the package's launch intent when the property is empty. A fragment class is
 * hosted in a bare AppCompatActivity; any other class is built as an activity. It then follows up
 * to five activities started in turn. For each screen it idles the main looper and prints the
 * class name, a finishing mark and the text of every shown, non-empty TextView found by a
 * depth-first walk of the window's views.
 */
package com.briredex.privatebrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app or -Dstart='Class?k=v&amp;k:int=1' (int, boolean) and prints the screens' texts. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class StartApp {
    @Test
    public void start() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        // Splits on the first '?' only, so values may contain more '?'; without one, spec has a
        // single element and no extras are added. Example: "x.Main?n:int=3&q=a" gives class x.Main
        // plus extras n and q.
        var spec = System.getProperty("start", "").split("\\?", 2);
        Intent intent = spec[0].isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, spec[0]);
        for (String pair : spec.length > 1 ? spec[1].split("&") : new String[0]) {
            // Appending ':' gives key at least two parts: "n:int" becomes [n, int, ""], a plain
            // "q" becomes [q, ""] and falls to the string branch. A pair without '=' leaves kv
            // with one element, so kv[1] throws.
            String[] kv = pair.split("=", 2), key = (kv[0] + ":").split(":", -1);
            if (key[1].equals("int")) intent.putExtra(key[0], Integer.parseInt(kv[1]));
            else if (key[1].equals("boolean")) intent.putExtra(key[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(key[0], kv[1]);
        }
        // The class must be on the test classpath; a name that does not resolve throws
        // ClassNotFoundException and ends the run.
        var cls = Class.forName(intent.getComponent().getClassName());
        // The fragment is created through its no-argument constructor, and the intent extras
        // become its arguments.
        if (Fragment.class.isAssignableFrom(cls)) { // in a bare activity
            var host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            var f = (Fragment) cls.getDeclaredConstructor().newInstance();
            f.setArguments(intent.getExtras());
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            show(host, cls);
        } else {
            show(Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get(), cls);
        }
        Intent next;
        // The cap of five keeps screens that start each other from looping forever; each activity
        // built here may queue further starts, which this loop takes in order.
        for (int i = 0; i < 5 && (next = shadowOf(app).getNextStartedActivity()) != null; i++) {
            var c = Class.forName(next.getComponent().getClassName());
            show(Robolectric.buildActivity((Class<Activity>) c, next).setup().get(), c);
        }
    }

    private static void show(Activity activity, Class<?> cls) {
        // Idling first lets posted work run, so texts set after a delay and finish() calls made
        // then show up in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + cls.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) System.out.println("   " + ((TextView) v).getText());
        // The loop condition repeats the instanceof check, so leaf views end the recursion without
        // a cast failing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
