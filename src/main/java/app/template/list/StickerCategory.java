package app.template.list;

import java.util.ArrayList;

/**
 * One tray of the sticker picker: its icon (a path or URL the image loader takes), the folder of
 * its stickers and their file names.
 */
public class StickerCategory {
    public String trayImage;
    public String folder;
    public ArrayList<String> stickerNames;

    public StickerCategory(String trayImage, String folder, ArrayList<String> stickerNames) {
        this.trayImage = trayImage;
        this.folder = folder;
        this.stickerNames = stickerNames;
    }
}
