/*
 * Drives the app interactively from standard input under Robolectric. main runs the single JUnit
 * test run() through JUnitCore, prints any failure traces, and exits with 0 or 1. run() resolves
 * the package's launcher intent and starts it through AppDriver. It then reads one command per
 * line and hands each to the matching AppDriver action, printing device notices, any new toast and
 * the screen after every command that succeeds. The loop ends on quit or at end of input.
 */
package com.elranix.nursingstaffs;

import android.content.Intent;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The start command's host (run by ./start, not by the test suite): Robolectric stands in for the
 * device. It launches the manifest's launcher activity against the replacement server, prints the
 * screen, and then reads commands acting as the user (README lists them): tap, type, back, wait,
 * swipe, pull, more, js, pick, screen, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Going through JUnitCore lets the RunWith runner set up the Robolectric environment before
     * run() executes; the exit code is 0 only when the test finished without failure.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppHost.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        System.out.println("replacement server: " + AppDriver.server().url());
        AppDriver d = AppDriver.start(launch);
        System.out.print(d.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        // Baseline count of toasts shown so far; comparing against it after a command tells
        // whether that command raised a new toast.
        int toasts = ShadowToast.shownToastCount();
        // The loop's update clause prints the prompt after every pass, including passes that end
        // in continue, so a prompt follows errors and the help text too.
        for (String line; (line = in.readLine()) != null; System.out.print("> ")) {
            // Splitting into at most three words keeps the rest of the line, spaces included, in
            // the third; e.g. "type et_search a b" gives type, et_search and "a b".
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap":
                        // Everything after "tap" is one name, so text with spaces works;
                        // getIdentifier gives 0 for an unknown id name, and the string is then
                        // matched as visible text instead.
                        int id = id(line.trim().substring(4).trim());
                        if (id != 0) d.tap(id); else d.tap(line.trim().substring(4).trim());
                        break;
                    case "type":
                        // A known id name targets that field; otherwise the word is passed on as a
                        // hint or field name; with no third word an empty string is typed.
                        if (id(w[1]) != 0) d.type(id(w[1]), w.length > 2 ? w[2] : "");
                        else d.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        d.back();
                        break;
                    case "wait": // on the app's clock and in real time (the app's tap guard reads the real clock)
                        // The wall-clock deadline is fixed before advancing the app's clock, so
                        // the sleep covers only the real time pass() did not already use; e.g.
                        // "wait 5" sleeps whatever is left of 5000 ms, never less than 0.
                        long until = System.currentTimeMillis() + Long.parseLong(w[1]) * 1000;
                        d.pass(Duration.ofSeconds(Long.parseLong(w[1])));
                        Thread.sleep(Math.max(0, until - System.currentTimeMillis()));
                        break;
                    case "swipe":
                        d.swipe(id(w[1]), Integer.parseInt(w[2]));
                        break;
                    case "pull":
                        d.pullDown(id(w[1]));
                        break;
                    case "more":
                        d.pullUp(id(w[1]));
                        break;
                    case "js":
                        // "js android.callAndroidMethod a b" splits at the first dot into object
                        // "android" and method "callAndroidMethod", and the remaining words become
                        // the arguments; with none, an empty array is passed.
                        String[] call = w[1].split("\\.", 2);
                        d.js(call[0], call[1], w.length > 2 ? w[2].split("\\s+") : new String[0]);
                        break;
                    case "pick":
                        d.pick(new java.io.File(line.trim().substring(4).trim()));
                        break;
                    case "screen":
                    // A blank line or "screen" does nothing by itself and falls through to the
                    // screen reprint below.
                    case "":
                        break;
                    case "quit":
                        return;
                    default:
                        // Unknown commands print the help and skip the reprint.
                        System.out.println("commands: tap <id|text>, type <id|hint|field> <text>, back, wait <s>, swipe <id> <page>,"
                                + " pull <id>, more <id>, js <name>.<method> <args>, pick <file>, screen, quit");
                        continue;
                }
            } catch (Throwable e) {
                // Any throwable, assertion errors included, becomes one line, and the session goes
                // on without reprinting the screen.
                System.out.println("! " + e.getMessage());
                continue;
            }
            d.notices().forEach(n -> System.out.println("device: " + n));
            // A toast is printed only when the count grew; the count is then re-read so the next
            // command compares against it.
            if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + AppDriver.lastToast());
            toasts = ShadowToast.shownToastCount();
            System.out.print(d.screen());
        }
    }

    /**
     * Looks up an id resource by name in the app's package; 0 when no such id exists.
     */
    private static int id(String name) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        return res.getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
