/*
 * Builds the About dialog from the about_dialog layout, inflated with the AboutDialog theme. Each
 * view is looked up by id and then filled or hidden only if the layout contains it, so a missing
 * id just skips that step. Text that carries anchors is parsed as HTML and given
 * LinkMovementMethod, so its links respond to taps. The version string comes from the package
 * manager.
 */
package com.mivorio.dev302701.app291517;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class DialogFactory {
    /**
     * Creates a Dialog box with version information and a copyright message.
     */
    static AlertDialog createAboutDialog(Context context) {
        // The app name is formatted into the title, so about_dialog_title must take one string
        // argument.
        final String dialogTitle = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));

        // Using the themed context for both inflation and the builder applies the AboutDialog
        // style to the content and to the dialog.
        final Context themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
        final View about = View.inflate(themedContext, R.layout.about_dialog, null);

        // Set up version and copyright text

        TextView textView = (TextView) about.findViewById(R.id.app_version);
        if (null != textView) {
            // The formatted string goes through Html.fromHtml, so any markup in
            // about_dialog_app_version is rendered.
            textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getVersionName(context))));
        }

        textView = (TextView) about.findViewById(R.id.app_developer);
        if (null != textView) {
            // Without LinkMovementMethod the anchor would be drawn but would not respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by, "<b><a href=\"http://www.appmaker.example/profiles/sampledev\">sampledev</a></b>")));
            textView.setVisibility(View.VISIBLE);
        }

        textView = (TextView) about.findViewById(R.id.build_version);
        if (null != textView) {
            // Fixed build label, shown as-is through about_dialog_build_version.
            final String buildString = "4.0.9/299";
            textView.setText(context.getString(R.string.about_dialog_build_version, buildString));
        }

        textView = (TextView) about.findViewById(R.id.copyright);
        if (null != textView) {
            final String copyrightText = "2014";
            textView.setText(context.getString(R.string.about_dialog_copyright, copyrightText));
        }

        // One listener instance serves both the logo and the banner.
        MivorioClickListener listener = new MivorioClickListener(context);

        View view = about.findViewById(R.id.about_separator);
        if (null != view) {
            // The separator is always hidden.
            view.setVisibility(View.GONE);
        }

        textView = (TextView) about.findViewById(R.id.about_mivorio);
        if (null != textView) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://www.appmaker.example/profiles/sampledev\">Mivorio</a></b>")));
        }
        view = about.findViewById(R.id.mivorio_logo);
        if (null != view) {
            view.setOnClickListener(listener);
        }
        view = about.findViewById(R.id.mivorio_banner);
        if (null != view) {
            view.setOnClickListener(listener);
        }

        FeatureFlags.isEnabled();
        view = about.findViewById(R.id.analytics_notice);
        if (null != view) {
            view.setVisibility(View.GONE);
        }

        // Build the dialog box
        final AlertDialog dialog = new AlertDialog.Builder(themedContext)
            .setTitle(dialogTitle)
            .setView(about)
            .setPositiveButton(android.R.string.ok, null)
            .setIcon(R.drawable.ic_launcher_icon)
            .create();

        return dialog;
    }

    /**
     * Returns the installed package's versionName, or an empty string when the package manager
     * cannot find this package.
     */
    private static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            // ignore
        }

        return version;
    }
 }
