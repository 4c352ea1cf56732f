/*
 * Lists online photo templates and downloads the ones the user picks. Each connectivity broadcast
 * with a network starts a load: the template list is fetched, and parseTemplates turns its JSON
 * into TemplateItems shown in a two-column grid, flagging those already in the cache directory.
 * downloadTemplate queues a tray and a mask file per template into a DCIM folder, recording their
 * ids in downloadIds beside the grid position in selectedIndexes and the folder in folderNames.
 * The completion receiver updates each template's flags. Once the whole batch is done,
 * TemplateCacheTask copies the folders into the cache, unzipping archives, and then deletes them
 * from DCIM.
 */
package mitedor.mscllgtem.msmekrtem.template.online;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import d.b.c.h_2;

import dmax.dialog.SpotsDialog;

import e.d.b.a.a.f_2;
import e.d.b.a.a.g_2;
import e.d.b.a.a.i0.c_2;
import e.d.b.a.a.o;
import e.g.a.b.i_2;

import app.collage.core.utils.ImageUtils;
import app.template.list.ApiService;
import app.template.list.TemplateAdapter;
import app.template.list.TemplateClickHandler;
import app.template.list.TemplateItem;
import app.template.list.TemplateLoadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoToSelectTemplate extends h_2 implements View.OnClickListener {

    public ImageView backButton;
    public LinearLayout noNetLayout;

    public RecyclerView templateRecycler;
    public TemplateAdapter templateAdapter;
    public List<TemplateItem> templates;

    /**
     * Created anew by every connected broadcast and dismissed by parseTemplates, which needs it to
     * be set first.
     */
    public AlertDialog loadingDialog;

    /**
     * Tray and mask targets of the latest downloadTemplate call; only their names are used, as
     * file names inside the DCIM folder.
     */
    public File maskFile;
    public File trayFile;

    /**
     * Tray file name without its extension from the latest downloadTemplate call; it names the
     * DCIM folder and, after caching, the folder in the cache directory.
     */
    public String folderName;

    /**
     * Overwritten by each downloadTemplate call, so these describe only the latest pick.
     */
    public int imageCount;
    public String trayUrl;
    public String maskUrl;

    /**
     * Both lists are emptied together once every id is done, so slot numbering restarts at 0 for
     * the next batch.
     */
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Folders waiting to be copied into the cache; emptied only after TemplateCacheTask deletes
     * them, not together with the two lists above.
     */
    public ArrayList<String> folderNames = new ArrayList<>();

    public boolean templatesLoaded = false;

    public FrameLayout adContainer;
    public e.d.b.a.a.i_2 bannerAdView;
    public e.d.b.a.a.i0.b rewardedAd;

    /**
     * Every broadcast with a network reloads everything: a fresh rewarded ad request, a new
     * loading dialog and a new template fetch handed to TemplateLoadCallback.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ImageUtils.isNetworkAvailable(FoToSelectTemplate.this)) {
                loadRewardedAd();
                // downloadManager is assigned only here, so downloadTemplate and the completion
                // receiver need a connected broadcast to have been handled first.
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                loadingDialog = new SpotsDialog.Builder()
                    .setContext(FoToSelectTemplate.this)
                    .setMessage("Please wait...")
                    .setCancelable(false)
                    .build();
                loadingDialog.show();
                i_2.A().create(ApiService.class).fetchTemplateHome().enqueue(new TemplateLoadCallback(FoToSelectTemplate.this));
            } else {
                // Without a network, the grid is hidden behind the no-network layout.
                noNetLayout.setVisibility(View.VISIBLE);
                templateRecycler.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Registers both receivers before the views are looked up; receivers are called on the main
     * thread after onCreate returns, so the views are assigned by the first broadcast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_select_template);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver fires right after
        // registration and starts the first load. Both receivers are unregistered in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        adContainer = findViewById(R.id.ad_view_container);

        bannerAdView = new e.d.b.a.a.i_2(this);
        bannerAdView.setAdUnitId(FoToSelectTemplate.this.getString(R.string.banner_id));
        adContainer.addView(bannerAdView);

        f_2 adRequest = new f_2(new f_2.a());

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width in dp is pixel width over density, e.g. 1080 px at density 3.0 gives 360; the cast
        // drops any fraction.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for the screen width in dp.
        g_2 adSize = g_2.a(this, adWidth);


        bannerAdView.setAdSize(adSize);
        bannerAdView.a(adRequest);

        noNetLayout = findViewById(R.id.lin_no_net);

        backButton = findViewById(R.id.img_back_template);
        templateRecycler = findViewById(R.id.temp_recycler);

        backButton.setOnClickListener(this);
    }

    /**
     * Mirrors the source under the destination by name: a folder becomes a same-named folder
     * there, and each file goes through copyAndUnzip. For example, DCIM/abc copied to cache turns
     * DCIM/abc/abc.zip into cache/abc/abc.zip.
     */
    public final void copyDirectory(String sourceDirectoryLocation, String destinationDirectoryLocation) {
        try {
            File sourceDirectory = new File(sourceDirectoryLocation);
            File destinationDirectory = new File(destinationDirectoryLocation, sourceDirectory.getName());

            if (sourceDirectory.isDirectory()) {
                String[] files = sourceDirectory.list();
                for (String file : files) {
                    File sourceFile = new File(sourceDirectory, file);

                    // Each child is a separate call with its own try, so a failing file is printed
                    // while its siblings still copy.
                    copyDirectory(sourceFile.getPath(), destinationDirectory.getPath());
                }
            } else {
                copyAndUnzip(sourceDirectory, destinationDirectory);
            }
        } catch (Exception e) {
            // Errors are printed and end only this call; none reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of categories, each with image_count and a data array of templates
     * carrying tray, thumb, mask and category strings. A missing key or wrong type throws
     * JSONException to the caller after templates has already been replaced. Every template takes
     * its category's image_count.
     */
    public static void parseTemplates(final FoToSelectTemplate activity, String response) throws JSONException {
        activity.templates = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject categoryObject = jsonArray.getJSONObject(i);
            int imageCount = categoryObject.getInt("image_count");
            JSONArray dataArray = categoryObject.getJSONArray("data");

            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject templateObject = dataArray.getJSONObject(j);
                String trayUrl = templateObject.getString("tray");
                String thumbnailUrl = templateObject.getString("thumb");
                String maskUrl = templateObject.getString("mask");
                String category = templateObject.getString("category");

                // The cache key is the thumbnail file name without its extension, e.g.
                // .../thumbs/abc.png gives abc.
                String cacheFullName = thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/") + 1,
                    thumbnailUrl.lastIndexOf("."));
                File cacheDir = new File(activity.getCacheDir().getAbsolutePath());
                // Only a cached name equal to the key counts as cached, e.g. "abc" does not match
                // "abc_12".
                List<String> fileNames = Arrays.asList(cacheDir.list());

                // The two items differ only in the sixth argument, which is true when the key is
                // found.
                if (fileNames.contains(cacheFullName)) {
                    TemplateItem templateInfo = new TemplateItem(
                        imageCount,
                        trayUrl,
                        thumbnailUrl,
                        maskUrl,
                        category,
                        true,
                        false
                    );
                    activity.templates.add(templateInfo);
                } else {
                    TemplateItem templateInfo = new TemplateItem(
                        imageCount,
                        trayUrl,
                        thumbnailUrl,
                        maskUrl,
                        category,
                        false,
                        false
                    );
                    activity.templates.add(templateInfo);
                }
            }
        }

        List<TemplateItem> templates = activity.templates;
        RecyclerView recyclerView = activity.templateRecycler;

        // Two vertical columns of uneven height; removing the item animator makes
        // notifyItemChanged redraw an item without animation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(null);

        activity.templateAdapter = new TemplateAdapter(activity, templates, new TemplateClickHandler(activity, templates));
        activity.templateRecycler.setAdapter(activity.templateAdapter);
        // Closes the dialog opened by the connected broadcast.
        activity.loadingDialog.dismiss();
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(FoToSelectTemplate.this, FoToMainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_template) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the two registrations in onCreate; completions that arrive after this are not
        // handled.
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * Template i of selectedIndexes has its two ids at 2i and 2i + 1 of downloadIds. The broadcast's
     * id is set to null there, and a template is marked once both of its ids are null: downloaded
     * when both files succeeded. Ids that are not queued, or delivered again, are skipped.
     */
    public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra gives -1. indexOf compares boxed Long values by
            // equality, so only ids queued by downloadTemplate match.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            int done = downloadIds.indexOf(downloadId);
            if (done < 0) {
                return;
            }
            downloadIds.set(done, null);
            // done / 2 is the template slot, e.g. id index 3 gives slot 1, whose entry in
            // selectedIndexes is the grid position.
            TemplateItem template = templates.get(selectedIndexes.get(done / 2));

            // A failed file (or one removed from the downloads) clears downloading, so the template
            // is not marked downloaded below
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                template.downloading = false;
            }
            cursor.close();

            // Each template downloads two files; it is marked done after both of its own
            if (downloadIds.get(done ^ 1) == null) {
                // downloadTemplate set downloading to true, and a failed file clears it. So if the
                // tray succeeds and the mask fails, downloaded ends false.
                template.downloaded = template.downloading;
                template.downloading = false;
                templateAdapter.notifyItemChanged(selectedIndexes.get(done / 2));
            }

            // When every id is done, the queue is emptied and the cache task copies every folder
            // in folderNames.
            if (Collections.frequency(downloadIds, null) == downloadIds.size()) {
                // After clearing, ids from an earlier batch no longer match and are ignored.
                downloadIds.clear();
                selectedIndexes.clear();

                // The constructor ignores its argument; folderNames is cleared by the task once
                // copying ends, not here.
                new TemplateCacheTask(null).execute();
            }
        }
    };

    /**
     * Copies into the cache off the main thread, then deletes the DCIM folders back on the main
     * thread, reading the activity's folderNames directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class TemplateCacheTask extends AsyncTask<Void, Void, Void> {

        public TemplateCacheTask(TemplateLoadCallback templateLoadCallback) {
        }

        @Override
        public Void doInBackground(Void... voids) {
            for (int i = 0; i < folderNames.size(); i++) {
                // Same DCIM/<name> path that downloadTemplate wrote to; copyDirectory recreates it
                // as <cacheDir>/<name>, extracting any archive there.
                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + folderNames.get(i);
                File folder = new File(folderPath);
                // A folder missing from storage is created empty, so the copy finds no files and
                // writes nothing.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                copyDirectory(folder.getAbsolutePath(), getCacheDir().getAbsolutePath());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            for (int i = 0; i < folderNames.size(); i++) {
                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + folderNames.get(i);
                File folder = new File(folderPath);

                // Only files directly inside are deleted. That suffices because downloadTemplate
                // writes just the tray and mask there and extraction happens in the cache; the
                // folder delete succeeds only once it is empty.
                if (folder.isDirectory()) {
                    String[] children = folder.list();
                    for (String child : children) {
                        new File(folder, child).delete();
                    }
                }

                folder.delete();
            }
            // Emptied last, so a later batch copies only its own folders.
            folderNames.clear();
        }
    }

    /**
     * Null until a connected broadcast has been handled.
     */
    public DownloadManager downloadManager;

    /**
     * Queues the tray and mask of the template at the grid position, flags it as downloading and
     * records what the completion receiver reads. position must index templates, and each call
     * adds one index and two ids.
     */
    public static void downloadTemplate(FoToSelectTemplate activity, int position) {
        activity.selectedIndexes.add(position);
        activity.imageCount = activity.templates.get(position).imageCount;
        activity.trayUrl = i_2.B() + "assets/" + activity.templates.get(position).trayPath;
        activity.maskUrl = i_2.B() + "assets/" + activity.templates.get(position).maskPath;

        activity.templates.get(position).downloading = true;

        // The URL string serves as a path only to take its last segment, e.g.
        // .../assets/tray/abc.zip gives abc.zip and folderName abc.
        File trayFile = new File(Uri.parse(activity.trayUrl).toString());
        int pos = trayFile.getName().lastIndexOf(".");

        // With no dot after the first character, folderName keeps whatever an earlier call left in
        // it.
        if (pos > 0) {
            activity.folderName = trayFile.getName().substring(0, pos);
        }
        activity.folderNames.add(activity.folderName);

        activity.trayFile = new File(Uri.parse(activity.trayUrl).toString());

        activity.maskFile = new File(Uri.parse(activity.maskUrl).toString());

        // Exactly two requests per template; the completion receiver finds template i's ids at
        // 2i and 2i + 1.
        for (int i = 0; i < 2; i++) {
            DownloadManager.Request request;
            File file;

            // Iteration 0 is the tray and 1 the mask, so the tray id lands at the even index and
            // the mask id at the odd one; both go into the same DCIM folder.
            if (i == 0) {
                Uri uri = Uri.parse(activity.trayUrl);
                request = new DownloadManager.Request(uri);

                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + activity.folderName;
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String fileName = activity.trayFile.getName();
                file = new File(folder, fileName);
            } else {
                Uri uri = Uri.parse(activity.maskUrl);
                request = new DownloadManager.Request(uri);

                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + activity.folderName;
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String fileName = activity.maskFile.getName();
                file = new File(folder, fileName);
            }

            request.setDestinationUri(Uri.fromFile(file));

            long downloadId = activity.downloadManager.enqueue(request);
            activity.downloadIds.add(downloadId);
        }
    }

    /**
     * Copies src to dst, creating missing parent folders and the file. When dst's name contains
     * .zip, the archive is extracted beside itself and the copy deleted on success, e.g.
     * cache/abc/abc.zip is extracted into cache/abc. Copy errors propagate; extraction errors are
     * printed and leave the archive in place.
     */
    public final void copyAndUnzip(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
        if (dst.getName().contains(".zip")) {
            String zipFilePath = dst.getAbsolutePath();
            String destDir = dst.getParentFile().getAbsolutePath();
            boolean unzipSuccess = false;
            try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)))) {
                ZipEntry ze;
                byte[] buffer = new byte[1024];
                int count;
                // Every kept entry must start with this canonical prefix; the trailing separator
                // stops a sibling such as abcd from passing as inside abc.
                String destDirPath = new File(destDir).getCanonicalPath() + File.separator;
                while ((ze = zis.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    // Skip entries whose path would leave the destination folder
                    if (!new File(destDir + "/" + fileName).getCanonicalPath().startsWith(destDirPath)) {
                        continue;
                    }
                    if (ze.isDirectory()) {
                        File dir = new File(destDir + "/" + fileName);
                        dir.mkdirs();
                    } else {
                        // Streams the entry in 1024-byte chunks until read returns -1 at its end;
                        // the entry's parent folder must already exist.
                        try (FileOutputStream fos = new FileOutputStream(destDir + "/" + fileName)) {
                            while ((count = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, count);
                            }
                        }
                        zis.closeEntry();
                    }
                }
                // Reached only when no entry raised an IOException; a failure leaves partial
                // output and the archive.
                unzipSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (unzipSuccess) {
                Log.e("selectTemplate", "unzip successfully");
                File zipFile = new File(dst.getAbsolutePath());
                if (zipFile.isDirectory()) {
                    String[] children = zipFile.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(zipFile, children[i]).delete();
                    }
                }
                // Removing the archive leaves just the extracted files in the cache folder.
                zipFile.delete();
            } else {
                Log.e("selectTemplate", "unzip failed");
            }
        }
    }

    /**
     * Requests a rewarded ad with the unit id from resources. One callback stores the object it
     * receives in rewardedAd, and the other, which gets an o value, clears the field, so no older
     * ad survives an unsuccessful request.
     */
    public final void loadRewardedAd() {
        f_2 adRequest = new f_2(new f_2.a());
        e.d.b.a.a.i0.b.a(
            /* context= */ this,
            /* adUnitId= */ getResources().getString(R.string.rewarded_admob_id),
            /* adRequest= */ adRequest,
            new c_2() {

                @Override
                public void b(Object ad) {
                    FoToSelectTemplate.this.rewardedAd = (e.d.b.a.a.i0.b) ad;
                }

                @Override
                public void a(o loadAdError) {
                    FoToSelectTemplate.this.rewardedAd = null;
                }
            });
    }

}
