/*
 * Builds the About dialog. It reads the installed package's version and inflates the about_dialog
 * layout in a themed context. It fills in the version and developer text only when those views
 * exist, and gives the logo and banner one shared click listener. It returns an AlertDialog with a
 * single OK button that has not been shown yet.
 */
package com.mivorio.dev83011.app84908;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {
    static AlertDialog create(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // If the package lookup fails, NameNotFoundException passes to the caller; only
        // versionName is used from the result.
        PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        String title = String.format("About %s", context.getString(R.string.app_name));
        // The same themed context inflates the layout and builds the dialog, so both use the
        // AboutDialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);

        View dialogView = View.inflate(themedContext, R.layout.about_dialog, null);

        TextView versionTextView = (TextView) dialogView.findViewById(R.id.app_version);
        if (versionTextView != null) {
            versionTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, pInfo.versionName)));
        }
        TextView developedByTextView = (TextView) dialogView.findViewById(R.id.app_developer);
        if (developedByTextView != null) {
            // A link movement method is needed for links in the HTML text to respond to taps.
            developedByTextView.setMovementMethod(LinkMovementMethod.getInstance());
            developedByTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
            developedByTextView.setVisibility(View.VISIBLE);
        }

        WebsiteLinkClickListener websiteLinkClickListener = new WebsiteLinkClickListener(context);
        View logoView = dialogView.findViewById(R.id.mivorio_logo);
        if (logoView != null) {
            logoView.setOnClickListener(websiteLinkClickListener);
        }
        View bannerView = dialogView.findViewById(R.id.mivorio_banner);
        if (bannerView != null) {
            bannerView.setOnClickListener(websiteLinkClickListener);
        }

        // The OK button has no listener, so it only dismisses the dialog; the caller still has to
        // show it.
        return new AlertDialog.Builder(themedContext)
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon)
                .create();
    }
}
