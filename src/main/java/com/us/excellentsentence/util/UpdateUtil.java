/*
 * Asks the server whether a newer build exists, offers it in a dialog, then downloads and installs
 * the APK. checkUpdate stores the activity in a field that doUpdate and downloadApk later use for
 * dialogs, toasts and installing, so checkUpdate must run first on each instance. Control flows
 * from checkUpdate to doUpdate, which shows a forced or an optional dialog, and then to
 * downloadApk. downloadApk reuses a cached update.apk whose MD5 matches the server's value, and
 * otherwise downloads the file again and checks it before installing.
 */
package com.us.excellentsentence.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lorsavan.support.entity.JSONUtil;
import com.lorsavan.support.util.EncryptionUtil;
import com.lorsavan.support.util.SupportUtility;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Update;

import java.io.File;

import org.apache.http.Header;

/**
 *  检测更新
 */
public class UpdateUtil {
    /**
     * Set by checkUpdate and read by the later steps running inside callbacks.
     */
    private Activity context;

    public void checkUpdate(final Activity context, final boolean showNoUpdateMsg) {
        this.context = context;

        HttpHelp.getInstance().checkUpdate(new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
              if (result.isResult()) {
                    Update update = JSONUtil.parseObject(result.getData(), Update.class);
                    // An update is offered only when the server's version is strictly greater than
                    // this build's version code. Example: server 12 against installed 11 calls
                    // doUpdate, while 11 against 11 does not. A false result flag shows nothing at
                    // all.
                    if (null != update && update.getVersion() > SupportUtility.getAppVersionCode(context)) {
                        doUpdate(update);
                   } else if (showNoUpdateMsg) { //无更新新版本
                        Toast.makeText(context, "已是最新版本！", Toast.LENGTH_LONG).show();
                   }

                }
            }
        });
    }

    private void doUpdate(final Update update) {
        // Both branches start the same download from the dialog's button and differ only in which
        // AppUtil dialog is built.
        if (update.isForceUpdate()) {
            Dialog dialog = AppUtil.createForceDialog(context, update.getUpdateMsg(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadApk(update);
                }
            });
            dialog.show();
        } else {
            Dialog dialog = AppUtil.createNewVersionDialog(context, update.getUpdateMsg(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadApk(update);
                }
            });
            dialog.show();
        }
    }

    private void downloadApk(final Update update) {
        String filePath = DirUtil.getStoragePath("/enyes/sentence/cache/");
        final File f = new File(filePath + File.separator + "update.apk");
        String md5 = EncryptionUtil.md5sum(f.getAbsolutePath());
        // The cached file is installed without downloading only if it exists and its MD5 equals
        // update.getMd5(), compared ignoring letter case.
        if (f.exists() && md5.equalsIgnoreCase(update.getMd5())) {
            SupportUtility.installPkgByFile(context, f);
        } else {
            // A stale or mismatched file is removed before the download writes a fresh one at the
            // same path.
            if (f.exists()) {
                f.delete();
            }
            LogUtil.log("=== DownloadApk! ===");
            HttpHelp.getInstance().downloadApk(update.getDownloadUrl(), new FileAsyncHttpResponseHandler(f) {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    // Example: 512000 of 2048000 bytes gives 25.0. If totalSize is 0, the double
                    // division yields Infinity or NaN instead of throwing. The value is only
                    // logged.
                    double p = bytesWritten * 1.0 / totalSize * 100; // 进度
                    LogUtil.log("=== Progress is :" + p + "% ===");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // Removes the partial file so a later attempt does not find a half-written
                    // APK.
                    file.delete();
                    throwable.printStackTrace();
                    Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    String md5 = EncryptionUtil.md5sum(file.getAbsolutePath());
                    // Installation happens only when the downloaded file's MD5 matches. On a
                    // mismatch nothing happens, and the file stays until the next attempt deletes
                    // it.
                    if (file.exists() && md5.equalsIgnoreCase(update.getMd5())) {
                        SupportUtility.installPkgByFile(context, file);
                    }
                }
            });
        }
    }
}
