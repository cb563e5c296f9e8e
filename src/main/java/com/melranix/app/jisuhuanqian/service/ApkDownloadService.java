/*
 * Downloads an APK from a URL in a started service, shows progress in an ongoing notification,
 * then opens the system installer on the saved file. startDownload passes the URL in an Intent
 * extra, and onStartCommand creates the notification channel, posts a 0% notification and runs
 * DownAsyncTask. The task reads the response into memory on a worker thread and reports
 * percentages to updateProgress. It then hands the saved path, or null on failure, to postResult,
 * which cancels the notification, launches the installer or shows a toast, and stops the service.
 * The manager field is filled by the first showProgress call and reused by postResult.
 */
package com.melranix.app.jisuhuanqian.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.melranix.app.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ApkDownloadService extends Service {

    /**
     * Every notify and the final cancel use this id, so progress updates replace one notification
     * instead of stacking new ones.
     */
    private static final int NOTIFICATION_ID = 589976;
    private static final String EXTRA_URL = "com.ahxb.jshq.jisuhuanqian.service.extra.URL";

    /**
     * Each call makes onStartCommand start another task, and all tasks write to the same file and
     * the same notification.
     */
    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, ApkDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra(EXTRA_URL);

        // From API 26 a notification shows only in a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("guizhidao", "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // Posting 0% here also fills manager, which postResult relies on, so this call has to
        // happen before the task finishes.
        showProgress(0);
        new DownAsyncTask().execute(url);

        return START_STICKY_COMPATIBILITY;
    }

    /**
     * Rebuilds the whole notification on each call with a determinate bar out of 100, on the same
     * channel id created in onStartCommand so it can appear from API 26.
     */
    private void showProgress(int progress) {
        Notification notification = new NotificationCompat.Builder(this, "guizhidao")
                .setContentTitle("测试")
                .setProgress(100, progress, false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build();

        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    private void updateProgress(Integer progress) {
        showProgress(progress);
    }

    /**
     * Cached notification service, set lazily by showProgress and reused by postResult.
     */
    NotificationManager manager;

    /**
     * Runs on the main thread from onPostExecute; file is the absolute path from doInBackground,
     * or null when the download failed.
     */
    private void postResult(String file) {
        manager.cancel(NOTIFICATION_ID);
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The file is shared as a content URI, and getUriForFile throws unless the authority
            // matches a FileProvider declared for the app that covers this path.
            Uri uri = FileProvider.getUriForFile(this, "org.unreal.update", new File(file));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Confirms some activity can handle the APK view intent before starting it, so
            // startActivity is never called with no handler.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfoList != null && resInfoList.size() > 0) { // 有可匹配上的系统程序
                // Without these grants the installer cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            } else {
                Toast.makeText(this, "未找到Apk安装程序", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
        // Reached after success, a missing installer and a failed download alike, so the service
        // always stops here.
        stopSelf();
    }

    /**
     * Runs the download off the main thread, while its progress and result callbacks run on the
     * main thread, where notifications and toasts are updated.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            ByteArrayOutputStream baos = null;
            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 skips the read and falls through to return null.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    // The length is -1 when the server sends none, and then no progress is
                    // published and the bar stays at 0.
                    int totalLength = connection.getContentLength();
                    int sum = 0;
                    int len;
                    byte[] buff = new byte[4098];
                    baos = new ByteArrayOutputStream();
                    // The whole body is held in memory and written to disk only after the read
                    // ends, so a read that fails leaves any earlier file untouched.
                    while ((len = is.read(buff)) != -1) {
                        baos.write(buff, 0, len);
                        sum += len;
                        if (totalLength > 0) {
                            // Percentage computed in float to avoid int overflow and early
                            // truncation, e.g. 512000 of 2048000 bytes gives 25.
                            publishProgress((int) (sum * 1f / (totalLength * 1f) * 100f));
                        }
                    }
                    // Kept in the app's own files, where no other app can replace it before install.
                    File downLoadFile = new File(getFilesDir(), "dtbk.apk");
                    fos = new FileOutputStream(downLoadFile);
                    baos.writeTo(fos);
                    // This path reaches postResult through onPostExecute.
                    return downLoadFile.getAbsolutePath();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit; close skips streams that were never opened and swallows its
                // own failures.
                close(baos);
                close(is);
                close(fos);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached on non-200 responses and on caught exceptions, and postResult treats null as
            // a failed download.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String file) {
            super.onPostExecute(file);
            postResult(file);
        }

        void close(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
