/*
 * Builds a template editor around a pack unpacked in the cache: onCreate wires the tool buttons
 * and the effect, adjust, text-style and sticker panels, calls loadRewardedAd, fetches the sticker
 * home and then runs LoadTemplateTask. That task parses template.json off the main thread into
 * layerInfo and fills templateItems with one path per cell. Its two layout listeners then let
 * TemplateLayoutListener build the grid and call onGridBuilt. editMode.state tracks the open panel
 * through showPanel and closePanels. Effect and adjustment jobs are AsyncTask subclasses that
 * update templateItems and the cells, and saveTemplate composites cells, background and overlay
 * into a JPEG.
 */
package mitedor.mscllgtem.msmekrtem.template;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.collage.core.utils.ImageUtils;
import app.common.view.BorderedItemView;
import app.common.view.BorderedTextView;
import app.gallery.adapter.FilterAdapter;
import app.gallery.adapter.FontAdapter;
import app.gallery.adapter.StickerAdapter;
import app.gallery.adapter.TextBgColorAdapter;
import app.gallery.adapter.TextBgImageAdapter;
import app.gallery.adapter.TextColorAdapter;
import app.gallery.adapter.TextShadowColorAdapter;
import app.template.edit.AdjustedImageSaver;
import app.template.edit.BackgroundAlphaListener;
import app.template.edit.BackgroundColorListener;
import app.template.edit.BackgroundDrawableListener;
import app.template.edit.BrightnessSeekListener;
import app.template.edit.CacheSelectListener;
import app.template.edit.ClickOnTouchListener;
import app.template.edit.ColorPickListener;
import app.template.edit.ConsumeTouchListener;
import app.template.edit.ContrastSeekListener;
import app.template.edit.DialogButtonColorListener;
import app.template.edit.DismissDialogListener;
import app.template.edit.FontChangeListener;
import app.template.edit.HueSeekListener;
import app.template.edit.LayerListInfo;
import app.template.edit.SaturationSeekListener;
import app.template.edit.SetImagePathTask;
import app.template.edit.StartTemplateSelectListener;
import app.template.edit.TemplateLayoutListener;
import app.template.edit.TextAlphaListener;
import app.template.edit.TextShadowColorListener;
import app.template.edit.TextShadowOffsetListener;
import app.template.edit.TextShadowProgressListener;
import app.template.edit.TouchBlocker;
import app.template.list.ApiService;
import app.template.list.StickerCategory;
import app.template.list.StickerTrayAdapter;
import app.template.photo.BitmapLoader;
import app.template.photo.PhotoGridLayout;
import app.template.photo.PhotoItem;
import app.template.photo.TemplateImageView;
import app.textedit.TextDialogFragment;
import collage.app.common.callbacks.EditorCallback;
import d.b.c.h_2;
import e.g.a.b.i_2;
import image.filter2.Effects;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToCropActivityNew;
import mitedor.mscllgtem.msmekrtem.activities.FoToShareActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Template editor. Extras: photo_path (the picked photos), folder_name (the pack that the template
 * list unpacked into cache/&lt;folder_name&gt;/). The pack's template.json names its background and,
 * per photo cell, a mask image and the mask's place in the background:
 * {"background": "bg.png", "photos": [{"mask": "m1.png", "left": 40, "top": 40}, ...]}; cell i
 * shows photo i (the photos repeat when the cells outnumber them). Effects go to every cell,
 * adjustments and crops to the tapped cell; text and stickers lie over the template; Save writes
 * the whole at the template's output scale to the saved-pictures folder and opens the share screen.
 */
public class FoToTemplateEditActivity extends h_2 implements View.OnClickListener, PhotoGridLayout.GridListener, EditorCallback {

    /** The editor on screen, for the crop screen's callback. */
    public static FoToTemplateEditActivity instance;
    /**
     * SharedPreferences file holding one boolean per sticker pack folder, set to true by
     * unlockPack.
     */
    public static final String PREFS = "template_stickers";

    public Context context;
    /**
     * Paths from the photo_path extra; LoadTemplateTask assigns them to cells in turn, wrapping
     * around with a modulo.
     */
    public ArrayList<String> photoPaths;
    public String folderName;

    // the template: container holds gridLayout and overlay (canvasView), in which canvasWrapper >
    // overlayFrame > itemContainer hold the text and sticker items
    public RelativeLayout container;
    public View overlay, canvasView, canvasWrapper, overlayFrame;
    public ViewGroup itemContainer;
    /**
     * The last added or tapped text or sticker item.
     */
    public View currentItemView;
    public LayerListInfo layerInfo;
    public PhotoGridLayout gridLayout;
    public float displayScale = 1f;
    /**
     * The cells saveTemplate draws; this class only reads the list.
     */
    public ArrayList<TemplateImageView> cells = new ArrayList<>();
    /** One cell per layer, in layer order. */
    public List<TemplateImageView> templateViews = new ArrayList<>();
    /** Per cell, the photo that adjustments and crops start from: the original, or its effect. */
    public ArrayList<String> templateItems = new ArrayList<>();
    /**
     * Index into templateViews and templateItems of the last tapped cell; it is 0 until a tap, so
     * crop and adjust act on the first cell by default.
     */
    public int selectedCell;

    public final EditMode editMode = new EditMode();
    public View toolBar, panelHeader, overlayButton, textBackButton, progressLayout;
    public View filterPanel, adjustPanel, stickerPanel;
    public BottomSheetBehavior<View> sheetBehavior;

    // effects and adjustments
    public int cacheIndex;
    public SeekBar brightnessBar, contrastBar, saturationBar, hueBar;
    public int brightnessValue, contrastValue, saturationValue, hueValue;
    /**
     * Adjustment values last applied; ApplyAdjustmentTask copies the matching value field here
     * when it is constructed.
     */
    public int currentBrightness, currentContrast, currentSaturation, currentHue;
    public TextView adjustValueText;
    public ImageView previewImage;

    // the style given to new text (shadowOffset is the bar's progress; 20 is no offset)
    public int textColor = Color.BLACK, textAlpha = 100, shadowColor = Color.BLACK, shadowProgress, shadowOffset = 20;
    /**
     * bgColor starts at 0 and bgDrawable at "0", the entry put first in the background list, and
     * bgAlpha starts fully opaque.
     */
    public int bgColor, bgAlpha = 255;
    public String fontName = "", bgDrawable = "0";
    public boolean bgControlsVisible;
    public View bgControlsLayout;
    public SeekBar bgAlphaBar, shadowProgressBar, shadowOffsetBar;
    public TextView textAlphaLabel;
    public TextBgColorAdapter textBgColorAdapter;
    public TextBgImageAdapter textBgImageAdapter;

    // sticker packs from the server; a premium pack stays locked until unlocked (kept in PREFS)
    public ArrayList<StickerCategory> stickerPacks = new ArrayList<>();
    /**
     * Parallel to stickerPacks: entry i is true while pack i is premium and PREFS has no unlock
     * stored for its folder.
     */
    public ArrayList<Boolean> packLocked = new ArrayList<>();
    /**
     * Index into stickerPacks and packLocked of the pack shown; it changes on taps in the tray.
     */
    public int selectedPack;
    public RecyclerView trayList, stickerList;
    public View lockLayer, unlockButton, loadingView;
    /** Whether the sticker home answered; RewardAdClickListener needs it. */
    public boolean connected;
    public boolean rewardEarned;
    public e.d.b.a.a.i0.b rewardedAd;

    /** Which panel shows: 0 the tool bar, 1 effects, 2 adjust, 3 text or stickers (items edited). */
    public static class EditMode {
        /**
         * Written only by showPanel and closePanels; onBackPressed reads it.
         */
        public int state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_template_edit);
        // Set before the rest so the crop screen can reach this editor; onDestroy clears it only
        // while it still points here.
        instance = this;
        context = this;
        photoPaths = getIntent().getStringArrayListExtra("photo_path");
        folderName = getIntent().getStringExtra("folder_name");

        container = findViewById(R.id.template_container);
        // overlay and canvasView are the same view; saveTemplate draws it last over the composite.
        overlay = canvasView = findViewById(R.id.template_overlay);
        canvasWrapper = findViewById(R.id.template_canvas_wrapper);
        overlayFrame = findViewById(R.id.template_overlay_frame);
        itemContainer = findViewById(R.id.template_items);
        itemContainer.setOnTouchListener(new ClickOnTouchListener(this));
        toolBar = findViewById(R.id.template_tools);
        panelHeader = findViewById(R.id.template_panel_header);
        overlayButton = findViewById(R.id.template_panel_done);
        textBackButton = findViewById(R.id.template_panel_back);
        progressLayout = findViewById(R.id.template_progress);
        progressLayout.setOnTouchListener(new TouchBlocker(this));
        findViewById(R.id.template_bottom).setOnTouchListener(new ConsumeTouchListener(this));
        // One click handler serves all these buttons, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.template_back, R.id.template_save, R.id.template_panel_done, R.id.template_panel_back,
                R.id.template_tool_effect, R.id.template_tool_adjust, R.id.template_tool_crop, R.id.template_tool_text,
                R.id.template_tool_sticker, R.id.template_add_text}) {
            findViewById(id).setOnClickListener(this);
        }

        // filterPanel is the RecyclerView that list returns, so the panel methods show and hide
        // that list itself.
        filterPanel = list(R.id.template_filters, new FilterAdapter(Effects.thumbnails(), Effects.NAMES, this, new CacheSelectListener(this)));

        adjustPanel = findViewById(R.id.template_adjust_panel);
        previewImage = findViewById(R.id.template_adjust_preview);
        adjustValueText = findViewById(R.id.template_adjust_value);
        brightnessBar = seekBar(R.id.template_brightness, new BrightnessSeekListener(this));
        contrastBar = seekBar(R.id.template_contrast, new ContrastSeekListener(this));
        saturationBar = seekBar(R.id.template_saturation, new SaturationSeekListener(this));
        hueBar = seekBar(R.id.template_hue, new HueSeekListener(this));

        // Text styling sits in a bottom sheet rather than a plain panel; showPanel with a null
        // panel expands it, and closePanels hides it.
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.template_text_panel));
        String[] colors = getResources().getStringArray(R.array.template_colors);
        list(R.id.template_text_colors, new TextColorAdapter(colors, this, new ColorPickListener(this, colors)));
        ArrayList<String> fonts = ImageUtils.assetNames(this, "fonts");
        // An empty entry heads the font list, the same value that fontName starts with.
        fonts.add(0, "");
        list(R.id.template_fonts, new FontAdapter(this, fonts.toArray(new String[0]), new FontChangeListener(this)));
        list(R.id.template_shadow_colors, new TextShadowColorAdapter(colors, this, new TextShadowColorListener(this, colors)));
        shadowProgressBar = seekBar(R.id.template_shadow_size, new TextShadowProgressListener(this));
        shadowOffsetBar = seekBar(R.id.template_shadow_offset, new TextShadowOffsetListener(this));
        textBgColorAdapter = new TextBgColorAdapter(colors, this, new BackgroundColorListener(this, colors));
        list(R.id.template_bg_colors, textBgColorAdapter);
        ArrayList<String> backgrounds = ImageUtils.assetNames(this, "background");
        // "0" heads the background list, the same value that bgDrawable starts with.
        backgrounds.add(0, "0");
        textBgImageAdapter = new TextBgImageAdapter(backgrounds, this, new BackgroundDrawableListener(this, backgrounds));
        list(R.id.template_bg_images, textBgImageAdapter);
        bgControlsLayout = findViewById(R.id.template_bg_controls);
        bgAlphaBar = seekBar(R.id.template_bg_alpha, new BackgroundAlphaListener(this));
        textAlphaLabel = findViewById(R.id.template_text_alpha_label);
        seekBar(R.id.template_text_alpha, new TextAlphaListener(this));

        stickerPanel = findViewById(R.id.template_sticker_panel);
        trayList = list(R.id.template_sticker_trays, null);
        stickerList = findViewById(R.id.template_stickers);
        // Five stickers per row in a vertical grid.
        stickerList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        lockLayer = findViewById(R.id.template_sticker_lock);
        unlockButton = findViewById(R.id.template_unlock);
        loadingView = findViewById(R.id.template_sticker_loading);
        loadRewardedAd();
        // Both outcomes call refreshPackUi, which hides the loading view even when no packs
        // arrived.
        i_2.A().create(ApiService.class).fetchStickerHome().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any body counts as connected; a parse failure is only logged and keeps the packs
                // added before it.
                connected = response.body() != null;
                if (connected) {
                    try {
                        parseStickerHome(response.body());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                refreshPackUi();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                refreshPackUi();
            }
        });

        // Started last so every view that the task and its layout listeners use has already been
        // looked up.
        new LoadTemplateTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another editor may have replaced instance since; only this editor's own reference is
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.template_back) {
            onBackPressed();
        } else if (id == R.id.template_save) {
            saveTemplate();
        } else if (id == R.id.template_panel_done) {
            // Done also drops item borders, while the panel's back button only closes.
            hideBorders();
            closePanels();
        } else if (id == R.id.template_panel_back) {
            closePanels();
        } else if (id == R.id.template_tool_effect) {
            showPanel(filterPanel, 1);
        } else if (id == R.id.template_tool_adjust) {
            // The preview is loaded from the selected cell's current photo before the panel
            // appears.
            showPreview();
            showPanel(adjustPanel, 2);
        } else if (id == R.id.template_tool_crop) {
            // Crop gets the selected cell's current path; its result comes back through
            // onImageCropped via instance, not as an activity result.
            Intent intent = new Intent(this, FoToCropActivityNew.class);
            intent.putExtra("from", "FoToTemplateEditActivity");
            intent.putExtra("value", "image");
            intent.putExtra("path", templateItems.get(selectedCell));
            startActivity(intent);
        } else if (id == R.id.template_tool_text) {
            // Text opens the sheet and the entry dialog together.
            showPanel(null, 3);
            showTextDialog();
        } else if (id == R.id.template_tool_sticker) {
            showPanel(stickerPanel, 3);
        } else if (id == R.id.template_add_text) {
            showTextDialog();
        }
    }

    /** Panels open, closes them; otherwise asks whether to leave for the template list. */
    @Override
    public void onBackPressed() {
        // With any panel open, back only closes it, so the leave dialog needs state 0.
        if (editMode.state != 0) {
            closePanels();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Alert_AppTheme)
                .setMessage("Leave this template? Your changes will be lost.")
                .setPositiveButton("Yes", new StartTemplateSelectListener(this))
                .setNegativeButton("No", new DismissDialogListener(this))
                .create();
        dialog.setOnShowListener(new DialogButtonColorListener(this, dialog));
        dialog.show();
    }

    /** Shows panel (null: the text sheet) over the tool bar. */
    public void showPanel(View panel, int state) {
        // Closing first leaves at most one panel open and resets state, which is then set to the
        // new value.
        closePanels();
        panelHeader.setVisibility(View.VISIBLE);
        if (panel == null) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED.
            sheetBehavior.setState(3);
        } else {
            panel.setVisibility(View.VISIBLE);
        }
        editMode.state = state;
    }

    public void closePanels() {
        filterPanel.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        // 5 is BottomSheetBehavior.STATE_HIDDEN, so the text sheet is hidden along with the other
        // panels.
        sheetBehavior.setState(5);
        panelHeader.setVisibility(View.GONE);
        editMode.state = 0;
    }

    public void showTextDialog() {
        new TextDialogFragment(this, "", "FoToTemplateEditActivity").show(getFragmentManager(), "text");
    }

    /** Adds text in the current style, from the text dialog. */
    public void addText(String text) {
        BorderedItemView.TextInfo info = new BorderedItemView.TextInfo();
        info.text = text;
        info.fontName = fontName;
        info.textColor = textColor;
        info.textAlpha = textAlpha;
        info.shadowColor = shadowColor;
        info.shadowProg = shadowProgress;
        // The stored bar progress is centred by subtracting 20: progress 25 gives an offset of 5,
        // and progress 10 gives -10.
        info.shadowOffset = shadowOffset - 20;
        info.bgColor = bgColor;
        info.bgDrawable = bgDrawable;
        info.bgAlpha = bgAlpha;
        // Text items are centred in itemContainer at their natural size.
        addItem(new BorderedItemView(this, info), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Loads a sticker and lays it over the template, a third of its width wide. */
    public void addSticker(String url) {
        e.f.a.t.with(this).load(url).into(new e.f.a.c0() {
            @Override
            public void c(Bitmap bitmap, e.f.a.t.d_2 from) {
                // Width is a third of the container and height keeps the bitmap's aspect with
                // integer division: in a 900-pixel container, a 300x150 sticker becomes 300x150
                // and a 200x400 one becomes 300x600.
                int side = itemContainer.getWidth() / 3;
                addItem(new BorderedTextView(FoToTemplateEditActivity.this, bitmap),
                        new FrameLayout.LayoutParams(side, side * bitmap.getHeight() / bitmap.getWidth(), Gravity.CENTER));
            }

            @Override
            public void a(Drawable errorDrawable) {
                Toast.makeText(context, "Sticker could not be loaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(Drawable placeholder) {
            }
        });
    }

    /** Adds a text or sticker item as the only one with a border; a tap on text opens its styles. */
    public void addItem(View item, FrameLayout.LayoutParams params) {
        hideBorders();
        // A tap records the item as current; only text items also open the styling sheet.
        item.setOnClickListener(v -> {
            currentItemView = v;
            if (v instanceof BorderedItemView) {
                showPanel(null, 3);
            }
        });
        itemContainer.addView(item, params);
        currentItemView = item;
    }

    public void hideBorders() {
        // Both item classes are checked because text and stickers are different view types; other
        // children are left alone.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                ((BorderedItemView) child).setBorderVisibility(false);
            } else if (child instanceof BorderedTextView) {
                ((BorderedTextView) child).setBorderVisibility(false);
            }
        }
    }

    /** Runs once TemplateLayoutListener has built the cells: they become tappable and the tools show. */
    public void onGridBuilt() {
        // Takes gridLayout's list itself, so templateViews and the grid share one list.
        templateViews = gridLayout.cellViews;
        for (int i = 0; i < templateViews.size(); i++) {
            // A copy of i for the lambda, which needs an effectively final value.
            int index = i;
            templateViews.get(i).setOnClickListener(v -> {
                selectedCell = index;
                showPreview();
            });
        }
        toolBar.setVisibility(View.VISIBLE);
    }

    /** The adjust preview: the selected cell's photo before adjustment. */
    public void showPreview() {
        previewImage.setImageBitmap(BitmapLoader.load(templateItems.get(selectedCell)));
    }

    /** The crop screen's result for the selected cell. */
    @Override
    public void onImageCropped(String path) {
        // Both must change together: templateItems for later adjustments and crops, and the cell
        // for what is shown.
        templateItems.set(selectedCell, path);
        templateViews.get(selectedCell).setImagePath(path);
    }

    /** Draws the cells (at displayScale), the background and the items to a JPEG and shares it. */
    public void saveTemplate() {
        // Nothing to save until the layout listener has built the grid.
        if (gridLayout == null) {
            return;
        }
        // Borders are hidden first because the overlay is drawn into the output as it is.
        hideBorders();
        float s = displayScale;
        // Output is the grid's on-screen size times s, rounded: a 720x960 grid at s 1.5 gives
        // 1080x1440.
        Bitmap out = Bitmap.createBitmap(Math.round(gridLayout.getWidth() * s), Math.round(gridLayout.getHeight() * s), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // FILTER_BITMAP_FLAG smooths scaled photos; maskPaint copies these flags and adds DST_IN,
        // which keeps the photo already drawn only where the mask is opaque, weighted by the
        // mask's alpha.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Paint maskPaint = new Paint(paint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        for (TemplateImageView cell : cells) {
            if (cell.image == null) {
                continue;
            }
            // fittedImage records which bitmap the transform was last fitted to, so fit runs only
            // when the cell's photo has changed.
            if (cell.fittedImage != cell.image) {
                cell.transform.fit(cell.image.getWidth(), cell.image.getHeight());
                cell.fittedImage = cell.image;
            }
            canvas.save();
            // The origin moves to the cell's scaled position, and saveLayer opens an offscreen
            // layer of the cell's size so DST_IN cuts only this cell; the two restores then pop
            // the layer and the translation.
            canvas.translate(cell.getLeft() * s, cell.getTop() * s);
            canvas.saveLayer(0, 0, cell.getWidth() * s, cell.getHeight() * s, null);
            canvas.drawBitmap(cell.image, cell.transform.scaledMatrix, paint);
            if (cell.maskImage != null) {
                canvas.drawBitmap(cell.maskImage, null, cell.maskDstRect, maskPaint);
            }
            canvas.restore();
            canvas.restore();
        }
        // The background is stretched over the whole output after the cells, so the photos show
        // only through its transparent areas.
        canvas.drawBitmap(gridLayout.templateImage, null, new RectF(0, 0, out.getWidth(), out.getHeight()), paint);
        // Scaling by s lets the overlay draw with its on-screen coordinates and land in place on
        // the larger bitmap.
        canvas.scale(s, s);
        overlay.draw(canvas);
        File file = new File(i_2.C(this, "Photo"), "Template_" + System.currentTimeMillis() + ".jpg");
        writeJpeg(out, file);
        // Registers the new file with the media scanner so galleries list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        Intent intent = new Intent(this, FoToShareActivity.class);
        intent.putExtra("SELECTED_PATH", file.getPath());
        // This source is not "MY ALBUM", so back on the share screen goes home.
        intent.putExtra("FROM", "FoToTemplateEditActivity");
        startActivity(intent);
    }

    public void parseStickerHome(String json) throws JSONException {
        // Expects a JSON array of packs, each with folder, tray, a stickers name array and an
        // optional type; a missing required key throws and stops the loop.
        JSONArray packs = new JSONArray(json);
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            String folder = pack.getString("folder");
            JSONArray names = pack.getJSONArray("stickers");
            ArrayList<String> stickers = new ArrayList<>();
            for (int j = 0; j < names.length(); j++) {
                stickers.add(names.getString(j));
            }
            // The tray path is prefixed with the same base string that refreshPackUi puts before
            // sticker URLs.
            stickerPacks.add(new StickerCategory(i_2.B() + pack.getString("tray"), folder, stickers));
            // Locked only when type is premium in any case and PREFS holds no true under the
            // folder; optString gives "" for an absent type, so such packs are free.
            packLocked.add(pack.optString("type").equalsIgnoreCase("premium")
                    && !getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(folder, false));
        }
        // The tray adapter is set only once every pack has parsed; a tray tap re-renders for the
        // tapped pack.
        trayList.setAdapter(new StickerTrayAdapter(this, stickerPacks, position -> {
            selectedPack = position;
            refreshPackUi();
        }));
    }

    /** Shows the selected pack's stickers, under the unlock layer while the pack is locked. */
    public void refreshPackUi() {
        loadingView.setVisibility(View.GONE);
        // An empty pack list, after a failed fetch or parse, leaves the sticker grid empty with
        // only the loading view hidden.
        if (stickerPacks.isEmpty()) {
            return;
        }
        StickerCategory pack = stickerPacks.get(selectedPack);
        ArrayList<String> urls = new ArrayList<>();
        for (String name : pack.stickerNames) {
            // Each URL is the base, then the folder, a slash and the name: folder hearts and name
            // h1.png give the base followed by hearts/h1.png.
            urls.add(i_2.B() + pack.folder + "/" + name);
        }
        stickerList.setAdapter(new StickerAdapter(this, urls, false, pack.folder, position -> addSticker(urls.get(position))));
        // packLocked is read only here, so a change made by unlockPack shows at the next
        // refreshPackUi.
        lockLayer.setVisibility(packLocked.get(selectedPack) ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on each refresh with the current pack index.
        unlockButton.setOnClickListener(new RewardAdClickListener(this, selectedPack));
    }

    /**
     * Clears the in-memory flag and stores true under the pack's folder, which parseStickerHome
     * reads on the next fetch; apply writes the preference in the background.
     */
    public static void unlockPack(FoToTemplateEditActivity activity, int index) {
        activity.packLocked.set(index, false);
        activity.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(activity.stickerPacks.get(index).folder, true).apply();
    }

    public void loadRewardedAd() {
        e.d.b.a.a.i0.b.a(this, getString(R.string.rewarded_admob_id), new e.d.b.a.a.f_2(new e.d.b.a.a.f_2.a()),
                new e.d.b.a.a.i0.c_2() {
                    @Override
                    public void b(Object ad) {
                        rewardedAd = (e.d.b.a.a.i0.b) ad;
                    }

                    @Override
                    public void a(e.d.b.a.a.o error) {
                        rewardedAd = null;
                    }
                });
    }

    /**
     * Gives the list a horizontal linear layout; a null adapter, as for the tray list, leaves it
     * empty until one is set.
     */
    RecyclerView list(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    SeekBar seekBar(int id, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar bar = findViewById(id);
        bar.setOnSeekBarChangeListener(listener);
        return bar;
    }

    /**
     * Quality 95; try-with-resources closes the stream even when compress fails, and an
     * IOException is only logged.
     */
    static void writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Reads cache/&lt;folder_name&gt;/template.json into layerInfo, then has the grid built. */
    public class LoadTemplateTask extends AsyncTask<Void, Void, LayerListInfo> {
        public final FoToTemplateEditActivity editor = FoToTemplateEditActivity.this;

        @Override
        protected void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected LayerListInfo doInBackground(Void... voids) {
            // The pack sits under the cache directory at folderName; a missing extra or file ends
            // in the catch below.
            File folder = new File(getCacheDir(), folderName);
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(folder, "template.json").toPath()), StandardCharsets.UTF_8));
                LayerListInfo info = new LayerListInfo();
                info.backgroundPath = new File(folder, json.getString("background")).getPath();
                JSONArray photos = json.getJSONArray("photos");
                for (int i = 0; i < photos.length(); i++) {
                    JSONObject cell = photos.getJSONObject(i);
                    PhotoItem item = new PhotoItem();
                    // The modulo repeats the photos: 2 photos over 5 cells give photos 0, 1, 0, 1,
                    // 0, and an empty list divides by zero, which the catch below handles.
                    item.path = photoPaths.get(i % photoPaths.size());
                    item.maskPath = new File(folder, cell.getString("mask")).getPath();
                    item.leftMargin = (float) cell.getDouble("left");
                    item.topMargin = (float) cell.getDouble("top");
                    info.layers.add(item);
                }
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LayerListInfo info) {
            progressLayout.setVisibility(View.GONE);
            if (info == null) {
                Toast.makeText(context, "This template could not be opened", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            layerInfo = info;
            // templateItems starts with one path per layer, in the layer order that templateViews
            // also follows.
            for (PhotoItem item : info.layers) {
                templateItems.add(item.path);
            }
            ViewTreeObserver observer = container.getViewTreeObserver();
            // Registered first so it builds the grid before the listener below calls onGridBuilt.
            observer.addOnGlobalLayoutListener(new TemplateLayoutListener(this));
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first pass so onGridBuilt runs once, not after every layout.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onGridBuilt();
                }
            });
            // Forces a layout pass so the listeners fire even when nothing else changes.
            container.requestLayout();
        }
    }

    /** A job that changes the cells' photos (effect: its name), with the progress shown meanwhile. */
    public abstract class ApplyEffectTask extends AsyncTask<Void, Void, Void> {
        public final FoToTemplateEditActivity parent = FoToTemplateEditActivity.this;
        public final String effect;

        public ApplyEffectTask(String effect) {
            this.effect = effect;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground runs, and hidden again once it
            // returns.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void unused) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /** Applies the effect at a position of the effect list (image.filter2.Effects) to every cell's photo. */
    public class ApplyFilterTask extends ApplyEffectTask {
        public final int position;

        public ApplyFilterTask(int position) {
            super(Effects.NAMES[position]);
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File dir = new File(getCacheDir(), "temp");
            dir.mkdirs();
            for (int i = 0; i < templateViews.size(); i++) {
                TemplateImageView cell = templateViews.get(i);
                // Each effect starts from the cell's own item path, not from templateItems, so a
                // new effect replaces the previous one instead of stacking on it.
                File file = new File(cell.getPhotoItem().path);
                // Position 0 skips loading, and a photo that fails to load does too, so the cell
                // goes back to its item path.
                Bitmap source = position == 0 ? null : BitmapLoader.load(file.getPath());
                if (source != null) {
                    // Named by cell and effect, so cell 2 with effect 5 writes 2_5.jpg, and
                    // applying it again overwrites that file.
                    file = new File(dir, i + "_" + position + ".jpg");
                    writeJpeg(Effects.apply(source, position), file);
                }
                // This runs off the main thread, so view updates are posted with runOnUiThread
                // while templateItems is written here directly.
                templateItems.set(i, file.getPath());
                runOnUiThread(new SetImagePathTask(this, cell, file));
            }
            return null;
        }
    }

    /** Applies the adjustment whose bar was released to the selected cell (see AdjustedImageSaver). */
    public class ApplyAdjustmentTask extends ApplyEffectTask {
        public ApplyAdjustmentTask(String effect) {
            super(effect);
            // Runs in the constructor on the creating thread, so the applied value is recorded
            // before the job starts; any name other than the first three counts as hue.
            switch (effect) {
                case "brightness": currentBrightness = brightnessValue; break;
                case "contrast": currentContrast = contrastValue; break;
                case "saturation": currentSaturation = saturationValue; break;
                default: currentHue = hueValue;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Starts from the selected cell's entry in templateItems, so adjustments build on the
            // effect or crop result; a load failure does nothing.
            Bitmap source = BitmapLoader.load(templateItems.get(selectedCell));
            if (source != null) {
                // The bitmap and target cell are handed to AdjustedImageSaver on the main thread.
                runOnUiThread(new AdjustedImageSaver(this, source, templateViews.get(selectedCell)));
            }
            return null;
        }
    }
}
