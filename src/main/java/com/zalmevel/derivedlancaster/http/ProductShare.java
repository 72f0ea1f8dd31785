/*
 * Builds a plain-text ACTION_SEND with the product name as its subject, and name, link and logo on
 * separate lines as its text. It is wrapped in a chooser titled with the name.
 */
package com.zalmevel.derivedlancaster.http;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalmevel.derivedlancaster.app.App;

/**
 * Hands a product to Android's share sheet. A non-empty token goes on the link as the query
 * parameter token.
 */
public class ProductShare {

    public static void share(String name, String link, String logo, String token) {
        if (!TextUtils.isEmpty(token)) {
            // appendQueryParameter encodes the token and adds it after any query parameters the
            // link already has.
            link = Uri.parse(link).buildUpon().appendQueryParameter("token", token).build().toString();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putExtra(Intent.EXTRA_TEXT, name + "\n" + link + "\n" + logo);
        Intent chooser = Intent.createChooser(send, name);
        // Required because the chooser is started from the application context, not from an
        // activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(chooser);
    }
}
