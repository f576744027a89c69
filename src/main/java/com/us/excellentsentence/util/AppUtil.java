/*
 * Screen-level helpers: a per-install id kept in the config table, dialogs for notices,
 * confirmations and new versions, opening the market page, and hiding the keyboard.
 */
package com.us.excellentsentence.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.util.SupportUtility;

import java.util.UUID;

public class AppUtil {

    /**
     * One id for this install, made on first use and kept.
     */
    public static String getUUID(Context context) {
        // Checking before saving means only the first call creates an id; DaoUtil.init must have
        // run, which BaseNoInitDataActivity.init ensures for screens.
        if (!ConfigUtil.exist("uuid")) {
            ConfigUtil.save("uuid", UUID.randomUUID().toString());
        }
        // The id is read back from the table rather than taken from the fresh value, so both paths
        // return the stored text.
        return ConfigUtil.getConfigValue("uuid");
    }

    /**
     * Shows an announcement.
     */
    public static void createDialog(Activity activity, String msg) {
        // Shown at once; a null listener on the button just closes the dialog.
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("知道了", null).show();
    }

    public static Dialog createDialog(Activity activity, String msg, DialogInterface.OnClickListener onOk) {
        // Returned without being shown, so the caller must call show; the negative button only
        // closes it.
        return new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("确定", onOk).setNegativeButton("取消", null).create();
    }

    /**
     * A forced update: the dialog can't be put away without updating.
     */
    public static Dialog createForceDialog(Context context, String msg, DialogInterface.OnClickListener onUpdate) {
        // setCancelable(false) stops the back key and outside touches from closing it, which
        // leaves the update button as the only way out.
        return new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(msg)
                .setPositiveButton("立即更新", onUpdate).setCancelable(false).create();
    }

    public static Dialog createNewVersionDialog(Context context, String msg, DialogInterface.OnClickListener onUpdate) {
        // The same as the forced dialog, but with a second button that just closes it, and it
        // stays cancelable.
        return new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(msg)
                .setPositiveButton("立即更新", onUpdate).setNegativeButton("以后再说", null).create();
    }

    /**
     * Opens this app's page in the market.
     */
    public static void doScore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles market: links; the toast is shown in place of a
            // crash.
            UIHelper.showToast(activity, "没有找到应用市场");
        }
    }

    public static void hideKb(Activity activity) {
        SupportUtility.hideKb(activity);
    }
}
