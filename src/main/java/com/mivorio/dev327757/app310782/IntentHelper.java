/*
 * Wraps Android intents for opening links, sending mail and sharing text. The helpers that go
 * through start catch ActivityNotFoundException and log it. openUrl and openBrowser call
 * startActivity directly, so a caller such as the about screen can react when no app is found.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Sends links and texts out to other apps. openUrl and openBrowser let ActivityNotFoundException
 * reach their callers; the others drop a link that no app can open.
 */
public final class IntentHelper {

    private static void start(Context context, Intent intent) {
        try {
            // The context must be able to start activities. An application context would also need
            // FLAG_ACTIVITY_NEW_TASK, which is not set here.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("IntentHelper", "No activity for " + intent);
        }
    }

    public static void openLink(Context context, String link) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * The subject and text are put in only when they are not empty.
     */
    public static void openLinkWithExtras(Context context, String link, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // A null or empty subject or text is left out, so the receiving app sees no empty extra.
        if (subject != null && !subject.equals("")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null && !text.equals("")) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        start(context, intent);
    }

    public static void openUrl(Context context, String url) {
        // No catch here: ActivityNotFoundException reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With CATEGORY_BROWSABLE only activities that accept browsable intents match, which
        // narrows the choice for downloads.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        context.startActivity(intent);
    }

    public static void openYoutube(Context context, String url) {
        // Opens the URL the same way as openLink, with nothing specific to YouTube.
        openLink(context, url);
    }

    public static void sendToAddress(Context context, String address, String text) {
        // ACTION_SENDTO with a mailto URI matches mail apps only. The address is appended as
        // given, without encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser has no title and is shown on every share, so no default app is used.
        start(context, Intent.createChooser(intent, null));
    }
}
