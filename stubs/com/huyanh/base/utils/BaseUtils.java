// Stand-in for the base library's utilities, which can't be had.
package com.huyanh.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaseUtils {
    public static void gotoUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void gotoStore(Context context, String packageName) {
        gotoUrl(context, "market://details?id=" + packageName);
    }

    public static void shareText(Context context, String link, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
