/*
 * The collage editor screen. onCreate reads the photo paths and the layout choice from the intent,
 * wires every tool panel to its listener, and starts a GridTask. GridTask reads the EXIF turns off
 * the main thread and then hands over to RefreshRunnable on the main thread. loadPiece requests
 * photos one after another, each target starting the next. Two path lists run side by side:
 * photoList keeps the effect-free pictures and photoPaths the pictures shown, so every effect is
 * redone from photoList. Piece edits write a new file and reload only that piece through
 * ReloadTask.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleLayouts;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import app.brush.Brush;
import app.brush.BrushPanel;
import app.collage.core.utils.ImageUtils;
import app.collage.listeners.BgColorListener;
import app.collage.listeners.BgGradientListener;
import app.collage.listeners.BgTextureListener;
import app.collage.listeners.BitmapLoadTarget;
import app.collage.listeners.BorderColorListener;
import app.collage.listeners.GridBrightnessSeekListener;
import app.collage.listeners.CancelClickListener;
import app.collage.listeners.CharSpacingListener;
import app.collage.listeners.ColorDialogListener;
import app.collage.listeners.GridContrastSeekListener;
import app.collage.listeners.DialogColorListener;
import app.collage.listeners.DrawColorCallback;
import app.collage.listeners.FilterSaveTask;
import app.collage.listeners.FrameMarginListener;
import app.collage.listeners.GridBackgroundAlphaListener;
import app.collage.listeners.GridBackgroundSelectListener;
import app.collage.listeners.GridFontChangeListener;
import app.collage.listeners.GridFrameListener;
import app.collage.listeners.GridOptionListener;
import app.collage.listeners.GridRefreshTask;
import app.collage.listeners.GridShadowColorListener;
import app.collage.listeners.GridShadowOffsetListener;
import app.collage.listeners.GridShadowProgressListener;
import app.collage.listeners.GridStringHolder;
import app.collage.listeners.GridTextColorListener;
import app.collage.listeners.GridHueSeekListener;
import app.collage.listeners.ItemClickBinder;
import app.collage.listeners.LineSpacingListener;
import app.collage.listeners.PiecePaddingListener;
import app.collage.listeners.PieceRadianListener;
import app.collage.listeners.PieceSwapCallback;
import app.collage.listeners.PieceSwapListener;
import app.collage.listeners.RefreshRunnable;
import app.collage.listeners.GridSaturationSeekListener;
import app.collage.listeners.TextAlphaListener;
import app.collage.listeners.TypeChangeListener;
import app.collage.listeners.ViewRefreshTask;
import app.common.view.BorderedItemView;
import app.common.view.BorderedTextView;
import app.gallery.adapter.BackgroundAdapter;
import app.gallery.adapter.BgColorAdapter;
import app.gallery.adapter.BgImageAdapter;
import app.gallery.adapter.DrawColorAdapter;
import app.gallery.adapter.FilterAdapter;
import app.gallery.adapter.FontAdapter;
import app.gallery.adapter.FrameAdapter;
import app.gallery.adapter.GradientAdapter;
import app.gallery.adapter.ImageSourceAdapter;
import app.gallery.adapter.RatioAdapter;
import app.gallery.adapter.StickerAdapter;
import app.gallery.adapter.TextBgColorAdapter;
import app.gallery.adapter.TextBgImageAdapter;
import app.gallery.adapter.TextColorAdapter;
import app.gallery.adapter.TextShadowColorAdapter;
import app.textedit.TextDialogFragment;
import collage.app.common.callbacks.EditorCallback;
import collage.app.common.callbacks.GridCallback;
import d.b.c.h_2;
import e.f.a.c0;
import e.f.a.t;
import e.g.a.b.i_2;
import image.filter2.Effects;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.views.FoToMaskableFrameLayout;

/**
 * The collage editor. The photos of the extra photo_path fill the puzzle layout that type,
 * piece_size and theme_id choose; the tool bar opens border, ratio, background, frame, effect,
 * text, sticker and drawing tools; a tap on a piece opens its tools (adjust bars, swap, the adjust,
 * crop and filter screens, rotate, flip). Save writes the collage to a JPEG and opens the share
 * screen. Several fields are one object under the names that different listeners use.
 */
public class FoToGridActivity extends h_2 implements GridCallback, EditorCallback {
    /**
     * Request codes for the picker, camera, adjust and filter screens. REQUEST_CAMERA is also the
     * code of the camera permission request; the two answers arrive in different callbacks.
     */
    public static final int REQUEST_GALLERY = 906, REQUEST_CAMERA = 907, REQUEST_ADJUST = 908, REQUEST_FILTER = 909;
    /** Longest side the piece photos are loaded at. */
    static final int LOAD_SIZE = 1024;

    /** The editor on screen; the crop screen hands its result here. */
    public static FoToGridActivity instance;

    // the puzzle
    public PuzzleView puzzleView;
    /**
     * The same view as puzzleView, under the name some listeners use.
     */
    public ViewGroup gridLayout;
    public PuzzleLayout puzzleLayout;
    /**
     * Lets listeners tell the puzzle that a piece item's picture changed, and then lays the pieces
     * out again.
     */
    public final GridHelper gridHelper = new GridHelper();
    /**
     * selectedPosition and swapPosition are piece indices, not photo indices. photoIndex maps a
     * piece index to a photo. swapPosition holds the piece a swap started from.
     */
    public int type, pieceSize, themeId, selectedPosition, swapPosition, selectedType, frameMargin;
    public boolean swapMode;
    /** Effect-free photos, the photos shown, and their piece items, all in piece order. */
    public ArrayList<String> photoList, photoPaths;
    /**
     * gridViews is the very same list object as pieceItems, so an item added through either name
     * shows in both. refreshPuzzle empties it.
     */
    public final ArrayList<View> pieceItems = new ArrayList<>(), gridViews = pieceItems;
    /**
     * The load targets of the current refresh. A target that is not in this list belongs to an
     * earlier refresh and drops its bitmap.
     */
    public final ArrayList<c0> targets = new ArrayList<>();
    public final ArrayList<String> adjustedImagePaths = new ArrayList<>();
    /**
     * The collage box. save draws this box, with all its child views, into the JPEG.
     */
    public RatioLayout imgOriginPhoto;
    public View editTab, swapTab;
    public View menu, pieceTools, pieceBars;
    public ViewGroup subMenu;

    // border, ratio and frame
    public SeekBar borderSeekBar, marginSeekBar;
    public TextView paddingValueText, radianValueText, marginValueText;
    public int defaultBorderProgress, frameBgState;
    public View frameContainer;
    public FoToMaskableFrameLayout maskLayout;
    public ArrayList<String> frameList;

    // background
    public String[] bgColors, backgroundColors, colorCodes;
    /**
     * Gradient drawables in the order the gradient list shows them.
     */
    public final int[] gradientResIds = {R.drawable.grid_gradient_0, R.drawable.grid_gradient_1, R.drawable.grid_gradient_2,
            R.drawable.grid_gradient_3, R.drawable.grid_gradient_4, R.drawable.grid_gradient_5};
    /**
     * Becomes "Custom" once a gallery or camera picture is the background.
     */
    public String backgroundType = "Color";
    public int backgroundIndex;
    /**
     * Each line names one view three times, so a listener that uses any of these names acts on the
     * same view.
     */
    public View colorBgView, colorBackgroundView, backgroundColorView;
    public View gradientBgView, gradientBackgroundView, backgroundOverlay;
    public View textureBgView, patternBackgroundView, backgroundLayout;
    public ImageView customBgView, imageBackgroundView, backgroundImage;
    public View backgroundListLayout, backgroundDetailLayout;
    public View firstOptionLayout, secondOptionLayout, thirdOptionLayout, fourthOptionLayout;
    public TextView backgroundTitleText;
    public BgColorAdapter backgroundColorAdapter;
    /**
     * backgroundPaths starts as a copy of the intent's photos, so the custom background list
     * offers the collage's own pictures. textureNames lists assets/background.
     */
    public ArrayList<String> backgroundPaths, textureNames;
    /** EXIF turn in degrees of each of backgroundPaths. */
    public final ArrayList<Integer> imageRotations = new ArrayList<>();

    // piece adjustments
    public SeekBar brightnessSeekBar, contrastSeekBar, saturationSeekBar, hueSeekBar;
    public TextView adjustValueText;
    public int brightnessValue, contrastValue, saturationValue, hueValue;

    // text, stickers and drawing
    public ViewGroup textContainer, overlayContainer, itemContainer;
    /**
     * currentItemView is the text or sticker item that was last added or tapped; addSticker fixes
     * its height right after adding it.
     */
    public View currentItemView, textBackButton, bgAlphaLayout, bgOpacityLayout, drawingView;
    public BottomSheetBehavior<View> sheetBehavior;
    public SeekBar bgAlphaSeekBar, shadowSizeSeekBar, shadowOffsetSeekBar;
    public TextView textAlphaText;
    public TextBgImageAdapter textBgImageAdapter;
    public TextBgColorAdapter textBgColorAdapter;
    /**
     * textFont starts equal to the extra first entry that onCreate puts in the font list.
     * textBgDrawable starts as "0", the entry the text background list treats as none.
     */
    public String textFont = "", textBgDrawable = "0";
    /**
     * addText subtracts 20 from textShadowOffset. The start value 20 therefore gives an offset of
     * 0, and 35 would give 15.
     */
    public int textColor, textAlpha = 100, textShadowColor, textShadowProgress, textShadowOffset = 20;
    /**
     * Alpha 255 means the text background starts fully opaque.
     */
    public int textBgColor, textBgAlpha = 255;
    public float charSpacing, lineSpacing;
    /**
     * hasTextBg decides whether addText passes textBgDrawable or "0".
     */
    public boolean textBgChanged, hasTextBg;
    public BrushPanel brushPanel;
    /**
     * The brush bar is set to this start size in onCreate.
     */
    public int brushColor, brushSize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_grid);
        // Set before any tool can open the crop screen, which reaches this editor through this
        // field.
        instance = this;
        Bundle extras = getIntent().getExtras();
        // The "photo_path" extra must be present. photoPaths is the list the pieces show.
        photoPaths = extras.getStringArrayList("photo_path");
        // This is a copy, so an effect can change photoPaths while photoList keeps the effect-free
        // picture.
        photoList = new ArrayList<>(photoPaths);
        backgroundPaths = new ArrayList<>(photoPaths);
        type = extras.getInt("type");
        // Without "piece_size" the puzzle gets one piece per photo.
        pieceSize = extras.getInt("piece_size", photoPaths.size());
        themeId = extras.getInt("theme_id");
        bgColors = backgroundColors = colorCodes = getResources().getStringArray(R.array.grid_colors);
        // Text, shadow and brush colours all start at palette entry 1; the background starts at
        // entry 0, just below.
        textColor = textShadowColor = brushColor = Color.parseColor(colorCodes[1]);

        imgOriginPhoto = findViewById(R.id.grid_collage);
        frameContainer = findViewById(R.id.grid_frame_container);
        maskLayout = findViewById(R.id.grid_mask);
        colorBgView = colorBackgroundView = backgroundColorView = findViewById(R.id.grid_bg_color);
        gradientBgView = gradientBackgroundView = backgroundOverlay = findViewById(R.id.grid_bg_gradient);
        textureBgView = patternBackgroundView = backgroundLayout = findViewById(R.id.grid_bg_texture);
        customBgView = imageBackgroundView = backgroundImage = findViewById(R.id.grid_bg_custom);
        // A plain colour drawable of palette entry 0 is the first background.
        GradientDrawable color = new GradientDrawable();
        color.setColor(Color.parseColor(colorCodes[0]));
        colorBgView.setBackground(color);
        puzzleView = findViewById(R.id.grid_puzzle);
        gridLayout = puzzleView;
        puzzleView.K = new PieceSwapCallback(this);
        puzzleView.setOnPieceSelectedListener(new PieceSwapListener(this));
        // Text items and stickers both go into this one container, which has three names.
        textContainer = overlayContainer = itemContainer = findViewById(R.id.grid_items);
        brushPanel = findViewById(R.id.grid_brush);
        // drawingView is the brush panel under another name.
        drawingView = brushPanel;
        menu = findViewById(R.id.grid_menu);
        subMenu = findViewById(R.id.grid_panels);
        pieceTools = findViewById(R.id.grid_piece_tools);
        pieceBars = findViewById(R.id.grid_piece_bars);
        findViewById(R.id.grid_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.grid_save).setOnClickListener(v -> save());

        // border, corner and margin
        paddingValueText = findViewById(R.id.grid_border_value);
        // These three labels show the current border, corner and margin values.
        radianValueText = findViewById(R.id.grid_radius_value);
        marginValueText = findViewById(R.id.grid_margin_value);
        borderSeekBar = bar(R.id.grid_border, new PiecePaddingListener(this));
        bar(R.id.grid_radius, new PieceRadianListener(this));
        marginSeekBar = bar(R.id.grid_margin, new FrameMarginListener(this));
        // The listener is attached first. So when setProgress moves the bar from 0 to 10,
        // PiecePaddingListener already receives the change, with fromUser set to false.
        defaultBorderProgress = 10;
        borderSeekBar.setProgress(defaultBorderProgress);

        // ratio and frames
        list(R.id.grid_ratio_list, new RatioAdapter(getResources().getStringArray(R.array.grid_ratio_names),
                repeat(R.drawable.swatch_border, 17), repeat(R.drawable.trans, 17), this,
                new GridStringHolder(this, getResources().getStringArray(R.array.grid_ratio_values))));
        // Frame file names from assets/frame; the frame list shows them in this order.
        frameList = ImageUtils.assetNames(this, "frame");
        list(R.id.grid_frame_list, new FrameAdapter(frameList, this, new GridFrameListener(this)));

        // background
        backgroundListLayout = list(R.id.grid_bg_list, new BackgroundAdapter(this,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.grid_background_names))),
                new int[]{android.R.drawable.ic_menu_edit, android.R.drawable.ic_menu_slideshow,
                        android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_camera}, new ItemClickBinder(this)));
        // The detail area holds the colour, gradient, texture and custom lists. The title tap
        // below leaves it again.
        backgroundDetailLayout = findViewById(R.id.grid_bg_detail);
        backgroundTitleText = findViewById(R.id.grid_bg_title);
        // Tapping the title goes back from a detail list to the list of background kinds.
        backgroundTitleText.setOnClickListener(v -> {
            backgroundDetailLayout.setVisibility(View.GONE);
            backgroundListLayout.setVisibility(View.VISIBLE);
        });
        // Kept in a field, unlike most adapters here, so code outside onCreate can reach it.
        backgroundColorAdapter = new BgColorAdapter(bgColors, this, new BgColorListener(this));
        firstOptionLayout = list(R.id.grid_bg_colors, backgroundColorAdapter);
        secondOptionLayout = list(R.id.grid_bg_gradients, new GradientAdapter(gradientResIds, this, new BgGradientListener(this)));
        textureNames = ImageUtils.assetNames(this, "background");
        thirdOptionLayout = list(R.id.grid_bg_textures, new BgImageAdapter(textureNames, this, new BgTextureListener(this)));
        // The custom list shows backgroundPaths, which are the collage's own photos.
        fourthOptionLayout = list(R.id.grid_bg_customs, new ImageSourceAdapter(backgroundPaths, this, new GridOptionListener(this)));

        // effects and piece tools
        list(R.id.grid_effect_list, new FilterAdapter(Effects.thumbnails(), Effects.NAMES, this, new TypeChangeListener(this)));
        // One value label is shared by all four adjust bars.
        adjustValueText = findViewById(R.id.grid_adjust_value);
        brightnessSeekBar = bar(R.id.grid_brightness, new GridBrightnessSeekListener(this));
        contrastSeekBar = bar(R.id.grid_contrast, new GridContrastSeekListener(this));
        saturationSeekBar = bar(R.id.grid_saturation, new GridSaturationSeekListener(this));
        hueSeekBar = bar(R.id.grid_hue, new GridHueSeekListener(this));
        editTab = findViewById(R.id.grid_piece_edit);
        // Opening the adjust bars resets them: hue to 0 and the others to the middle, for example
        // 50 on a bar whose maximum is 100. Each setProgress that changes a value also reaches its
        // listener.
        editTab.setOnClickListener(v -> {
            hueSeekBar.setProgress(0);
            brightnessSeekBar.setProgress(brightnessSeekBar.getMax() / 2);
            contrastSeekBar.setProgress(contrastSeekBar.getMax() / 2);
            saturationSeekBar.setProgress(saturationSeekBar.getMax() / 2);
            adjustValueText.setText("");
            pieceBars.setVisibility(View.VISIBLE);
        });
        swapTab = findViewById(R.id.grid_piece_swap);
        swapTab.setOnClickListener(v -> {
            // the tab stays selected while a swap waits for its second piece
            v.setSelected(!v.isSelected());
            // swapMode follows the tab's new selected state. swapPosition keeps the piece selected
            // when the tab is switched on, the first of the two pieces.
            swapMode = v.isSelected();
            swapPosition = selectedPosition;
            if (swapMode) {
                pieceBars.setVisibility(View.GONE);
                Toast.makeText(this, "Tap the photo to swap with", Toast.LENGTH_SHORT).show();
            }
        });
        // The adjust and filter screens both get the shown picture of the selected piece, effect
        // included. Each answers in onActivityResult with a new file that replacePhoto puts in
        // place.
        findViewById(R.id.grid_piece_adjust).setOnClickListener(v -> startActivityForResult(
                new Intent(this, FoToAdjustActivity.class).putExtra("path", selectedPhoto()), REQUEST_ADJUST));
        findViewById(R.id.grid_piece_filter).setOnClickListener(v -> startActivityForResult(
                new Intent(this, FoToFilterActivity.class).putExtra("path", selectedPhoto()), REQUEST_FILTER));
        // Crop "image" comes back through onImageCropped; "sticker" comes back through
        // onStickerCropped.
        findViewById(R.id.grid_piece_crop).setOnClickListener(v -> crop("image"));
        findViewById(R.id.grid_piece_cutout).setOnClickListener(v -> crop("sticker"));
        // Rotate turns the picture by 90 degrees without mirroring. Flip mirrors it sideways (x
        // scale -1) without turning.
        findViewById(R.id.grid_piece_rotate).setOnClickListener(v -> transform(90, 1));
        findViewById(R.id.grid_piece_flip).setOnClickListener(v -> transform(0, -1));
        findViewById(R.id.grid_piece_close).setOnClickListener(v -> setPieceToolsVisible(false));

        // text
        View textPanel = findViewById(R.id.grid_text_panel);
        // The text tools live in a bottom sheet; setToolMenuVisible drives its state.
        sheetBehavior = BottomSheetBehavior.from(textPanel);
        textBackButton = findViewById(R.id.grid_text_back);
        // Leaving the text tools removes every item's selection border and hides the sheet.
        textBackButton.setOnClickListener(v -> {
            hideBorders();
            setToolMenuVisible(false);
        });
        ArrayList<String> fonts = ImageUtils.assetNames(this, "fonts");
        // Puts an extra first entry ahead of the asset fonts. It has the same value textFont
        // starts with.
        fonts.add(0, "");
        list(R.id.grid_fonts, new FontAdapter(this, fonts.toArray(new String[0]), new GridFontChangeListener(this)));
        // The text, shadow, text background and drawing lists all use the same palette,
        // colorCodes, as the background colours.
        list(R.id.grid_text_colors, new TextColorAdapter(colorCodes, this, new GridTextColorListener(this, colorCodes)));
        list(R.id.grid_shadow_colors, new TextShadowColorAdapter(colorCodes, this, new GridShadowColorListener(this, colorCodes)));
        textBgColorAdapter = new TextBgColorAdapter(colorCodes, this, new BorderColorListener(this, colorCodes));
        list(R.id.grid_text_bg_colors, textBgColorAdapter);
        // entry 0 of the text backgrounds is none
        ArrayList<String> textBgs = ImageUtils.assetNames(this, "background");
        textBgs.add(0, "0");
        textBgImageAdapter = new TextBgImageAdapter(textBgs, this, new GridBackgroundSelectListener(this, textBgs));
        list(R.id.grid_text_bg_images, textBgImageAdapter);
        bgAlphaLayout = bgOpacityLayout = findViewById(R.id.grid_text_bg_alpha_row);
        bgAlphaSeekBar = bar(R.id.grid_text_bg_alpha, new GridBackgroundAlphaListener(this));
        shadowSizeSeekBar = bar(R.id.grid_shadow_size, new GridShadowProgressListener(this));
        shadowOffsetSeekBar = bar(R.id.grid_shadow_offset, new GridShadowOffsetListener(this));
        textAlphaText = findViewById(R.id.grid_text_alpha_value);
        bar(R.id.grid_text_alpha, new TextAlphaListener(this));
        bar(R.id.grid_char_spacing, new CharSpacingListener(this));
        bar(R.id.grid_line_spacing, new LineSpacingListener(this));

        // stickers: one list per folder of assets/stickers (a listing may name the files inside)
        ViewGroup stickerPanel = findViewById(R.id.grid_sticker_panel);
        // The TreeSet keeps folder names sorted and once each. A listing entry such as
        // "animals/cat.png" and the entry "animals" both yield the single folder "animals".
        TreeSet<String> folders = new TreeSet<>();
        for (String name : ImageUtils.assetNames(this, "stickers")) {
            folders.add(name.split("/")[0]);
        }
        for (String folder : folders) {
            ArrayList<String> names = ImageUtils.assetNames(this, "stickers/" + folder);
            RecyclerView stickers = new RecyclerView(this);
            // Each sticker folder gets a vertical grid of six columns.
            stickers.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
            stickers.setAdapter(new StickerAdapter(this, names, true, folder,
                    position -> addSticker(asset("stickers/" + folder + "/" + names.get(position)))));
            stickerPanel.addView(stickers);
        }

        // drawing
        list(R.id.grid_draw_colors, new DrawColorAdapter(colorCodes, this, new DrawColorCallback(this, colorCodes)));
        // The brush size bar is not wired through bar(); its anonymous listener below drives
        // refreshBrush.
        SeekBar brushBar = findViewById(R.id.grid_brush_size);
        brushBar.setProgress(brushSize);
        brushBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress 0 becomes size 1, so the brush is never given a width of 0.
                refreshBrush(Math.max(1, progress));
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        // the tool bar
        int[] tools = {R.id.grid_tool_border, R.id.grid_tool_ratio, R.id.grid_tool_bg, R.id.grid_tool_frame,
                R.id.grid_tool_effect, R.id.grid_tool_sticker, R.id.grid_tool_draw};
        // panels[i] belongs to tools[i], so both arrays must keep the same order and length.
        int[] panels = {R.id.grid_border_panel, R.id.grid_ratio_list, R.id.grid_bg_panel, R.id.grid_frame_list,
                R.id.grid_effect_list, R.id.grid_sticker_panel, R.id.grid_draw_panel};
        for (int i = 0; i < tools.length; i++) {
            View panel = findViewById(panels[i]);
            // panel is a new local on each turn, so each tool opens its own panel.
            findViewById(tools[i]).setOnClickListener(v -> showPanel(panel));
        }
        // The text tool opens the text dialog and passes it this activity's name as the caller.
        findViewById(R.id.grid_tool_text).setOnClickListener(v ->
                new TextDialogFragment(this, "", "FoToGridActivity").show(getFragmentManager(), "text"));

        // Builds the first puzzle; see GridTask.
        new GridTask(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer editor may already have replaced instance, so the field is cleared only while it
        // still points here.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Finds a bar, attaches its listener and returns it, so a caller can keep it in a field.
     */
    SeekBar bar(int id, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar bar = findViewById(id);
        bar.setOnSeekBarChangeListener(listener);
        return bar;
    }

    /**
     * Every list made here scrolls sideways; the sticker grids are built separately.
     */
    RecyclerView list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Used for the ratio list: repeat(x, 17) gives 17 entries of x, one swatch and one overlay per
     * ratio.
     */
    static int[] repeat(int value, int count) {
        int[] values = new int[count];
        Arrays.fill(values, value);
        return values;
    }

    /**
     * Returns null when the asset cannot be opened or does not decode; addSticker skips null.
     */
    Bitmap asset(String path) {
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes a photo at most about ImageUtils.MAX_SIZE on its longer side, turned upright. */
    static Bitmap decode(String path) {
        return ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(path, ImageUtils.getImageParams(path)), path);
    }

    static String saveJpeg(Bitmap bitmap, File dir) throws IOException {
        dir.mkdirs();
        // Named by System.nanoTime, so files written one after another by a task get separate
        // names.
        File file = new File(dir, "Img-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 for piece pictures; the filter screen writes its files at 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    // ---- the puzzle

    /** Clears the puzzle and loads the photos again, one after the other, into piece items. */
    public static void refreshPuzzle(FoToGridActivity activity) {
        // Starts a rebuild: every load still running from an earlier refresh is cut off by
        // emptying targets below.
        activity.puzzleView.d();
        activity.pieceItems.clear();
        activity.targets.clear();
        // The layout is looked up again from type, pieceSize and themeId, so a change to any of
        // them takes effect here.
        activity.puzzleLayout = PuzzleLayouts.get(activity.type, activity.pieceSize, activity.themeId);
        activity.puzzleView.setPuzzleLayout(activity.puzzleLayout);
        // Only the first photo is requested here; each loaded piece requests the next one.
        activity.loadPiece(0);
    }

    /** Loads photo index; its target adds the piece item, and the last one fills the puzzle. */
    void loadPiece(int index) {
        // index is a photo index into photoPaths; the target adds one piece item per photo.
        String path = photoPaths.get(index);
        // The target is built with the photo count, and its position field bounds the chain below.
        BitmapLoadTarget target = new BitmapLoadTarget(this, photoPaths.size()) {
            @Override
            public void c(Bitmap bitmap, t.d_2 from) {
                if (!targets.contains(this)) {
                    return; // a newer refresh started
                }
                // The bitmap is turned upright by its file's own EXIF data before the base
                // handling takes it.
                super.c(ImageUtils.rotateBitmap(bitmap, path), from);
                // The next photo is requested only after this one arrives, so pieces fill in photo
                // order. If position is 3, index 0 asks for 1, index 1 asks for 2, and index 2
                // stops.
                if (index + 1 < position) {
                    loadPiece(index + 1);
                }
            }

            @Override
            public void a(Drawable error) {
                c(null, null); // an unreadable photo leaves its piece empty
            }
        };
        // Added before the load starts: a result delivered during into would otherwise find the
        // target missing from the list and be dropped.
        targets.add(target);
        t.with(this).load(path).resize(LOAD_SIZE, LOAD_SIZE).into(target);
    }

    /** Lays the pieces out again after their views or pictures changed. */
    public void updatePieces() {
        // Both calls are needed: requestLayout measures again, and invalidate redraws even when
        // the sizes did not change.
        puzzleView.requestLayout();
        puzzleView.invalidate();
    }

    /** The photo index of the selected piece (pieces past the photo count repeat the photos). */
    int photoIndex() {
        // Pieces past the photo count wrap around. With 3 photos, piece 4 maps to photo 1, since 4
        // % 3 is 1.
        return selectedPosition % photoPaths.size();
    }

    /**
     * The shown picture, effect included; crop, adjust and filter all start from it.
     */
    String selectedPhoto() {
        return photoPaths.get(photoIndex());
    }

    /** Puts a new picture file in place of the selected photo. */
    void replacePhoto(String path) {
        // Both lists take the new file, so it also becomes the effect-free source, and a later
        // effect starts from it.
        int index = photoIndex();
        photoList.set(index, path);
        photoPaths.set(index, path);
        // Only that photo is decoded again; ReloadTask puts it into the piece item with the same
        // index.
        new ReloadTask(index).execute();
    }

    void crop(String value) {
        // The crop screen is told its caller by "from" and hands back its result through instance,
        // not through onActivityResult.
        startActivity(new Intent(this, FoToCropActivityNew.class).putExtra("from", "FoToGridActivity")
                .putExtra("value", value).putExtra("path", selectedPhoto()));
    }

    void transform(int degrees, int scaleX) {
        // Rotate first, then scale. For flip, 0 degrees leaves only the mirror; for rotate, scale
        // 1 leaves only the turn.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(scaleX, 1);
        // Runs on its own thread because it decodes and writes up to two files.
        new GridUpdateTask(matrix).start();
    }

    @Override
    public void onImageCropped(String path) {
        replacePhoto(path);
    }

    @Override
    public void onStickerCropped(String path) {
        // The sticker file is decoded at full size; a file that does not decode adds nothing.
        addSticker(BitmapFactory.decodeFile(path));
    }

    public static void finishGridUpdate(FoToGridActivity activity) {
        // Reloads the selected photo into its piece from photoPaths.
        activity.new ReloadTask(activity.photoIndex()).execute();
    }

    // ---- menus

    public void setMenuVisible(boolean visible) {
        // Hides or shows the main tool bar.
        menu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSubMenuVisible(boolean visible) {
        // Hiding the panels also takes away the brush, so the brush panel stops drawing.
        subMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            brushPanel.brush = null;
        }
    }

    /** Shows or hides the text tools sheet. */
    public void setToolMenuVisible(boolean visible) {
        // 3 and 5 are BottomSheetBehavior's expanded and hidden states.
        sheetBehavior.setState(visible ? 3 : 5);
    }

    /** The piece tools replace the tool bar while they show. */
    public void setPieceToolsVisible(boolean visible) {
        // Showing the piece tools hides the tool bar, and hiding them shows it again.
        pieceTools.setVisibility(visible ? View.VISIBLE : View.GONE);
        setMenuVisible(!visible);
    }

    /** Opens a tool panel, or closes it when it is open already. */
    void showPanel(View panel) {
        // open is false only when the panels are showing and this panel is the visible one, so a
        // second tap on the same tool closes it; every other case opens it.
        boolean open = subMenu.getVisibility() != View.VISIBLE || panel.getVisibility() != View.VISIBLE;
        for (int i = 0; i < subMenu.getChildCount(); i++) {
            subMenu.getChildAt(i).setVisibility(View.GONE);
        }
        // The panel is made visible even when closing, so a panel's own visibility does not mean
        // it is on screen; subMenu's visibility decides.
        panel.setVisibility(View.VISIBLE);
        // Opening or closing a tool panel always hides the text sheet.
        setToolMenuVisible(false);
        setSubMenuVisible(open);
        if (open && panel.getId() == R.id.grid_draw_panel) {
            // Opening the draw panel hands over a fresh brush in the current colour and size.
            refreshBrush(brushSize);
        } else {
            brushPanel.brush = null; // the brush panel lies over the items: it draws only while its panel is open
        }
    }

    // ---- background

    /** Shows texture position of assets/background, repeated, as the collage background. */
    public void selectGridItem(int position) {
        // Tiled in both directions, so a small texture covers the whole collage.
        BitmapDrawable texture = new BitmapDrawable(getResources(), asset("background/" + textureNames.get(position)));
        texture.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        textureBgView.setBackground(texture);
    }

    /** Takes a picture for the custom background, asking for the camera first when needed. */
    public void cameraTask() {
        // Without the permission, its answer comes to onRequestPermissionsResult, which calls this
        // method again.
        if (!i_2.G(this, Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        // The camera's answer arrives in onActivityResult under REQUEST_CAMERA, with the picture
        // in the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant retries the camera; a denial leaves the background as it was.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraTask();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or an answer without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            // The gallery picture becomes the custom background, loaded by its URI string.
            backgroundType = "Custom";
            e.c.a.b.d(this).l(data.getData().toString()).F(backgroundImage);
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            backgroundType = "Custom";
            // The camera's "data" extra is the picture as a bitmap, shown as it comes.
            backgroundImage.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_ADJUST && data.getStringExtra("adjust_path") != null) {
            // Adjust and filter results both replace the selected piece's photo.
            replacePhoto(data.getStringExtra("adjust_path"));
        } else if (requestCode == REQUEST_FILTER && data.getStringExtra("filter_path") != null) {
            replacePhoto(data.getStringExtra("filter_path"));
        }
    }

    // ---- text, stickers, drawing

    /** Adds text over the collage in the current text style and opens the text tools. */
    public void addText(String text) {
        // Every style value is copied when the item is made.
        BorderedItemView.TextInfo info = new BorderedItemView.TextInfo();
        info.text = text;
        info.fontName = textFont;
        info.textColor = textColor;
        info.textAlpha = textAlpha;
        info.shadowColor = textShadowColor;
        info.shadowProg = textShadowProgress;
        info.shadowOffset = textShadowOffset - 20;
        info.bgColor = textBgColor;
        // Without hasTextBg the item gets "0", whatever textBgDrawable holds.
        info.bgDrawable = hasTextBg ? textBgDrawable : "0";
        info.bgAlpha = textBgAlpha;
        info.charSpacing = charSpacing;
        info.lineSpacing = lineSpacing;
        // Text items wrap their content; stickers get a fixed width instead.
        addItem(new BorderedItemView(this, info), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tool panels close and the text sheet opens, so the new text can be styled at once.
        setSubMenuVisible(false);
        setToolMenuVisible(true);
    }

    /**
     * Takes the sticker bitmap from an asset or from a cropped file.
     */
    void addSticker(Bitmap bitmap) {
        // Both sources give null for an unreadable picture, and nothing is added then.
        if (bitmap != null) {
            // A sticker is a third of the container width. In a 900 px container it is 300 px
            // wide, and a 200x100 bitmap then gets a height of 150.
            addItem(new BorderedTextView(this, bitmap), textContainer.getWidth() / 3);
            // the sticker keeps its own shape
            currentItemView.getLayoutParams().height = textContainer.getWidth() / 3 * bitmap.getHeight() / bitmap.getWidth();
        }
    }

    /** Adds a movable item in the middle of the collage, selected; a tap selects it again. */
    void addItem(View item, int size) {
        // Earlier items lose their border, so only the new one shows as selected.
        hideBorders();
        // A tap makes the item current again; it opens the text sheet for a text item and closes
        // it for a sticker.
        item.setOnClickListener(v -> {
            currentItemView = v;
            setToolMenuVisible(v instanceof BorderedItemView);
        });
        // Centred in the container at size by size; addSticker corrects the height afterwards.
        textContainer.addView(item, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // Set last, so addSticker's height fix acts on this new item.
        currentItemView = item;
    }

    /**
     * Only the two item kinds have borders; other children are passed over.
     */
    void hideBorders() {
        for (int i = 0; i < textContainer.getChildCount(); i++) {
            View child = textContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                ((BorderedItemView) child).setBorderVisibility(false);
            } else if (child instanceof BorderedTextView) {
                ((BorderedTextView) child).setBorderVisibility(false);
            }
        }
    }

    /** Gives the drawing panel a brush of the current colour and this size. */
    public void refreshBrush(int size) {
        // Remembered so that reopening the draw panel restores the size.
        brushSize = size;
        // A new Brush reads brushColor at this moment, so a colour change reaches drawing only
        // through a call like this.
        brushPanel.brush = new Brush(brushColor, size);
    }

    // ---- save and leave

    /** Draws the collage into a JPEG in the saved pictures, and opens the share screen on it. */
    void save() {
        // Borders are hidden first so the dashed selection border does not end up in the picture.
        hideBorders();
        // The bitmap takes the collage box's current size on screen in pixels.
        Bitmap bitmap = Bitmap.createBitmap(imgOriginPhoto.getWidth(), imgOriginPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes underneath, so transparent parts come out white in the JPEG.
        canvas.drawColor(Color.WHITE);
        // Draws the box with all its child views into the bitmap.
        imgOriginPhoto.draw(canvas);
        String path;
        try {
            path = saveJpeg(bitmap, new File(i_2.C(this, "Photo")));
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan adds the new file to the media store, so gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/jpeg"}, null);
        // The share screen gets the saved path and the name of this screen.
        startActivity(new Intent(this, FoToShareActivity.class).putExtra("SELECTED_PATH", path).putExtra("FROM", "FoToGridActivity"));
    }

    @Override
    public void onBackPressed() {
        // Back asks first; each answer goes to its own listener.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Alert_AppTheme).setMessage("Discard this collage?")
                .setPositiveButton("Yes", new ColorDialogListener(this))
                .setNegativeButton("No", new CancelClickListener(this)).create();
        dialog.setOnShowListener(new DialogColorListener(this, dialog));
        dialog.show();
    }

    // ---- tasks

    /** Reads the EXIF turn of the listed pictures once, then rebuilds the puzzle on the main thread. */
    public static class GridTask extends Thread {
        /**
         * Held so run can fill imageRotations and post the rebuild to this activity.
         */
        public final FoToGridActivity activity;

        public GridTask(FoToGridActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // EXIF turns are read only on the first run. Later runs, such as the one after an
            // effect, reuse them, so imageRotations stays in the order of backgroundPaths.
            if (activity.imageRotations.isEmpty()) {
                for (String path : activity.backgroundPaths) {
                    int orientation = ExifInterface.ORIENTATION_NORMAL;
                    try {
                        // A file that cannot be read keeps ORIENTATION_NORMAL, which counts as 0
                        // degrees.
                        orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Only the three plain turns map to degrees; mirrored and any other
                    // orientations count as 0. For example, ROTATE_270 gives 270.
                    activity.imageRotations.add(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                            : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                            : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
                }
            }
            // The rebuild touches views, so it runs on the main thread.
            activity.runOnUiThread(new RefreshRunnable(this));
        }
    }

    /** Applies effect type of image.filter2 to every photo into cache/temp, then rebuilds the puzzle. */
    public class ChangeTypeTask extends AsyncTask<Void, Void, Void> {
        /**
         * An index into Effects, the same numbering as Effects.NAMES.
         */
        public final int effect;

        public ChangeTypeTask(int effect) {
            this.effect = effect;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Effect files go to cache/temp. photoList is never changed here, so the next effect
            // starts from the effect-free photo again.
            File dir = new File(getCacheDir(), "temp");
            for (int i = 0; i < photoList.size(); i++) {
                String source = photoList.get(i);
                try {
                    // Effect 0 shows the source path itself, and no file is written.
                    photoPaths.set(i, effect == 0 ? source : saveJpeg(Effects.apply(decode(source), effect), dir));
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace(); // the photo stays as it is
                    photoPaths.set(i, source);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The whole puzzle is rebuilt once every photo is done. GridTask skips the EXIF pass
            // now that imageRotations is filled.
            new GridTask(FoToGridActivity.this).start();
        }
    }

    /** Loads the selected photo; FilterSaveTask then shows it with the adjustment adjustType. */
    public class AdjustTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The kind of adjustment FilterSaveTask applies to the loaded picture.
         */
        public final String adjustType;
        public final FoToGridActivity gridActivity = FoToGridActivity.this;
        /**
         * The photo index is taken when the task is created, so a later piece tap does not change
         * which photo it works on.
         */
        final int position = photoIndex();

        public AdjustTask(String adjustType) {
            this.adjustType = adjustType;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The photo is decoded upright off the main thread.
            return decode(photoPaths.get(position));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // FilterSaveTask gets the piece item at the photo index and runs here, on the main
            // thread.
            new FilterSaveTask(this, pieceItems.get(position), bitmap, position).run();
        }
    }

    /** Turns or mirrors the selected photo (and its effect-free source) into cache/tempturn (an effect clears cache/temp). */
    public class GridUpdateTask extends Thread {
        public final FoToGridActivity gridActivity = FoToGridActivity.this;
        final Matrix matrix;
        /**
         * Fixed when the task is created, like AdjustTask's index.
         */
        final int position = photoIndex();

        GridUpdateTask(Matrix matrix) {
            this.matrix = matrix;
        }

        String apply(String path) throws IOException {
            Bitmap bitmap = decode(path);
            // The matrix turns or mirrors the picture; a 90 degree turn of a 400x300 picture gives
            // 300x400. The last argument filters the result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return saveJpeg(bitmap, new File(getCacheDir(), "tempturn"));
        }

        @Override
        public void run() {
            try {
                // source is the effect-free picture, and shown is the one with the effect.
                String source = photoList.get(position), shown = photoPaths.get(position);
                photoList.set(position, apply(source));
                // With no effect the two paths are equal, and the turned source serves both, so
                // only one file is written. Otherwise the effect picture is turned on its own, so
                // the effect need not be rendered again.
                photoPaths.set(position, shown.equals(source) ? photoList.get(position) : apply(shown));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The refresh is posted even when writing failed.
            runOnUiThread(new GridRefreshTask(this));
        }
    }

    /** Loads photo position again and puts it in its piece (ViewRefreshTask). */
    public class ReloadTask extends AsyncTask<Void, Void, Bitmap> {
        public final FoToGridActivity gridActivity = FoToGridActivity.this;
        /**
         * A photo index; the piece item at the same index receives the bitmap.
         */
        final int position;

        ReloadTask(int position) {
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return decode(photoPaths.get(position));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // ViewRefreshTask runs directly here, on the main thread.
            new ViewRefreshTask(this, pieceItems.get(position), bitmap, position).run();
        }
    }

    /** Tells the puzzle that a piece item's picture changed. */
    public class GridHelper {
        public void updateView(View view, String path) {
            // With an empty path no piece changes, but the pieces are still laid out again.
            for (e.g.a.b.h_2 piece : puzzleView.c) {
                if (piece.c == view && !path.isEmpty()) {
                    piece.o = path;
                }
            }
            updatePieces();
        }
    }

    /** The collage: the largest box of the chosen ratio that fits in its parent. */
    public static class RatioLayout extends FrameLayout {
        /**
         * Starts square, 1:1, until setRatio is called.
         */
        int ratioWidth = 1, ratioHeight = 1;

        public RatioLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setRatio(int width, int height) {
            ratioWidth = width;
            ratioHeight = height;
            // Measures again, so onMeasure applies the new ratio.
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
            // Comparing width/height with the ratio by cross-multiplying, in long to avoid
            // overflow. For 1080x1500 at 4:5, 5400 is less than 6000, so the height becomes
            // 1080*5/4, which is 1350.
            if ((long) width * ratioHeight > (long) height * ratioWidth) {
                // The space is too wide, so the width shrinks: 1080x900 at 1:1 gives 900x900.
                width = height * ratioWidth / ratioHeight;
            } else {
                height = width * ratioHeight / ratioWidth;
            }
            // Both sides are passed as exact, so the children measure inside the ratio box.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
